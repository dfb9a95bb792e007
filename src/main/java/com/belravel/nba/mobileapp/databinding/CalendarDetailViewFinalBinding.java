/*
 * Binds the calendar_detail_view_final layout: the root LinearLayout, a button layout, a watch
 * button and a nested schedule item exposed through a ScheduleItemViewFinalBinding. bind reuses
 * the root as calendarDetail, finds the button layout, then finds the item view and binds it, and
 * finally finds the watch button. The first missing id stops the process with an exception.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CalendarDetailViewFinalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarDetail;

  @NonNull
  public final LinearLayout calendarDetailButtonLayout;

  /**
   * Nested binding, built in bind from the view found at calendar_item_view; callers reach that
   * item's children through it.
   */
  @NonNull
  public final ScheduleItemViewFinalBinding calendarItemView;

  @NonNull
  public final LinearLayout watchButton;

  private CalendarDetailViewFinalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarDetail, @NonNull LinearLayout calendarDetailButtonLayout,
      @NonNull ScheduleItemViewFinalBinding calendarItemView, @NonNull LinearLayout watchButton) {
    this.rootView = rootView;
    this.calendarDetail = calendarDetail;
    this.calendarDetailButtonLayout = calendarDetailButtonLayout;
    this.calendarItemView = calendarItemView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDetailViewFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDetailViewFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and addView attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_detail_view_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDetailViewFinalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as calendarDetail, so calendarDetail and getRoot are the same object.
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout calendarDetail = (LinearLayout) rootView;

      id = R.id.calendar_detail_button_layout;
      LinearLayout calendarDetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.calendar_item_view;
      // Found as a plain View because its children are resolved by the nested bind below, not
      // here.
      View calendarItemView = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemView == null) {
        break missingId;
      }
      // Runs before the watch_button lookup. If the nested bind throws, that exception leaves this
      // method unchanged and watch_button is never checked.
      ScheduleItemViewFinalBinding binding_calendarItemView = ScheduleItemViewFinalBinding.bind(calendarItemView);

      id = R.id.watch_button;
      LinearLayout watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      return new CalendarDetailViewFinalBinding((LinearLayout) rootView, calendarDetail,
          calendarDetailButtonLayout, binding_calendarItemView, watchButton);
    }
    // Reached only through a break, with id naming the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
