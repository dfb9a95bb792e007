/*
 * Binds the tickets_view_ticket_third_party_mobile_transfer_completed layout, holding its
 * FrameLayout root, the Button ticketsBtnGetTickets and two TextViews. A caller gets an instance
 * either through an inflate overload, which inflates the layout and passes it to bind, or by
 * calling bind on an existing view. bind checks all three children in the order button, entry
 * description, caption bar before it constructs the binding.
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
 * View binding of layout/tickets_view_ticket_third_party_mobile_transfer_completed.xml.
 */
public final class TicketsViewTicketThirdPartyMobileTransferCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed as Button, so the view with id tickets_btn_get_tickets must be a Button;
   * otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final Button ticketsBtnGetTickets;

  @NonNull
  public final TextView ticketsTvEntryDescription;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  private TicketsViewTicketThirdPartyMobileTransferCompletedBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnGetTickets, @NonNull TextView ticketsTvEntryDescription, @NonNull TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsBtnGetTickets = ticketsBtnGetTickets;
    this.ticketsTvEntryDescription = ticketsTvEntryDescription;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyMobileTransferCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyMobileTransferCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_mobile_transfer_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyMobileTransferCompletedBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits the block with id still set to that view's id. If the button exists but
    // tickets_tv_entry_description does not, the caption bar is never looked up and the message
    // names the description.
    missingId: {
      id = R.id.tickets_btn_get_tickets;
      Button ticketsBtnGetTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnGetTickets == null) {
        break missingId;
      }

      id = R.id.tickets_tv_entry_description;
      TextView ticketsTvEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEntryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      return new TicketsViewTicketThirdPartyMobileTransferCompletedBinding((FrameLayout) rootView, ticketsBtnGetTickets, ticketsTvEntryDescription, ticketsViewCaptionBar);
    }
    // This line is reached only through a break, so id always holds an id that was looked up and
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
