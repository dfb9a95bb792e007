/*
 * Inflates or binds the card_schedule_h10 layout and holds typed references to 25 of its child
 * views, so callers can fill the card without their own findViewById calls. Both inflate overloads
 * funnel into bind, which looks each child up under the root and hands them all to the private
 * constructor. A binding therefore exists only when every required child was found with the
 * expected type. A missing child stops bind with a NullPointerException naming the first id that
 * failed. The instance holds no state beyond these final references.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleH10Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the card view type itself, so
   * callers need no cast to use the card's own methods.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Looked up by R.id.card_parent_container, the same id the D20 and F9 bindings use; each bind
   * searches only under its own root, so the shared id does not clash within one binding.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamRecord;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  /**
   * The only RelativeLayout in this binding; if the element with this id in the layout becomes
   * another type, bind fails with a ClassCastException at this lookup instead of reporting a
   * missing view.
   */
  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekContainer;

  @NonNull
  public final ImageView cardScheduleNewByeWeekLogo;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekRecord;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  @NonNull
  public final FontTextView cardScheduleNewFinalIndicator;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamRecord;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewLiveIconContainer;

  @NonNull
  public final FontTextView cardScheduleNewLiveIndicator;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateClock;

  @NonNull
  public final LinearLayout cardScheduleNewLiveStateInfo;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateQuarter;

  /**
   * Required just like the bye-week container, so every instance holds both containers; bind
   * checks that the views exist, not whether they are visible.
   */
  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final FontTextView cardScheduleNewPregameTime;

  @NonNull
  public final FontTextView cardScheduleNewRadioInfo;

  @NonNull
  public final FontTextView cardScheduleNewTeamNames;

  @NonNull
  public final FontTextView cardScheduleNewTvInfo;

  @NonNull
  public final FontTextView cardScheduleNewVenue;

  private CardScheduleH10Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull FontTextView cardScheduleNewAwayTeamRecord,
      @NonNull FontTextView cardScheduleNewAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull RelativeLayout cardScheduleNewByeWeekContainer,
      @NonNull ImageView cardScheduleNewByeWeekLogo,
      @NonNull FontTextView cardScheduleNewByeWeekRecord,
      @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull FontTextView cardScheduleNewDate,
      @NonNull FontTextView cardScheduleNewFinalIndicator,
      @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull FontTextView cardScheduleNewHomeTeamRecord,
      @NonNull FontTextView cardScheduleNewHomeTeamScore,
      @NonNull LinearLayout cardScheduleNewLiveIconContainer,
      @NonNull FontTextView cardScheduleNewLiveIndicator,
      @NonNull FontTextView cardScheduleNewLiveStateClock,
      @NonNull LinearLayout cardScheduleNewLiveStateInfo,
      @NonNull FontTextView cardScheduleNewLiveStateQuarter,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer,
      @NonNull FontTextView cardScheduleNewPregameTime,
      @NonNull FontTextView cardScheduleNewRadioInfo, @NonNull FontTextView cardScheduleNewTeamNames,
      @NonNull FontTextView cardScheduleNewTvInfo, @NonNull FontTextView cardScheduleNewVenue) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamRecord = cardScheduleNewAwayTeamRecord;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekLogo = cardScheduleNewByeWeekLogo;
    this.cardScheduleNewByeWeekRecord = cardScheduleNewByeWeekRecord;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewFinalIndicator = cardScheduleNewFinalIndicator;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamRecord = cardScheduleNewHomeTeamRecord;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewLiveIconContainer = cardScheduleNewLiveIconContainer;
    this.cardScheduleNewLiveIndicator = cardScheduleNewLiveIndicator;
    this.cardScheduleNewLiveStateClock = cardScheduleNewLiveStateClock;
    this.cardScheduleNewLiveStateInfo = cardScheduleNewLiveStateInfo;
    this.cardScheduleNewLiveStateQuarter = cardScheduleNewLiveStateQuarter;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewPregameTime = cardScheduleNewPregameTime;
    this.cardScheduleNewRadioInfo = cardScheduleNewRadioInfo;
    this.cardScheduleNewTeamNames = cardScheduleNewTeamNames;
    this.cardScheduleNewTvInfo = cardScheduleNewTvInfo;
    this.cardScheduleNewVenue = cardScheduleNewVenue;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleH10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleH10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_schedule_h10, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // with parent null and attachToParent true this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleH10Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed check breaks out of this labeled block with id still holding the lookup that
    // failed, while full success returns from inside it, so the code after the block runs only on
    // failure. For example, if card_parent_container is found but card_schedule_new_away_team_logo
    // is not, id equals R.id.card_schedule_new_away_team_logo when control leaves the block.
    missingId: {
      id = R.id.card_parent_container;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id; the result is cast to the local variable's type, so a view of the wrong
      // class throws ClassCastException here, not the NullPointerException below.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_record;
      FontTextView cardScheduleNewAwayTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_score;
      FontTextView cardScheduleNewAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_container;
      // Checks run in a fixed order, so when several views are missing, only the first one in this
      // sequence is named in the error.
      RelativeLayout cardScheduleNewByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_logo;
      ImageView cardScheduleNewByeWeekLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_record;
      FontTextView cardScheduleNewByeWeekRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_date;
      FontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_final_indicator;
      FontTextView cardScheduleNewFinalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewFinalIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_record;
      FontTextView cardScheduleNewHomeTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_score;
      FontTextView cardScheduleNewHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_icon_container;
      LinearLayout cardScheduleNewLiveIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveIconContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_indicator;
      FontTextView cardScheduleNewLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_clock;
      FontTextView cardScheduleNewLiveStateClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_info;
      LinearLayout cardScheduleNewLiveStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_quarter;
      FontTextView cardScheduleNewLiveStateQuarter = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateQuarter == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_non_bye_week_container;
      LinearLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pregame_time;
      FontTextView cardScheduleNewPregameTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPregameTime == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_radio_info;
      FontTextView cardScheduleNewRadioInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRadioInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_team_names;
      FontTextView cardScheduleNewTeamNames = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTeamNames == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_tv_info;
      FontTextView cardScheduleNewTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTvInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue;
      FontTextView cardScheduleNewVenue = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenue == null) {
        break missingId;
      }

      // The root is cast only after all 25 children were found, so a root that is not an
      // AnalyticsReportingCardView still fails here with a ClassCastException, even when the tree
      // holds every child.
      return new CardScheduleH10Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewAwayTeamLogo, cardScheduleNewAwayTeamRecord, cardScheduleNewAwayTeamScore,
          cardScheduleNewButtonsContainer, cardScheduleNewByeWeekContainer,
          cardScheduleNewByeWeekLogo, cardScheduleNewByeWeekRecord, cardScheduleNewByeWeekText,
          cardScheduleNewDate, cardScheduleNewFinalIndicator, cardScheduleNewHomeTeamLogo,
          cardScheduleNewHomeTeamRecord, cardScheduleNewHomeTeamScore,
          cardScheduleNewLiveIconContainer, cardScheduleNewLiveIndicator,
          cardScheduleNewLiveStateClock, cardScheduleNewLiveStateInfo,
          cardScheduleNewLiveStateQuarter, cardScheduleNewNonByeWeekContainer,
          cardScheduleNewPregameTime, cardScheduleNewRadioInfo, cardScheduleNewTeamNames,
          cardScheduleNewTvInfo, cardScheduleNewVenue);
    }
    // getResourceName gives the full form package:type/entry, for example
    // "com.belravel.nba.mobileapp:id/card_schedule_new_venue". That form makes the message identify
    // the missing view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and nothing here catches it, so inflate passes it straight to its
    // caller; a layout that lacks a required id fails as soon as it is bound, not later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
