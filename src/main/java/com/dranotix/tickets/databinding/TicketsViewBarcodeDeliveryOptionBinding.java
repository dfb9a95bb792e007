/*
 * Binds the tickets_view_barcode_delivery_option layout: a FrameLayout root holding one ImageView
 * and two AppCompatTextViews for a name and a description. Both inflate overloads end in bind, and
 * bind can also be called on a root inflated elsewhere. It succeeds only when all three ids
 * resolve beneath that root.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_barcode_delivery_option.xml.
 */
public final class TicketsViewBarcodeDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ticketsIvNonMobileDelivery;

  /**
   * Typed as AppCompatTextView, so the view under this id must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView ticketsTvNonMobileDeliveryDescription;

  @NonNull
  public final AppCompatTextView ticketsTvNonMobileDeliveryName;

  private TicketsViewBarcodeDeliveryOptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ticketsIvNonMobileDelivery, @NonNull AppCompatTextView ticketsTvNonMobileDeliveryDescription, @NonNull AppCompatTextView ticketsTvNonMobileDeliveryName) {
    this.rootView = rootView;
    this.ticketsIvNonMobileDelivery = ticketsIvNonMobileDelivery;
    this.ticketsTvNonMobileDeliveryDescription = ticketsTvNonMobileDeliveryDescription;
    this.ticketsTvNonMobileDeliveryName = ticketsTvNonMobileDeliveryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewBarcodeDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBarcodeDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_barcode_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBarcodeDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, description, name; the first null ends the block, so later views are
    // not searched for.
    missingId: {
      id = R.id.tickets_iv_non_mobile_delivery;
      ImageView ticketsIvNonMobileDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvNonMobileDelivery == null) {
        break missingId;
      }

      id = R.id.tickets_tv_non_mobile_delivery_description;
      AppCompatTextView ticketsTvNonMobileDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_non_mobile_delivery_name;
      AppCompatTextView ticketsTvNonMobileDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryName == null) {
        break missingId;
      }

      // The cast ties the binding to a FrameLayout root; getRoot returns this same object typed as
      // FrameLayout.
      return new TicketsViewBarcodeDeliveryOptionBinding((FrameLayout) rootView, ticketsIvNonMobileDelivery, ticketsTvNonMobileDeliveryDescription, ticketsTvNonMobileDeliveryName);
    }
    // Converts the numeric id into its resource name so the message is readable; this runs only
    // after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
