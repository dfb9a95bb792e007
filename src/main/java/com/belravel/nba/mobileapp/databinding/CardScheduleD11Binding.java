/*
 * Gives typed, null-checked access to every view with an id in the card_schedule_d11 layout, whose
 * root is an AnalyticsReportingCardView. Either inflate method builds the view tree from that
 * layout and passes its root to bind, which looks up each required child by id in a fixed order.
 * If all of them are found, bind builds one immutable binding. Otherwise it throws a
 * NullPointerException that names the first id it could not find. All fields are final and set
 * once in the private constructor, so a binding holds no state that changes after creation.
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

/**
 * Instances exist only through bind, directly or via inflate, so every public field refers to a
 * view that was really found under the root.
 */
public final class CardScheduleD11Binding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to the card type, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Each public field below is matched to one lookup in bind and one constructor parameter. Adding
   * or removing a view means changing all three places, in the same position.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * Like every field here, this view is guaranteed non-null because bind refuses to build a
   * binding while any lookup returns null.
   */
  @NonNull
  public final FontTextView cardScheduleBroadcastInfo;

  @NonNull
  public final LinearLayout cardScheduleHeaderContainer;

  @NonNull
  public final FontTextView cardScheduleHeaderText;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  /**
   * The bye-week container and its text are looked up separately, so each can be shown, hidden or
   * filled on its own.
   */
  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekContainer;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  /**
   * The LiveState logos, scores, clock and quarter fields are separate views from the
   * PreFinalState ones. Code that switches between game states must update the matching set.
   */
  @NonNull
  public final ImageView cardScheduleNewLiveStateAwayTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateAwayTeamScore;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateClock;

  @NonNull
  public final LinearLayout cardScheduleNewLiveStateContainer;

  @NonNull
  public final ImageView cardScheduleNewLiveStateHomeTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateHomeTeamScore;

  @NonNull
  public final FontTextView cardScheduleNewLiveStateQuarter;

  /**
   * The NewPreFinalState container is a LinearLayout, while the per-team score containers further
   * down are RelativeLayouts. Field types must match the layout's view classes, or bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final LinearLayout cardScheduleNewPreFinalStateContainer;

  @NonNull
  public final LinearLayout cardScheduleNewQuarterTimeContainer;

  /**
   * The away-team fields come before the home-team fields in every list in this class. Both groups
   * use the same suffixes: Container, Name, Record, Score, ScoreContainer and Standing.
   */
  @NonNull
  public final LinearLayout cardSchedulePreFinalStateAwayTeamContainer;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateAwayTeamName;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateAwayTeamRecord;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateAwayTeamScore;

  @NonNull
  public final RelativeLayout cardSchedulePreFinalStateAwayTeamScoreContainer;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateAwayTeamStanding;

  @NonNull
  public final LinearLayout cardSchedulePreFinalStateHomeTeamContainer;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateHomeTeamName;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateHomeTeamRecord;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateHomeTeamScore;

  @NonNull
  public final RelativeLayout cardSchedulePreFinalStateHomeTeamScoreContainer;

  @NonNull
  public final FontTextView cardSchedulePreFinalStateHomeTeamStanding;

  /**
   * Stores its 30 arguments as given, with no checks of its own. Being private means only bind can
   * call it, after every lookup has passed its null check.
   */
  private CardScheduleD11Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardScheduleBroadcastInfo,
      @NonNull LinearLayout cardScheduleHeaderContainer,
      @NonNull FontTextView cardScheduleHeaderText, @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull RelativeLayout cardScheduleNewByeWeekContainer,
      @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull ImageView cardScheduleNewLiveStateAwayTeamLogo,
      @NonNull FontTextView cardScheduleNewLiveStateAwayTeamScore,
      @NonNull FontTextView cardScheduleNewLiveStateClock,
      @NonNull LinearLayout cardScheduleNewLiveStateContainer,
      @NonNull ImageView cardScheduleNewLiveStateHomeTeamLogo,
      @NonNull FontTextView cardScheduleNewLiveStateHomeTeamScore,
      @NonNull FontTextView cardScheduleNewLiveStateQuarter,
      @NonNull LinearLayout cardScheduleNewPreFinalStateContainer,
      @NonNull LinearLayout cardScheduleNewQuarterTimeContainer,
      @NonNull LinearLayout cardSchedulePreFinalStateAwayTeamContainer,
      @NonNull FontTextView cardSchedulePreFinalStateAwayTeamName,
      @NonNull FontTextView cardSchedulePreFinalStateAwayTeamRecord,
      @NonNull FontTextView cardSchedulePreFinalStateAwayTeamScore,
      @NonNull RelativeLayout cardSchedulePreFinalStateAwayTeamScoreContainer,
      @NonNull FontTextView cardSchedulePreFinalStateAwayTeamStanding,
      @NonNull LinearLayout cardSchedulePreFinalStateHomeTeamContainer,
      @NonNull FontTextView cardSchedulePreFinalStateHomeTeamName,
      @NonNull FontTextView cardSchedulePreFinalStateHomeTeamRecord,
      @NonNull FontTextView cardSchedulePreFinalStateHomeTeamScore,
      @NonNull RelativeLayout cardSchedulePreFinalStateHomeTeamScoreContainer,
      @NonNull FontTextView cardSchedulePreFinalStateHomeTeamStanding) {
    // Each assignment copies a reference and does not touch the view, so their order has no
    // effect.
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleBroadcastInfo = cardScheduleBroadcastInfo;
    this.cardScheduleHeaderContainer = cardScheduleHeaderContainer;
    this.cardScheduleHeaderText = cardScheduleHeaderText;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewLiveStateAwayTeamLogo = cardScheduleNewLiveStateAwayTeamLogo;
    this.cardScheduleNewLiveStateAwayTeamScore = cardScheduleNewLiveStateAwayTeamScore;
    this.cardScheduleNewLiveStateClock = cardScheduleNewLiveStateClock;
    this.cardScheduleNewLiveStateContainer = cardScheduleNewLiveStateContainer;
    this.cardScheduleNewLiveStateHomeTeamLogo = cardScheduleNewLiveStateHomeTeamLogo;
    this.cardScheduleNewLiveStateHomeTeamScore = cardScheduleNewLiveStateHomeTeamScore;
    this.cardScheduleNewLiveStateQuarter = cardScheduleNewLiveStateQuarter;
    this.cardScheduleNewPreFinalStateContainer = cardScheduleNewPreFinalStateContainer;
    this.cardScheduleNewQuarterTimeContainer = cardScheduleNewQuarterTimeContainer;
    this.cardSchedulePreFinalStateAwayTeamContainer = cardSchedulePreFinalStateAwayTeamContainer;
    this.cardSchedulePreFinalStateAwayTeamName = cardSchedulePreFinalStateAwayTeamName;
    this.cardSchedulePreFinalStateAwayTeamRecord = cardSchedulePreFinalStateAwayTeamRecord;
    this.cardSchedulePreFinalStateAwayTeamScore = cardSchedulePreFinalStateAwayTeamScore;
    this.cardSchedulePreFinalStateAwayTeamScoreContainer = cardSchedulePreFinalStateAwayTeamScoreContainer;
    this.cardSchedulePreFinalStateAwayTeamStanding = cardSchedulePreFinalStateAwayTeamStanding;
    this.cardSchedulePreFinalStateHomeTeamContainer = cardSchedulePreFinalStateHomeTeamContainer;
    this.cardSchedulePreFinalStateHomeTeamName = cardSchedulePreFinalStateHomeTeamName;
    this.cardSchedulePreFinalStateHomeTeamRecord = cardSchedulePreFinalStateHomeTeamRecord;
    this.cardSchedulePreFinalStateHomeTeamScore = cardSchedulePreFinalStateHomeTeamScore;
    this.cardSchedulePreFinalStateHomeTeamScoreContainer = cardSchedulePreFinalStateHomeTeamScoreContainer;
    this.cardSchedulePreFinalStateHomeTeamStanding = cardSchedulePreFinalStateHomeTeamStanding;
  }

  /**
   * Returns the same root object on every call. Callers hand this view to a parent or container;
   * the public fields only reach its descendants.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The card is inflated detached, and the caller must add getRoot
   * to a view hierarchy itself.
   */
  @NonNull
  public static CardScheduleD11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CardScheduleD11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, even when requested. Passing parent still lets LayoutInflater
    // build layout params for the root from the parent's type. Attachment is then done by hand so
    // the root returned is the card itself and not the parent.
    View root = inflater.inflate(R.layout.card_schedule_d11, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws, the view stays attached to parent
      // with no binding returned.
      parent.addView(root);
    }
    // Binding runs the same lookups as when a caller supplies an already-inflated view.
    return bind(root);
  }

  /**
   * rootView must be the top of a card_schedule_d11 tree and an AnalyticsReportingCardView. A
   * missing child is reported first, and a wrong root type only fails at the cast once every
   * lookup has succeeded.
   */
  @NonNull
  public static CardScheduleD11Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves the labeled block and falls through to the error path below. The only way
    // out without an exception is the return at the end of the block.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById is generic, so the result is cast to the declared local type. A view
      // with this id but a different class fails here with a ClassCastException rather than a
      // null.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The lookup order matches the field order, so the view reported as missing is always the
      // earliest absent one in that order, not necessarily the only one.
      id = R.id.card_schedule_broadcast_info;
      FontTextView cardScheduleBroadcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleBroadcastInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_header_container;
      LinearLayout cardScheduleHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleHeaderContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_header_text;
      FontTextView cardScheduleHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleHeaderText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      // The bye-week views are required like every other view. A layout variant without them
      // cannot be bound, even if the card never shows a bye week.
      id = R.id.card_schedule_new_bye_week_container;
      RelativeLayout cardScheduleNewByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      // The live-state views are looked up whether or not a game is live. All of them must exist
      // in the inflated tree at bind time.
      id = R.id.card_schedule_new_live_state_away_team_logo;
      ImageView cardScheduleNewLiveStateAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_away_team_score;
      FontTextView cardScheduleNewLiveStateAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_clock;
      FontTextView cardScheduleNewLiveStateClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_container;
      LinearLayout cardScheduleNewLiveStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_home_team_logo;
      ImageView cardScheduleNewLiveStateHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_home_team_score;
      FontTextView cardScheduleNewLiveStateHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_state_quarter;
      FontTextView cardScheduleNewLiveStateQuarter = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveStateQuarter == null) {
        break missingId;
      }

      // Both the live-state and pre-final-state containers must be present together. Switching
      // between them has to be done by visibility, not by leaving one out of the layout.
      id = R.id.card_schedule_new_pre_final_state_container;
      LinearLayout cardScheduleNewPreFinalStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPreFinalStateContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_quarter_time_container;
      LinearLayout cardScheduleNewQuarterTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewQuarterTimeContainer == null) {
        break missingId;
      }

      // The away-team block has six lookups, container through standing, mirrored by the six
      // home-team lookups that start further down.
      id = R.id.card_schedule_pre_final_state_away_team_container;
      LinearLayout cardSchedulePreFinalStateAwayTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateAwayTeamContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_away_team_name;
      FontTextView cardSchedulePreFinalStateAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateAwayTeamName == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_away_team_record;
      FontTextView cardSchedulePreFinalStateAwayTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateAwayTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_away_team_score;
      FontTextView cardSchedulePreFinalStateAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_away_team_score_container;
      RelativeLayout cardSchedulePreFinalStateAwayTeamScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateAwayTeamScoreContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_away_team_standing;
      FontTextView cardSchedulePreFinalStateAwayTeamStanding = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateAwayTeamStanding == null) {
        break missingId;
      }

      // If this lookup fails, every away-team view was already found. The error message names only
      // this home-team container.
      id = R.id.card_schedule_pre_final_state_home_team_container;
      LinearLayout cardSchedulePreFinalStateHomeTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateHomeTeamContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_home_team_name;
      FontTextView cardSchedulePreFinalStateHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateHomeTeamName == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_home_team_record;
      FontTextView cardSchedulePreFinalStateHomeTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateHomeTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_home_team_score;
      FontTextView cardSchedulePreFinalStateHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_pre_final_state_home_team_score_container;
      RelativeLayout cardSchedulePreFinalStateHomeTeamScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateHomeTeamScoreContainer == null) {
        break missingId;
      }

      // Passing this check means all 29 child lookups have succeeded.
      id = R.id.card_schedule_pre_final_state_home_team_standing;
      FontTextView cardSchedulePreFinalStateHomeTeamStanding = ViewBindings.findChildViewById(rootView, id);
      if (cardSchedulePreFinalStateHomeTeamStanding == null) {
        break missingId;
      }

      // The cast is the only check on the root's type. A plain ViewGroup root with all the right
      // children still fails here with a ClassCastException.
      return new CardScheduleD11Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleBroadcastInfo, cardScheduleHeaderContainer, cardScheduleHeaderText,
          cardScheduleNewAwayTeamLogo, cardScheduleNewByeWeekContainer, cardScheduleNewByeWeekText,
          cardScheduleNewHomeTeamLogo, cardScheduleNewLiveStateAwayTeamLogo,
          cardScheduleNewLiveStateAwayTeamScore, cardScheduleNewLiveStateClock,
          cardScheduleNewLiveStateContainer, cardScheduleNewLiveStateHomeTeamLogo,
          cardScheduleNewLiveStateHomeTeamScore, cardScheduleNewLiveStateQuarter,
          cardScheduleNewPreFinalStateContainer, cardScheduleNewQuarterTimeContainer,
          cardSchedulePreFinalStateAwayTeamContainer, cardSchedulePreFinalStateAwayTeamName,
          cardSchedulePreFinalStateAwayTeamRecord, cardSchedulePreFinalStateAwayTeamScore,
          cardSchedulePreFinalStateAwayTeamScoreContainer,
          cardSchedulePreFinalStateAwayTeamStanding, cardSchedulePreFinalStateHomeTeamContainer,
          cardSchedulePreFinalStateHomeTeamName, cardSchedulePreFinalStateHomeTeamRecord,
          cardSchedulePreFinalStateHomeTeamScore, cardSchedulePreFinalStateHomeTeamScoreContainer,
          cardSchedulePreFinalStateHomeTeamStanding);
    }
    // id still holds the last value assigned, which is the lookup that broke out. For example, if
    // the header text is missing, the first three lookups pass, id is set to
    // R.id.card_schedule_header_text, and the name resolves to the package, then
    // id/card_schedule_header_text. getResourceName throws Resources.NotFoundException if the id
    // is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers are not forced to handle it. A
    // layout that lacks a required id fails as soon as it is bound, not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
