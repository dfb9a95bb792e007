/*
 * Binds the info_gate_seating_info layout and exposes a caption plus three EditTexts named for
 * row, seat and section. bind looks up input_row, input_seat and input_section first, then casts
 * the root to LinearLayout, then looks up seating_text. The first missing id is reported in a
 * NullPointerException. Both inflate overloads pass the new root to bind, which stores it as
 * rootView and as seatInfoGrouping.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class InfoGateSeatingInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final EditText inputRow;
    @androidx.annotation.NonNull
    public final EditText inputSeat;
    @androidx.annotation.NonNull
    public final EditText inputSection;
    /**
     * Same reference as rootView; bind supplies the one cast root for both.
     */
    @androidx.annotation.NonNull
    public final LinearLayout seatInfoGrouping;
    @androidx.annotation.NonNull
    public final FontTextView seatingText;

    private InfoGateSeatingInfoBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                       @androidx.annotation.NonNull EditText inputRow,
                                       @androidx.annotation.NonNull EditText inputSeat,
                                       @androidx.annotation.NonNull EditText inputSection,
                                       @androidx.annotation.NonNull LinearLayout seatInfoGrouping,
                                       @androidx.annotation.NonNull FontTextView seatingText) {
        this.rootView = rootView;
        this.inputRow = inputRow;
        this.inputSeat = inputSeat;
        this.inputSection = inputSection;
        this.seatInfoGrouping = seatInfoGrouping;
        this.seatingText = seatingText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateSeatingInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, the root is returned detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateSeatingInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                     @androidx.annotation.Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is used only to build layout parameters, so the inflater returns the layout
        // root that bind needs.
        View root = inflater.inflate(R.layout.info_gate_seating_info, parent, false);
        // Requires parent to be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateSeatingInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The order here is row, seat, section. If input_seat and input_section are both
            // absent, only input_seat is reported.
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

            // Runs after all three inputs are found. A root of another type fails here with
            // ClassCastException, before seating_text is checked.
            LinearLayout seatInfoGrouping = (LinearLayout) rootView;

            // If seating_text is the missing one, id now holds seating_text, and the exception
            // names it.
            id = R.id.seating_text;
            FontTextView seatingText = ViewBindings.findChildViewById(rootView, id);
            if (seatingText == null) {
                break missingId;
            }

            return new InfoGateSeatingInfoBinding((LinearLayout) rootView, inputRow, inputSeat, inputSection,
                    seatInfoGrouping, seatingText);
        }
        // getResourceName converts the failed id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
