/*
 * Binds the tickets_pod_seating_info_message layout: a FrameLayout root, a nested row, and one
 * TextView. Unlike a plain child, the nested row is found as a View and then wrapped in its own
 * TicketsViewGroupSeatSelectionRowBinding through that class's bind. The inflate overloads lead
 * into bind, which returns a complete instance or throws with the first missing id.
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
 * View binding of layout/tickets_pod_seating_info_message.xml.
 */
public final class TicketsPodSeatingInfoMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object, not a View. It holds the views of the nested row, and its root is the child
   * found under the tickets_pod_seating_info_message_selection_row id.
   */
  @NonNull
  public final TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow;

  @NonNull
  public final TextView ticketsTvMessage;

  private TicketsPodSeatingInfoMessageBinding(@NonNull FrameLayout rootView, @NonNull TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow, @NonNull TextView ticketsTvMessage) {
    this.rootView = rootView;
    this.ticketsPodSeatingInfoMessageSelectionRow = ticketsPodSeatingInfoMessageSelectionRow;
    this.ticketsTvMessage = ticketsTvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching,
    // when requested, happens by hand just after.
    View root = inflater.inflate(R.layout.tickets_pod_seating_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPodSeatingInfoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_pod_seating_info_message_selection_row;
      // Only presence is checked here, so the lookup is typed as a plain View. A null result
      // breaks out with this id, and the message reports it.
      View ticketsPodSeatingInfoMessageSelectionRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPodSeatingInfoMessageSelectionRowView == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, which does its own lookups. This
      // block only guarantees that the row's root view exists before that call.
      TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow = TicketsViewGroupSeatSelectionRowBinding.bind(ticketsPodSeatingInfoMessageSelectionRowView);

      // Looked up after the nested row. If the row is missing, this lookup never runs.
      id = R.id.tickets_tv_message;
      TextView ticketsTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMessage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Both the nested binding and the TextView are known to be
      // non-null at this point.
      return new TicketsPodSeatingInfoMessageBinding((FrameLayout) rootView, ticketsPodSeatingInfoMessageSelectionRow, ticketsTvMessage);
    }
    // id is the last value assigned before a failed lookup in this block, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
