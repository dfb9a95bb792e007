/*
 * Binds the redesigned calendar screen, with a ScrollView root, to a holder for the calendar
 * widget, the detail frame, the month label and its decrement and increment buttons, a recycler
 * view, and two title-bar buttons. inflate inflates detached and can then add the root to a
 * parent; bind performs the lookups. Eight children are found by id. The scrollView field is the
 * root itself, cast rather than looked up.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.nba.mobileapp.R;

public final class RedesignCalendarActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarView calendarCalendar;

  @NonNull
  public final FrameLayout calendarDetailFrame;

  @NonNull
  public final ImageView redesignCalendarDecrementMonthButton;

  @NonNull
  public final ImageView redesignCalendarIncrementMonthButton;

  @NonNull
  public final TextView redesignCalendarMonth;

  @NonNull
  public final RecyclerView redesignCalendarRecyclerView;

  /**
   * Refers to the same object as rootView, not to a nested scroll view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton titlebarDownloadButton;

  @NonNull
  public final ImageButton titlebarListviewButton;

  private RedesignCalendarActivityBinding(@NonNull ScrollView rootView,
      @NonNull CalendarView calendarCalendar, @NonNull FrameLayout calendarDetailFrame,
      @NonNull ImageView redesignCalendarDecrementMonthButton,
      @NonNull ImageView redesignCalendarIncrementMonthButton,
      @NonNull TextView redesignCalendarMonth,
      @NonNull RecyclerView redesignCalendarRecyclerView, @NonNull ScrollView scrollView,
      @NonNull ImageButton titlebarDownloadButton, @NonNull ImageButton titlebarListviewButton) {
    this.rootView = rootView;
    this.calendarCalendar = calendarCalendar;
    this.calendarDetailFrame = calendarDetailFrame;
    this.redesignCalendarDecrementMonthButton = redesignCalendarDecrementMonthButton;
    this.redesignCalendarIncrementMonthButton = redesignCalendarIncrementMonthButton;
    this.redesignCalendarMonth = redesignCalendarMonth;
    this.redesignCalendarRecyclerView = redesignCalendarRecyclerView;
    this.scrollView = scrollView;
    this.titlebarDownloadButton = titlebarDownloadButton;
    this.titlebarListviewButton = titlebarListviewButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedesignCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedesignCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the screen root, even when it is then added to the
    // parent.
    View root = inflater.inflate(R.layout.redesign_calendar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedesignCalendarActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.calendar_calendar;
      CalendarView calendarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (calendarCalendar == null) {
        break missingId;
      }

      id = R.id.calendar_detail_frame;
      FrameLayout calendarDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (calendarDetailFrame == null) {
        break missingId;
      }

      id = R.id.redesign_calendar_decrement_month_button;
      ImageView redesignCalendarDecrementMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (redesignCalendarDecrementMonthButton == null) {
        break missingId;
      }

      id = R.id.redesign_calendar_increment_month_button;
      ImageView redesignCalendarIncrementMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (redesignCalendarIncrementMonthButton == null) {
        break missingId;
      }

      id = R.id.redesign_calendar_month;
      TextView redesignCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (redesignCalendarMonth == null) {
        break missingId;
      }

      id = R.id.redesign_calendar_recycler_view;
      RecyclerView redesignCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (redesignCalendarRecyclerView == null) {
        break missingId;
      }

      // Never a missing-id case: a root that is not a ScrollView throws ClassCastException here,
      // before the title-bar buttons are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.titlebar_download_button;
      ImageButton titlebarDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarDownloadButton == null) {
        break missingId;
      }

      id = R.id.titlebar_listview_button;
      ImageButton titlebarListviewButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarListviewButton == null) {
        break missingId;
      }

      // All eight lookups succeeded. rootView is cast a second time, yielding the same object held
      // in scrollView.
      return new RedesignCalendarActivityBinding((ScrollView) rootView, calendarCalendar,
          calendarDetailFrame, redesignCalendarDecrementMonthButton,
          redesignCalendarIncrementMonthButton, redesignCalendarMonth, redesignCalendarRecyclerView,
          scrollView, titlebarDownloadButton, titlebarListviewButton);
    }
    // Because of the lookup order, a layout missing both the month label and the download button
    // reports only redesign_calendar_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
