/*
 * Binds tickets_view_ticket_available_with_delivery, the largest of these layouts here. It exposes
 * seven children: a delivery request view, the delivery button, image and text buttons, an entry
 * description and a caption bar. Both inflate overloads hand the inflated root to bind. bind
 * resolves the seven ids strictly in declaration order and stops at the first absent one. It
 * throws a NullPointerException naming that id, so later ids are never looked up. The private
 * constructor runs only after every lookup succeeds, so a returned binding holds all seven views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_available_with_delivery.xml.
 */
public final class TicketsViewTicketAvailableWithDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so whatever widget carries R.id.request_delivery is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View requestDelivery;

  @NonNull
  public final Button ticketsBtnCombinedViewDeliveryButton;

  /**
   * Unlike its neighbouring delivery fields this one is an ImageView, so the view under its id
   * must be an ImageView or binding fails with a ClassCastException.
   */
  @NonNull
  public final ImageView ticketsBtnCombinedViewDeliveryImage;

  @NonNull
  public final Button ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure;

  @NonNull
  public final Button ticketsBtnCombinedViewNonMobileDeliveryTextType;

  @NonNull
  public final TextView ticketsTvEntryDescription;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  private TicketsViewTicketAvailableWithDeliveryBinding(@NonNull FrameLayout rootView, @NonNull View requestDelivery, @NonNull Button ticketsBtnCombinedViewDeliveryButton, @NonNull ImageView ticketsBtnCombinedViewDeliveryImage, @NonNull Button ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure, @NonNull Button ticketsBtnCombinedViewNonMobileDeliveryTextType, @NonNull TextView ticketsTvEntryDescription, @NonNull TextView ticketsViewCaptionBar) {
    this.rootView = rootView;
    this.requestDelivery = requestDelivery;
    this.ticketsBtnCombinedViewDeliveryButton = ticketsBtnCombinedViewDeliveryButton;
    this.ticketsBtnCombinedViewDeliveryImage = ticketsBtnCombinedViewDeliveryImage;
    this.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure = ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure;
    this.ticketsBtnCombinedViewNonMobileDeliveryTextType = ticketsBtnCombinedViewNonMobileDeliveryTextType;
    this.ticketsTvEntryDescription = ticketsTvEntryDescription;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketAvailableWithDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketAvailableWithDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the method can return its root regardless of
    // attachToParent. Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_view_ticket_available_with_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketAvailableWithDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for diagnostics. For example, if both the delivery image and the caption bar
      // are missing, id stops at R.id.tickets_btn_combined_view_delivery_image and the caption bar
      // is never checked.
      id = R.id.request_delivery;
      View requestDelivery = ViewBindings.findChildViewById(rootView, id);
      if (requestDelivery == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_delivery_button;
      Button ticketsBtnCombinedViewDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewDeliveryButton == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_delivery_image;
      // findChildViewById infers its return type from this assignment. A found view of the wrong
      // class throws a ClassCastException here instead of being reported as missing.
      ImageView ticketsBtnCombinedViewDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewDeliveryImage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_non_mobile_delivery_text_disclosure;
      Button ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_non_mobile_delivery_text_type;
      Button ticketsBtnCombinedViewNonMobileDeliveryTextType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewNonMobileDeliveryTextType == null) {
        break missingId;
      }

      id = R.id.tickets_tv_entry_description;
      TextView ticketsTvEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEntryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two same-typed arguments, such as the two text buttons, would compile but bind
      // the wrong views.
      return new TicketsViewTicketAvailableWithDeliveryBinding((FrameLayout) rootView, requestDelivery, ticketsBtnCombinedViewDeliveryButton, ticketsBtnCombinedViewDeliveryImage, ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure, ticketsBtnCombinedViewNonMobileDeliveryTextType, ticketsTvEntryDescription, ticketsViewCaptionBar);
    }
    // Reached only through a break, so id always holds the identifier of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
