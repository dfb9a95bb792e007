/*
 * Binds the four text views of the completed-transfer layout to final fields, so a caller can fill
 * in the claimed date, recipient, ticket title and order number without its own lookups. Both
 * inflate overloads end in bind, and a caller that already holds an inflated root can call bind
 * directly.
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
 * View binding of layout/tickets_view_ticket_transfer_completed.xml.
 */
public final class TicketsViewTicketTransferCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsTvClaimedDate;

  @NonNull
  public final TextView ticketsTvClaimedRecipient;

  @NonNull
  public final TextView ticketsTvClaimedTicketTitle;

  @NonNull
  public final TextView ticketsTvOrderNumberCompletedTransfer;

  private TicketsViewTicketTransferCompletedBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTvClaimedDate, @NonNull TextView ticketsTvClaimedRecipient, @NonNull TextView ticketsTvClaimedTicketTitle, @NonNull TextView ticketsTvOrderNumberCompletedTransfer) {
    this.rootView = rootView;
    this.ticketsTvClaimedDate = ticketsTvClaimedDate;
    this.ticketsTvClaimedRecipient = ticketsTvClaimedRecipient;
    this.ticketsTvClaimedTicketTitle = ticketsTvClaimedTicketTitle;
    this.ticketsTvOrderNumberCompletedTransfer = ticketsTvOrderNumberCompletedTransfer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static TicketsViewTicketTransferCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketTransferCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params for
    // the root, and the attaching is done by the addView below.
    View root = inflater.inflate(R.layout.tickets_view_ticket_transfer_completed, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketTransferCompletedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // lookup that failed. For example, if the date and recipient views are found but the title is
    // not, id stays at tickets_tv_claimed_ticket_title.
    int id;
    missingId: {
      id = R.id.tickets_tv_claimed_date;
      TextView ticketsTvClaimedDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvClaimedDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_claimed_recipient;
      TextView ticketsTvClaimedRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvClaimedRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_tv_claimed_ticket_title;
      TextView ticketsTvClaimedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvClaimedTicketTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_order_number_completed_transfer;
      TextView ticketsTvOrderNumberCompletedTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvOrderNumberCompletedTransfer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new TicketsViewTicketTransferCompletedBinding((FrameLayout) rootView, ticketsTvClaimedDate, ticketsTvClaimedRecipient, ticketsTvClaimedTicketTitle, ticketsTvOrderNumberCompletedTransfer);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
