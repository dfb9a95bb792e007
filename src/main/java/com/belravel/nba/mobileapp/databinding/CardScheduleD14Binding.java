/*
 * Holds typed references to the child views of the card_schedule_d14 layout: two team logos and
 * their container, date and score lines, a live indicator, a bye-week indicator with its text, and
 * a button container. The inflate methods inflate the layout and hand the root to bind. bind finds
 * each child by id and builds the binding only when all of them exist; otherwise it throws with
 * the name of the first missing id. The card view field is not searched for, because it is the
 * root itself cast to AnalyticsReportingCardView, so that field and getRoot return the same
 * object.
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

public final class CardScheduleD14Binding implements ViewBinding {
  /**
   * Root of the binding and the value that getRoot returns; bind stores the same reference in
   * cardScheduleNewCardview as well.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Every public field is set only after bind has found its view, so none is null once a binding
   * exists.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final RelativeLayout cardScheduleNewButtonContainer;

  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekIndicator;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  /**
   * Same object as rootView, exposed as a public field under the card view's own name so callers
   * can reach it like the other child fields.
   */
  @NonNull
  public final AnalyticsReportingCardView cardScheduleNewCardview;

  @NonNull
  public final FontTextView cardScheduleNewDateLineText;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final ImageView cardScheduleNewLiveIndicator;

  @NonNull
  public final LinearLayout cardScheduleNewLogoContainer;

  @NonNull
  public final FontTextView cardScheduleNewScoreLineText;

  /**
   * Private, so bind is the only way in, and every field holds either a found view or, for the
   * card view, the root.
   */
  private CardScheduleD14Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull RelativeLayout cardScheduleNewButtonContainer,
      @NonNull RelativeLayout cardScheduleNewByeWeekIndicator,
      @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull AnalyticsReportingCardView cardScheduleNewCardview,
      @NonNull FontTextView cardScheduleNewDateLineText,
      @NonNull ImageView cardScheduleNewHomeTeamLogo, @NonNull ImageView cardScheduleNewLiveIndicator,
      @NonNull LinearLayout cardScheduleNewLogoContainer,
      @NonNull FontTextView cardScheduleNewScoreLineText) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewButtonContainer = cardScheduleNewButtonContainer;
    this.cardScheduleNewByeWeekIndicator = cardScheduleNewByeWeekIndicator;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewCardview = cardScheduleNewCardview;
    this.cardScheduleNewDateLineText = cardScheduleNewDateLineText;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewLiveIndicator = cardScheduleNewLiveIndicator;
    this.cardScheduleNewLogoContainer = cardScheduleNewLogoContainer;
    this.cardScheduleNewScoreLineText = cardScheduleNewScoreLineText;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleD14Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are made for the root and nothing is attached, so the
    // caller has to add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only shapes the layout params;
    // attaching happens below, so the same root is bound whether or not it joins the parent.
    View root = inflater.inflate(R.layout.card_schedule_d14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants end in bind, so a layout missing a required child fails during
    // inflation itself.
    return bind(root);
  }

  @NonNull
  public static CardScheduleD14Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so reaching the code after it always means a lookup returned
    // null and id still holds that lookup's id.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_container;
      RelativeLayout cardScheduleNewButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_indicator;
      RelativeLayout cardScheduleNewByeWeekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      // No lookup is made and id is left unchanged here, so a failure in the next lookup still
      // reports its own id. The cast throws ClassCastException if the root is another view type.
      AnalyticsReportingCardView cardScheduleNewCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_schedule_new_date_line_text;
      FontTextView cardScheduleNewDateLineText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDateLineText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_indicator;
      ImageView cardScheduleNewLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_logo_container;
      LinearLayout cardScheduleNewLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLogoContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_score_line_text;
      FontTextView cardScheduleNewScoreLineText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewScoreLineText == null) {
        break missingId;
      }

      return new CardScheduleD14Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewAwayTeamLogo, cardScheduleNewButtonContainer,
          cardScheduleNewByeWeekIndicator, cardScheduleNewByeWeekText, cardScheduleNewCardview,
          cardScheduleNewDateLineText, cardScheduleNewHomeTeamLogo, cardScheduleNewLiveIndicator,
          cardScheduleNewLogoContainer, cardScheduleNewScoreLineText);
    }
    // Example: if only the live indicator is absent, the lookups succeed up to it, id is left at
    // R.id.card_schedule_new_live_indicator, and the message ends with that resource's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind, so a caller never
    // gets a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
