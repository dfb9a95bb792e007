/*
 * Gives typed access to a FrameLayout root and its two children, a MaterialToolbar and a
 * RecyclerView, in the tickets_fragment_ticketdetailsitem_list layout. Both inflate overloads end
 * in bind, and bind can also be called on a view that already exists. bind looks up each child by
 * id and builds an instance only when both are present; otherwise it throws with the name of the
 * first id it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_ticketdetailsitem_list.xml.
 */
public final class TicketsFragmentTicketdetailsitemListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a root of any other type
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar ticketsTbTicketDetails;

  @NonNull
  public final RecyclerView ticketsTicketDetailsList;

  private TicketsFragmentTicketdetailsitemListBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar ticketsTbTicketDetails, @NonNull RecyclerView ticketsTicketDetailsList) {
    this.rootView = rootView;
    this.ticketsTbTicketDetails = ticketsTbTicketDetails;
    this.ticketsTicketDetailsList = ticketsTicketDetailsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTicketdetailsitemListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTicketdetailsitemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTicketdetailsitemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tb_ticket_details;
      MaterialToolbar ticketsTbTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbTicketDetails == null) {
        break missingId;
      }

      // Reached only when the toolbar was found. If the list is missing, id still holds this value
      // when the block is left, so the error names tickets_ticket_details_list.
      id = R.id.tickets_ticket_details_list;
      RecyclerView ticketsTicketDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketDetailsList == null) {
        break missingId;
      }

      return new TicketsFragmentTicketdetailsitemListBinding((FrameLayout) rootView, ticketsTbTicketDetails, ticketsTicketDetailsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
