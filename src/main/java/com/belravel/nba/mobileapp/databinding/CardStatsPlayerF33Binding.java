/*
 * Gives typed access to the card_stats_player_f33 layout, a card with a short player bio text and
 * a read-more text view inside a parent container. inflate builds the view tree and passes its
 * root to bind, which requires all three children and a card-typed root. getRoot then returns that
 * card view for adding to a hierarchy.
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

public final class CardStatsPlayerF33Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final FontTextView cardPlayerReadMoreButton;

  @NonNull
  public final FontTextView cardPlayerShortBio;

  /**
   * Stores the views found by bind; there is no other way to create an instance.
   */
  private CardStatsPlayerF33Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer,
      @NonNull FontTextView cardPlayerReadMoreButton, @NonNull FontTextView cardPlayerShortBio) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerReadMoreButton = cardPlayerReadMoreButton;
    this.cardPlayerShortBio = cardPlayerShortBio;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsPlayerF33Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the root without container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsPlayerF33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the returned View is always the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.card_stats_player_f33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsPlayerF33Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a missing view, break jumps past the constructor call with id still set to that view's
    // id, which gives the exception its name.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_read_more_button;
      FontTextView cardPlayerReadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerReadMoreButton == null) {
        break missingId;
      }

      id = R.id.card_player_short_bio;
      FontTextView cardPlayerShortBio = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerShortBio == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AnalyticsReportingCardView.
      return new CardStatsPlayerF33Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerReadMoreButton, cardPlayerShortBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
