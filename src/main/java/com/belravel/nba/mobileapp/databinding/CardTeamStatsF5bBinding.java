/*
 * Binds the views of the card_team_stats_f5b layout to typed, non-null fields, so callers can
 * reach them without looking each one up. Both inflate overloads lead into bind. bind looks up
 * each required child by id, stops at the first one that is absent and throws, and otherwise
 * passes every view to the private constructor. The layout root must be an
 * AnalyticsReportingCardView, because bind casts it to that type, and getRoot returns it. An
 * instance keeps no other state and is complete once it is built.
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
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Every public field is filled only after bind has found its view, and none can be reassigned, so
 * code holding an instance can read any of them without a null check.
 */
public final class CardTeamStatsF5bBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the card view type instead of
   * plain View.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardTeamStatsHeading;

  @NonNull
  public final ImageView cardTeamStatsLeader1Image;

  @NonNull
  public final AutoResizeFontTextView cardTeamStatsLeader1Name;

  @NonNull
  public final FontTextView cardTeamStatsLeader1Position;

  @NonNull
  public final FontTextView cardTeamStatsLeader1StatValue;

  @NonNull
  public final FontTextView cardTeamStatsLeader2Name;

  @NonNull
  public final FontTextView cardTeamStatsLeader2Number;

  @NonNull
  public final FontTextView cardTeamStatsLeader2Position;

  @NonNull
  public final FontTextView cardTeamStatsLeader3Name;

  @NonNull
  public final FontTextView cardTeamStatsLeader3Number;

  @NonNull
  public final FontTextView cardTeamStatsLeader3Position;

  @NonNull
  public final View cardTeamStatsLeaderSeparator;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked against null.
   */
  private CardTeamStatsF5bBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardTeamStatsHeading,
      @NonNull ImageView cardTeamStatsLeader1Image,
      @NonNull AutoResizeFontTextView cardTeamStatsLeader1Name,
      @NonNull FontTextView cardTeamStatsLeader1Position,
      @NonNull FontTextView cardTeamStatsLeader1StatValue,
      @NonNull FontTextView cardTeamStatsLeader2Name,
      @NonNull FontTextView cardTeamStatsLeader2Number,
      @NonNull FontTextView cardTeamStatsLeader2Position,
      @NonNull FontTextView cardTeamStatsLeader3Name,
      @NonNull FontTextView cardTeamStatsLeader3Number,
      @NonNull FontTextView cardTeamStatsLeader3Position, @NonNull View cardTeamStatsLeaderSeparator) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardTeamStatsHeading = cardTeamStatsHeading;
    this.cardTeamStatsLeader1Image = cardTeamStatsLeader1Image;
    this.cardTeamStatsLeader1Name = cardTeamStatsLeader1Name;
    this.cardTeamStatsLeader1Position = cardTeamStatsLeader1Position;
    this.cardTeamStatsLeader1StatValue = cardTeamStatsLeader1StatValue;
    this.cardTeamStatsLeader2Name = cardTeamStatsLeader2Name;
    this.cardTeamStatsLeader2Number = cardTeamStatsLeader2Number;
    this.cardTeamStatsLeader2Position = cardTeamStatsLeader2Position;
    this.cardTeamStatsLeader3Name = cardTeamStatsLeader3Name;
    this.cardTeamStatsLeader3Number = cardTeamStatsLeader3Number;
    this.cardTeamStatsLeader3Position = cardTeamStatsLeader3Position;
    this.cardTeamStatsLeaderSeparator = cardTeamStatsLeaderSeparator;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent the inflater has nothing to build
   * layout params from, so the root's layout_ attributes take effect only once it is added to a
   * container.
   */
  @NonNull
  public static CardTeamStatsF5bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTeamStatsF5bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below; this way
    // the parent only supplies layout params, and the call returns the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.card_team_stats_f5b, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since this call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in id-name order, from card_parent_container to
   * card_team_stats_leader_separator. findChildViewById searches below rootView and skips rootView
   * itself, so if rootView is not a ViewGroup nothing is found and the first id is the one
   * reported.
   */
  @NonNull
  public static CardTeamStatsF5bBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any lookup jump straight to the error path, with id still holding the
    // value set just before that lookup; the block ends in a return, so the code after it runs
    // only after a break.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_team_stats_heading;
      FontTextView cardTeamStatsHeading = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsHeading == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader1_image;
      ImageView cardTeamStatsLeader1Image = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader1Image == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader1_name;
      AutoResizeFontTextView cardTeamStatsLeader1Name = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader1Name == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader1_position;
      FontTextView cardTeamStatsLeader1Position = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader1Position == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader1_stat_value;
      FontTextView cardTeamStatsLeader1StatValue = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader1StatValue == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader2_name;
      FontTextView cardTeamStatsLeader2Name = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader2Name == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader2_number;
      FontTextView cardTeamStatsLeader2Number = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader2Number == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader2_position;
      FontTextView cardTeamStatsLeader2Position = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader2Position == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader3_name;
      FontTextView cardTeamStatsLeader3Name = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader3Name == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader3_number;
      FontTextView cardTeamStatsLeader3Number = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader3Number == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader3_position;
      FontTextView cardTeamStatsLeader3Position = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeader3Position == null) {
        break missingId;
      }

      id = R.id.card_team_stats_leader_separator;
      View cardTeamStatsLeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardTeamStatsLeaderSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view type, even when every
      // child was found.
      return new CardTeamStatsF5bBinding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardTeamStatsHeading, cardTeamStatsLeader1Image, cardTeamStatsLeader1Name,
          cardTeamStatsLeader1Position, cardTeamStatsLeader1StatValue, cardTeamStatsLeader2Name,
          cardTeamStatsLeader2Number, cardTeamStatsLeader2Position, cardTeamStatsLeader3Name,
          cardTeamStatsLeader3Number, cardTeamStatsLeader3Position, cardTeamStatsLeaderSeparator);
    }
    // Turns the numeric id back into its resource name so the message names the missing view; if
    // only the heading is absent, the message ends in a name of the form
    // package:id/card_team_stats_heading.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so a layout that lacks
    // a required view fails at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
