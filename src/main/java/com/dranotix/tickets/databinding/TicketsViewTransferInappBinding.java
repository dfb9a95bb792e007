/*
 * Binds the in-app transfer layout: the accept button (a TmxProgressButton), the accepted banner,
 * the group layout, the view-details button and the sender text. bind looks each up once, in
 * declaration order, and fails on the first one missing. Both inflate overloads delegate to bind,
 * so the checks are the same whichever entry point a caller uses.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxProgressButton;

/**
 * View binding of layout/tickets_view_transfer_inapp.xml.
 */
public final class TicketsViewTransferInappBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TmxProgressButton ticketsTransferInappAcceptButton;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted for the banner.
   */
  @NonNull
  public final View ticketsTransferInappBannerAccepted;

  @NonNull
  public final LinearLayout ticketsTransferInappGroup;

  @NonNull
  public final Button ticketsTransferInappViewDetailsButton;

  @NonNull
  public final TextView ticketsTvTransferInppSender;

  private TicketsViewTransferInappBinding(@NonNull FrameLayout rootView, @NonNull TmxProgressButton ticketsTransferInappAcceptButton, @NonNull View ticketsTransferInappBannerAccepted, @NonNull LinearLayout ticketsTransferInappGroup, @NonNull Button ticketsTransferInappViewDetailsButton, @NonNull TextView ticketsTvTransferInppSender) {
    this.rootView = rootView;
    this.ticketsTransferInappAcceptButton = ticketsTransferInappAcceptButton;
    this.ticketsTransferInappBannerAccepted = ticketsTransferInappBannerAccepted;
    this.ticketsTransferInappGroup = ticketsTransferInappGroup;
    this.ticketsTransferInappViewDetailsButton = ticketsTransferInappViewDetailsButton;
    this.ticketsTvTransferInppSender = ticketsTvTransferInppSender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTransferInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTransferInappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only provides layout params for the
    // root, and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.tickets_view_transfer_inapp, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTransferInappBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the failing ID.
    int id;
    missingId: {
      id = R.id.tickets_transfer_inapp_accept_button;
      // The generic lookup casts to TmxProgressButton, so a view with this ID of any other class
      // throws ClassCastException instead of being reported as missing.
      TmxProgressButton ticketsTransferInappAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappAcceptButton == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_banner_accepted;
      View ticketsTransferInappBannerAccepted = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappBannerAccepted == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_group;
      LinearLayout ticketsTransferInappGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappGroup == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_view_details_button;
      Button ticketsTransferInappViewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappViewDetailsButton == null) {
        break missingId;
      }

      // For example, if the first four views are found but this one is not, id is left at
      // tickets_tv_transfer_inpp_sender and the exception names it.
      id = R.id.tickets_tv_transfer_inpp_sender;
      TextView ticketsTvTransferInppSender = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferInppSender == null) {
        break missingId;
      }

      // Reached only with all five views non-null. The root must be a FrameLayout for the cast.
      return new TicketsViewTransferInappBinding((FrameLayout) rootView, ticketsTransferInappAcceptButton, ticketsTransferInappBannerAccepted, ticketsTransferInappGroup, ticketsTransferInappViewDetailsButton, ticketsTvTransferInppSender);
    }
    // The name comes from the resources of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
