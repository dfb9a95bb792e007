/*
 * Binds the sixteen required views of the tickets_fragment_ticket_with_delivery_option layout:
 * eleven TextViews, two ConstraintLayouts, a FrameLayout, a LinearLayout and a ProgressBar. Either
 * inflate overload builds the tree from that layout and passes its root to bind. bind looks up
 * every id in declaration order and stops at the first one that is absent. Only a full set of
 * views reaches the private constructor, so each public field of a returned binding is non-null,
 * and getRoot returns the FrameLayout root that bind cast.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_ticket_with_delivery_option.xml.
 */
public final class TicketsFragmentTicketWithDeliveryOptionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same view passed to bind, not a copy, so
   * adding it to a parent adds every bound view with it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of two ConstraintLayout fields. Since both share a type, only the ids used in bind tell
   * them apart.
   */
  @NonNull
  public final ConstraintLayout ticketsClBarcode;

  @NonNull
  public final ConstraintLayout ticketsClTicketInfoWrapper;

  @NonNull
  public final FrameLayout ticketsFlBarcodeWrapper;

  @NonNull
  public final TextView ticketsGeneralAdmissionLabel;

  /**
   * Handed out as it is: bind sets neither its visibility nor its progress, so both start from the
   * layout's attributes.
   */
  @NonNull
  public final ProgressBar ticketsProgressBar;

  /**
   * The only LinearLayout field here, so LinearLayout methods such as setOrientation are available
   * on it without a cast.
   */
  @NonNull
  public final LinearLayout ticketsSeatData;

  /**
   * The three title bar TextViews share one type and differ only by id. Mixing up
   * tickets_title_left_bar and tickets_title_right_bar in bind would compile and still run.
   */
  @NonNull
  public final TextView ticketsTitleCenterBar;

  @NonNull
  public final TextView ticketsTitleLeftBar;

  @NonNull
  public final TextView ticketsTitleRightBar;

  @NonNull
  public final TextView ticketsTvCustomerReferenceNumber;

  @NonNull
  public final TextView ticketsTvSeatType;

  @NonNull
  public final TextView ticketsTvTicketBarcodeGate;

  /**
   * The row, seat and section value TextViews follow the same rule: only their ids keep them
   * apart.
   */
  @NonNull
  public final TextView ticketsTvValueRowBarcode;

  @NonNull
  public final TextView ticketsTvValueSeatBarcode;

  @NonNull
  public final TextView ticketsTvValueSectionBarcode;

  @NonNull
  public final TextView ticketsTvVipText;

  /**
   * Private so that bind, after its null checks, is the only caller. The sixteen arguments arrive
   * in field order and are stored without further checks.
   */
  private TicketsFragmentTicketWithDeliveryOptionBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout ticketsClBarcode, @NonNull ConstraintLayout ticketsClTicketInfoWrapper, @NonNull FrameLayout ticketsFlBarcodeWrapper, @NonNull TextView ticketsGeneralAdmissionLabel, @NonNull ProgressBar ticketsProgressBar, @NonNull LinearLayout ticketsSeatData, @NonNull TextView ticketsTitleCenterBar, @NonNull TextView ticketsTitleLeftBar, @NonNull TextView ticketsTitleRightBar, @NonNull TextView ticketsTvCustomerReferenceNumber, @NonNull TextView ticketsTvSeatType, @NonNull TextView ticketsTvTicketBarcodeGate, @NonNull TextView ticketsTvValueRowBarcode, @NonNull TextView ticketsTvValueSeatBarcode, @NonNull TextView ticketsTvValueSectionBarcode, @NonNull TextView ticketsTvVipText) {
    this.rootView = rootView;
    this.ticketsClBarcode = ticketsClBarcode;
    this.ticketsClTicketInfoWrapper = ticketsClTicketInfoWrapper;
    this.ticketsFlBarcodeWrapper = ticketsFlBarcodeWrapper;
    this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    this.ticketsProgressBar = ticketsProgressBar;
    this.ticketsSeatData = ticketsSeatData;
    this.ticketsTitleCenterBar = ticketsTitleCenterBar;
    this.ticketsTitleLeftBar = ticketsTitleLeftBar;
    this.ticketsTitleRightBar = ticketsTitleRightBar;
    this.ticketsTvCustomerReferenceNumber = ticketsTvCustomerReferenceNumber;
    this.ticketsTvSeatType = ticketsTvSeatType;
    this.ticketsTvTicketBarcodeGate = ticketsTvTicketBarcodeGate;
    this.ticketsTvValueRowBarcode = ticketsTvValueRowBarcode;
    this.ticketsTvValueSeatBarcode = ticketsTvValueSeatBarcode;
    this.ticketsTvValueSectionBarcode = ticketsTvValueSectionBarcode;
    this.ticketsTvVipText = ticketsTvVipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Because attaching is done afterwards with
    // addView, bind receives the inflated root, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_ticket_with_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentTicketWithDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each one setting id first, so a break leaves id on the first
    // missing view. For example, if tickets_progress_bar is the first absent id, the eleven
    // lookups after it are never made.
    missingId: {
      id = R.id.tickets_cl_barcode;
      // findChildViewById returns a generic type, so the cast to ConstraintLayout happens on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // reaching the missing-id branch.
      ConstraintLayout ticketsClBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_cl_ticket_info_wrapper;
      ConstraintLayout ticketsClTicketInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClTicketInfoWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_barcode_wrapper;
      FrameLayout ticketsFlBarcodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlBarcodeWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_general_admission_label;
      TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGeneralAdmissionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_progress_bar;
      ProgressBar ticketsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data;
      LinearLayout ticketsSeatData = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatData == null) {
        break missingId;
      }

      id = R.id.tickets_title_center_bar;
      TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenterBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_left_bar;
      TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_right_bar;
      TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRightBar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_customer_reference_number;
      TextView ticketsTvCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCustomerReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_seat_type;
      TextView ticketsTvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSeatType == null) {
        break missingId;
      }

      id = R.id.tickets_tv_ticket_barcode_gate;
      TextView ticketsTvTicketBarcodeGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketBarcodeGate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_row_barcode;
      TextView ticketsTvValueRowBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueRowBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_seat_barcode;
      TextView ticketsTvValueSeatBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSeatBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_section_barcode;
      TextView ticketsTvValueSectionBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSectionBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_vip_text;
      TextView ticketsTvVipText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVipText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The FrameLayout cast of rootView is the
      // only check made on the root.
      return new TicketsFragmentTicketWithDeliveryOptionBinding((FrameLayout) rootView, ticketsClBarcode, ticketsClTicketInfoWrapper, ticketsFlBarcodeWrapper, ticketsGeneralAdmissionLabel, ticketsProgressBar, ticketsSeatData, ticketsTitleCenterBar, ticketsTitleLeftBar, ticketsTitleRightBar, ticketsTvCustomerReferenceNumber, ticketsTvSeatType, ticketsTvTicketBarcodeGate, ticketsTvValueRowBarcode, ticketsTvValueSeatBarcode, ticketsTvValueSectionBarcode, ticketsTvVipText);
    }
    // getResourceName gives the package:type/entry form of the failing id, and the
    // NullPointerException carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
