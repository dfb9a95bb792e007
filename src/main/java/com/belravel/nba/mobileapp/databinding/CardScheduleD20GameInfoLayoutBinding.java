/*
 * Wraps one inflated card_schedule_d20_game_info_layout view tree in an object whose final fields
 * point straight at its eleven named child views, so callers need not search by id again. Both
 * inflate overloads build the tree and hand its root to bind. bind looks up every child in a fixed
 * order and either returns a filled binding or throws, naming the first id it could not find. The
 * root must be a LinearLayout, and no field is ever null once an instance exists.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleD20GameInfoLayoutBinding implements ViewBinding {
  /**
   * The layout's root is kept private and handed out only through getRoot, so a caller always gets
   * the very LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and is non-null, because bind never
   * reaches the constructor while any lookup has failed.
   */
  @NonNull
  public final LinearLayout scheduleGameButton;

  @NonNull
  public final AutoResizeFontTextView scheduleGameButtonTitle;

  @NonNull
  public final FontTextView scheduleGameByeWeekText;

  @NonNull
  public final FontTextView scheduleGameDate;

  @NonNull
  public final ImageView scheduleGameOpponentLogo;

  @NonNull
  public final FontTextView scheduleGameOpponentName;

  @NonNull
  public final FontTextView scheduleGameResult;

  /**
   * Typed as plain View, so any view class under this id passes; a field with a narrower type,
   * such as the LinearLayout above, fails with a ClassCastException at assignment if the layout
   * puts a different class under its id.
   */
  @NonNull
  public final View scheduleGameSeparator;

  @NonNull
  public final FontTextView scheduleGameTime;

  @NonNull
  public final FontTextView scheduleGameVsText;

  @NonNull
  public final FontTextView scheduleGameWeek;

  /**
   * Private, so bind is the only path to an instance, and the non-null promise on every field
   * holds.
   */
  private CardScheduleD20GameInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scheduleGameButton, @NonNull AutoResizeFontTextView scheduleGameButtonTitle,
      @NonNull FontTextView scheduleGameByeWeekText, @NonNull FontTextView scheduleGameDate,
      @NonNull ImageView scheduleGameOpponentLogo, @NonNull FontTextView scheduleGameOpponentName,
      @NonNull FontTextView scheduleGameResult, @NonNull View scheduleGameSeparator,
      @NonNull FontTextView scheduleGameTime, @NonNull FontTextView scheduleGameVsText,
      @NonNull FontTextView scheduleGameWeek) {
    this.rootView = rootView;
    this.scheduleGameButton = scheduleGameButton;
    this.scheduleGameButtonTitle = scheduleGameButtonTitle;
    this.scheduleGameByeWeekText = scheduleGameByeWeekText;
    this.scheduleGameDate = scheduleGameDate;
    this.scheduleGameOpponentLogo = scheduleGameOpponentLogo;
    this.scheduleGameOpponentName = scheduleGameOpponentName;
    this.scheduleGameResult = scheduleGameResult;
    this.scheduleGameSeparator = scheduleGameSeparator;
    this.scheduleGameTime = scheduleGameTime;
    this.scheduleGameVsText = scheduleGameVsText;
    this.scheduleGameWeek = scheduleGameWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleD20GameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to one
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD20GameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false makes
    // inflate return the layout's own root rather than parent, which is what bind needs; attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.card_schedule_d20_game_info_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleD20GameInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error at the end; reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.schedule_game_button;
      // findChildViewById searches only the root's descendants, never the root itself, and yields
      // null when no view carries the id.
      LinearLayout scheduleGameButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameButton == null) {
        break missingId;
      }

      id = R.id.schedule_game_button_title;
      AutoResizeFontTextView scheduleGameButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameButtonTitle == null) {
        break missingId;
      }

      id = R.id.schedule_game_bye_week_text;
      FontTextView scheduleGameByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameByeWeekText == null) {
        break missingId;
      }

      id = R.id.schedule_game_date;
      FontTextView scheduleGameDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameDate == null) {
        break missingId;
      }

      id = R.id.schedule_game_opponent_logo;
      ImageView scheduleGameOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameOpponentLogo == null) {
        break missingId;
      }

      id = R.id.schedule_game_opponent_name;
      FontTextView scheduleGameOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameOpponentName == null) {
        break missingId;
      }

      id = R.id.schedule_game_result;
      FontTextView scheduleGameResult = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameResult == null) {
        break missingId;
      }

      id = R.id.schedule_game_separator;
      View scheduleGameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameSeparator == null) {
        break missingId;
      }

      id = R.id.schedule_game_time;
      FontTextView scheduleGameTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameTime == null) {
        break missingId;
      }

      id = R.id.schedule_game_vs_text;
      FontTextView scheduleGameVsText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameVsText == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so if schedule_game_date and
      // schedule_game_week are both absent, the error names schedule_game_date and this line is
      // never reached.
      id = R.id.schedule_game_week;
      FontTextView scheduleGameWeek = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGameWeek == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root class fails here with a
      // ClassCastException, after all child lookups have already passed.
      return new CardScheduleD20GameInfoLayoutBinding((LinearLayout) rootView, scheduleGameButton,
          scheduleGameButtonTitle, scheduleGameByeWeekText, scheduleGameDate, scheduleGameOpponentLogo,
          scheduleGameOpponentName, scheduleGameResult, scheduleGameSeparator, scheduleGameTime,
          scheduleGameVsText, scheduleGameWeek);
    }
    // id still holds the failed lookup's value; after a break at schedule_game_result, for
    // example, getResourceName turns that id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
