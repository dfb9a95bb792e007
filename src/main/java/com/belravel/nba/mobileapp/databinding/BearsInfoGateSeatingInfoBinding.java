/*
 * Binds the bears_info_gate_seating_info layout: a LinearLayout root that doubles as the seat info
 * grouping, three EditTexts for row, seat and section, and a label text. inflate builds the tree
 * and passes its root to bind. bind resolves the children in a fixed order, and the first missing
 * one aborts binding with an exception carrying its resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class BearsInfoGateSeatingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputRow;

  @NonNull
  public final EditText inputSeat;

  @NonNull
  public final EditText inputSection;

  /**
   * Not a separate child: bind stores the root here as well as in rootView.
   */
  @NonNull
  public final LinearLayout seatInfoGrouping;

  @NonNull
  public final FontTextView seatingText;

  private BearsInfoGateSeatingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputRow, @NonNull EditText inputSeat, @NonNull EditText inputSection,
      @NonNull LinearLayout seatInfoGrouping, @NonNull FontTextView seatingText) {
    this.rootView = rootView;
    this.inputRow = inputRow;
    this.inputSeat = inputSeat;
    this.inputSection = inputSection;
    this.seatInfoGrouping = seatInfoGrouping;
    this.seatingText = seatingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGateSeatingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateSeatingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached by the inflater. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bears_info_gate_seating_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateSeatingInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookup order is row, seat, section, then seating_text. For example, a layout missing both
      // input_seat and seating_text is reported as missing input_seat.
      id = R.id.input_row;
      EditText inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }

      id = R.id.input_seat;
      EditText inputSeat = ViewBindings.findChildViewById(rootView, id);
      if (inputSeat == null) {
        break missingId;
      }

      id = R.id.input_section;
      EditText inputSection = ViewBindings.findChildViewById(rootView, id);
      if (inputSection == null) {
        break missingId;
      }

      // This cast is unchecked and runs only after the three EditTexts were found. A wrong root
      // type surfaces as ClassCastException here.
      LinearLayout seatInfoGrouping = (LinearLayout) rootView;

      id = R.id.seating_text;
      FontTextView seatingText = ViewBindings.findChildViewById(rootView, id);
      if (seatingText == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and as seatInfoGrouping. The three
      // EditText arguments share a type, so swapping two of them would still compile but wire the
      // wrong fields.
      return new BearsInfoGateSeatingInfoBinding((LinearLayout) rootView, inputRow, inputSeat,
          inputSection, seatInfoGrouping, seatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
