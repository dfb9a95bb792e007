/*
 * Wraps the tickets_tickets_redirect_delayed layout as a binding holding its FrameLayout root and
 * two TextViews, a title and a subtitle. Inflating through either inflate overload ends in bind,
 * which is also the entry point for a root inflated elsewhere.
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
 * View binding of layout/tickets_tickets_redirect_delayed.xml.
 */
public final class TicketsTicketsRedirectDelayedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsTicketNotReadySubtitle;

  @NonNull
  public final TextView ticketsTicketNotReadyTitle;

  private TicketsTicketsRedirectDelayedBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTicketNotReadySubtitle, @NonNull TextView ticketsTicketNotReadyTitle) {
    this.rootView = rootView;
    this.ticketsTicketNotReadySubtitle = ticketsTicketNotReadySubtitle;
    this.ticketsTicketNotReadyTitle = ticketsTicketNotReadyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsRedirectDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsRedirectDelayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; adding happens only in the branch below, before bind runs.
    View root = inflater.inflate(R.layout.tickets_tickets_redirect_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsRedirectDelayedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run subtitle first, then title; if both are missing the exception names the
      // subtitle id, because the first miss stops the search.
      id = R.id.tickets_ticket_not_ready_subtitle;
      TextView ticketsTicketNotReadySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadySubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_not_ready_title;
      TextView ticketsTicketNotReadyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException, after both children were found.
      return new TicketsTicketsRedirectDelayedBinding((FrameLayout) rootView, ticketsTicketNotReadySubtitle, ticketsTicketNotReadyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
