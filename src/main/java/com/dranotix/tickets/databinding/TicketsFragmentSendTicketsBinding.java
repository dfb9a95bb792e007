/*
 * Gives typed access to the twenty-two required views of the tickets_fragment_send_tickets layout,
 * among them four EditText inputs, many TextViews and one NestedScrollView. Either inflate
 * overload builds the tree from that layout and hands its root to bind. bind resolves each id in
 * turn and stops at the first one not found. Only when every lookup succeeds does the private
 * constructor run, so a binding object returned from this class never holds a null view, and
 * getRoot gives back the FrameLayout the tree hangs from.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_send_tickets.xml.
 */
public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
  /**
   * The root of the layout, handed out by getRoot. bind casts the root it receives to FrameLayout,
   * so the layout root must be of that class or binding fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View rather than a widget class, so only View methods are available on it
   * without a cast. The same holds for ticketsSendEmailOrMobReset, ticketsSendUseEmailLink and
   * ticketsSendUseMobileLink.
   */
  @NonNull
  public final View ticketsSendCountryCode;

  @NonNull
  public final View ticketsSendEmailOrMobReset;

  @NonNull
  public final TextView ticketsSendEmailOrMobileError;

  /**
   * This field, ticketsSendLastName, ticketsSendMailOrMobile and ticketsSendNote are the four
   * EditText fields, so they are the ones whose text a caller can read and change through the
   * EditText API.
   */
  @NonNull
  public final EditText ticketsSendFirstName;

  @NonNull
  public final TextView ticketsSendFirstNameError;

  /**
   * ticketsSendFirstNameReset and ticketsSendLastNameReset are TextViews, while
   * ticketsSendEmailOrMobReset is a plain View. Code that handles all three alike can rely only on
   * the View API.
   */
  @NonNull
  public final TextView ticketsSendFirstNameReset;

  @NonNull
  public final EditText ticketsSendLastName;

  @NonNull
  public final TextView ticketsSendLastNameError;

  @NonNull
  public final TextView ticketsSendLastNameReset;

  @NonNull
  public final EditText ticketsSendMailOrMobile;

  @NonNull
  public final EditText ticketsSendNote;

  @NonNull
  public final TextView ticketsSendTicketsRow;

  @NonNull
  public final TextView ticketsSendTicketsRowLabel;

  @NonNull
  public final TextView ticketsSendTicketsSeatLabel;

  @NonNull
  public final TextView ticketsSendTicketsSeats;

  @NonNull
  public final TextView ticketsSendTicketsSection;

  @NonNull
  public final TextView ticketsSendTicketsSectionLabel;

  @NonNull
  public final TextView ticketsSendTicketsSelected;

  @NonNull
  public final View ticketsSendUseEmailLink;

  @NonNull
  public final View ticketsSendUseMobileLink;

  @NonNull
  public final TextView ticketsTransferEmailNameLabel;

  /**
   * Bound as its own NestedScrollView class, so scroll methods such as smoothScrollTo can be
   * called on it directly.
   */
  @NonNull
  public final NestedScrollView ticketsTransferScroll;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first. The
   * parameter order must match the argument list in bind: most arguments share the TextView type,
   * so a swap would still compile but bind the wrong views.
   */
  private TicketsFragmentSendTicketsBinding(@NonNull FrameLayout rootView, @NonNull View ticketsSendCountryCode, @NonNull View ticketsSendEmailOrMobReset, @NonNull TextView ticketsSendEmailOrMobileError, @NonNull EditText ticketsSendFirstName, @NonNull TextView ticketsSendFirstNameError, @NonNull TextView ticketsSendFirstNameReset, @NonNull EditText ticketsSendLastName, @NonNull TextView ticketsSendLastNameError, @NonNull TextView ticketsSendLastNameReset, @NonNull EditText ticketsSendMailOrMobile, @NonNull EditText ticketsSendNote, @NonNull TextView ticketsSendTicketsRow, @NonNull TextView ticketsSendTicketsRowLabel, @NonNull TextView ticketsSendTicketsSeatLabel, @NonNull TextView ticketsSendTicketsSeats, @NonNull TextView ticketsSendTicketsSection, @NonNull TextView ticketsSendTicketsSectionLabel, @NonNull TextView ticketsSendTicketsSelected, @NonNull View ticketsSendUseEmailLink, @NonNull View ticketsSendUseMobileLink, @NonNull TextView ticketsTransferEmailNameLabel, @NonNull NestedScrollView ticketsTransferScroll) {
    this.rootView = rootView;
    this.ticketsSendCountryCode = ticketsSendCountryCode;
    this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
    this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
    this.ticketsSendFirstName = ticketsSendFirstName;
    this.ticketsSendFirstNameError = ticketsSendFirstNameError;
    this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
    this.ticketsSendLastName = ticketsSendLastName;
    this.ticketsSendLastNameError = ticketsSendLastNameError;
    this.ticketsSendLastNameReset = ticketsSendLastNameReset;
    this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
    this.ticketsSendNote = ticketsSendNote;
    this.ticketsSendTicketsRow = ticketsSendTicketsRow;
    this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
    this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
    this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
    this.ticketsSendTicketsSection = ticketsSendTicketsSection;
    this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
    this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
    this.ticketsSendUseEmailLink = ticketsSendUseEmailLink;
    this.ticketsSendUseMobileLink = ticketsSendUseMobileLink;
    this.ticketsTransferEmailNameLabel = ticketsTransferEmailNameLabel;
    this.ticketsTransferScroll = ticketsTransferScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The root then gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root and not the parent. The
    // parent is used only for layout params, and addView below does the attaching, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSendTicketsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this labeled block leaves it on the
    // first view not found, and the lookups after that one are never made. Each search covers the
    // descendants of rootView only.
    missingId: {
      id = R.id.tickets_send_country_code;
      View ticketsSendCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendCountryCode == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mob_reset;
      View ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mobile_error;
      TextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobileError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name;
      // findChildViewById returns a generic type that is cast on assignment. A view that carries
      // this id but is not an EditText therefore throws ClassCastException here, rather than
      // reaching the missing-view message.
      EditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_error;
      TextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_reset;
      TextView ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name;
      EditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastName == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_error;
      TextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_reset;
      TextView ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_mail_or_mobile;
      EditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendMailOrMobile == null) {
        break missingId;
      }

      id = R.id.tickets_send_note;
      EditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendNote == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row;
      TextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRow == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row_label;
      TextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRowLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seat_label;
      TextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeatLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seats;
      TextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeats == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section;
      TextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section_label;
      TextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSectionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_selected;
      TextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSelected == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_email_link;
      View ticketsSendUseEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseEmailLink == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_mobile_link;
      View ticketsSendUseMobileLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseMobileLink == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_email_name_label;
      TextView ticketsTransferEmailNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferEmailNameLabel == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_scroll;
      NestedScrollView ticketsTransferScroll = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferScroll == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return a view. The FrameLayout cast of rootView
      // is the one check made on the root itself.
      return new TicketsFragmentSendTicketsBinding((FrameLayout) rootView, ticketsSendCountryCode, ticketsSendEmailOrMobReset, ticketsSendEmailOrMobileError, ticketsSendFirstName, ticketsSendFirstNameError, ticketsSendFirstNameReset, ticketsSendLastName, ticketsSendLastNameError, ticketsSendLastNameReset, ticketsSendMailOrMobile, ticketsSendNote, ticketsSendTicketsRow, ticketsSendTicketsRowLabel, ticketsSendTicketsSeatLabel, ticketsSendTicketsSeats, ticketsSendTicketsSection, ticketsSendTicketsSectionLabel, ticketsSendTicketsSelected, ticketsSendUseEmailLink, ticketsSendUseMobileLink, ticketsTransferEmailNameLabel, ticketsTransferScroll);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields the
    // package:type/entry name of the first missing view. For example, if only tickets_send_note is
    // absent, the message names it after ten successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
