/*
 * Binds the tickets_view_group_seat_selection_row layout: a FrameLayout root holding a title
 * AppCompatTextView, a count AppCompatTextView and a RecyclerView. Construction runs through bind,
 * reached either from inflate or directly. bind looks up the three ids in order and throws on the
 * first one that is missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_group_seat_selection_row.xml.
 */
public final class TicketsViewGroupSeatSelectionRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView ticketsGroupTitleTv;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ticketsSeatSelectionRv;

  @NonNull
  public final AppCompatTextView ticketsTicketsCountTv;

  /**
   * Stores the views as given; the null checks have already been done in bind.
   */
  private TicketsViewGroupSeatSelectionRowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView ticketsGroupTitleTv, @NonNull RecyclerView ticketsSeatSelectionRv, @NonNull AppCompatTextView ticketsTicketsCountTv) {
    this.rootView = rootView;
    this.ticketsGroupTitleTv = ticketsGroupTitleTv;
    this.ticketsSeatSelectionRv = ticketsSeatSelectionRv;
    this.ticketsTicketsCountTv = ticketsTicketsCountTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null here when attachToParent is false; the root is then inflated without
    // layout params from a container.
    View root = inflater.inflate(R.layout.tickets_view_group_seat_selection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewGroupSeatSelectionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, then the RecyclerView, then the count view; this order decides
      // which id the exception reports when several are missing.
      id = R.id.tickets_group_title_tv;
      AppCompatTextView ticketsGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupTitleTv == null) {
        break missingId;
      }

      id = R.id.tickets_seat_selection_rv;
      RecyclerView ticketsSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionRv == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_count_tv;
      AppCompatTextView ticketsTicketsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsCountTv == null) {
        break missingId;
      }

      return new TicketsViewGroupSeatSelectionRowBinding((FrameLayout) rootView, ticketsGroupTitleTv, ticketsSeatSelectionRv, ticketsTicketsCountTv);
    }
    // Example: a root with the title and count views but no tickets_seat_selection_rv stops at the
    // second lookup, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
