/*
 * Builds a typed holder for the views of the card_schedule_d2 layout so callers can reach each
 * child without repeated id lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up every required child by id, casts the root to
 * AnalyticsReportingCardView, and hands all the views to the private constructor. A binding can
 * only be obtained through these static methods, and bind throws a NullPointerException naming the
 * first required id it cannot find. The fields are final, so a binding keeps pointing at the views
 * that were found when it was built.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleD2Binding implements ViewBinding {
  /**
   * The same object as cardScheduleNewCardview, because bind casts the root view for both
   * arguments.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  /**
   * Not found by id: bind takes this from the layout root itself, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final AnalyticsReportingCardView cardScheduleNewCardview;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  @NonNull
  public final FontTextView cardScheduleNewFinalGameVs;

  @NonNull
  public final LinearLayout cardScheduleNewLiveIconContainer;

  @NonNull
  public final FontTextView cardScheduleNewLiveIndicator;

  @NonNull
  public final ImageView cardScheduleNewOpponentLogo;

  @NonNull
  public final FontTextView cardScheduleNewOpponentNameFinalState;

  @NonNull
  public final FontTextView cardScheduleNewOpponentNamePregameState;

  @NonNull
  public final FontTextView cardScheduleNewResultScore;

  @NonNull
  public final FontTextView cardScheduleNewScheduledGameVs;

  /**
   * Private, so every instance comes through bind, which has already checked each child lookup for
   * null before calling here.
   */
  private CardScheduleD2Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull AnalyticsReportingCardView cardScheduleNewCardview,
      @NonNull FontTextView cardScheduleNewDate, @NonNull FontTextView cardScheduleNewFinalGameVs,
      @NonNull LinearLayout cardScheduleNewLiveIconContainer,
      @NonNull FontTextView cardScheduleNewLiveIndicator,
      @NonNull ImageView cardScheduleNewOpponentLogo,
      @NonNull FontTextView cardScheduleNewOpponentNameFinalState,
      @NonNull FontTextView cardScheduleNewOpponentNamePregameState,
      @NonNull FontTextView cardScheduleNewResultScore,
      @NonNull FontTextView cardScheduleNewScheduledGameVs) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewCardview = cardScheduleNewCardview;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewFinalGameVs = cardScheduleNewFinalGameVs;
    this.cardScheduleNewLiveIconContainer = cardScheduleNewLiveIconContainer;
    this.cardScheduleNewLiveIndicator = cardScheduleNewLiveIndicator;
    this.cardScheduleNewOpponentLogo = cardScheduleNewOpponentLogo;
    this.cardScheduleNewOpponentNameFinalState = cardScheduleNewOpponentNameFinalState;
    this.cardScheduleNewOpponentNamePregameState = cardScheduleNewOpponentNamePregameState;
    this.cardScheduleNewResultScore = cardScheduleNewResultScore;
    this.cardScheduleNewScheduledGameVs = cardScheduleNewScheduledGameVs;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Returns the root of the inflated layout, already typed as AnalyticsReportingCardView so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static CardScheduleD2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // the returned root is detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards. Attaching during
    // inflate would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.card_schedule_d2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleD2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path, with id still
    // holding the id that failed. For example, if card_schedule_new_date is absent, the block
    // breaks with id set to R.id.card_schedule_new_date, and the exception names that resource.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id, which is what the null check below catches.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      // No lookup is needed here. The cast throws ClassCastException if the view passed to bind is
      // not an AnalyticsReportingCardView.
      AnalyticsReportingCardView cardScheduleNewCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_schedule_new_date;
      FontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_final_game_vs;
      FontTextView cardScheduleNewFinalGameVs = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewFinalGameVs == null) {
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

      id = R.id.card_schedule_new_opponent_logo;
      ImageView cardScheduleNewOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_name_final_state;
      FontTextView cardScheduleNewOpponentNameFinalState = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentNameFinalState == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_name_pregame_state;
      FontTextView cardScheduleNewOpponentNamePregameState = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentNamePregameState == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_result_score;
      FontTextView cardScheduleNewResultScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewResultScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_scheduled_game_vs;
      FontTextView cardScheduleNewScheduledGameVs = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewScheduledGameVs == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned a view, so every non-null constructor
      // argument is met.
      return new CardScheduleD2Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewByeWeekText, cardScheduleNewCardview, cardScheduleNewDate,
          cardScheduleNewFinalGameVs, cardScheduleNewLiveIconContainer, cardScheduleNewLiveIndicator,
          cardScheduleNewOpponentLogo, cardScheduleNewOpponentNameFinalState,
          cardScheduleNewOpponentNamePregameState, cardScheduleNewResultScore,
          cardScheduleNewScheduledGameVs);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message shows which view is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
