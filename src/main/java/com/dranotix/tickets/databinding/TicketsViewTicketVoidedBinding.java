/*
 * Binds the tickets_view_ticket_voided layout to typed references. bind locates four child views
 * by id in a set order and throws on the first that is absent, naming its resource. It then builds
 * a holder whose root and ticketsVoidedOrderLayout fields are the same ConstraintLayout. inflate
 * creates the tree from the layout resource, adds it to a parent only when asked, and passes the
 * new root to bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketVoidedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ticketsTvVoidedOrderNumber;

  /**
   * A NestedScrollView located by id beneath the root, separate from the text view stored
   * alongside it.
   */
  @NonNull
  public final NestedScrollView ticketsTvVoidedOrderNumberScroll;

  @NonNull
  public final AppCompatTextView ticketsVoidedOrderHeader;

  @NonNull
  public final AppCompatTextView ticketsVoidedOrderLabel;

  /**
   * Holds the same instance as rootView; bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout ticketsVoidedOrderLayout;

  /**
   * Only bind constructs instances, passing non-null views it has already checked, so no
   * validation happens here.
   */
  private TicketsViewTicketVoidedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ticketsTvVoidedOrderNumber,
      @NonNull NestedScrollView ticketsTvVoidedOrderNumberScroll,
      @NonNull AppCompatTextView ticketsVoidedOrderHeader,
      @NonNull AppCompatTextView ticketsVoidedOrderLabel,
      @NonNull ConstraintLayout ticketsVoidedOrderLayout) {
    this.rootView = rootView;
    this.ticketsTvVoidedOrderNumber = ticketsTvVoidedOrderNumber;
    this.ticketsTvVoidedOrderNumberScroll = ticketsTvVoidedOrderNumberScroll;
    this.ticketsVoidedOrderHeader = ticketsVoidedOrderHeader;
    this.ticketsVoidedOrderLabel = ticketsVoidedOrderLabel;
    this.ticketsVoidedOrderLayout = ticketsVoidedOrderLayout;
  }

  /**
   * Returns the root as a ConstraintLayout, which is also what ticketsVoidedOrderLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketVoidedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketVoidedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Adding it is left to the flag, so the
    // returned value is always this layout's root.
    View root = inflater.inflate(R.layout.tickets_view_ticket_voided, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketVoidedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The voided order number view is checked first. If it and the header were both missing, the
      // error would name tickets_tv_voided_order_number.
      id = R.id.tickets_tv_voided_order_number;
      AppCompatTextView ticketsTvVoidedOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVoidedOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_voided_order_number_scroll;
      // The result is assigned as NestedScrollView, so another view class under this id throws
      // ClassCastException rather than reaching the missing-view path.
      NestedScrollView ticketsTvVoidedOrderNumberScroll = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVoidedOrderNumberScroll == null) {
        break missingId;
      }

      id = R.id.tickets_voided_order_header;
      AppCompatTextView ticketsVoidedOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoidedOrderHeader == null) {
        break missingId;
      }

      id = R.id.tickets_voided_order_label;
      AppCompatTextView ticketsVoidedOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoidedOrderLabel == null) {
        break missingId;
      }

      // Comes straight from the root without a lookup, so this field can never trigger the
      // missing-view exception.
      ConstraintLayout ticketsVoidedOrderLayout = (ConstraintLayout) rootView;

      return new TicketsViewTicketVoidedBinding((ConstraintLayout) rootView,
          ticketsTvVoidedOrderNumber, ticketsTvVoidedOrderNumberScroll, ticketsVoidedOrderHeader,
          ticketsVoidedOrderLabel, ticketsVoidedOrderLayout);
    }
    // Reached only by break; getResourceName converts the failed id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
