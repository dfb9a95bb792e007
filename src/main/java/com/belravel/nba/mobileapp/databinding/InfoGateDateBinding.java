/*
 * Wraps the info_gate_date layout with typed fields for a caption and three EditTexts named for
 * day, month and year. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up the four children in the order caption, day, month, year, and builds the instance only
 * if all are found. Otherwise it throws a NullPointerException naming the first missing id. The
 * root LinearLayout is shared as rootView and birthdateGrouping.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class InfoGateDateBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    /**
     * Same reference as rootView, exposed publicly. getRoot returns this same view.
     */
    @androidx.annotation.NonNull
    public final LinearLayout birthdateGrouping;
    @androidx.annotation.NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView birthdayText;
    /**
     * The three date parts are separate EditTexts. Nothing in this binding joins or checks them,
     * so any combined date handling sits with callers.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText inputDay;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputMonth;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputYear;

    private InfoGateDateBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                @androidx.annotation.NonNull LinearLayout birthdateGrouping,
                                @androidx.annotation.NonNull com.belravel.common.android.ui.fonts.FontTextView birthdayText,
                                @androidx.annotation.NonNull android.widget.EditText inputDay,
                                @androidx.annotation.NonNull android.widget.EditText inputMonth,
                                @androidx.annotation.NonNull android.widget.EditText inputYear) {
        this.rootView = rootView;
        this.birthdateGrouping = birthdateGrouping;
        this.birthdayText = birthdayText;
        this.inputDay = inputDay;
        this.inputMonth = inputMonth;
        this.inputYear = inputYear;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching waits for the
        // explicit addView below, so bind gets the layout root.
        View root = inflater.inflate(R.layout.info_gate_date, parent, false);
        // parent must be non-null whenever this branch runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateDateBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // A lookup that fails jumps past the end of this labeled block, skipping the return and
        // reaching the throw.
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException even if
            // every child exists.
            LinearLayout birthdateGrouping = (LinearLayout) rootView;

            id = R.id.birthday_text;
            com.belravel.common.android.ui.fonts.FontTextView birthdayText = ViewBindings.findChildViewById(rootView, id);
            if (birthdayText == null) {
                break missingId;
            }

            // Reached only when birthday_text was found. If input_day is then missing, id now
            // holds input_day and the message names it.
            id = R.id.input_day;
            android.widget.EditText inputDay = ViewBindings.findChildViewById(rootView, id);
            if (inputDay == null) {
                break missingId;
            }

            id = R.id.input_month;
            android.widget.EditText inputMonth = ViewBindings.findChildViewById(rootView, id);
            if (inputMonth == null) {
                break missingId;
            }

            id = R.id.input_year;
            android.widget.EditText inputYear = ViewBindings.findChildViewById(rootView, id);
            if (inputYear == null) {
                break missingId;
            }

            return new InfoGateDateBinding((LinearLayout) rootView, birthdateGrouping, birthdayText, inputDay,
                    inputMonth, inputYear);
        }
        // id still holds the last attempted lookup, which getResourceName turns into a readable
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
