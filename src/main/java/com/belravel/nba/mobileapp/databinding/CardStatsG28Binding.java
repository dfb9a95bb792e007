/*
 * Wraps the card_stats_g28 layout, whose root is an AnalyticsReportingCardView. It exposes a
 * parent container, a stats container, home and away team logos and names, a sponsor logo and a
 * title as final fields. inflate creates the view tree without attaching it, optionally adds it to
 * a parent, and hands the root to bind. bind finds the eight views in a fixed order and then
 * either builds the binding or throws for the first view that is absent. Callers receive a binding
 * with every field set, or an exception.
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

public final class CardStatsG28Binding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the card view so callers can use its own methods without
   * casting.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView cardStatsAwayTeamLogo;

  @NonNull
  public final FontTextView cardStatsAwayTeamName;

  @NonNull
  public final LinearLayout cardStatsContainer;

  @NonNull
  public final ImageView cardStatsHomeTeamLogo;

  @NonNull
  public final FontTextView cardStatsHomeTeamName;

  @NonNull
  public final ImageView cardStatsSponsorLogo;

  @NonNull
  public final FontTextView cardStatsTitle;

  private CardStatsG28Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView cardStatsAwayTeamLogo,
      @NonNull FontTextView cardStatsAwayTeamName, @NonNull LinearLayout cardStatsContainer,
      @NonNull ImageView cardStatsHomeTeamLogo, @NonNull FontTextView cardStatsHomeTeamName,
      @NonNull ImageView cardStatsSponsorLogo, @NonNull FontTextView cardStatsTitle) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardStatsAwayTeamLogo = cardStatsAwayTeamLogo;
    this.cardStatsAwayTeamName = cardStatsAwayTeamName;
    this.cardStatsContainer = cardStatsContainer;
    this.cardStatsHomeTeamLogo = cardStatsHomeTeamLogo;
    this.cardStatsHomeTeamName = cardStatsHomeTeamName;
    this.cardStatsSponsorLogo = cardStatsSponsorLogo;
    this.cardStatsTitle = cardStatsTitle;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsG28Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsG28Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, when given, only supplies layout params. Attaching
    // happens below, so the view is never added twice.
    View root = inflater.inflate(R.layout.card_stats_g28, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsG28Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null breaks out with its id. For example, if
    // only card_stats_home_team_logo is missing, the first four lookups succeed, the fifth stores
    // that id, and the sponsor logo and title are never looked up.
    missingId: {
      // findChildViewById is generic, so its result is assigned to LinearLayout without an
      // explicit cast. If a view with this id has a different type, this assignment throws
      // ClassCastException rather than reporting a missing view.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }
      ImageView cardStatsAwayTeamLogo = ViewBindings.findChildViewById(rootView, R.id.card_stats_away_team_logo);
      if (cardStatsAwayTeamLogo == null) {
        id = R.id.card_stats_away_team_logo;
        break missingId;
      }
      FontTextView cardStatsAwayTeamName = ViewBindings.findChildViewById(rootView, R.id.card_stats_away_team_name);
      if (cardStatsAwayTeamName == null) {
        id = R.id.card_stats_away_team_name;
        break missingId;
      }
      LinearLayout cardStatsContainer = ViewBindings.findChildViewById(rootView, R.id.card_stats_container);
      if (cardStatsContainer == null) {
        id = R.id.card_stats_container;
        break missingId;
      }
      ImageView cardStatsHomeTeamLogo = ViewBindings.findChildViewById(rootView, R.id.card_stats_home_team_logo);
      if (cardStatsHomeTeamLogo == null) {
        id = R.id.card_stats_home_team_logo;
        break missingId;
      }
      FontTextView cardStatsHomeTeamName = ViewBindings.findChildViewById(rootView, R.id.card_stats_home_team_name);
      if (cardStatsHomeTeamName == null) {
        id = R.id.card_stats_home_team_name;
        break missingId;
      }
      ImageView cardStatsSponsorLogo = ViewBindings.findChildViewById(rootView, R.id.card_stats_sponsor_logo);
      if (cardStatsSponsorLogo == null) {
        id = R.id.card_stats_sponsor_logo;
        break missingId;
      }
      FontTextView cardStatsTitle = ViewBindings.findChildViewById(rootView, R.id.card_stats_title);
      if (cardStatsTitle == null) {
        id = R.id.card_stats_title;
        break missingId;
      }
      // Reached only when all eight lookups returned non-null. The cast requires the layout root
      // to be an AnalyticsReportingCardView.
      return new CardStatsG28Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardStatsAwayTeamLogo, cardStatsAwayTeamName, cardStatsContainer, cardStatsHomeTeamLogo,
          cardStatsHomeTeamName, cardStatsSponsorLogo, cardStatsTitle);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
