/*
 * Binds tickets_view_ticket_fake and exposes its single order-number TextView. inflate produces
 * the view tree and delegates to bind. bind confirms the text view exists beneath the root before
 * constructing the binding, and throws a NullPointerException naming the id otherwise.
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
 * View binding of layout/tickets_view_ticket_fake.xml.
 */
public final class TicketsViewTicketFakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null after construction, because bind only reaches the constructor once the lookup for
   * R.id.tickets_tv_fake_ticket_order_number has returned a view.
   */
  @NonNull
  public final TextView ticketsTvFakeTicketOrderNumber;

  private TicketsViewTicketFakeBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTvFakeTicketOrderNumber) {
    this.rootView = rootView;
    this.ticketsTvFakeTicketOrderNumber = ticketsTvFakeTicketOrderNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without becoming the return value; the later addView is
    // skipped unless attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.tickets_view_ticket_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketFakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child the labeled block has one exit. id is always this value when the error
      // path runs, and the message names tickets_tv_fake_ticket_order_number.
      id = R.id.tickets_tv_fake_ticket_order_number;
      TextView ticketsTvFakeTicketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvFakeTicketOrderNumber == null) {
        break missingId;
      }

      // The root cast is checked only after the child lookup, so a missing child is reported even
      // when the root is not a FrameLayout.
      return new TicketsViewTicketFakeBinding((FrameLayout) rootView, ticketsTvFakeTicketOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
