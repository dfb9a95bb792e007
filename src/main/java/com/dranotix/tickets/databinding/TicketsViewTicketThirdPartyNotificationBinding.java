/*
 * Binds the tickets_view_ticket_third_party_notification layout, exposing its FrameLayout root,
 * ticketsTvThirdPartyBrokenStateMessage and ticketsViewCaptionBar. Instances come from inflate,
 * which builds the tree and calls bind, or from bind on an existing root. bind throws instead of
 * returning if either TextView is absent.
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
 * View binding of layout/tickets_view_ticket_third_party_notification.xml.
 */
public final class TicketsViewTicketThirdPartyNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsTvThirdPartyBrokenStateMessage;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  private TicketsViewTicketThirdPartyNotificationBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsTvThirdPartyBrokenStateMessage, @NonNull TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.ticketsTvThirdPartyBrokenStateMessage = ticketsTvThirdPartyBrokenStateMessage;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  /**
   * Returns the FrameLayout that was passed to bind. A caller adds this view to a container when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. The root is attached by the
   * explicit addView, and only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static TicketsViewTicketThirdPartyNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The broken-state message is checked first, so a root lacking both views reports
    // tickets_tv_third_party_broken_state_message and never reaches the caption bar lookup.
    missingId: {
      id = R.id.tickets_tv_third_party_broken_state_message;
      TextView ticketsTvThirdPartyBrokenStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyBrokenStateMessage == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      return new TicketsViewTicketThirdPartyNotificationBinding((FrameLayout) rootView, ticketsTvThirdPartyBrokenStateMessage, ticketsViewCaptionBar);
    }
    // id still holds the value from the lookup that failed. Its resource name gives a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
