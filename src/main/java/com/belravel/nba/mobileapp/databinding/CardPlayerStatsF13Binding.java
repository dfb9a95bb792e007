/*
 * Binds the card_player_stats_f13 layout to typed references: a card root plus eight child views,
 * namely a container, two bar stat views, two text selectors, a team selector row, a sponsor image
 * and a title. Both inflate overloads end in bind, and callers may also call bind directly on an
 * already inflated root. bind builds an instance only when every child is found, so each public
 * field of a returned binding is non-null; otherwise it throws.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.statistics.player.RedesignedVerticalBarStatView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsF13Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as the card view, so callers get the
   * root without a cast.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final RedesignedVerticalBarStatView cardPlayerStatsCareerBarStatView;

  @NonNull
  public final FontTextView cardPlayerStatsCareerStatsSelector;

  @NonNull
  public final RedesignedVerticalBarStatView cardPlayerStatsSeasonBarStatView;

  @NonNull
  public final FontTextView cardPlayerStatsSeasonStatsSelector;

  @NonNull
  public final LinearLayout cardPlayerStatsTeamSelector;

  @NonNull
  public final ImageView cardStatsSponsorLogo;

  @NonNull
  public final FontTextView cardStatsTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance, and each argument
   * has already passed a null check there.
   */
  private CardPlayerStatsF13Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer,
      @NonNull RedesignedVerticalBarStatView cardPlayerStatsCareerBarStatView,
      @NonNull FontTextView cardPlayerStatsCareerStatsSelector,
      @NonNull RedesignedVerticalBarStatView cardPlayerStatsSeasonBarStatView,
      @NonNull FontTextView cardPlayerStatsSeasonStatsSelector,
      @NonNull LinearLayout cardPlayerStatsTeamSelector, @NonNull ImageView cardStatsSponsorLogo,
      @NonNull FontTextView cardStatsTitle) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerStatsCareerBarStatView = cardPlayerStatsCareerBarStatView;
    this.cardPlayerStatsCareerStatsSelector = cardPlayerStatsCareerStatsSelector;
    this.cardPlayerStatsSeasonBarStatView = cardPlayerStatsSeasonBarStatView;
    this.cardPlayerStatsSeasonStatsSelector = cardPlayerStatsSeasonStatsSelector;
    this.cardPlayerStatsTeamSelector = cardPlayerStatsTeamSelector;
    this.cardStatsSponsorLogo = cardStatsSponsorLogo;
    this.cardStatsTitle = cardStatsTitle;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF13Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the root comes back detached, and no parent is available to
    // build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. A non-null parent still supplies layout
    // params, while the value returned here stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.card_player_stats_f13, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF13Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    // id is set before each lookup, and lookups stop at the first miss. For example, if
    // card_parent_container is found but card_player_stats_career_bar_stat_view is not, the
    // message names the career bar stat view, and the six later children are never searched.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_stats_career_bar_stat_view;
      RedesignedVerticalBarStatView cardPlayerStatsCareerBarStatView = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsCareerBarStatView == null) {
        break missingId;
      }

      id = R.id.card_player_stats_career_stats_selector;
      FontTextView cardPlayerStatsCareerStatsSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsCareerStatsSelector == null) {
        break missingId;
      }

      id = R.id.card_player_stats_season_bar_stat_view;
      RedesignedVerticalBarStatView cardPlayerStatsSeasonBarStatView = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsSeasonBarStatView == null) {
        break missingId;
      }

      id = R.id.card_player_stats_season_stats_selector;
      FontTextView cardPlayerStatsSeasonStatsSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsSeasonStatsSelector == null) {
        break missingId;
      }

      id = R.id.card_player_stats_team_selector;
      LinearLayout cardPlayerStatsTeamSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsTeamSelector == null) {
        break missingId;
      }

      id = R.id.card_stats_sponsor_logo;
      ImageView cardStatsSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsSponsorLogo == null) {
        break missingId;
      }

      id = R.id.card_stats_title;
      FontTextView cardStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsTitle == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The cast throws ClassCastException unless
      // the bound root is an AnalyticsReportingCardView.
      return new CardPlayerStatsF13Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardPlayerStatsCareerBarStatView, cardPlayerStatsCareerStatsSelector,
          cardPlayerStatsSeasonBarStatView, cardPlayerStatsSeasonStatsSelector,
          cardPlayerStatsTeamSelector, cardStatsSponsorLogo, cardStatsTitle);
    }
    // The full resource name of the missing id goes into the message, and the failure surfaces as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
