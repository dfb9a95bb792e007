/*
 * Gives typed, non-null references to the 43 identified views of the card_schedule_d8b layout and
 * to its root card view, so callers need no ID lookups of their own. Both inflate overloads build
 * the tree from the layout resource and pass it to bind, which also accepts a tree built
 * elsewhere. bind resolves each ID under the root in a fixed order and passes every result to the
 * private constructor in one call. The outcome is all or nothing: one absent ID makes bind throw
 * rather than return a partly filled binding. Because the fields are final, each binding stays
 * tied to the one tree it was built from.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach this card's root
 * through getRoot, while code that knows this class uses the public fields directly.
 */
public final class CardScheduleD8bBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type comes from the cast in bind, so the
   * layout's root element must be an AnalyticsReportingCardView or a subclass of it.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a view that bind has
   * already found and checked for null, so the NonNull annotations hold for the life of the
   * binding.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * The away-team views here and the home-team views further down form matching sets: final score,
   * logo, logo background, name, possession, record, three timeout views and their container. Each
   * has its own ID, so updating one side never touches the other.
   */
  @NonNull
  public final FontTextView cardScheduleNewAwayTeamFinalScore;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for the
   * possession, timeout and separator fields.
   */
  @NonNull
  public final View cardScheduleNewAwayTeamLogoBG;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamName;

  @NonNull
  public final View cardScheduleNewAwayTeamPossession;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamRecord;

  /**
   * Each timeout view is looked up by its own ID rather than reached through the timeouts
   * container's children, so reordering views inside the layout does not change which field points
   * at which view.
   */
  @NonNull
  public final View cardScheduleNewAwayTeamTimeout1;

  @NonNull
  public final View cardScheduleNewAwayTeamTimeout2;

  @NonNull
  public final View cardScheduleNewAwayTeamTimeout3;

  @NonNull
  public final LinearLayout cardScheduleNewAwayTeamTimeouts;

  @NonNull
  public final View cardScheduleNewButtonSeparator;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  @NonNull
  public final FontTextView cardScheduleNewClock;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  /**
   * The only field of type AutoResizeFontTextView. Every field's declared type must match the
   * class the layout uses for that ID, because a mismatch makes the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final AutoResizeFontTextView cardScheduleNewDown;

  /**
   * One of three ConstraintLayout containers, along with cardScheduleNewLiveInfoContainer and
   * cardScheduleNewPreInfoContainer. Each is found by its own ID, so the binding holds all three
   * at once, whatever their visibility.
   */
  @NonNull
  public final ConstraintLayout cardScheduleNewFinalInfoContainer;

  @NonNull
  public final FontTextView cardScheduleNewGameTime;

  /**
   * Only the home side has a final-indicator field; there is no away counterpart in this class or
   * in bind's lookup list.
   */
  @NonNull
  public final FontTextView cardScheduleNewHomeTeamFinalIndicator;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamFinalScore;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final View cardScheduleNewHomeTeamLogoBG;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamName;

  @NonNull
  public final View cardScheduleNewHomeTeamPossession;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamRecord;

  @NonNull
  public final View cardScheduleNewHomeTeamTimeout1;

  @NonNull
  public final View cardScheduleNewHomeTeamTimeout2;

  @NonNull
  public final View cardScheduleNewHomeTeamTimeout3;

  @NonNull
  public final LinearLayout cardScheduleNewHomeTeamTimeouts;

  /**
   * The live scores are separate views from the same team's final scores, so writing a live score
   * leaves cardScheduleNewAwayTeamFinalScore and cardScheduleNewHomeTeamFinalScore unchanged.
   */
  @NonNull
  public final FontTextView cardScheduleNewLiveAwayTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewLiveGameInfo;

  @NonNull
  public final FontTextView cardScheduleNewLiveHomeTeamScore;

  @NonNull
  public final ConstraintLayout cardScheduleNewLiveInfoContainer;

  @NonNull
  public final ConstraintLayout cardScheduleNewPreInfoContainer;

  @NonNull
  public final FontTextView cardScheduleNewQuarter;

  @NonNull
  public final FontTextView cardScheduleNewRadio;

  @NonNull
  public final ImageView cardScheduleNewSponsorImage;

  @NonNull
  public final FontTextView cardScheduleNewSponsorText;

  @NonNull
  public final FontTextView cardScheduleNewTv;

  @NonNull
  public final FontTextView cardScheduleNewVenue;

  @NonNull
  public final ImageView cardScheduleNewVenueIcon;

  @NonNull
  public final View cardScheduleNewWeekDateInfoSeparator;

  @NonNull
  public final FontTextView cardScheduleNewWeekLabel;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check first. Many neighbouring parameters share a type (View, FontTextView), so swapping two
   * of them would still compile but would store views in the wrong fields. The parameter order,
   * the assignments and the call in bind must be kept in step.
   */
  private CardScheduleD8bBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull FontTextView cardScheduleNewAwayTeamFinalScore,
      @NonNull ImageView cardScheduleNewAwayTeamLogo, @NonNull View cardScheduleNewAwayTeamLogoBG,
      @NonNull FontTextView cardScheduleNewAwayTeamName,
      @NonNull View cardScheduleNewAwayTeamPossession,
      @NonNull FontTextView cardScheduleNewAwayTeamRecord,
      @NonNull View cardScheduleNewAwayTeamTimeout1, @NonNull View cardScheduleNewAwayTeamTimeout2,
      @NonNull View cardScheduleNewAwayTeamTimeout3,
      @NonNull LinearLayout cardScheduleNewAwayTeamTimeouts,
      @NonNull View cardScheduleNewButtonSeparator,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull FontTextView cardScheduleNewClock, @NonNull FontTextView cardScheduleNewDate,
      @NonNull AutoResizeFontTextView cardScheduleNewDown,
      @NonNull ConstraintLayout cardScheduleNewFinalInfoContainer,
      @NonNull FontTextView cardScheduleNewGameTime,
      @NonNull FontTextView cardScheduleNewHomeTeamFinalIndicator,
      @NonNull FontTextView cardScheduleNewHomeTeamFinalScore,
      @NonNull ImageView cardScheduleNewHomeTeamLogo, @NonNull View cardScheduleNewHomeTeamLogoBG,
      @NonNull FontTextView cardScheduleNewHomeTeamName,
      @NonNull View cardScheduleNewHomeTeamPossession,
      @NonNull FontTextView cardScheduleNewHomeTeamRecord,
      @NonNull View cardScheduleNewHomeTeamTimeout1, @NonNull View cardScheduleNewHomeTeamTimeout2,
      @NonNull View cardScheduleNewHomeTeamTimeout3,
      @NonNull LinearLayout cardScheduleNewHomeTeamTimeouts,
      @NonNull FontTextView cardScheduleNewLiveAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewLiveGameInfo,
      @NonNull FontTextView cardScheduleNewLiveHomeTeamScore,
      @NonNull ConstraintLayout cardScheduleNewLiveInfoContainer,
      @NonNull ConstraintLayout cardScheduleNewPreInfoContainer,
      @NonNull FontTextView cardScheduleNewQuarter, @NonNull FontTextView cardScheduleNewRadio,
      @NonNull ImageView cardScheduleNewSponsorImage,
      @NonNull FontTextView cardScheduleNewSponsorText, @NonNull FontTextView cardScheduleNewTv,
      @NonNull FontTextView cardScheduleNewVenue, @NonNull ImageView cardScheduleNewVenueIcon,
      @NonNull View cardScheduleNewWeekDateInfoSeparator,
      @NonNull FontTextView cardScheduleNewWeekLabel) {
    // Plain stores with no checks or copies. The references are the actual views in the tree, so
    // changes made through the fields show on screen directly.
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewAwayTeamFinalScore = cardScheduleNewAwayTeamFinalScore;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamLogoBG = cardScheduleNewAwayTeamLogoBG;
    this.cardScheduleNewAwayTeamName = cardScheduleNewAwayTeamName;
    this.cardScheduleNewAwayTeamPossession = cardScheduleNewAwayTeamPossession;
    this.cardScheduleNewAwayTeamRecord = cardScheduleNewAwayTeamRecord;
    this.cardScheduleNewAwayTeamTimeout1 = cardScheduleNewAwayTeamTimeout1;
    this.cardScheduleNewAwayTeamTimeout2 = cardScheduleNewAwayTeamTimeout2;
    this.cardScheduleNewAwayTeamTimeout3 = cardScheduleNewAwayTeamTimeout3;
    this.cardScheduleNewAwayTeamTimeouts = cardScheduleNewAwayTeamTimeouts;
    this.cardScheduleNewButtonSeparator = cardScheduleNewButtonSeparator;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewClock = cardScheduleNewClock;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewDown = cardScheduleNewDown;
    this.cardScheduleNewFinalInfoContainer = cardScheduleNewFinalInfoContainer;
    this.cardScheduleNewGameTime = cardScheduleNewGameTime;
    this.cardScheduleNewHomeTeamFinalIndicator = cardScheduleNewHomeTeamFinalIndicator;
    this.cardScheduleNewHomeTeamFinalScore = cardScheduleNewHomeTeamFinalScore;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamLogoBG = cardScheduleNewHomeTeamLogoBG;
    this.cardScheduleNewHomeTeamName = cardScheduleNewHomeTeamName;
    this.cardScheduleNewHomeTeamPossession = cardScheduleNewHomeTeamPossession;
    this.cardScheduleNewHomeTeamRecord = cardScheduleNewHomeTeamRecord;
    this.cardScheduleNewHomeTeamTimeout1 = cardScheduleNewHomeTeamTimeout1;
    this.cardScheduleNewHomeTeamTimeout2 = cardScheduleNewHomeTeamTimeout2;
    this.cardScheduleNewHomeTeamTimeout3 = cardScheduleNewHomeTeamTimeout3;
    this.cardScheduleNewHomeTeamTimeouts = cardScheduleNewHomeTeamTimeouts;
    this.cardScheduleNewLiveAwayTeamScore = cardScheduleNewLiveAwayTeamScore;
    this.cardScheduleNewLiveGameInfo = cardScheduleNewLiveGameInfo;
    this.cardScheduleNewLiveHomeTeamScore = cardScheduleNewLiveHomeTeamScore;
    this.cardScheduleNewLiveInfoContainer = cardScheduleNewLiveInfoContainer;
    this.cardScheduleNewPreInfoContainer = cardScheduleNewPreInfoContainer;
    this.cardScheduleNewQuarter = cardScheduleNewQuarter;
    this.cardScheduleNewRadio = cardScheduleNewRadio;
    this.cardScheduleNewSponsorImage = cardScheduleNewSponsorImage;
    this.cardScheduleNewSponsorText = cardScheduleNewSponsorText;
    this.cardScheduleNewTv = cardScheduleNewTv;
    this.cardScheduleNewVenue = cardScheduleNewVenue;
    this.cardScheduleNewVenueIcon = cardScheduleNewVenueIcon;
    this.cardScheduleNewWeekDateInfoSeparator = cardScheduleNewWeekDateInfoSeparator;
    this.cardScheduleNewWeekLabel = cardScheduleNewWeekLabel;
  }

  /**
   * Returns the stored card view each time without a lookup, so repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the card is built without a parent's layout
   * parameters. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static CardScheduleD8bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand, so the binding's root
   * is the card even when attachToParent is true. Passing attachToParent as true with a null
   * parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static CardScheduleD8bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while not attaching lets LayoutInflater build layout parameters for the
    // card from its root attributes. Passing true instead would make inflate return the parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.card_schedule_d8b, parent, false);
    if (attachToParent) {
      // addView appends the card after the parent's existing children.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required ID fails when the card is
    // created rather than when a field is first used.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the card view of this layout. A missing ID throws a
   * NullPointerException that names the resource. A root of another class throws a
   * ClassCastException, but only after every lookup has passed, because the cast happens at the
   * return.
   */
  @NonNull
  public static CardScheduleD8bBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for all failures. Any break skips the return and falls
    // through to the throw below, with id still holding the ID that failed. The lookups run in a
    // fixed order and stop at the first miss, so only that ID is reported and later IDs are not
    // checked.
    missingId: {
      // First lookup. ViewBindings.findChildViewById searches the views under rootView, not
      // rootView itself, and returns null when rootView is not a ViewGroup. In that case the check
      // fails here and the message names card_parent_container.
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_final_score;
      FontTextView cardScheduleNewAwayTeamFinalScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamFinalScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo_BG;
      View cardScheduleNewAwayTeamLogoBG = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogoBG == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_name;
      FontTextView cardScheduleNewAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamName == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_possession;
      View cardScheduleNewAwayTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamPossession == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_record;
      FontTextView cardScheduleNewAwayTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamRecord == null) {
        break missingId;
      }

      // Three numbered timeout lookups per side, each required, so removing one timeout view from
      // the layout makes bind throw even though the other two are present.
      id = R.id.card_schedule_new_away_team_timeout1;
      View cardScheduleNewAwayTeamTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamTimeout1 == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_timeout2;
      View cardScheduleNewAwayTeamTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamTimeout2 == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_timeout3;
      View cardScheduleNewAwayTeamTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamTimeout3 == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_timeouts;
      LinearLayout cardScheduleNewAwayTeamTimeouts = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamTimeouts == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_separator;
      View cardScheduleNewButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_clock;
      FontTextView cardScheduleNewClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_date;
      FontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      // The result is assigned to an AutoResizeFontTextView local. If the layout puts a plain text
      // view under this ID, the implicit cast fails here with a ClassCastException rather than a
      // missing-view error.
      id = R.id.card_schedule_new_down;
      AutoResizeFontTextView cardScheduleNewDown = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDown == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_final_info_container;
      ConstraintLayout cardScheduleNewFinalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewFinalInfoContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_time;
      FontTextView cardScheduleNewGameTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameTime == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_final_indicator;
      FontTextView cardScheduleNewHomeTeamFinalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamFinalIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_final_score;
      FontTextView cardScheduleNewHomeTeamFinalScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamFinalScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo_BG;
      View cardScheduleNewHomeTeamLogoBG = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogoBG == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_name;
      FontTextView cardScheduleNewHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamName == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_possession;
      View cardScheduleNewHomeTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamPossession == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_record;
      FontTextView cardScheduleNewHomeTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_timeout1;
      View cardScheduleNewHomeTeamTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamTimeout1 == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_timeout2;
      View cardScheduleNewHomeTeamTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamTimeout2 == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_timeout3;
      View cardScheduleNewHomeTeamTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamTimeout3 == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_timeouts;
      LinearLayout cardScheduleNewHomeTeamTimeouts = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamTimeouts == null) {
        break missingId;
      }

      // Example of the failure path: if the layout lacks card_schedule_new_live_away_team_score,
      // id holds that ID when the break runs, so the message names it, and none of the lookups
      // after it run.
      id = R.id.card_schedule_new_live_away_team_score;
      FontTextView cardScheduleNewLiveAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_game_info;
      LinearLayout cardScheduleNewLiveGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveGameInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_home_team_score;
      FontTextView cardScheduleNewLiveHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_info_container;
      ConstraintLayout cardScheduleNewLiveInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveInfoContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pre_info_container;
      ConstraintLayout cardScheduleNewPreInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPreInfoContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_quarter;
      FontTextView cardScheduleNewQuarter = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewQuarter == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_radio;
      FontTextView cardScheduleNewRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRadio == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_sponsor_image;
      ImageView cardScheduleNewSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSponsorImage == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_sponsor_text;
      FontTextView cardScheduleNewSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSponsorText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_tv;
      FontTextView cardScheduleNewTv = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTv == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue;
      FontTextView cardScheduleNewVenue = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenue == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue_icon;
      ImageView cardScheduleNewVenueIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenueIcon == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_week_date_info_separator;
      View cardScheduleNewWeekDateInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekDateInfoSeparator == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 43 child references are non-null.
      id = R.id.card_schedule_new_week_label;
      FontTextView cardScheduleNewWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekLabel == null) {
        break missingId;
      }

      // The cast to AnalyticsReportingCardView is the only type check on the root itself. The
      // arguments follow the constructor's parameter order, so both lists must change together
      // when a view is added or removed.
      return new CardScheduleD8bBinding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewAwayTeamFinalScore, cardScheduleNewAwayTeamLogo, cardScheduleNewAwayTeamLogoBG,
          cardScheduleNewAwayTeamName, cardScheduleNewAwayTeamPossession, cardScheduleNewAwayTeamRecord,
          cardScheduleNewAwayTeamTimeout1, cardScheduleNewAwayTeamTimeout2, cardScheduleNewAwayTeamTimeout3,
          cardScheduleNewAwayTeamTimeouts, cardScheduleNewButtonSeparator, cardScheduleNewButtonsContainer,
          cardScheduleNewClock, cardScheduleNewDate, cardScheduleNewDown, cardScheduleNewFinalInfoContainer,
          cardScheduleNewGameTime, cardScheduleNewHomeTeamFinalIndicator, cardScheduleNewHomeTeamFinalScore,
          cardScheduleNewHomeTeamLogo, cardScheduleNewHomeTeamLogoBG, cardScheduleNewHomeTeamName,
          cardScheduleNewHomeTeamPossession, cardScheduleNewHomeTeamRecord, cardScheduleNewHomeTeamTimeout1,
          cardScheduleNewHomeTeamTimeout2, cardScheduleNewHomeTeamTimeout3, cardScheduleNewHomeTeamTimeouts,
          cardScheduleNewLiveAwayTeamScore, cardScheduleNewLiveGameInfo, cardScheduleNewLiveHomeTeamScore,
          cardScheduleNewLiveInfoContainer, cardScheduleNewPreInfoContainer, cardScheduleNewQuarter,
          cardScheduleNewRadio, cardScheduleNewSponsorImage, cardScheduleNewSponsorText,
          cardScheduleNewTv, cardScheduleNewVenue, cardScheduleNewVenueIcon,
          cardScheduleNewWeekDateInfoSeparator, cardScheduleNewWeekLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its full
    // resource name, of the form package:id/entry, so the message shows the layout ID rather than
    // a number. It would itself throw Resources.NotFoundException for an ID these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate has to declare it, and
    // callers get a failure at binding time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
