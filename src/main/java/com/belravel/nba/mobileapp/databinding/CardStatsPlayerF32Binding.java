/*
 * Gives typed access to the card_stats_player_f32 layout, a card holding a sport label and a
 * LinearLayout for sport icons inside a parent container. The inflate overloads build the tree and
 * pass its root to bind, which finds the three required children by id and hands them to the
 * private constructor, so every field is non-null once an instance exists.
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

public final class CardStatsPlayerF32Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardSportIconContainer;

  @NonNull
  public final FontTextView cardSportLabel;

  private CardStatsPlayerF32Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer,
      @NonNull LinearLayout cardSportIconContainer, @NonNull FontTextView cardSportLabel) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardSportIconContainer = cardSportIconContainer;
    this.cardSportLabel = cardSportLabel;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsPlayerF32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsPlayerF32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; when attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_stats_player_f32, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsPlayerF32Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it naming the first view not found,
    // checked in container, icon container, label order.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_sport_icon_container;
      LinearLayout cardSportIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardSportIconContainer == null) {
        break missingId;
      }

      id = R.id.card_sport_label;
      FontTextView cardSportLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardSportLabel == null) {
        break missingId;
      }

      // The root must be an AnalyticsReportingCardView, or the cast throws ClassCastException.
      return new CardStatsPlayerF32Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardSportIconContainer, cardSportLabel);
    }
    // Only a break reaches here; the message carries the resource name of the missing id rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
