/*
 * Binds the tickets_view_barcode_seat_data layout, a FrameLayout with a label TextView and a value
 * TextView. inflate produces the root and passes it to bind, which resolves both ids and throws if
 * either is missing. A returned binding therefore has both fields set.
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
 * View binding of layout/tickets_view_barcode_seat_data.xml.
 */
public final class TicketsViewBarcodeSeatDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsSeatDataLabel;

  /**
   * Set once in the constructor; as a public final field it cannot be reassigned, though the
   * TextView it refers to stays mutable.
   */
  @NonNull
  public final TextView ticketsSeatDataValue;

  private TicketsViewBarcodeSeatDataBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsSeatDataLabel, @NonNull TextView ticketsSeatDataValue) {
    this.rootView = rootView;
    this.ticketsSeatDataLabel = ticketsSeatDataLabel;
    this.ticketsSeatDataValue = ticketsSeatDataValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewBarcodeSeatDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewBarcodeSeatDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching; attachToParent is applied by
    // hand just below.
    View root = inflater.inflate(R.layout.tickets_view_barcode_seat_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewBarcodeSeatDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_seat_data_label;
      TextView ticketsSeatDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataLabel == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data_value;
      TextView ticketsSeatDataValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataValue == null) {
        break missingId;
      }

      return new TicketsViewBarcodeSeatDataBinding((FrameLayout) rootView, ticketsSeatDataLabel, ticketsSeatDataValue);
    }
    // Example: a root with only the label view present fails on the second lookup, so id is
    // tickets_seat_data_value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
