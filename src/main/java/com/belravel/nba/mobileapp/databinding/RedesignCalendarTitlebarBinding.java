/*
 * Binds the calendar title-bar layout into one object with a typed field for each child: a
 * LinearLayout root holding a logo, a title and two image buttons. Callers obtain it from inflate,
 * which inflates the layout and passes the root to bind, or from bind on an existing view. bind
 * finds all four children before constructing, so the fields are never null. The first child that
 * cannot be found ends binding with an exception carrying its resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class RedesignCalendarTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redesignCalendarLogo;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ImageButton titlebarDownloadButton;

  @NonNull
  public final ImageButton titlebarListviewButton;

  private RedesignCalendarTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView redesignCalendarLogo, @NonNull FontTextView title,
      @NonNull ImageButton titlebarDownloadButton, @NonNull ImageButton titlebarListviewButton) {
    this.rootView = rootView;
    this.redesignCalendarLogo = redesignCalendarLogo;
    this.title = title;
    this.titlebarDownloadButton = titlebarDownloadButton;
    this.titlebarListviewButton = titlebarListviewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root's layout params stay unset until it is
   * added somewhere.
   */
  @NonNull
  public static RedesignCalendarTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent shapes the root's layout params during inflation, and attaching happens
   * separately through addView. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static RedesignCalendarTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redesign_calendar_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in the order logo, title, download button, list-view button. If several
   * are absent, the exception names only the first of them, because the first null breaks out of
   * the block.
   */
  @NonNull
  public static RedesignCalendarTitlebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redesign_calendar_logo;
      ImageView redesignCalendarLogo = ViewBindings.findChildViewById(rootView, id);
      if (redesignCalendarLogo == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException only after all four lookups succeed.
      return new RedesignCalendarTitlebarBinding((LinearLayout) rootView, redesignCalendarLogo,
          title, titlebarDownloadButton, titlebarListviewButton);
    }
    // id holds the value assigned just before the failed lookup, so the resource name matches the
    // child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
