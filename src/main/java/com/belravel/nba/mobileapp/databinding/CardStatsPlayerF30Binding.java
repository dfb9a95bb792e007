/*
 * Wraps the card_stats_player_f30 layout, rooted in an AnalyticsReportingCardView, with a name
 * label and a ConstraintLayout parent container. inflate builds the view tree, adds it to a parent
 * only when asked, and passes the root to bind. bind requires both views and throws for whichever
 * is found missing first.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardStatsPlayerF30Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardNameLabel;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardStatsPlayerF30Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardNameLabel, @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardNameLabel = cardNameLabel;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsPlayerF30Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsPlayerF30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens below, at most once.
    View root = inflater.inflate(R.layout.card_stats_player_f30, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsPlayerF30Binding bind(@NonNull View rootView) {
    int id;
    // If card_name_label is missing, the block exits before card_parent_container is checked, so
    // the exception names only the label.
    missingId: {
      FontTextView cardNameLabel = ViewBindings.findChildViewById(rootView, R.id.card_name_label);
      if (cardNameLabel == null) {
        id = R.id.card_name_label;
        break missingId;
      }
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }
      // The cast requires the layout root to be an AnalyticsReportingCardView.
      return new CardStatsPlayerF30Binding((AnalyticsReportingCardView) rootView, cardNameLabel,
          cardParentContainer);
    }
    // The exception message uses the resource name of the missing view, not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
