/*
 * Gives typed access to the views of the calendar_titlebar_split_arrows layout, a title text and
 * four image buttons under a LinearLayout root. Both inflate methods end in bind, and bind also
 * accepts a view that was inflated elsewhere. bind looks up the children by id in a fixed order
 * and builds the holder only when all five are found, so no public field is null once an instance
 * exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CalendarTitlebarSplitArrowsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with a ClassCastException before the holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarTitlebarTitle;

  @NonNull
  public final ImageButton titlebarArrowsLeft;

  @NonNull
  public final ImageButton titlebarArrowsRight;

  @NonNull
  public final ImageButton titlebarDownloadButton;

  @NonNull
  public final ImageButton titlebarListviewButton;

  private CalendarTitlebarSplitArrowsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarTitlebarTitle, @NonNull ImageButton titlebarArrowsLeft,
      @NonNull ImageButton titlebarArrowsRight, @NonNull ImageButton titlebarDownloadButton,
      @NonNull ImageButton titlebarListviewButton) {
    this.rootView = rootView;
    this.calendarTitlebarTitle = calendarTitlebarTitle;
    this.titlebarArrowsLeft = titlebarArrowsLeft;
    this.titlebarArrowsRight = titlebarArrowsRight;
    this.titlebarDownloadButton = titlebarDownloadButton;
    this.titlebarListviewButton = titlebarListviewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTitlebarSplitArrowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTitlebarSplitArrowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return the
    // parent instead of the layout root. The parent is still passed so that the root's layout
    // params are built for it. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.calendar_titlebar_split_arrows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTitlebarSplitArrowsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that failed.
    // For example, a missing right arrow leaves id at R.id.titlebar_arrows_right.
    missingId: {
      id = R.id.calendar_titlebar_title;
      TextView calendarTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_arrows_left;
      ImageButton titlebarArrowsLeft = ViewBindings.findChildViewById(rootView, id);
      if (titlebarArrowsLeft == null) {
        break missingId;
      }

      id = R.id.titlebar_arrows_right;
      ImageButton titlebarArrowsRight = ViewBindings.findChildViewById(rootView, id);
      if (titlebarArrowsRight == null) {
        break missingId;
      }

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

      return new CalendarTitlebarSplitArrowsBinding((LinearLayout) rootView, calendarTitlebarTitle,
          titlebarArrowsLeft, titlebarArrowsRight, titlebarDownloadButton,
          titlebarListviewButton);
    }
    // getResourceName gives the package-qualified form, such as ...:id/titlebar_arrows_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
