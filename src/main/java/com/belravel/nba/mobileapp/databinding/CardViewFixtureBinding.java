/*
 * Holds typed references to the card_view_fixture layout's root CardView and its 21 named child
 * views, so callers read fields instead of repeating id lookups. Either inflate overload builds
 * the tree from R.layout.card_view_fixture and hands the new root to bind. bind looks up each
 * required child by its R.id in a fixed order and stops at the first one not found. bind also
 * works on a view inflated elsewhere, as long as its root is a CardView. Every field is final and
 * is set once by the private constructor, so a binding never changes after bind returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances come only from the static factories, because the constructor is private; children are
 * public final fields while the root is reached through getRoot.
 */
public final class CardViewFixtureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Like every child field, this is filled from a lookup that aborts the whole bind when the id is
   * absent, so it is never null once the object exists.
   */
  @NonNull
  public final FontTextView fixtureBoldCenterText;

  @NonNull
  public final FontTextView fixtureBye;

  @NonNull
  public final FontTextView fixtureCenterLine1;

  @NonNull
  public final FontTextView fixtureCenterLine2;

  @NonNull
  public final LinearLayout fixtureCenterTwoLineFrame;

  @NonNull
  public final FontTextView fixtureCompleteIndicator;

  @NonNull
  public final FontTextView fixtureDate;

  @NonNull
  public final FontTextView fixtureLeftLadderPosition;

  @NonNull
  public final ImageView fixtureLeftLogo;

  @NonNull
  public final LinearLayout fixtureLeftScoreFrame;

  @NonNull
  public final FontTextView fixtureLeftScoreGoalsBehinds;

  @NonNull
  public final FontTextView fixtureLeftScoreTotal;

  @NonNull
  public final RelativeLayout fixtureNonByeFrame;

  @NonNull
  public final FontTextView fixtureRightLadderPosition;

  @NonNull
  public final ImageView fixtureRightLogo;

  @NonNull
  public final LinearLayout fixtureRightScoreFrame;

  @NonNull
  public final FontTextView fixtureRightScoreGoalsBehinds;

  @NonNull
  public final FontTextView fixtureRightScoreTotal;

  @NonNull
  public final FontTextView fixtureRound;

  @NonNull
  public final RelativeLayout fixtureRoundDateBar;

  @NonNull
  public final LinearLayout fixtureTicketsButton;

  /**
   * Only bind calls this, after all lookups have returned non-null. The parameter order must match
   * the argument list at the end of bind; since many parameters share the type FontTextView, a
   * swapped pair would still compile.
   */
  private CardViewFixtureBinding(@NonNull CardView rootView,
      @NonNull FontTextView fixtureBoldCenterText, @NonNull FontTextView fixtureBye,
      @NonNull FontTextView fixtureCenterLine1, @NonNull FontTextView fixtureCenterLine2,
      @NonNull LinearLayout fixtureCenterTwoLineFrame,
      @NonNull FontTextView fixtureCompleteIndicator, @NonNull FontTextView fixtureDate,
      @NonNull FontTextView fixtureLeftLadderPosition, @NonNull ImageView fixtureLeftLogo,
      @NonNull LinearLayout fixtureLeftScoreFrame,
      @NonNull FontTextView fixtureLeftScoreGoalsBehinds,
      @NonNull FontTextView fixtureLeftScoreTotal, @NonNull RelativeLayout fixtureNonByeFrame,
      @NonNull FontTextView fixtureRightLadderPosition, @NonNull ImageView fixtureRightLogo,
      @NonNull LinearLayout fixtureRightScoreFrame,
      @NonNull FontTextView fixtureRightScoreGoalsBehinds,
      @NonNull FontTextView fixtureRightScoreTotal, @NonNull FontTextView fixtureRound,
      @NonNull RelativeLayout fixtureRoundDateBar, @NonNull LinearLayout fixtureTicketsButton) {
    this.rootView = rootView;
    this.fixtureBoldCenterText = fixtureBoldCenterText;
    this.fixtureBye = fixtureBye;
    this.fixtureCenterLine1 = fixtureCenterLine1;
    this.fixtureCenterLine2 = fixtureCenterLine2;
    this.fixtureCenterTwoLineFrame = fixtureCenterTwoLineFrame;
    this.fixtureCompleteIndicator = fixtureCompleteIndicator;
    this.fixtureDate = fixtureDate;
    this.fixtureLeftLadderPosition = fixtureLeftLadderPosition;
    this.fixtureLeftLogo = fixtureLeftLogo;
    this.fixtureLeftScoreFrame = fixtureLeftScoreFrame;
    this.fixtureLeftScoreGoalsBehinds = fixtureLeftScoreGoalsBehinds;
    this.fixtureLeftScoreTotal = fixtureLeftScoreTotal;
    this.fixtureNonByeFrame = fixtureNonByeFrame;
    this.fixtureRightLadderPosition = fixtureRightLadderPosition;
    this.fixtureRightLogo = fixtureRightLogo;
    this.fixtureRightScoreFrame = fixtureRightScoreFrame;
    this.fixtureRightScoreGoalsBehinds = fixtureRightScoreGoalsBehinds;
    this.fixtureRightScoreTotal = fixtureRightScoreTotal;
    this.fixtureRound = fixtureRound;
    this.fixtureRoundDateBar = fixtureRoundDateBar;
    this.fixtureTicketsButton = fixtureTicketsButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams,
    // so whoever adds the root to a container later decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from its layout_ attributes; attach
    // stays false so inflate returns the new root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.card_view_fixture, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it; the
      // view is added before bind runs, so a bind that throws still leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewFixtureBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // id always holds the id of the lookup last attempted, so after a break it names the missing
    // view and the message below can report it.
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several ids are missing only
      // the first in that order is reported.
      id = R.id.fixture_bold_center_text;
      // findChildViewById is generic, so this assignment inserts a cast; a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      FontTextView fixtureBoldCenterText = ViewBindings.findChildViewById(rootView, id);
      if (fixtureBoldCenterText == null) {
        break missingId;
      }

      id = R.id.fixture_bye;
      FontTextView fixtureBye = ViewBindings.findChildViewById(rootView, id);
      if (fixtureBye == null) {
        break missingId;
      }

      id = R.id.fixture_center_line_1;
      FontTextView fixtureCenterLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCenterLine1 == null) {
        break missingId;
      }

      id = R.id.fixture_center_line_2;
      FontTextView fixtureCenterLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCenterLine2 == null) {
        break missingId;
      }

      id = R.id.fixture_center_two_line_frame;
      LinearLayout fixtureCenterTwoLineFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCenterTwoLineFrame == null) {
        break missingId;
      }

      id = R.id.fixture_complete_indicator;
      FontTextView fixtureCompleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCompleteIndicator == null) {
        break missingId;
      }

      // Example: if the layout lacks fixture_date, the six lookups above succeed, id is set here,
      // the null check breaks out, and the method throws with fixture_date's resource name.
      id = R.id.fixture_date;
      FontTextView fixtureDate = ViewBindings.findChildViewById(rootView, id);
      if (fixtureDate == null) {
        break missingId;
      }

      id = R.id.fixture_left_ladder_position;
      FontTextView fixtureLeftLadderPosition = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftLadderPosition == null) {
        break missingId;
      }

      id = R.id.fixture_left_logo;
      ImageView fixtureLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftLogo == null) {
        break missingId;
      }

      id = R.id.fixture_left_score_frame;
      LinearLayout fixtureLeftScoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftScoreFrame == null) {
        break missingId;
      }

      id = R.id.fixture_left_score_goals_behinds;
      FontTextView fixtureLeftScoreGoalsBehinds = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftScoreGoalsBehinds == null) {
        break missingId;
      }

      id = R.id.fixture_left_score_total;
      FontTextView fixtureLeftScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftScoreTotal == null) {
        break missingId;
      }

      id = R.id.fixture_non_bye_frame;
      RelativeLayout fixtureNonByeFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureNonByeFrame == null) {
        break missingId;
      }

      id = R.id.fixture_right_ladder_position;
      FontTextView fixtureRightLadderPosition = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightLadderPosition == null) {
        break missingId;
      }

      id = R.id.fixture_right_logo;
      ImageView fixtureRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightLogo == null) {
        break missingId;
      }

      id = R.id.fixture_right_score_frame;
      LinearLayout fixtureRightScoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightScoreFrame == null) {
        break missingId;
      }

      id = R.id.fixture_right_score_goals_behinds;
      FontTextView fixtureRightScoreGoalsBehinds = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightScoreGoalsBehinds == null) {
        break missingId;
      }

      id = R.id.fixture_right_score_total;
      FontTextView fixtureRightScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightScoreTotal == null) {
        break missingId;
      }

      id = R.id.fixture_round;
      FontTextView fixtureRound = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRound == null) {
        break missingId;
      }

      id = R.id.fixture_round_date_bar;
      RelativeLayout fixtureRoundDateBar = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRoundDateBar == null) {
        break missingId;
      }

      id = R.id.fixture_tickets_button;
      LinearLayout fixtureTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (fixtureTicketsButton == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast then needs the root to be a CardView,
      // otherwise ClassCastException.
      return new CardViewFixtureBinding((CardView) rootView, fixtureBoldCenterText, fixtureBye,
          fixtureCenterLine1, fixtureCenterLine2, fixtureCenterTwoLineFrame, fixtureCompleteIndicator,
          fixtureDate, fixtureLeftLadderPosition, fixtureLeftLogo, fixtureLeftScoreFrame,
          fixtureLeftScoreGoalsBehinds, fixtureLeftScoreTotal, fixtureNonByeFrame,
          fixtureRightLadderPosition, fixtureRightLogo, fixtureRightScoreFrame,
          fixtureRightScoreGoalsBehinds, fixtureRightScoreTotal, fixtureRound, fixtureRoundDateBar,
          fixtureTicketsButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
