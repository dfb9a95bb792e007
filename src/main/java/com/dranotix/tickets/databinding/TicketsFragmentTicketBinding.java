/*
 * Binds the nine required views of the tickets_fragment_ticket layout; one of them is an included
 * layout wrapped in its own binding class. inflate builds the tree and calls bind. bind resolves
 * each id in turn, hands the included view to TicketsLayoutSectionRowSeatBinding.bind, and creates
 * this binding only after all lookups succeed. Callers reach the included views through the nested
 * ticketsLayoutSectionRowSeat field rather than through fields of this class.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_ticket.xml.
 */
public final class TicketsFragmentTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnInfo;

  @NonNull
  public final FrameLayout ticketsFlTicketState;

  @NonNull
  public final TextView ticketsHeaderContainer;

  @NonNull
  public final FrameLayout ticketsIncludeTicketImage;

  @NonNull
  public final ImageView ticketsIvTicketmasterVerifiedLogo;

  /**
   * Holds a binding object rather than a view. It is built from the view found under
   * tickets_layout_section_row_seat, so the children of that included layout are reached through
   * this object's own fields.
   */
  @NonNull
  public final TicketsLayoutSectionRowSeatBinding ticketsLayoutSectionRowSeat;

  @NonNull
  public final ConstraintLayout ticketsRlSeatInfo;

  @NonNull
  public final TextView ticketsTvGate;

  @NonNull
  public final FrameLayout ticketsViewBottomSmall;

  /**
   * Private and called only from bind, with arguments in field order. Three of them are
   * FrameLayouts and two are TextViews, so swapping arguments of the same type would compile but
   * bind the wrong views.
   */
  private TicketsFragmentTicketBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnInfo, @NonNull FrameLayout ticketsFlTicketState, @NonNull TextView ticketsHeaderContainer, @NonNull FrameLayout ticketsIncludeTicketImage, @NonNull ImageView ticketsIvTicketmasterVerifiedLogo, @NonNull TicketsLayoutSectionRowSeatBinding ticketsLayoutSectionRowSeat, @NonNull ConstraintLayout ticketsRlSeatInfo, @NonNull TextView ticketsTvGate, @NonNull FrameLayout ticketsViewBottomSmall) {
    this.rootView = rootView;
    this.ticketsBtnInfo = ticketsBtnInfo;
    this.ticketsFlTicketState = ticketsFlTicketState;
    this.ticketsHeaderContainer = ticketsHeaderContainer;
    this.ticketsIncludeTicketImage = ticketsIncludeTicketImage;
    this.ticketsIvTicketmasterVerifiedLogo = ticketsIvTicketmasterVerifiedLogo;
    this.ticketsLayoutSectionRowSeat = ticketsLayoutSectionRowSeat;
    this.ticketsRlSeatInfo = ticketsRlSeatInfo;
    this.ticketsTvGate = ticketsTvGate;
    this.ticketsViewBottomSmall = ticketsViewBottomSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because attachment is done by hand afterwards,
    // bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.tickets_fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTicketBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view. The
    // search covers the descendants of rootView only.
    missingId: {
      id = R.id.tickets_btn_info;
      Button ticketsBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnInfo == null) {
        break missingId;
      }

      id = R.id.tickets_fl_ticket_state;
      FrameLayout ticketsFlTicketState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketState == null) {
        break missingId;
      }

      id = R.id.tickets_header_container;
      TextView ticketsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tickets_include_ticket_image;
      FrameLayout ticketsIncludeTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIncludeTicketImage == null) {
        break missingId;
      }

      id = R.id.tickets_iv_ticketmaster_verified_logo;
      ImageView ticketsIvTicketmasterVerifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvTicketmasterVerifiedLogo == null) {
        break missingId;
      }

      id = R.id.tickets_layout_section_row_seat;
      // Found as a plain View first, because the nested binding class, not a widget type,
      // describes this part of the layout. A null result still goes through the missing-id path.
      View ticketsLayoutSectionRowSeatView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLayoutSectionRowSeatView == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, because only null
      // results from this method's own lookups lead to the missing-id message.
      TicketsLayoutSectionRowSeatBinding ticketsLayoutSectionRowSeat = TicketsLayoutSectionRowSeatBinding.bind(ticketsLayoutSectionRowSeatView);

      id = R.id.tickets_rl_seat_info;
      ConstraintLayout ticketsRlSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlSeatInfo == null) {
        break missingId;
      }

      id = R.id.tickets_tv_gate;
      TextView ticketsTvGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvGate == null) {
        break missingId;
      }

      id = R.id.tickets_view_bottom_small;
      FrameLayout ticketsViewBottomSmall = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBottomSmall == null) {
        break missingId;
      }

      return new TicketsFragmentTicketBinding((FrameLayout) rootView, ticketsBtnInfo, ticketsFlTicketState, ticketsHeaderContainer, ticketsIncludeTicketImage, ticketsIvTicketmasterVerifiedLogo, ticketsLayoutSectionRowSeat, ticketsRlSeatInfo, ticketsTvGate, ticketsViewBottomSmall);
    }
    // Builds the message from the resource name of the id that failed. For example, it gives the
    // full name of tickets_tv_gate when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
