/*
 * Binds the card_coach_detail_f41c layout to typed fields for its name and title text views,
 * social container and parent constraint layout. Both inflate overloads inflate the layout and
 * hand its root to bind. bind finds each child by id and builds the binding only when all four
 * exist; otherwise it throws with the first absent id.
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

public final class CardCoachDetailF41cBinding implements ViewBinding {
  /**
   * bind casts the root view to this type, so a layout whose root is some other view class fails
   * there with ClassCastException.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardCoachDetailName;

  @NonNull
  public final LinearLayout cardCoachDetailSocialContainer;

  @NonNull
  public final FontTextView cardCoachDetailTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardCoachDetailF41cBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardCoachDetailName,
      @NonNull LinearLayout cardCoachDetailSocialContainer,
      @NonNull FontTextView cardCoachDetailTitle, @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardCoachDetailName = cardCoachDetailName;
    this.cardCoachDetailSocialContainer = cardCoachDetailSocialContainer;
    this.cardCoachDetailTitle = cardCoachDetailTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCoachDetailF41cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCoachDetailF41cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root. Attaching is
    // done separately so that the returned view is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.card_coach_detail_f41c, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCoachDetailF41cBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first view not
    // found. The checks run in the order name, social container, title, parent container.
    missingId: {
      id = R.id.card_coach_detail_name;
      FontTextView cardCoachDetailName = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailName == null) {
        break missingId;
      }

      id = R.id.card_coach_detail_social_container;
      LinearLayout cardCoachDetailSocialContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailSocialContainer == null) {
        break missingId;
      }

      id = R.id.card_coach_detail_title;
      FontTextView cardCoachDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      return new CardCoachDetailF41cBinding((AnalyticsReportingCardView) rootView,
          cardCoachDetailName, cardCoachDetailSocialContainer, cardCoachDetailTitle,
          cardParentContainer);
    }
    // Example: if card_coach_detail_title is absent, id still holds that value here and the
    // exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
