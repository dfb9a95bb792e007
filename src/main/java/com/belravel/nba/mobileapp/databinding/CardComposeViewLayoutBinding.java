/*
 * Binds the card_compose_view_layout layout, a card root with a ComposeView and a frame layout
 * parent container. inflate creates the tree and bind resolves the two children by id, throwing
 * with the name of the first absent one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardComposeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Returned exactly as found; nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView cardComposeView;

  @NonNull
  public final FrameLayout cardParentContainer;

  private CardComposeViewLayoutBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ComposeView cardComposeView, @NonNull FrameLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardComposeView = cardComposeView;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardComposeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardComposeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params while keeping
    // the returned view as the root, which bind then casts.
    View root = inflater.inflate(R.layout.card_compose_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardComposeViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // card_compose_view is checked before card_parent_container, so if both are absent the
    // exception names card_compose_view.
    missingId: {
      id = R.id.card_compose_view;
      ComposeView cardComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cardComposeView == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      return new CardComposeViewLayoutBinding((AnalyticsReportingCardView) rootView,
          cardComposeView, cardParentContainer);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
