/*
 * Binds the tickets_view_assign_barcode layout, exposing its FrameLayout root, a Button and a
 * title TextView. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * both children by id and fails with a NullPointerException naming the first one that is absent.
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
 * View binding of layout/tickets_view_assign_barcode.xml.
 */
public final class TicketsViewAssignBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnAssignViewEntryDetails;

  @NonNull
  public final TextView ticketsTvAssignBarcodeTitle;

  private TicketsViewAssignBarcodeBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnAssignViewEntryDetails, @NonNull TextView ticketsTvAssignBarcodeTitle) {
    this.rootView = rootView;
    this.ticketsBtnAssignViewEntryDetails = ticketsBtnAssignViewEntryDetails;
    this.ticketsTvAssignBarcodeTitle = ticketsTvAssignBarcodeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Example: inflate(inflater, container, true) inflates using container's layout params, adds the
   * root to container, then binds; passing a null container with true fails at addView.
   */
  @NonNull
  public static TicketsViewAssignBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_assign_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewAssignBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_assign_view_entry_details;
      // findChildViewById is generic, so the cast to Button happens on this assignment; a view of
      // another type under this id throws ClassCastException instead of returning null.
      Button ticketsBtnAssignViewEntryDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewEntryDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_barcode_title;
      TextView ticketsTvAssignBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what makes the @NonNull fields
      // hold.
      return new TicketsViewAssignBarcodeBinding((FrameLayout) rootView, ticketsBtnAssignViewEntryDetails, ticketsTvAssignBarcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
