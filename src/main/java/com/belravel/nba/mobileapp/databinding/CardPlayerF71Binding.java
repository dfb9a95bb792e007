/*
 * Binds the card_player_f71 layout, rooted in the analytics reporting card view class, to nine
 * child views: a constraint layout, four images, three font text views and a barrier. inflate
 * creates the tree and passes it to bind. bind looks up the children in a fixed order and either
 * builds a binding with all nine set, or throws a NullPointerException naming the first absent ID.
 * Callers then read the views through public final fields.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances exist only through bind, since the constructor is private, so no field is ever null.
 */
public final class CardPlayerF71Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardPlayerBg;

  @NonNull
  public final ImageView cardPlayerImage;

  @NonNull
  public final FontTextView cardPlayerInfo;

  @NonNull
  public final FontTextView cardPlayerName;

  @NonNull
  public final FontTextView cardPlayerNumber;

  @NonNull
  public final ImageView f71BottomView;

  @NonNull
  public final ImageView f71BottomViewInverted;

  /**
   * Barrier is a ConstraintLayout helper view. Here it is a required child, looked up and checked
   * like the visible views.
   */
  @NonNull
  public final Barrier numberBarrier;

  /**
   * Only copies the references; all validation happened in bind before this runs.
   */
  private CardPlayerF71Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardPlayerBg,
      @NonNull ImageView cardPlayerImage, @NonNull FontTextView cardPlayerInfo,
      @NonNull FontTextView cardPlayerName, @NonNull FontTextView cardPlayerNumber,
      @NonNull ImageView f71BottomView, @NonNull ImageView f71BottomViewInverted,
      @NonNull Barrier numberBarrier) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerBg = cardPlayerBg;
    this.cardPlayerImage = cardPlayerImage;
    this.cardPlayerInfo = cardPlayerInfo;
    this.cardPlayerName = cardPlayerName;
    this.cardPlayerNumber = cardPlayerNumber;
    this.f71BottomView = f71BottomView;
    this.f71BottomViewInverted = f71BottomViewInverted;
    this.numberBarrier = numberBarrier;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerF71Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF71Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to parent on the next lines when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_player_f71, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerF71Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id holding the lookup that just failed. For example, if only
    // number_barrier is missing, eight lookups pass, the ninth breaks, and the message names
    // number_barrier.
    missingId: {
      // card_parent_container is cast to ConstraintLayout here, so a view of another type with
      // this ID throws ClassCastException rather than the missing-view error.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_bg;
      ImageView cardPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBg == null) {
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

      id = R.id.card_player_number;
      FontTextView cardPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNumber == null) {
        break missingId;
      }

      id = R.id.f71_bottom_view;
      ImageView f71BottomView = ViewBindings.findChildViewById(rootView, id);
      if (f71BottomView == null) {
        break missingId;
      }

      id = R.id.f71_bottom_view_inverted;
      ImageView f71BottomViewInverted = ViewBindings.findChildViewById(rootView, id);
      if (f71BottomViewInverted == null) {
        break missingId;
      }

      id = R.id.number_barrier;
      Barrier numberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (numberBarrier == null) {
        break missingId;
      }

      // The root is cast last, after all nine children were found; a root of another type throws
      // ClassCastException.
      return new CardPlayerF71Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerBg, cardPlayerImage, cardPlayerInfo, cardPlayerName, cardPlayerNumber,
          f71BottomView, f71BottomViewInverted, numberBarrier);
    }
    // Resolving id to its package:type/entry name makes the error name the XML ID that is missing,
    // not a numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
