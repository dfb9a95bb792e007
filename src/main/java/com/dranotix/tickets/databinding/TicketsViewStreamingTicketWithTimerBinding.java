/*
 * Binds tickets_view_streaming_ticket_with_timer, exposing a details button and a
 * CountdownTimerView from the event_tickets package. inflate builds the view tree and passes its
 * root to bind. bind resolves both children in a fixed order and throws, naming the first absent
 * id, before any binding is built, so every returned instance has both fields set.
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
import com.dranotix.tickets.event_tickets.CountdownTimerView;

/**
 * View binding of layout/tickets_view_streaming_ticket_with_timer.xml.
 */
public final class TicketsViewStreamingTicketWithTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnDetails;

  @NonNull
  public final CountdownTimerView ticketsCdtWatchOn;

  private TicketsViewStreamingTicketWithTimerBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnDetails, @NonNull CountdownTimerView ticketsCdtWatchOn) {
    this.rootView = rootView;
    this.ticketsBtnDetails = ticketsBtnDetails;
    this.ticketsCdtWatchOn = ticketsCdtWatchOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewStreamingTicketWithTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewStreamingTicketWithTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the return value is its own root, not the parent.
    // Because of the manual addView afterwards, a null parent with attachToParent true throws a
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.tickets_view_streaming_ticket_with_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewStreamingTicketWithTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If neither child
      // exists, the message names tickets_btn_details, because the block is left at the first
      // failed check.
      id = R.id.tickets_btn_details;
      Button ticketsBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDetails == null) {
        break missingId;
      }

      id = R.id.tickets_cdt_watch_on;
      // The result type is inferred from this assignment, so a view under this id that is not a
      // CountdownTimerView fails with a ClassCastException rather than taking the missing-id path.
      CountdownTimerView ticketsCdtWatchOn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCdtWatchOn == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast still requires the layout root to be a
      // FrameLayout.
      return new TicketsViewStreamingTicketWithTimerBinding((FrameLayout) rootView, ticketsBtnDetails, ticketsCdtWatchOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
