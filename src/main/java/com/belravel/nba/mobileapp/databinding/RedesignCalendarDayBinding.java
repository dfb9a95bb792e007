/*
 * Holds typed references to the views of the calendar-day layout, so callers reach them without
 * repeated lookups. An instance comes from inflate, which inflates the layout resource and hands
 * its root to bind, or from bind called on a view inflated elsewhere. bind resolves each child by
 * ID and only then calls the private constructor, so every public field is non-null once an
 * instance exists. A missing child aborts binding with an exception naming the absent ID. The root
 * is exposed through getRoot and also through redesignDayContainer, and both point at the same
 * RelativeLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class RedesignCalendarDayBinding implements ViewBinding {
  /**
   * Same object as redesignDayContainer, because bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarDaySelected;

  @NonNull
  public final ImageView calendarDayToday;

  @NonNull
  public final FontTextView calendarScore;

  @NonNull
  public final RelativeLayout redesignDayContainer;

  @NonNull
  public final TextView redesignDayDateText;

  @NonNull
  public final RelativeLayout redesignDayHeaderContainer;

  @NonNull
  public final AutoResizeFontTextView redesignDayHomeAwayText;

  @NonNull
  public final ImageView redesignDayOppLogo;

  private RedesignCalendarDayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarDaySelected, @NonNull ImageView calendarDayToday,
      @NonNull FontTextView calendarScore, @NonNull RelativeLayout redesignDayContainer,
      @NonNull TextView redesignDayDateText, @NonNull RelativeLayout redesignDayHeaderContainer,
      @NonNull AutoResizeFontTextView redesignDayHomeAwayText,
      @NonNull ImageView redesignDayOppLogo) {
    this.rootView = rootView;
    this.calendarDaySelected = calendarDaySelected;
    this.calendarDayToday = calendarDayToday;
    this.calendarScore = calendarScore;
    this.redesignDayContainer = redesignDayContainer;
    this.redesignDayDateText = redesignDayDateText;
    this.redesignDayHeaderContainer = redesignDayHeaderContainer;
    this.redesignDayHomeAwayText = redesignDayHomeAwayText;
    this.redesignDayOppLogo = redesignDayOppLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static RedesignCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off, so the parent only supplies layout params, then adds the
   * root by hand when asked. This way the binding always wraps the inflated root rather than the
   * parent that LayoutInflater returns when it attaches. When attachToParent is true, parent must
   * be non-null or addView throws.
   */
  @NonNull
  public static RedesignCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redesign_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and assigns id before every lookup. When a
   * lookup returns null and the labeled block is left, id therefore still names the child that was
   * not found.
   */
  @NonNull
  public static RedesignCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_day_selected;
      ImageView calendarDaySelected = ViewBindings.findChildViewById(rootView, id);
      if (calendarDaySelected == null) {
        break missingId;
      }

      id = R.id.calendar_day_today;
      ImageView calendarDayToday = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayToday == null) {
        break missingId;
      }

      id = R.id.calendar_score;
      FontTextView calendarScore = ViewBindings.findChildViewById(rootView, id);
      if (calendarScore == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup happens here. A root that is not a
      // RelativeLayout fails with ClassCastException before the later children are checked.
      RelativeLayout redesignDayContainer = (RelativeLayout) rootView;

      id = R.id.redesign_day_date_text;
      TextView redesignDayDateText = ViewBindings.findChildViewById(rootView, id);
      if (redesignDayDateText == null) {
        break missingId;
      }

      id = R.id.redesign_day_header_container;
      RelativeLayout redesignDayHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (redesignDayHeaderContainer == null) {
        break missingId;
      }

      id = R.id.redesign_day_home_away_text;
      AutoResizeFontTextView redesignDayHomeAwayText = ViewBindings.findChildViewById(rootView, id);
      if (redesignDayHomeAwayText == null) {
        break missingId;
      }

      id = R.id.redesign_day_opp_logo;
      ImageView redesignDayOppLogo = ViewBindings.findChildViewById(rootView, id);
      if (redesignDayOppLogo == null) {
        break missingId;
      }

      return new RedesignCalendarDayBinding((RelativeLayout) rootView, calendarDaySelected,
          calendarDayToday, calendarScore, redesignDayContainer, redesignDayDateText,
          redesignDayHeaderContainer, redesignDayHomeAwayText, redesignDayOppLogo);
    }
    // Reached only through a break. Converts the failing numeric ID to its full resource name,
    // such as package:id/calendar_score, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
