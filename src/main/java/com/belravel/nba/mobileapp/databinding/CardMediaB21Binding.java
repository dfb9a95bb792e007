/*
 * Binds the four child views of the card_media_b21 layout to typed fields for a card whose root is
 * an AnalyticsReportingCardView. Both inflate overloads inflate without attaching, add the root to
 * the parent themselves when asked, and then hand the root to bind. bind looks each child up by id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 * getRoot returns the view given to bind, typed as the card view class.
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

public final class CardMediaB21Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to the card
   * view class.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardMediaBreakingNewsLabel;

  @NonNull
  public final FontTextView cardMediaClickThroughLabel;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardMediaB21Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardMediaBreakingNewsLabel,
      @NonNull FontTextView cardMediaClickThroughLabel, @NonNull FontTextView cardMediaTitle,
      @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardMediaBreakingNewsLabel = cardMediaBreakingNewsLabel;
    this.cardMediaClickThroughLabel = cardMediaClickThroughLabel;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaB21Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaB21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand means root is always the layout's own root view.
    // With true, LayoutInflater would return the parent instead, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.card_media_b21, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaB21Binding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block. The return inside it runs only when
    // all four views are found.
    missingId: {
      id = R.id.card_media_breaking_news_label;
      // findChildViewById searches the views below rootView, not rootView itself.
      FontTextView cardMediaBreakingNewsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaBreakingNewsLabel == null) {
        break missingId;
      }

      id = R.id.card_media_click_through_label;
      FontTextView cardMediaClickThroughLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaClickThroughLabel == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      FontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an
      // AnalyticsReportingCardView.
      return new CardMediaB21Binding((AnalyticsReportingCardView) rootView,
          cardMediaBreakingNewsLabel, cardMediaClickThroughLabel, cardMediaTitle,
          cardParentContainer);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // title gives a message ending in id/card_media_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
