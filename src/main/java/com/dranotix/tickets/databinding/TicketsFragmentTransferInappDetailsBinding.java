/*
 * Binds a FrameLayout root and eleven child views of the tickets_fragment_transfer_inapp_details
 * layout: an ImageView, a MaterialToolbar, a TmxProgressButton, a Button and seven TextViews. The
 * inflate overloads produce the root view and pass it to bind. bind resolves every child by id in
 * a fixed order and creates the instance only after all eleven are found. Callers then read the
 * public final fields directly; the private constructor sets each one once.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxProgressButton;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout/tickets_fragment_transfer_inapp_details.xml.
 */
public final class TicketsFragmentTransferInappDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ticketsIvEventImage;

  @NonNull
  public final MaterialToolbar ticketsTbTransferInappDetails;

  @NonNull
  public final TmxProgressButton ticketsTransferInappDetailsAcceptButton;

  @NonNull
  public final Button ticketsTransferInappDetailsDenyButton;

  @NonNull
  public final TextView ticketsTransferInappDetailsMessage;

  @NonNull
  public final TextView ticketsTransferInappDetailsNote;

  @NonNull
  public final TextView ticketsTvEventDate;

  @NonNull
  public final TextView ticketsTvEventSecrowseat;

  @NonNull
  public final TextView ticketsTvEventTicketsSent;

  @NonNull
  public final TextView ticketsTvEventTitle;

  @NonNull
  public final TextView ticketsTvEventVenue;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so no field
   * of a constructed instance is ever null.
   */
  private TicketsFragmentTransferInappDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ticketsIvEventImage, @NonNull MaterialToolbar ticketsTbTransferInappDetails, @NonNull TmxProgressButton ticketsTransferInappDetailsAcceptButton, @NonNull Button ticketsTransferInappDetailsDenyButton, @NonNull TextView ticketsTransferInappDetailsMessage, @NonNull TextView ticketsTransferInappDetailsNote, @NonNull TextView ticketsTvEventDate, @NonNull TextView ticketsTvEventSecrowseat, @NonNull TextView ticketsTvEventTicketsSent, @NonNull TextView ticketsTvEventTitle, @NonNull TextView ticketsTvEventVenue) {
    this.rootView = rootView;
    this.ticketsIvEventImage = ticketsIvEventImage;
    this.ticketsTbTransferInappDetails = ticketsTbTransferInappDetails;
    this.ticketsTransferInappDetailsAcceptButton = ticketsTransferInappDetailsAcceptButton;
    this.ticketsTransferInappDetailsDenyButton = ticketsTransferInappDetailsDenyButton;
    this.ticketsTransferInappDetailsMessage = ticketsTransferInappDetailsMessage;
    this.ticketsTransferInappDetailsNote = ticketsTransferInappDetailsNote;
    this.ticketsTvEventDate = ticketsTvEventDate;
    this.ticketsTvEventSecrowseat = ticketsTvEventSecrowseat;
    this.ticketsTvEventTicketsSent = ticketsTvEventTicketsSent;
    this.ticketsTvEventTitle = ticketsTvEventTitle;
    this.ticketsTvEventVenue = ticketsTvEventVenue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTransferInappDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root is neither attached
    // nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTransferInappDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than the parent. That
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.tickets_fragment_transfer_inapp_details, parent, false);
    if (attachToParent) {
      // Manual attach. A null parent combined with true here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTransferInappDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, and the code after the block can report it.
    int id;
    // Every path through this block either breaks out or reaches the return at its end, so the
    // code after the block runs only when a lookup failed.
    missingId: {
      // Lookups run in this order, and the first missing view stops the search. For example, if
      // the image and toolbar are found but the accept button is not, id ends as
      // R.id.tickets_transfer_inapp_details_accept_button and the later views are never searched.
      id = R.id.tickets_iv_event_image;
      ImageView ticketsIvEventImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImage == null) {
        break missingId;
      }

      id = R.id.tickets_tb_transfer_inapp_details;
      MaterialToolbar ticketsTbTransferInappDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbTransferInappDetails == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_accept_button;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. Its generic result is cast to the declared type, so a view with this id but a
      // different class fails here with ClassCastException.
      TmxProgressButton ticketsTransferInappDetailsAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsAcceptButton == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_deny_button;
      Button ticketsTransferInappDetailsDenyButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsDenyButton == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_message;
      TextView ticketsTransferInappDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsMessage == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_note;
      TextView ticketsTransferInappDetailsNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsNote == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_date;
      TextView ticketsTvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_secrowseat;
      TextView ticketsTvEventSecrowseat = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventSecrowseat == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_tickets_sent;
      TextView ticketsTvEventTicketsSent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventTicketsSent == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_title;
      TextView ticketsTvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_venue;
      TextView ticketsTvEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventVenue == null) {
        break missingId;
      }

      // All eleven views are non-null at this point. Argument order must match the constructor's
      // parameter order, because several neighbouring parameters share the TextView type and a
      // swap would still compile.
      return new TicketsFragmentTransferInappDetailsBinding((FrameLayout) rootView, ticketsIvEventImage, ticketsTbTransferInappDetails, ticketsTransferInappDetailsAcceptButton, ticketsTransferInappDetailsDenyButton, ticketsTransferInappDetailsMessage, ticketsTransferInappDetailsNote, ticketsTvEventDate, ticketsTvEventSecrowseat, ticketsTvEventTicketsSent, ticketsTvEventTitle, ticketsTvEventVenue);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name so the
    // message is readable. Every id here comes from R, so the lookup resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
