/*
 * Wraps a small layout rooted at a LinearLayout with one required ImageView child. bind checks for
 * that child and builds the holder, and both inflate overloads route through bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class FilterScheduleCalendarButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calButton;

  /**
   * Private, so an instance exists only after bind has found the ImageView.
   */
  private FilterScheduleCalendarButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calButton) {
    this.rootView = rootView;
    this.calButton = calButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScheduleCalendarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScheduleCalendarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout itself; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_schedule_calendar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScheduleCalendarButtonBinding bind(@NonNull View rootView) {
    int id;
    // If cal_button is absent, the break leaves id set to it for the error message below.
    missingId: {
      id = R.id.cal_button;
      ImageView calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new FilterScheduleCalendarButtonBinding((LinearLayout) rootView, calButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
