/*
 * Binds the four required views of the tickets_fragment_specific_seat_selection layout, including
 * a RecyclerView and two TextViews. Control flows from inflate, through the ordered id lookups in
 * bind, to the private constructor. A missing view ends bind with a NullPointerException that
 * names it, so no partly filled binding is returned.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_specific_seat_selection.xml.
 */
public final class TicketsFragmentSpecificSeatSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as plain View, so the bind lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View ticketsBulkTransferBanner;

  @NonNull
  public final TextView ticketsBulkTransferSelectionTitle;

  /**
   * Only the view itself is bound. bind sets no adapter or layout manager, so the caller must
   * attach both before the list can show items.
   */
  @NonNull
  public final RecyclerView ticketsGroupSeatSelectionRv;

  @NonNull
  public final TextView ticketsSeatSelectionTitle;

  private TicketsFragmentSpecificSeatSelectionBinding(@NonNull FrameLayout rootView, @NonNull View ticketsBulkTransferBanner, @NonNull TextView ticketsBulkTransferSelectionTitle, @NonNull RecyclerView ticketsGroupSeatSelectionRv, @NonNull TextView ticketsSeatSelectionTitle) {
    this.rootView = rootView;
    this.ticketsBulkTransferBanner = ticketsBulkTransferBanner;
    this.ticketsBulkTransferSelectionTitle = ticketsBulkTransferSelectionTitle;
    this.ticketsGroupSeatSelectionRv = ticketsGroupSeatSelectionRv;
    this.ticketsSeatSelectionTitle = ticketsSeatSelectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSpecificSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSpecificSeatSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params during inflation. The add is done
    // afterwards by hand when attachToParent is true, and that path then needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_specific_seat_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSpecificSeatSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // if the banner is present but tickets_bulk_transfer_selection_title is not, the remaining two
    // ids are never searched.
    missingId: {
      id = R.id.tickets_bulk_transfer_banner;
      View ticketsBulkTransferBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBulkTransferBanner == null) {
        break missingId;
      }

      id = R.id.tickets_bulk_transfer_selection_title;
      TextView ticketsBulkTransferSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBulkTransferSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_group_seat_selection_rv;
      // The generic lookup is cast to RecyclerView on assignment, so a view with this id of
      // another class throws ClassCastException here rather than taking the missing-view path.
      RecyclerView ticketsGroupSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupSeatSelectionRv == null) {
        break missingId;
      }

      id = R.id.tickets_seat_selection_title;
      TextView ticketsSeatSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionTitle == null) {
        break missingId;
      }

      return new TicketsFragmentSpecificSeatSelectionBinding((FrameLayout) rootView, ticketsBulkTransferBanner, ticketsBulkTransferSelectionTitle, ticketsGroupSeatSelectionRv, ticketsSeatSelectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
