/*
 * Binds the tickets_view_ticket_third_party_superbowl layout: a FrameLayout root, the Button
 * ticketsTicketViewSuperbowlBtn, and TextViews for a location, its label and a caption bar. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks the four ids in
 * order and builds the binding only when each resolves to a view. Otherwise it throws a
 * NullPointerException with the name of the first missing id, so callers never receive an instance
 * with a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_third_party_superbowl.xml.
 */
public final class TicketsViewTicketThirdPartySuperbowlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as Button, so the view with id tickets_ticket_view_superbowl_btn must be a Button; a
   * view of another class there makes bind throw ClassCastException.
   */
  @NonNull
  public final Button ticketsTicketViewSuperbowlBtn;

  /**
   * ticketsTvThirdPartyLocation and ticketsTvThirdPartyLocationLabel are two distinct views, each
   * found by its own id in bind.
   */
  @NonNull
  public final TextView ticketsTvThirdPartyLocation;

  @NonNull
  public final TextView ticketsTvThirdPartyLocationLabel;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  private TicketsViewTicketThirdPartySuperbowlBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsTicketViewSuperbowlBtn, @NonNull TextView ticketsTvThirdPartyLocation, @NonNull TextView ticketsTvThirdPartyLocationLabel, @NonNull TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsTicketViewSuperbowlBtn = ticketsTicketViewSuperbowlBtn;
    this.ticketsTvThirdPartyLocation = ticketsTvThirdPartyLocation;
    this.ticketsTvThirdPartyLocationLabel = ticketsTvThirdPartyLocationLabel;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartySuperbowlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true, the root is added to
   * parent by addView, so parent must not be null in that case.
   */
  @NonNull
  public static TicketsViewTicketThirdPartySuperbowlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_superbowl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartySuperbowlBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first and the caption bar last. A root containing only the button
    // and the location view reports tickets_tv_third_party_location_label, because the label is
    // the first id whose lookup returns null.
    missingId: {
      id = R.id.tickets_ticket_view_superbowl_btn;
      Button ticketsTicketViewSuperbowlBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlBtn == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_location;
      TextView ticketsTvThirdPartyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyLocation == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_location_label;
      TextView ticketsTvThirdPartyLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyLocationLabel == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The remaining requirement is that rootView itself is
      // a FrameLayout, or the cast throws.
      return new TicketsViewTicketThirdPartySuperbowlBinding((FrameLayout) rootView, ticketsTicketViewSuperbowlBtn, ticketsTvThirdPartyLocation, ticketsTvThirdPartyLocationLabel, ticketsViewCaptionBar);
    }
    // This line turns the failing id into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
