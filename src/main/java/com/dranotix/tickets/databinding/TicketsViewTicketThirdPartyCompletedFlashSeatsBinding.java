/*
 * Binds tickets_view_ticket_third_party_completed_flash_seats, exposing one button and three
 * TextViews: a gate label, a caption bar and a more-info text. inflate hands the new root to bind.
 * bind checks the four ids in order and throws a NullPointerException naming the first one
 * missing. A binding is created only when all four are present, so none of its public fields is
 * null.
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
 * View binding of layout/tickets_view_ticket_third_party_completed_flash_seats.xml.
 */
public final class TicketsViewTicketThirdPartyCompletedFlashSeatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Button, unlike the other three fields, so the view under
   * R.id.tickets_ticket_view_flash_seats_btn must be a Button or the lookup in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final Button ticketsTicketViewFlashSeatsBtn;

  @NonNull
  public final TextView ticketsTvThirdPartyGate;

  /**
   * Shares the id tickets_view_caption_bar with fields of other bindings in this package. Each
   * binding resolves it only within its own root, so the same id yields a distinct view per
   * layout.
   */
  @NonNull
  public final TextView ticketsViewCaptionBar;

  @NonNull
  public final TextView ticketsViewMoreInfo;

  private TicketsViewTicketThirdPartyCompletedFlashSeatsBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsTicketViewFlashSeatsBtn, @NonNull TextView ticketsTvThirdPartyGate, @NonNull TextView ticketsViewCaptionBar, @NonNull TextView ticketsViewMoreInfo) {
    this.rootView = rootView;
    this.ticketsTicketViewFlashSeatsBtn = ticketsTicketViewFlashSeatsBtn;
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
  public static TicketsViewTicketThirdPartyCompletedFlashSeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyCompletedFlashSeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; with attachToParent true, the
    // following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_completed_flash_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyCompletedFlashSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the button is checked first, a root with none of the four children is reported as
      // missing tickets_ticket_view_flash_seats_btn.
      id = R.id.tickets_ticket_view_flash_seats_btn;
      Button ticketsTicketViewFlashSeatsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewFlashSeatsBtn == null) {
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

      // Every child was found here; a root that is not a FrameLayout still fails with a
      // ClassCastException at this cast.
      return new TicketsViewTicketThirdPartyCompletedFlashSeatsBinding((FrameLayout) rootView, ticketsTicketViewFlashSeatsBtn, ticketsTvThirdPartyGate, ticketsViewCaptionBar, ticketsViewMoreInfo);
    }
    // The resource name goes into the NullPointerException message; if the id is not a known
    // resource, getResourceName throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
