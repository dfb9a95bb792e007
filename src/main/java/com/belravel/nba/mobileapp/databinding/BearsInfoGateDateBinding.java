/*
 * Binds a birthdate entry group: a label text view and edit texts for day, month and year, with
 * the root LinearLayout serving as the grouping. inflate builds the tree from the date layout and
 * passes it to bind. bind takes the root as the grouping without a lookup, then finds the label
 * and the three inputs by id in order, throwing with the resource name of the first one missing.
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

public final class BearsInfoGateDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root view, as bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout birthdateGrouping;

  @NonNull
  public final FontTextView birthdayText;

  @NonNull
  public final EditText inputDay;

  @NonNull
  public final EditText inputMonth;

  @NonNull
  public final EditText inputYear;

  private BearsInfoGateDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout birthdateGrouping, @NonNull FontTextView birthdayText,
      @NonNull EditText inputDay, @NonNull EditText inputMonth, @NonNull EditText inputYear) {
    this.rootView = rootView;
    this.birthdateGrouping = birthdateGrouping;
    this.birthdayText = birthdayText;
    this.inputDay = inputDay;
    this.inputMonth = inputMonth;
    this.inputYear = inputYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGateDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params while attachment stays with the flag
    // below; a true flag with a null parent cannot reach addView.
    View root = inflater.inflate(R.layout.bears_info_gate_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateDateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The cast happens before any child is checked, so a root of another type fails with
      // ClassCastException rather than a missing-view error.
      LinearLayout birthdateGrouping = (LinearLayout) rootView;
      id = R.id.birthday_text;
      FontTextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      // Inputs are searched day, month, year; with month and year both missing, the error names
      // only input_month.
      id = R.id.input_day;
      EditText inputDay = ViewBindings.findChildViewById(rootView, id);
      if (inputDay == null) {
        break missingId;
      }

      id = R.id.input_month;
      EditText inputMonth = ViewBindings.findChildViewById(rootView, id);
      if (inputMonth == null) {
        break missingId;
      }

      id = R.id.input_year;
      EditText inputYear = ViewBindings.findChildViewById(rootView, id);
      if (inputYear == null) {
        break missingId;
      }

      // The root goes in twice, as the binding's root and as birthdateGrouping.
      return new BearsInfoGateDateBinding((LinearLayout) rootView, birthdateGrouping, birthdayText,
          inputDay, inputMonth, inputYear);
    }
    // id holds the lookup that broke out; getResourceName turns it into a readable name, e.g. one
    // ending in id/input_year when only the year field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
