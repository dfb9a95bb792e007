/*
 * Binds tickets_view_ticket_resale_posted, which holds three posting buttons, a nested
 * edit-listing FrameLayout, a progress bar and four text views. Both inflate overloads delegate to
 * bind. bind resolves the nine ids in the order the fields are declared and throws a
 * NullPointerException naming the first one that is absent. Only when all nine are found is the
 * private constructor called, so every field is non-null on a returned binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_resale_posted.xml.
 */
public final class TicketsViewTicketResalePostedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnCancelPosting;

  @NonNull
  public final Button ticketsBtnEditPosting;

  @NonNull
  public final Button ticketsBtnManagePosting;

  /**
   * This FrameLayout is a child found by R.id.tickets_fl_edit_listing, separate from rootView,
   * which is the layout root returned by getRoot.
   */
  @NonNull
  public final FrameLayout ticketsFlEditListing;

  /**
   * Must be a ProgressBar, since the type is inferred at the lookup in bind; a view of another
   * class under this id throws a ClassCastException there.
   */
  @NonNull
  public final ProgressBar ticketsProgressbarForEditPosting;

  @NonNull
  public final TextView ticketsTvPostedTicketDate;

  @NonNull
  public final TextView ticketsTvPostedTicketDescr;

  @NonNull
  public final TextView ticketsTvPostedTicketOrderNumber;

  @NonNull
  public final TextView ticketsTvPostedTicketTitle;

  private TicketsViewTicketResalePostedBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnCancelPosting, @NonNull Button ticketsBtnEditPosting, @NonNull Button ticketsBtnManagePosting, @NonNull FrameLayout ticketsFlEditListing, @NonNull ProgressBar ticketsProgressbarForEditPosting, @NonNull TextView ticketsTvPostedTicketDate, @NonNull TextView ticketsTvPostedTicketDescr, @NonNull TextView ticketsTvPostedTicketOrderNumber, @NonNull TextView ticketsTvPostedTicketTitle) {
    this.rootView = rootView;
    this.ticketsBtnCancelPosting = ticketsBtnCancelPosting;
    this.ticketsBtnEditPosting = ticketsBtnEditPosting;
    this.ticketsBtnManagePosting = ticketsBtnManagePosting;
    this.ticketsFlEditListing = ticketsFlEditListing;
    this.ticketsProgressbarForEditPosting = ticketsProgressbarForEditPosting;
    this.ticketsTvPostedTicketDate = ticketsTvPostedTicketDate;
    this.ticketsTvPostedTicketDescr = ticketsTvPostedTicketDescr;
    this.ticketsTvPostedTicketOrderNumber = ticketsTvPostedTicketOrderNumber;
    this.ticketsTvPostedTicketTitle = ticketsTvPostedTicketTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketResalePostedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketResalePostedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method returns it rather than parent. When
    // attachToParent is true, it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.tickets_view_ticket_resale_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketResalePostedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the nine steps overwrites id before searching. After a break, id is therefore the
      // first missing one; for example, with only the progress bar absent, the message names
      // tickets_progressbar_for_edit_posting.
      id = R.id.tickets_btn_cancel_posting;
      Button ticketsBtnCancelPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelPosting == null) {
        break missingId;
      }

      id = R.id.tickets_btn_edit_posting;
      Button ticketsBtnEditPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnEditPosting == null) {
        break missingId;
      }

      id = R.id.tickets_btn_manage_posting;
      Button ticketsBtnManagePosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnManagePosting == null) {
        break missingId;
      }

      id = R.id.tickets_fl_edit_listing;
      // The search runs beneath rootView, so this finds the nested edit-listing frame, not the
      // root FrameLayout itself.
      FrameLayout ticketsFlEditListing = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlEditListing == null) {
        break missingId;
      }

      id = R.id.tickets_progressbar_for_edit_posting;
      ProgressBar ticketsProgressbarForEditPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProgressbarForEditPosting == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_date;
      TextView ticketsTvPostedTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_descr;
      TextView ticketsTvPostedTicketDescr = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketDescr == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_order_number;
      TextView ticketsTvPostedTicketOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_posted_ticket_title;
      TextView ticketsTvPostedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPostedTicketTitle == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order. Several share a type (three
      // Buttons, four TextViews), so a swap would compile yet bind the wrong views.
      return new TicketsViewTicketResalePostedBinding((FrameLayout) rootView, ticketsBtnCancelPosting, ticketsBtnEditPosting, ticketsBtnManagePosting, ticketsFlEditListing, ticketsProgressbarForEditPosting, ticketsTvPostedTicketDate, ticketsTvPostedTicketDescr, ticketsTvPostedTicketOrderNumber, ticketsTvPostedTicketTitle);
    }
    // Only a break reaches this line, which guarantees id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
