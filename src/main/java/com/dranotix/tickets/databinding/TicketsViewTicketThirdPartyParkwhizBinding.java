/*
 * Binds the tickets_view_ticket_third_party_parkwhiz layout: a FrameLayout root, the Button
 * ticketsTicketViewParkwhizBtn, and TextViews for the gate, the caption bar and more info. Either
 * inflate overload inflates the layout and then calls bind. bind searches rootView's descendants
 * for the four ids in the order listed and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_third_party_parkwhiz.xml.
 */
public final class TicketsViewTicketThirdPartyParkwhizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is declared as Button, so the view with id tickets_ticket_view_parkwhiz_btn must be
   * a Button; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button ticketsTicketViewParkwhizBtn;

  @NonNull
  public final TextView ticketsTvThirdPartyGate;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  @NonNull
  public final TextView ticketsViewMoreInfo;

  private TicketsViewTicketThirdPartyParkwhizBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsTicketViewParkwhizBtn, @NonNull TextView ticketsTvThirdPartyGate, @NonNull TextView ticketsViewCaptionBar, @NonNull TextView ticketsViewMoreInfo) {
    this.rootView = rootView;
    this.ticketsTicketViewParkwhizBtn = ticketsTicketViewParkwhizBtn;
    this.ticketsTvThirdPartyGate = ticketsTvThirdPartyGate;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewMoreInfo = ticketsViewMoreInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyParkwhizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own. When attachToParent is true, addView on parent does the
   * attaching, so parent must be non-null in that case.
   */
  @NonNull
  public static TicketsViewTicketThirdPartyParkwhizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_parkwhiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyParkwhizBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first. If it and the gate view both exist but
    // tickets_view_caption_bar does not, the break leaves id set to the caption bar's id and
    // tickets_view_more_info is not checked.
    missingId: {
      id = R.id.tickets_ticket_view_parkwhiz_btn;
      Button ticketsTicketViewParkwhizBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewParkwhizBtn == null) {
        break missingId;
      }

      id = R.id.tickets_tv_third_party_gate;
      TextView ticketsTvThirdPartyGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvThirdPartyGate == null) {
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

      // The FrameLayout cast is done last, after every child lookup has succeeded.
      return new TicketsViewTicketThirdPartyParkwhizBinding((FrameLayout) rootView, ticketsTicketViewParkwhizBtn, ticketsTvThirdPartyGate, ticketsViewCaptionBar, ticketsViewMoreInfo);
    }
    // Reached only through a break. The message carries the package:id/entry name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
