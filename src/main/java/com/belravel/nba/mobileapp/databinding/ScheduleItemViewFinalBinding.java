package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for schedule_item_view_final, the schedule row that the calendar detail view includes: its root only. */
public final class ScheduleItemViewFinalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ScheduleItemViewFinalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemViewFinalBinding bind(@NonNull View rootView) {
    return new ScheduleItemViewFinalBinding(rootView);
  }
}
