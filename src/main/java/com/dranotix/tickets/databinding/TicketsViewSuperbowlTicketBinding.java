/*
 * Binds tickets_view_superbowl_ticket: two location text views plus an included section/row/seat
 * block. The included block is exposed as its own TicketsLayoutSectionRowSeatBinding rather than
 * as a raw view. bind walks the three ids in order and wraps the included view as soon as it is
 * found. It throws a NullPointerException carrying the resource name of the first id it cannot
 * resolve.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_superbowl_ticket.xml.
 */
public final class TicketsViewSuperbowlTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by passing the view found under R.id.section_row_seat_view to
   * TicketsLayoutSectionRowSeatBinding.bind, so the included layout's children are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final TicketsLayoutSectionRowSeatBinding sectionRowSeatView;

  @NonNull
  public final TextView ticketsTicketViewSuperbowlLocation;

  @NonNull
  public final TextView ticketsTicketViewSuperbowlLocationLabel;

  private TicketsViewSuperbowlTicketBinding(@NonNull FrameLayout rootView, @NonNull TicketsLayoutSectionRowSeatBinding sectionRowSeatView, @NonNull TextView ticketsTicketViewSuperbowlLocation, @NonNull TextView ticketsTicketViewSuperbowlLocationLabel) {
    this.rootView = rootView;
    this.sectionRowSeatView = sectionRowSeatView;
    this.ticketsTicketViewSuperbowlLocation = ticketsTicketViewSuperbowlLocation;
    this.ticketsTicketViewSuperbowlLocationLabel = ticketsTicketViewSuperbowlLocationLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSuperbowlTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSuperbowlTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; when attachToParent is
    // true, parent is used without a null check and must be supplied.
    View root = inflater.inflate(R.layout.tickets_view_superbowl_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSuperbowlTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_row_seat_view;
      // Fetched as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding on the next step.
      View sectionRowSeatViewView = ViewBindings.findChildViewById(rootView, id);
      if (sectionRowSeatViewView == null) {
        break missingId;
      }
      // This nested bind runs before the two location views are looked up, so anything it throws
      // for the included layout surfaces ahead of a missing location text view.
      TicketsLayoutSectionRowSeatBinding sectionRowSeatView = TicketsLayoutSectionRowSeatBinding.bind(sectionRowSeatViewView);

      id = R.id.tickets_ticket_view_superbowl_location;
      TextView ticketsTicketViewSuperbowlLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocation == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_view_superbowl_location_label;
      TextView ticketsTicketViewSuperbowlLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocationLabel == null) {
        break missingId;
      }

      return new TicketsViewSuperbowlTicketBinding((FrameLayout) rootView, sectionRowSeatView, ticketsTicketViewSuperbowlLocation, ticketsTicketViewSuperbowlLocationLabel);
    }
    // getResourceName turns the int id into its full resource name for the message; if the id is
    // not a known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
