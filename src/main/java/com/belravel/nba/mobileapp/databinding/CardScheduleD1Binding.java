/*
 * Holds typed references to the views of the card_schedule_d1 layout, so calling code can reach
 * each child without doing its own lookups. Views come in through inflate or bind. inflate builds
 * the layout from R.layout.card_schedule_d1 and hands the root to bind. bind finds each child by
 * ID and passes all of them to the private constructor. The root must be an
 * AnalyticsReportingCardView, because bind casts it and getRoot returns it with that type. Once
 * built, all references are final; the object keeps no other state and does no work after the
 * lookups.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * The constructor is private, so instances come only from bind. bind constructs only after every
 * lookup has returned non-null, so every public field of a finished instance is non-null. A
 * maintainer who adds a view to the layout must also add a field, a constructor parameter, an
 * assignment and a lookup, or the new view stays unreachable through this class.
 */
public final class CardScheduleD1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, not a copy or
   * a child of it.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Found by card_parent_container below the root. ViewBindings.findChildViewById skips the root
   * view itself, so this ID never resolves to rootView even if the root carried it.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardScheduleD1LlTimeOutContainerLeft;

  @NonNull
  public final LinearLayout cardScheduleD1LlTimeOutContainerRight;

  /**
   * Fields are typed to match the layout's view classes. The typed local in bind is where a class
   * mismatch surfaces: an element whose class does not fit its field type throws
   * ClassCastException there, not later in calling code.
   */
  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamName;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamRecord;

  /**
   * Declared as AutoResizeFontTextView, unlike the FontTextView name and record fields. Callers
   * get that class's own API without a cast, and the layout element for this ID must be of that
   * class or a subclass.
   */
  @NonNull
  public final AutoResizeFontTextView cardScheduleNewAwayTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekContainer;

  @NonNull
  public final ImageView cardScheduleNewByeWeekLogo;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  @NonNull
  public final FontTextView cardScheduleNewClock;

  @NonNull
  public final FontTextView cardScheduleNewFinal;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamName;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamRecord;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewHomeTeamScore;

  /**
   * Typed as plain View, so the lookup accepts any view class under this ID. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View cardScheduleNewLeftTeamPossession;

  @NonNull
  public final LinearLayout cardScheduleNewLiveDataContainer;

  @NonNull
  public final LinearLayout cardScheduleNewLiveFinalStateContainer;

  @NonNull
  public final LinearLayout cardScheduleNewLiveIconContainer;

  @NonNull
  public final FontTextView cardScheduleNewLiveIndicator;

  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final LinearLayout cardScheduleNewPregameStateContainer;

  @NonNull
  public final FontTextView cardScheduleNewPregameTime;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewPregameVenue;

  @NonNull
  public final FontTextView cardScheduleNewQuarter;

  @NonNull
  public final LinearLayout cardScheduleNewQuarterTimeContainer;

  @NonNull
  public final View cardScheduleNewRightTeamPossession;

  @NonNull
  public final View cardScheduleNewSeparator;

  @NonNull
  public final FontTextView cardScheduleNewTeamSeparator;

  @NonNull
  public final FontTextView cardScheduleNewTime;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewVenueFinal;

  @NonNull
  public final LinearLayout cardScheduleNewWeekDateContainer;

  @NonNull
  public final FontTextView cardScheduleNewWeekDateText;

  /**
   * Called only from bind, with arguments that bind has already null-checked. The parameter order
   * must match the argument order in the single call at the end of bind. Because many parameters
   * share a type, a swapped pair would still compile and silently put the wrong views in fields.
   */
  private CardScheduleD1Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull LinearLayout cardScheduleD1LlTimeOutContainerLeft,
      @NonNull LinearLayout cardScheduleD1LlTimeOutContainerRight,
      @NonNull ImageView cardScheduleNewAwayTeamLogo, @NonNull FontTextView cardScheduleNewAwayTeamName,
      @NonNull FontTextView cardScheduleNewAwayTeamRecord,
      @NonNull AutoResizeFontTextView cardScheduleNewAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull RelativeLayout cardScheduleNewByeWeekContainer,
      @NonNull ImageView cardScheduleNewByeWeekLogo, @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull FontTextView cardScheduleNewClock, @NonNull FontTextView cardScheduleNewFinal,
      @NonNull ImageView cardScheduleNewHomeTeamLogo, @NonNull FontTextView cardScheduleNewHomeTeamName,
      @NonNull FontTextView cardScheduleNewHomeTeamRecord,
      @NonNull AutoResizeFontTextView cardScheduleNewHomeTeamScore,
      @NonNull View cardScheduleNewLeftTeamPossession,
      @NonNull LinearLayout cardScheduleNewLiveDataContainer,
      @NonNull LinearLayout cardScheduleNewLiveFinalStateContainer,
      @NonNull LinearLayout cardScheduleNewLiveIconContainer,
      @NonNull FontTextView cardScheduleNewLiveIndicator,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer,
      @NonNull LinearLayout cardScheduleNewPregameStateContainer,
      @NonNull FontTextView cardScheduleNewPregameTime,
      @NonNull AutoResizeFontTextView cardScheduleNewPregameVenue,
      @NonNull FontTextView cardScheduleNewQuarter,
      @NonNull LinearLayout cardScheduleNewQuarterTimeContainer,
      @NonNull View cardScheduleNewRightTeamPossession, @NonNull View cardScheduleNewSeparator,
      @NonNull FontTextView cardScheduleNewTeamSeparator, @NonNull FontTextView cardScheduleNewTime,
      @NonNull AutoResizeFontTextView cardScheduleNewVenueFinal,
      @NonNull LinearLayout cardScheduleNewWeekDateContainer,
      @NonNull FontTextView cardScheduleNewWeekDateText) {
    // Each field is assigned exactly once, here, and never again. The order of these assignments
    // has no effect, since none reads another.
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleD1LlTimeOutContainerLeft = cardScheduleD1LlTimeOutContainerLeft;
    this.cardScheduleD1LlTimeOutContainerRight = cardScheduleD1LlTimeOutContainerRight;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamName = cardScheduleNewAwayTeamName;
    this.cardScheduleNewAwayTeamRecord = cardScheduleNewAwayTeamRecord;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekLogo = cardScheduleNewByeWeekLogo;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewClock = cardScheduleNewClock;
    this.cardScheduleNewFinal = cardScheduleNewFinal;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamName = cardScheduleNewHomeTeamName;
    this.cardScheduleNewHomeTeamRecord = cardScheduleNewHomeTeamRecord;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewLeftTeamPossession = cardScheduleNewLeftTeamPossession;
    this.cardScheduleNewLiveDataContainer = cardScheduleNewLiveDataContainer;
    this.cardScheduleNewLiveFinalStateContainer = cardScheduleNewLiveFinalStateContainer;
    this.cardScheduleNewLiveIconContainer = cardScheduleNewLiveIconContainer;
    this.cardScheduleNewLiveIndicator = cardScheduleNewLiveIndicator;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewPregameStateContainer = cardScheduleNewPregameStateContainer;
    this.cardScheduleNewPregameTime = cardScheduleNewPregameTime;
    this.cardScheduleNewPregameVenue = cardScheduleNewPregameVenue;
    this.cardScheduleNewQuarter = cardScheduleNewQuarter;
    this.cardScheduleNewQuarterTimeContainer = cardScheduleNewQuarterTimeContainer;
    this.cardScheduleNewRightTeamPossession = cardScheduleNewRightTeamPossession;
    this.cardScheduleNewSeparator = cardScheduleNewSeparator;
    this.cardScheduleNewTeamSeparator = cardScheduleNewTeamSeparator;
    this.cardScheduleNewTime = cardScheduleNewTime;
    this.cardScheduleNewVenueFinal = cardScheduleNewVenueFinal;
    this.cardScheduleNewWeekDateContainer = cardScheduleNewWeekDateContainer;
    this.cardScheduleNewWeekDateText = cardScheduleNewWeekDateText;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the
   * AnalyticsReportingCardView without casting.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Returns the exact view given to bind. For the inflate paths this is the top element of
    // card_schedule_d1.
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is built detached, and the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static CardScheduleD1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root element's layout_ attributes are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws NullPointerException. When attachToParent is false, parent may be null or non-null.
   */
  @NonNull
  public static CardScheduleD1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. This keeps the
    // return value as the layout root rather than the parent. Passing a non-null parent still lets
    // the inflater create layout parameters that fit that parent.
    View root = inflater.inflate(R.layout.card_schedule_d1, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside LayoutInflater.inflate so the root reference is
      // kept. If bind then throws for a missing view, the root stays added to parent.
      parent.addView(root);
    }
    // All child lookups happen in bind, so inflate and bind report a missing view in the same way.
    return bind(root);
  }

  /**
   * Accepts any view tree, not just one produced by inflate. rootView must be an
   * AnalyticsReportingCardView and must contain every listed ID among its descendants. The cast of
   * rootView happens only after all lookups succeed. So a tree with every child present but a
   * different root class gets past all null checks and fails with ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static CardScheduleD1Binding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one not found is reported by its ID.
    int id;
    // Labelled block: each break jumps past the return to the error path below. At that point id
    // still holds the ID whose lookup came back null. Example: if every view up to
    // card_schedule_new_final is present but card_schedule_new_clock is missing, the break after
    // the clock lookup leaves id equal to R.id.card_schedule_new_clock. The later lookups never
    // run, and the message names the clock.
    missingId: {
      // id is set before each lookup, so at any break it names the view that failed. Moving a
      // lookup without its id assignment would make the message name the wrong view.
      id = R.id.card_parent_container;
      // Each step narrows the generic result to the type of its local, then stops at the first
      // null. Later checks can therefore assume all earlier views were found.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_d1_ll_time_out_container_left;
      LinearLayout cardScheduleD1LlTimeOutContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleD1LlTimeOutContainerLeft == null) {
        break missingId;
      }

      id = R.id.card_schedule_d1_ll_time_out_container_right;
      LinearLayout cardScheduleD1LlTimeOutContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleD1LlTimeOutContainerRight == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_name;
      FontTextView cardScheduleNewAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamName == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_record;
      FontTextView cardScheduleNewAwayTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_score;
      AutoResizeFontTextView cardScheduleNewAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      // The only lookup typed as RelativeLayout. The layout element for
      // card_schedule_new_bye_week_container must be that class or a subclass, or this assignment
      // throws ClassCastException.
      id = R.id.card_schedule_new_bye_week_container;
      RelativeLayout cardScheduleNewByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_logo;
      ImageView cardScheduleNewByeWeekLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_clock;
      FontTextView cardScheduleNewClock = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewClock == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_final;
      FontTextView cardScheduleNewFinal = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewFinal == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_name;
      FontTextView cardScheduleNewHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamName == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_record;
      FontTextView cardScheduleNewHomeTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamRecord == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_score;
      AutoResizeFontTextView cardScheduleNewHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamScore == null) {
        break missingId;
      }

      // A local typed as View accepts whatever class the layout uses under this ID. Only absence
      // can fail here.
      id = R.id.card_schedule_new_left_team_possession;
      View cardScheduleNewLeftTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLeftTeamPossession == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_data_container;
      LinearLayout cardScheduleNewLiveDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveDataContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_final_state_container;
      LinearLayout cardScheduleNewLiveFinalStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveFinalStateContainer == null) {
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

      id = R.id.card_schedule_new_non_bye_week_container;
      LinearLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pregame_state_container;
      LinearLayout cardScheduleNewPregameStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPregameStateContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pregame_time;
      FontTextView cardScheduleNewPregameTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPregameTime == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_pregame_venue;
      AutoResizeFontTextView cardScheduleNewPregameVenue = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewPregameVenue == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_quarter;
      FontTextView cardScheduleNewQuarter = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewQuarter == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_quarter_time_container;
      LinearLayout cardScheduleNewQuarterTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewQuarterTimeContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_right_team_possession;
      View cardScheduleNewRightTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRightTeamPossession == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_separator;
      View cardScheduleNewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_team_separator;
      FontTextView cardScheduleNewTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTeamSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_time;
      FontTextView cardScheduleNewTime = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTime == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue_final;
      AutoResizeFontTextView cardScheduleNewVenueFinal = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenueFinal == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_week_date_container;
      LinearLayout cardScheduleNewWeekDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekDateContainer == null) {
        break missingId;
      }

      // Last lookup. Reaching past this check means every listed view was found, and execution
      // continues to the return.
      id = R.id.card_schedule_new_week_date_text;
      FontTextView cardScheduleNewWeekDateText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekDateText == null) {
        break missingId;
      }

      // The only place an instance is built. The cast of rootView fails with ClassCastException if
      // the root is not an AnalyticsReportingCardView, even though every child was found.
      return new CardScheduleD1Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleD1LlTimeOutContainerLeft, cardScheduleD1LlTimeOutContainerRight,
          cardScheduleNewAwayTeamLogo, cardScheduleNewAwayTeamName, cardScheduleNewAwayTeamRecord,
          cardScheduleNewAwayTeamScore, cardScheduleNewButtonsContainer,
          cardScheduleNewByeWeekContainer, cardScheduleNewByeWeekLogo, cardScheduleNewByeWeekText,
          cardScheduleNewClock, cardScheduleNewFinal, cardScheduleNewHomeTeamLogo,
          cardScheduleNewHomeTeamName, cardScheduleNewHomeTeamRecord, cardScheduleNewHomeTeamScore,
          cardScheduleNewLeftTeamPossession, cardScheduleNewLiveDataContainer,
          cardScheduleNewLiveFinalStateContainer, cardScheduleNewLiveIconContainer,
          cardScheduleNewLiveIndicator, cardScheduleNewNonByeWeekContainer,
          cardScheduleNewPregameStateContainer, cardScheduleNewPregameTime,
          cardScheduleNewPregameVenue, cardScheduleNewQuarter, cardScheduleNewQuarterTimeContainer,
          cardScheduleNewRightTeamPossession, cardScheduleNewSeparator, cardScheduleNewTeamSeparator,
          cardScheduleNewTime, cardScheduleNewVenueFinal, cardScheduleNewWeekDateContainer,
          cardScheduleNewWeekDateText);
    }
    // Reached only through a break, so id is always an ID from R. getResourceName gives the full
    // name in package:type/entry form, which means the message ends with id/ and the entry name,
    // such as card_schedule_new_clock, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException even though nothing was dereferenced. A
    // caller that wants to recover from a layout without one of these views must catch that
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
