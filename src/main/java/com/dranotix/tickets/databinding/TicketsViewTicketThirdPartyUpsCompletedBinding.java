/*
 * Binds the tickets_view_ticket_third_party_ups_completed layout, exposing its FrameLayout root,
 * the Button ticketsTicketTrackPackageBtn and two TextViews for a caption bar and tracking
 * information. inflate builds the tree and calls bind, which checks the three ids in order and
 * constructs the binding only when all are present. A missing view makes bind throw a
 * NullPointerException naming that id.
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
 * View binding of layout/tickets_view_ticket_third_party_ups_completed.xml.
 */
public final class TicketsViewTicketThirdPartyUpsCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button, so the view with id tickets_ticket_track_package_btn must be a Button or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button ticketsTicketTrackPackageBtn;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  @NonNull
  public final TextView ticketsViewTrackingInfo;

  private TicketsViewTicketThirdPartyUpsCompletedBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsTicketTrackPackageBtn, @NonNull TextView ticketsViewCaptionBar, @NonNull TextView ticketsViewTrackingInfo) {
    this.rootView = rootView;
    this.ticketsTicketTrackPackageBtn = ticketsTicketTrackPackageBtn;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewTrackingInfo = ticketsViewTrackingInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand inflates without a parent and without attaching. The caller must add getRoot to
   * a container itself.
   */
  @NonNull
  public static TicketsViewTicketThirdPartyUpsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with attachToRoot false, so parent only shapes the layout parameters.
   * The explicit addView then needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static TicketsViewTicketThirdPartyUpsCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_ups_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyUpsCompletedBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the caption bar and the tracking info. If only
    // tickets_view_tracking_info is missing, the first two lookups pass, the third breaks, and id
    // names the tracking info view.
    missingId: {
      id = R.id.tickets_ticket_track_package_btn;
      Button ticketsTicketTrackPackageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketTrackPackageBtn == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_tracking_info;
      TextView ticketsViewTrackingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTrackingInfo == null) {
        break missingId;
      }

      return new TicketsViewTicketThirdPartyUpsCompletedBinding((FrameLayout) rootView, ticketsTicketTrackPackageBtn, ticketsViewCaptionBar, ticketsViewTrackingInfo);
    }
    // Reached only after a break. id names the failed lookup, and its resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
