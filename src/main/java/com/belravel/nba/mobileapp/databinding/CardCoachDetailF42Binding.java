/*
 * Binds the card_coach_detail_f42 layout to a parent linear layout and two parallel groups of
 * container, image, name and title views, one named for a coach and one for a head coach. inflate
 * builds the view tree and passes its root to bind. bind looks up all nine children by id in a
 * fixed order and returns a binding only if each one is found. The public final fields then give
 * callers typed access to every view in both groups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardCoachDetailF42Binding implements ViewBinding {
  /**
   * Not public; callers get it through getRoot, whose return type is narrowed from View to
   * AnalyticsReportingCardView.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardCoachDetailCoachContainer;

  @NonNull
  public final ConstraintLayout cardCoachDetailHeadCoachContainer;

  @NonNull
  public final ImageView cardCoachDetailImage;

  @NonNull
  public final FontTextView cardCoachDetailName;

  @NonNull
  public final FontTextView cardCoachDetailTitle;

  @NonNull
  public final ImageView cardHeadCoachDetailImage;

  @NonNull
  public final FontTextView cardHeadCoachDetailName;

  @NonNull
  public final FontTextView cardHeadCoachDetailTitle;

  @NonNull
  public final LinearLayout cardParentContainer;

  private CardCoachDetailF42Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardCoachDetailCoachContainer,
      @NonNull ConstraintLayout cardCoachDetailHeadCoachContainer,
      @NonNull ImageView cardCoachDetailImage, @NonNull FontTextView cardCoachDetailName,
      @NonNull FontTextView cardCoachDetailTitle, @NonNull ImageView cardHeadCoachDetailImage,
      @NonNull FontTextView cardHeadCoachDetailName,
      @NonNull FontTextView cardHeadCoachDetailTitle, @NonNull LinearLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardCoachDetailCoachContainer = cardCoachDetailCoachContainer;
    this.cardCoachDetailHeadCoachContainer = cardCoachDetailHeadCoachContainer;
    this.cardCoachDetailImage = cardCoachDetailImage;
    this.cardCoachDetailName = cardCoachDetailName;
    this.cardCoachDetailTitle = cardCoachDetailTitle;
    this.cardHeadCoachDetailImage = cardHeadCoachDetailImage;
    this.cardHeadCoachDetailName = cardHeadCoachDetailName;
    this.cardHeadCoachDetailTitle = cardHeadCoachDetailTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCoachDetailF42Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout params are not
    // resolved from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCoachDetailF42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from its layout
    // attributes while still returning the root itself. The addView below does the attaching.
    View root = inflater.inflate(R.layout.card_coach_detail_f42, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCoachDetailF42Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.card_coach_detail_coach_container;
      ConstraintLayout cardCoachDetailCoachContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailCoachContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first absent view is reported even if several
      // are missing.
      id = R.id.card_coach_detail_head_coach_container;
      ConstraintLayout cardCoachDetailHeadCoachContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailHeadCoachContainer == null) {
        break missingId;
      }

      id = R.id.card_coach_detail_image;
      ImageView cardCoachDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailImage == null) {
        break missingId;
      }

      id = R.id.card_coach_detail_name;
      FontTextView cardCoachDetailName = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailName == null) {
        break missingId;
      }

      id = R.id.card_coach_detail_title;
      FontTextView cardCoachDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardCoachDetailTitle == null) {
        break missingId;
      }

      id = R.id.card_head_coach_detail_image;
      ImageView cardHeadCoachDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadCoachDetailImage == null) {
        break missingId;
      }

      id = R.id.card_head_coach_detail_name;
      FontTextView cardHeadCoachDetailName = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadCoachDetailName == null) {
        break missingId;
      }

      id = R.id.card_head_coach_detail_title;
      FontTextView cardHeadCoachDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadCoachDetailTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      // The generic lookup is cast to the declared type on assignment. A view found under this id
      // but of another class throws ClassCastException here instead of taking the missing-id path.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root that is not an
      // AnalyticsReportingCardView fails here with ClassCastException.
      return new CardCoachDetailF42Binding((AnalyticsReportingCardView) rootView,
          cardCoachDetailCoachContainer, cardCoachDetailHeadCoachContainer, cardCoachDetailImage,
          cardCoachDetailName, cardCoachDetailTitle, cardHeadCoachDetailImage,
          cardHeadCoachDetailName, cardHeadCoachDetailTitle, cardParentContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message. A
    // missing card_head_coach_detail_image, for example, yields a message ending in that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
