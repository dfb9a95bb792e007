/*
 * Wraps the tickets_view_ticket_third_party layout in a typed holder. bind finds three child views
 * by id and takes the fourth reference from the root itself. It throws a NullPointerException
 * naming the first id it could not find. inflate creates the tree from the layout resource and
 * delegates to bind, optionally adding the root to a parent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketThirdPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ticketsTicketThirdPartyMessage;

  @NonNull
  public final AppCompatTextView ticketsTvEntryDescription;

  @NonNull
  public final AppCompatButton ticketsViewCaptionBar;

  /**
   * The same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout ticketsVoidedOrderLayout;

  /**
   * Reached only from bind after its three lookups succeed; the last two arguments are the same
   * root instance.
   */
  private TicketsViewTicketThirdPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ticketsTicketThirdPartyMessage,
      @NonNull AppCompatTextView ticketsTvEntryDescription,
      @NonNull AppCompatButton ticketsViewCaptionBar,
      @NonNull ConstraintLayout ticketsVoidedOrderLayout) {
    this.rootView = rootView;
    this.ticketsTicketThirdPartyMessage = ticketsTicketThirdPartyMessage;
    this.ticketsTvEntryDescription = ticketsTvEntryDescription;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsVoidedOrderLayout = ticketsVoidedOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root parent-derived layout params
    // without adding it; attaching happens only on request below.
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Order decides which id the error reports when several are missing: the message first, then
      // the entry description, then the caption bar.
      id = R.id.tickets_ticket_third_party_message;
      AppCompatTextView ticketsTicketThirdPartyMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketThirdPartyMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_entry_description;
      AppCompatTextView ticketsTvEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEntryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      // Declared as AppCompatButton, so a view of another class with this id causes a
      // ClassCastException at this assignment.
      AppCompatButton ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // No lookup is done for this one: the root itself fills the field, so it cannot be missing,
      // and a non-ConstraintLayout root fails with ClassCastException here.
      ConstraintLayout ticketsVoidedOrderLayout = (ConstraintLayout) rootView;

      return new TicketsViewTicketThirdPartyBinding((ConstraintLayout) rootView,
          ticketsTicketThirdPartyMessage, ticketsTvEntryDescription, ticketsViewCaptionBar,
          ticketsVoidedOrderLayout);
    }
    // id still holds the last id tried, which is the one that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
