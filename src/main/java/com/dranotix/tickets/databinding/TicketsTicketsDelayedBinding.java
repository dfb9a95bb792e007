/*
 * Binds the views of the tickets_tickets_delayed layout to typed fields: a FrameLayout root, one
 * plain View and two Buttons. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child by id and builds the instance only when all three are present.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_tickets_delayed.xml.
 */
public final class TicketsTicketsDelayedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no Button or TextView methods from this field without
   * casting it themselves.
   */
  @NonNull
  public final View requestDelayedTicket;

  @NonNull
  public final Button ticketsTicketNotReadyButtonBarcode;

  @NonNull
  public final Button ticketsTicketNotReadyButtonDetails;

  private TicketsTicketsDelayedBinding(@NonNull FrameLayout rootView, @NonNull View requestDelayedTicket, @NonNull Button ticketsTicketNotReadyButtonBarcode, @NonNull Button ticketsTicketNotReadyButtonDetails) {
    this.rootView = rootView;
    this.requestDelayedTicket = requestDelayedTicket;
    this.ticketsTicketNotReadyButtonBarcode = ticketsTicketNotReadyButtonBarcode;
    this.ticketsTicketNotReadyButtonDetails = ticketsTicketNotReadyButtonDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsDelayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; parent is passed only so the root gets layout
    // params from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.tickets_tickets_delayed, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null here;
      // inflate(inflater) passes null with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsDelayedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.request_delayed_ticket;
      View requestDelayedTicket = ViewBindings.findChildViewById(rootView, id);
      if (requestDelayedTicket == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_button_barcode;
      Button ticketsTicketNotReadyButtonBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_button_details;
      Button ticketsTicketNotReadyButtonDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonDetails == null) {
        break missingId;
      }

      return new TicketsTicketsDelayedBinding((FrameLayout) rootView, requestDelayedTicket, ticketsTicketNotReadyButtonBarcode, ticketsTicketNotReadyButtonDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
