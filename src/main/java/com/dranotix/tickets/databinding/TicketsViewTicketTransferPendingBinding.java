/*
 * Binds the pending-transfer layout: five text views for the order number, transfer date,
 * description, recipient and title, plus the cancel-transfer button. Each inflate overload hands
 * its root to bind, which finds every view once and stores it in a final field. Callers then use
 * the fields, and getRoot gives the FrameLayout to place on screen.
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
 * View binding of layout/tickets_view_ticket_transfer_pending.xml.
 */
public final class TicketsViewTicketTransferPendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnCancelTransfer;

  @NonNull
  public final TextView ticketsTvOrderNumber;

  @NonNull
  public final TextView ticketsTvTransferDate;

  @NonNull
  public final TextView ticketsTvTransferredTicketDesc;

  @NonNull
  public final TextView ticketsTvTransferredTicketRecipient;

  @NonNull
  public final TextView ticketsTvTransferredTicketTitle;

  private TicketsViewTicketTransferPendingBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnCancelTransfer, @NonNull TextView ticketsTvOrderNumber, @NonNull TextView ticketsTvTransferDate, @NonNull TextView ticketsTvTransferredTicketDesc, @NonNull TextView ticketsTvTransferredTicketRecipient, @NonNull TextView ticketsTvTransferredTicketTitle) {
    this.rootView = rootView;
    this.ticketsBtnCancelTransfer = ticketsBtnCancelTransfer;
    this.ticketsTvOrderNumber = ticketsTvOrderNumber;
    this.ticketsTvTransferDate = ticketsTvTransferDate;
    this.ticketsTvTransferredTicketDesc = ticketsTvTransferredTicketDesc;
    this.ticketsTvTransferredTicketRecipient = ticketsTvTransferredTicketRecipient;
    this.ticketsTvTransferredTicketTitle = ticketsTvTransferredTicketTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketTransferPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketTransferPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The parent, if any, only shapes the
    // root's layout params, and the attaching happens in the addView below.
    View root = inflater.inflate(R.layout.tickets_view_ticket_transfer_pending, parent, false);
    // A caller that asks to attach must pass a non-null parent, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketTransferPendingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so it still names the missing view after a break.
    // For example, if the button and order number are found but tickets_tv_transfer_date is not,
    // the third break leaves id at that date ID.
    int id;
    missingId: {
      id = R.id.tickets_btn_cancel_transfer;
      // The generic lookup casts to the declared type. A view that has this ID but is not a Button
      // throws ClassCastException rather than counting as missing.
      Button ticketsBtnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelTransfer == null) {
        break missingId;
      }

      id = R.id.tickets_tv_order_number;
      TextView ticketsTvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transfer_date;
      TextView ticketsTvTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transferred_ticket_desc;
      TextView ticketsTvTransferredTicketDesc = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferredTicketDesc == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transferred_ticket_recipient;
      TextView ticketsTvTransferredTicketRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferredTicketRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_tv_transferred_ticket_title;
      TextView ticketsTvTransferredTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferredTicketTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root must also be a FrameLayout
      // for this cast to succeed.
      return new TicketsViewTicketTransferPendingBinding((FrameLayout) rootView, ticketsBtnCancelTransfer, ticketsTvOrderNumber, ticketsTvTransferDate, ticketsTvTransferredTicketDesc, ticketsTvTransferredTicketRecipient, ticketsTvTransferredTicketTitle);
    }
    // Only one view is reported, the first one missing in lookup order, even if later ones are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
