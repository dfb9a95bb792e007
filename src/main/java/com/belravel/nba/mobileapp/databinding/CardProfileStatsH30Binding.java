/*
 * Inflates the card_profile_stats_h30 layout, or wraps a view already inflated from it, exposing
 * its AnalyticsReportingCardView root, a LinearLayout container and a FlexboxLayout container.
 * bind looks up the two containers in order and constructs the binding only if both exist, so
 * callers receive either fully populated fields or an exception.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardProfileStatsH30Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * A FlexboxLayout from the Google flexbox library; like the other fields it is fixed at
   * construction and never reassigned.
   */
  @NonNull
  public final FlexboxLayout profileStatsContainer;

  private CardProfileStatsH30Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull FlexboxLayout profileStatsContainer) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.profileStatsContainer = profileStatsContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileStatsH30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileStatsH30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while deferring attachment gives the root the parent's LayoutParams;
    // attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_profile_stats_h30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileStatsH30Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // If card_parent_container was found but this lookup fails, id still holds
      // profile_stats_container, which is what the message then names.
      id = R.id.profile_stats_container;
      FlexboxLayout profileStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileStatsContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not an AnalyticsReportingCardView.
      return new CardProfileStatsH30Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, profileStatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
