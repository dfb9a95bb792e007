/*
 * Binds tickets_view_ticket_available_soon, giving typed access to a CountdownTimerView and a
 * caption TextView. Callers either inflate the layout here or hand an existing root to bind. bind
 * checks both children in order and throws a NullPointerException naming the first missing id, so
 * a returned binding never holds a null view.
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
import com.dranotix.tickets.event_tickets.CountdownTimerView;

/**
 * View binding of layout/tickets_view_ticket_available_soon.xml.
 */
public final class TicketsViewTicketAvailableSoonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the event_tickets CountdownTimerView, so the view under R.id.tickets_barcode_timer
   * must be that class or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CountdownTimerView ticketsBarcodeTimer;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  private TicketsViewTicketAvailableSoonBinding(@NonNull FrameLayout rootView, @NonNull CountdownTimerView ticketsBarcodeTimer, @NonNull TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsBarcodeTimer = ticketsBarcodeTimer;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketAvailableSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketAvailableSoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater read layout params from it yet still
    // return the layout root; the optional addView then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tickets_view_ticket_available_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketAvailableSoonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means that if this lookup fails, the catch-all code after the block
      // reports R.id.tickets_barcode_timer and never tries the caption bar.
      id = R.id.tickets_barcode_timer;
      CountdownTimerView ticketsBarcodeTimer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBarcodeTimer == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // Both children were found at this point; the cast to FrameLayout is the one remaining way
      // bind can fail.
      return new TicketsViewTicketAvailableSoonBinding((FrameLayout) rootView, ticketsBarcodeTimer, ticketsViewCaptionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
