/*
 * Binds the tickets_view_seat_selection_item layout, exposing its FrameLayout root, a CheckBox and
 * a seat number TextView. bind is reached directly or from either inflate overload. It resolves
 * both children by id and throws NullPointerException naming the first one it cannot find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_seat_selection_item.xml.
 */
public final class TicketsViewSeatSelectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The CheckBox is exposed as is; this class sets no checked state or listener on it.
   */
  @NonNull
  public final CheckBox ticketsSeatSelectedChb;

  @NonNull
  public final TextView ticketsTvSpecificSeatNumber;

  private TicketsViewSeatSelectionItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ticketsSeatSelectedChb, @NonNull TextView ticketsTvSpecificSeatNumber) {
    this.rootView = rootView;
    this.ticketsSeatSelectedChb = ticketsSeatSelectedChb;
    this.ticketsTvSpecificSeatNumber = ticketsTvSpecificSeatNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params; the optional
    // attach follows, and bind is called in both cases.
    View root = inflater.inflate(R.layout.tickets_view_seat_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewSeatSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_seat_selected_chb;
      // Assigning to CheckBox casts the generic result, so a view of a different class under this
      // id throws ClassCastException here rather than reaching the null check.
      CheckBox ticketsSeatSelectedChb = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectedChb == null) {
        break missingId;
      }

      id = R.id.tickets_tv_specific_seat_number;
      TextView ticketsTvSpecificSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSpecificSeatNumber == null) {
        break missingId;
      }

      // The FrameLayout cast makes this binding reject a layout whose root is another ViewGroup
      // type.
      return new TicketsViewSeatSelectionItemBinding((FrameLayout) rootView, ticketsSeatSelectedChb, ticketsTvSpecificSeatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
