/*
 * Binds the card_player_f7 layout, rooted in an AnalyticsReportingCardView, to five required
 * children: a container, two images and two text views. Inflation goes through bind, which
 * resolves each child by id in a fixed order and constructs the binding only when all five exist;
 * otherwise it throws with the name of the first missing id. The fields are final and set once in
 * the private constructor.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerF7Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardPlayerDecorator;

  @NonNull
  public final ImageView cardPlayerImage;

  @NonNull
  public final FontTextView cardPlayerInfo;

  @NonNull
  public final AutoResizeFontTextView cardPlayerName;

  private CardPlayerF7Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardPlayerDecorator,
      @NonNull ImageView cardPlayerImage, @NonNull FontTextView cardPlayerInfo,
      @NonNull AutoResizeFontTextView cardPlayerName) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerDecorator = cardPlayerDecorator;
    this.cardPlayerImage = cardPlayerImage;
    this.cardPlayerInfo = cardPlayerInfo;
    this.cardPlayerName = cardPlayerName;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerF7Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach: the root is inflated without layout params
    // from a parent and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take that parent's layout
    // params; when attachToParent is true the root is added here, before bind runs.
    View root = inflater.inflate(R.layout.card_player_f7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerF7Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_decorator;
      ImageView cardPlayerDecorator = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerDecorator == null) {
        break missingId;
      }

      id = R.id.card_player_image;
      ImageView cardPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerImage == null) {
        break missingId;
      }

      id = R.id.card_player_info;
      FontTextView cardPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerInfo == null) {
        break missingId;
      }

      id = R.id.card_player_name;
      AutoResizeFontTextView cardPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerName == null) {
        break missingId;
      }

      // If every child is found but the root is not an AnalyticsReportingCardView, this cast
      // throws ClassCastException instead.
      return new CardPlayerF7Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerDecorator, cardPlayerImage, cardPlayerInfo, cardPlayerName);
    }
    // Example: with card_player_decorator and card_player_name both absent, the block is left at
    // the decorator check, so only card_player_decorator is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
