/*
 * Wraps the card_stats_g30 layout, rooted in an AnalyticsReportingCardView. It holds a
 * ConstraintLayout parent container, a divider, a title, venue and venue location texts, and a
 * previous-match label, info text and container. inflate builds the view tree detached, optionally
 * adds it to a parent, and delegates to bind. bind collects the eight views in the order they are
 * written and throws for the first one it cannot find. A successfully returned binding therefore
 * has every field non-null.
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

public final class CardStatsG30Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, narrowed to the card view type.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final View cardStatsDivider;

  @NonNull
  public final FontTextView cardStatsPrevMatchInfo;

  @NonNull
  public final LinearLayout cardStatsPrevMatchInfoContainer;

  @NonNull
  public final FontTextView cardStatsPrevMatchLabel;

  @NonNull
  public final FontTextView cardStatsTitle;

  @NonNull
  public final FontTextView cardStatsVenue;

  @NonNull
  public final FontTextView cardStatsVenueLocation;

  private CardStatsG30Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull View cardStatsDivider,
      @NonNull FontTextView cardStatsPrevMatchInfo,
      @NonNull LinearLayout cardStatsPrevMatchInfoContainer,
      @NonNull FontTextView cardStatsPrevMatchLabel, @NonNull FontTextView cardStatsTitle,
      @NonNull FontTextView cardStatsVenue, @NonNull FontTextView cardStatsVenueLocation) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardStatsDivider = cardStatsDivider;
    this.cardStatsPrevMatchInfo = cardStatsPrevMatchInfo;
    this.cardStatsPrevMatchInfoContainer = cardStatsPrevMatchInfoContainer;
    this.cardStatsPrevMatchLabel = cardStatsPrevMatchLabel;
    this.cardStatsTitle = cardStatsTitle;
    this.cardStatsVenue = cardStatsVenue;
    this.cardStatsVenueLocation = cardStatsVenueLocation;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsG30Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsG30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; false defers attaching to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.card_stats_g30, parent, false);
    // A null parent with attachToParent true fails at addView, so callers that attach must supply
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsG30Binding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the remaining lookups and the constructor to the
    // exception code. The id variable is assigned on every path that reaches it.
    missingId: {
      // The result is assigned to ConstraintLayout through findChildViewById's generic return
      // type. A view with this id of another type throws ClassCastException here, not the
      // missing-view exception.
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }
      View cardStatsDivider = ViewBindings.findChildViewById(rootView, R.id.card_stats_divider);
      if (cardStatsDivider == null) {
        id = R.id.card_stats_divider;
        break missingId;
      }
      FontTextView cardStatsPrevMatchInfo = ViewBindings.findChildViewById(rootView, R.id.card_stats_prev_match_info);
      if (cardStatsPrevMatchInfo == null) {
        id = R.id.card_stats_prev_match_info;
        break missingId;
      }
      LinearLayout cardStatsPrevMatchInfoContainer = ViewBindings.findChildViewById(rootView, R.id.card_stats_prev_match_info_container);
      if (cardStatsPrevMatchInfoContainer == null) {
        id = R.id.card_stats_prev_match_info_container;
        break missingId;
      }
      FontTextView cardStatsPrevMatchLabel = ViewBindings.findChildViewById(rootView, R.id.card_stats_prev_match_label);
      if (cardStatsPrevMatchLabel == null) {
        id = R.id.card_stats_prev_match_label;
        break missingId;
      }
      FontTextView cardStatsTitle = ViewBindings.findChildViewById(rootView, R.id.card_stats_title);
      if (cardStatsTitle == null) {
        id = R.id.card_stats_title;
        break missingId;
      }
      // If card_stats_venue is absent, the six earlier lookups have already succeeded, id becomes
      // card_stats_venue, and card_stats_venue_location is never checked.
      FontTextView cardStatsVenue = ViewBindings.findChildViewById(rootView, R.id.card_stats_venue);
      if (cardStatsVenue == null) {
        id = R.id.card_stats_venue;
        break missingId;
      }
      FontTextView cardStatsVenueLocation = ViewBindings.findChildViewById(rootView, R.id.card_stats_venue_location);
      if (cardStatsVenueLocation == null) {
        id = R.id.card_stats_venue_location;
        break missingId;
      }
      // The cast requires the layout root to be an AnalyticsReportingCardView; otherwise
      // ClassCastException is thrown.
      return new CardStatsG30Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardStatsDivider, cardStatsPrevMatchInfo, cardStatsPrevMatchInfoContainer,
          cardStatsPrevMatchLabel, cardStatsTitle, cardStatsVenue, cardStatsVenueLocation);
    }
    // Resolves the id to a name such as package:id/card_stats_venue for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
