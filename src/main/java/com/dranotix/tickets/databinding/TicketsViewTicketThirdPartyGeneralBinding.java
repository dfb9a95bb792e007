/*
 * Inflates the tickets_view_ticket_third_party_general layout, or wraps a copy that is already
 * inflated, and exposes its FrameLayout root and four TextView children as non-null final fields.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and builds
 * the binding only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id. Callers read the fields directly once inflate or bind returns, and use getRoot
 * to place the tree in a container.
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
 * View binding of layout/tickets_view_ticket_third_party_general.xml.
 */
public final class TicketsViewTicketThirdPartyGeneralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsTvThirdPartyBrokenStateMessage;

  @NonNull
  public final TextView ticketsTvThirdPartyTicketState;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  @NonNull
  public final TextView ticketsViewMoreInfo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null and cast the root.
   */
  private TicketsViewTicketThirdPartyGeneralBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTvThirdPartyBrokenStateMessage, @NonNull TextView ticketsTvThirdPartyTicketState, @NonNull TextView ticketsViewCaptionBar, @NonNull TextView ticketsViewMoreInfo) {
    this.rootView = rootView;
    this.ticketsTvThirdPartyBrokenStateMessage = ticketsTvThirdPartyBrokenStateMessage;
    this.ticketsTvThirdPartyTicketState = ticketsTvThirdPartyTicketState;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewMoreInfo = ticketsViewMoreInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters. Attaching is then done by addView, which means parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static TicketsViewTicketThirdPartyGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyGeneralBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if the broken-state message is found but
    // tickets_tv_third_party_ticket_state is not, id holds that second id when the block exits,
    // and the last two lookups never run.
    missingId: {
      id = R.id.tickets_tv_third_party_broken_state_message;
      TextView ticketsTvThirdPartyBrokenStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyBrokenStateMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_ticket_state;
      TextView ticketsTvThirdPartyTicketState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyTicketState == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_more_info;
      TextView ticketsViewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewMoreInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all four
      // children were found.
      return new TicketsViewTicketThirdPartyGeneralBinding((FrameLayout) rootView, ticketsTvThirdPartyBrokenStateMessage, ticketsTvThirdPartyTicketState, ticketsViewCaptionBar, ticketsViewMoreInfo);
    }
    // This line is reached only through a break. getResourceName turns the int id into a
    // package:id/entry name, so the message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
