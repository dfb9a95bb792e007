/*
 * Holds typed references to the views of the tickets_fragment_loading_tickets layout so callers
 * need no repeated id lookups. Control runs from either inflate overload, which builds the view
 * tree from that layout, into bind, which finds seven required descendants by id and passes them
 * with the root to the private constructor. Every reference is final and set once, so a binding
 * stays tied to the tree it was built from, and a new tree needs a new bind call.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_loading_tickets.xml.
 */
public final class TicketsFragmentLoadingTicketsBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and handed out only by getRoot. bind casts whatever
   * root it gets to FrameLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout ticketsRlCenterGroup;

  @NonNull
  public final RelativeLayout ticketsRlLeftGroup;

  @NonNull
  public final RelativeLayout ticketsRlRightGroup;

  @NonNull
  public final ImageView ticketsViewBarcode;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  @NonNull
  public final TextView ticketsViewDescriptionBar;

  @NonNull
  public final TextView ticketsViewTitleBar;

  private TicketsFragmentLoadingTicketsBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout ticketsRlCenterGroup, @NonNull RelativeLayout ticketsRlLeftGroup, @NonNull RelativeLayout ticketsRlRightGroup, @NonNull ImageView ticketsViewBarcode, @NonNull TextView ticketsViewCaptionBar, @NonNull TextView ticketsViewDescriptionBar, @NonNull TextView ticketsViewTitleBar) {
    this.rootView = rootView;
    this.ticketsRlCenterGroup = ticketsRlCenterGroup;
    this.ticketsRlLeftGroup = ticketsRlLeftGroup;
    this.ticketsRlRightGroup = ticketsRlRightGroup;
    this.ticketsViewBarcode = ticketsViewBarcode;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and the inflater
    // ignores its own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentLoadingTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, so the returned view is the layout root rather than the
    // parent, and that root is what bind needs. The parent, when given, only supplies layout
    // params, and the add is done by hand below. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tickets_fragment_loading_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentLoadingTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of this labeled block,
    // id still names the first missing view and the later lookups are skipped. findChildViewById
    // searches the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.tickets_rl_center_group;
      RelativeLayout ticketsRlCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCenterGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_left_group;
      RelativeLayout ticketsRlLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlLeftGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_right_group;
      RelativeLayout ticketsRlRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlRightGroup == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode;
      ImageView ticketsViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_description_bar;
      TextView ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_title_bar;
      TextView ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      return new TicketsFragmentLoadingTicketsBinding((FrameLayout) rootView, ticketsRlCenterGroup, ticketsRlLeftGroup, ticketsRlRightGroup, ticketsViewBarcode, ticketsViewCaptionBar, ticketsViewDescriptionBar, ticketsViewTitleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view in the layout instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
