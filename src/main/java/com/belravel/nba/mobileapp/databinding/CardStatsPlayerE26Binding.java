/*
 * Wraps the card_stats_player_e26 layout, rooted in an AnalyticsReportingCardView. It holds a
 * ConstraintLayout parent container, a thumbnail image, and empty and full favorite star images.
 * inflate creates the view tree, attaches it only on request, and hands the root to bind. bind
 * requires all four views and throws for the first one it cannot find. Both star images are always
 * bound, so code using this binding can reach either one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardStatsPlayerE26Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the root passed to bind, cast to the card view.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardThumbnail;

  @NonNull
  public final ImageView favoriteStarEmpty;

  @NonNull
  public final ImageView favoriteStarFull;

  private CardStatsPlayerE26Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardThumbnail,
      @NonNull ImageView favoriteStarEmpty, @NonNull ImageView favoriteStarFull) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardThumbnail = cardThumbnail;
    this.favoriteStarEmpty = favoriteStarEmpty;
    this.favoriteStarFull = favoriteStarFull;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsPlayerE26Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsPlayerE26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false means the view is attached solely by the
    // addView below.
    View root = inflater.inflate(R.layout.card_stats_player_e26, parent, false);
    // When attaching, the parent must be non-null, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsPlayerE26Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup stores its id and leaves the block, so only the first missing view is
    // reported. For example, if favorite_star_empty is absent, favorite_star_full is never looked
    // up.
    missingId: {
      // The result is assigned to ConstraintLayout through the generic return type. A view with
      // this id of another type throws ClassCastException here.
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }
      ImageView cardThumbnail = ViewBindings.findChildViewById(rootView, R.id.card_thumbnail);
      if (cardThumbnail == null) {
        id = R.id.card_thumbnail;
        break missingId;
      }
      ImageView favoriteStarEmpty = ViewBindings.findChildViewById(rootView, R.id.favorite_star_empty);
      if (favoriteStarEmpty == null) {
        id = R.id.favorite_star_empty;
        break missingId;
      }
      ImageView favoriteStarFull = ViewBindings.findChildViewById(rootView, R.id.favorite_star_full);
      if (favoriteStarFull == null) {
        id = R.id.favorite_star_full;
        break missingId;
      }
      // The cast requires the layout root to be an AnalyticsReportingCardView.
      return new CardStatsPlayerE26Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardThumbnail, favoriteStarEmpty, favoriteStarFull);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
