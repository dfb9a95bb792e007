/*
 * Inflates the card_player_stats_f41 layout, or wraps a view already inflated from it, and holds
 * typed references to its AnalyticsReportingCardView root and five child views. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and calls the private
 * constructor only when all are present, so every public field is non-null once an instance
 * exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsF41Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardPlayerSocialContainer;

  @NonNull
  public final FontTextView cardPlayerStatsName;

  @NonNull
  public final FontTextView cardPlayerStatsNumber;

  @NonNull
  public final FontTextView cardPlayerStatsPosition;

  private CardPlayerStatsF41Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer,
      @NonNull LinearLayout cardPlayerSocialContainer, @NonNull FontTextView cardPlayerStatsName,
      @NonNull FontTextView cardPlayerStatsNumber, @NonNull FontTextView cardPlayerStatsPosition) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerSocialContainer = cardPlayerSocialContainer;
    this.cardPlayerStatsName = cardPlayerStatsName;
    this.cardPlayerStatsNumber = cardPlayerStatsNumber;
    this.cardPlayerStatsPosition = cardPlayerStatsPosition;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF41Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a parent to build LayoutParams
    // from, so they are dropped; use the three-argument form when those values matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams and the add happens below;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.card_player_stats_f41, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF41Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup so that after a break it holds the failing id. If
      // both containers are found but card_player_stats_name is not, the third assignment is the
      // last one made, and that id is the one reported.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_social_container;
      LinearLayout cardPlayerSocialContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerSocialContainer == null) {
        break missingId;
      }

      id = R.id.card_player_stats_name;
      FontTextView cardPlayerStatsName = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsName == null) {
        break missingId;
      }

      id = R.id.card_player_stats_number;
      FontTextView cardPlayerStatsNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsNumber == null) {
        break missingId;
      }

      id = R.id.card_player_stats_position;
      FontTextView cardPlayerStatsPosition = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsPosition == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not an AnalyticsReportingCardView.
      return new CardPlayerStatsF41Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardPlayerSocialContainer, cardPlayerStatsName,
          cardPlayerStatsNumber, cardPlayerStatsPosition);
    }
    // getResourceName yields the package:id/entry form, so in the case above the message ends in
    // id/card_player_stats_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
