/*
 * Binds the tickets_view_ticket_third_party_ready_by layout, holding its FrameLayout root, a
 * RelativeLayout calendar, day and month TextViews, a confirmed-state message and a caption bar.
 * inflate creates the tree and calls bind; bind may also be called directly on an existing root.
 * In both cases bind resolves the five ids in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_third_party_ready_by.xml.
 */
public final class TicketsViewTicketThirdPartyReadyByBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The calendar is typed as RelativeLayout, so the view with id tickets_rl_calendar must be a
   * RelativeLayout. Its own children may also match later lookups, because findChildViewById
   * searches the whole subtree below rootView.
   */
  @NonNull
  public final RelativeLayout ticketsRlCalendar;

  /**
   * ticketsTvDay and ticketsTvMonth are separate TextViews. Each is checked on its own in bind,
   * and neither is derived from the other.
   */
  @NonNull
  public final TextView ticketsTvDay;

  @NonNull
  public final TextView ticketsTvMonth;

  @NonNull
  public final TextView ticketsTvThirdPartyConfirmedStateMessage;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  /**
   * The constructor is private and stores its arguments unchanged. bind is the only caller and has
   * checked each argument for null beforehand.
   */
  private TicketsViewTicketThirdPartyReadyByBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout ticketsRlCalendar, @NonNull TextView ticketsTvDay, @NonNull TextView ticketsTvMonth, @NonNull TextView ticketsTvThirdPartyConfirmedStateMessage, @NonNull TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsRlCalendar = ticketsRlCalendar;
    this.ticketsTvDay = ticketsTvDay;
    this.ticketsTvMonth = ticketsTvMonth;
    this.ticketsTvThirdPartyConfirmedStateMessage = ticketsTvThirdPartyConfirmedStateMessage;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyReadyByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation but is not attached to at that point. With
   * attachToParent true, addView attaches the root, which requires a non-null parent.
   */
  @NonNull
  public static TicketsViewTicketThirdPartyReadyByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_ready_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyReadyByBinding bind(@NonNull View rootView) {
    int id;
    // The calendar container is checked first, then day, month, the confirmed-state message and
    // the caption bar. If the calendar exists but tickets_tv_month is missing, id ends as the
    // month id and the last two lookups are skipped.
    missingId: {
      id = R.id.tickets_rl_calendar;
      RelativeLayout ticketsRlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCalendar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_day;
      TextView ticketsTvDay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvDay == null) {
        break missingId;
      }

      id = R.id.tickets_tv_month;
      TextView ticketsTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMonth == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_confirmed_state_message;
      TextView ticketsTvThirdPartyConfirmedStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyConfirmedStateMessage == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all five lookups succeed.
      return new TicketsViewTicketThirdPartyReadyByBinding((FrameLayout) rootView, ticketsRlCalendar, ticketsTvDay, ticketsTvMonth, ticketsTvThirdPartyConfirmedStateMessage, ticketsViewCaptionBar);
    }
    // Only a break reaches this line. The message uses the resource name of id rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
