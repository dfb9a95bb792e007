/*
 * Binds the card_player_stats_f17 layout to a card root and six children: a container, a player
 * image, two text views, a linear layout and a guideline. Every inflate call routes through bind,
 * which returns a binding only when each child is found, so callers can use every public field
 * without null checks. The fields are final and are set once by the private constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsF17Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardPlayerImage;

  @NonNull
  public final FontTextView cardPlayerInfo;

  @NonNull
  public final FontTextView cardPlayerName;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A Guideline only positions sibling views inside a ConstraintLayout, yet it is required like
   * the other children: bind fails if it is absent.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private CardPlayerStatsF17Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardPlayerImage,
      @NonNull FontTextView cardPlayerInfo, @NonNull FontTextView cardPlayerName,
      @NonNull LinearLayout linearLayout, @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerImage = cardPlayerImage;
    this.cardPlayerInfo = cardPlayerInfo;
    this.cardPlayerName = cardPlayerName;
    this.linearLayout = linearLayout;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF17Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF17Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is the card root. Attaching, when
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_player_stats_f17, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF17Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    // Lookups run in a fixed order from card_parent_container to vguideline. The first missing
    // view leaves its id set and skips the rest, so only one missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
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
      FontTextView cardPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is an
      // AnalyticsReportingCardView.
      return new CardPlayerStatsF17Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardPlayerImage, cardPlayerInfo, cardPlayerName, linearLayout,
          vguideline);
    }
    // The message carries the full resource name of the first missing id, and the exception type
    // is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
