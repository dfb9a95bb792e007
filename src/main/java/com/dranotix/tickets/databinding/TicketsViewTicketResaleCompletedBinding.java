/*
 * Binds tickets_view_ticket_resale_completed, exposing four TextViews for the sold date,
 * description, order number and title. inflate passes the new root to bind. bind looks up the four
 * ids in a fixed order and throws a NullPointerException with the name of the first missing one.
 * Only a fully resolved set reaches the private constructor, so each public field is non-null on
 * any returned binding.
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
 * View binding of layout/tickets_view_ticket_resale_completed.xml.
 */
public final class TicketsViewTicketResaleCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other three text fields, this is assigned once in the constructor and never
   * reassigned. The binding keeps pointing at this view for its whole life, even if the view is
   * later detached.
   */
  @NonNull
  public final TextView ticketsTvSoldDate;

  @NonNull
  public final TextView ticketsTvSoldTicketDesc;

  @NonNull
  public final TextView ticketsTvSoldTicketOrderNumber;

  @NonNull
  public final TextView ticketsTvSoldTicketTitle;

  private TicketsViewTicketResaleCompletedBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTvSoldDate, @NonNull TextView ticketsTvSoldTicketDesc, @NonNull TextView ticketsTvSoldTicketOrderNumber, @NonNull TextView ticketsTvSoldTicketTitle) {
    this.rootView = rootView;
    this.ticketsTvSoldDate = ticketsTvSoldDate;
    this.ticketsTvSoldTicketDesc = ticketsTvSoldTicketDesc;
    this.ticketsTvSoldTicketOrderNumber = ticketsTvSoldTicketOrderNumber;
    this.ticketsTvSoldTicketTitle = ticketsTvSoldTicketTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketResaleCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketResaleCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the layout root is returned; if attachToParent is true, the root is
    // then added to parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.tickets_view_ticket_resale_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketResaleCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the four lookups sets which id is reported. For example, if the description
      // and the title are both absent, id stops at R.id.tickets_tv_sold_ticket_desc and the title
      // is never searched for.
      id = R.id.tickets_tv_sold_date;
      TextView ticketsTvSoldDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sold_ticket_desc;
      TextView ticketsTvSoldTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldTicketDesc == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sold_ticket_order_number;
      TextView ticketsTvSoldTicketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldTicketOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_sold_ticket_title;
      TextView ticketsTvSoldTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSoldTicketTitle == null) {
        break missingId;
      }

      // All four views were found; the FrameLayout cast is the last step that can fail.
      return new TicketsViewTicketResaleCompletedBinding((FrameLayout) rootView, ticketsTvSoldDate, ticketsTvSoldTicketDesc, ticketsTvSoldTicketOrderNumber, ticketsTvSoldTicketTitle);
    }
    // Converts the numeric id to its resource name so the error text is readable. getResourceName
    // itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
