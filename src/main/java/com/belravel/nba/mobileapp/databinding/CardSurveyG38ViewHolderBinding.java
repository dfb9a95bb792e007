/*
 * Binds the card_survey_g38_view_holder layout, whose root must be an AnalyticsReportingCardView,
 * to two required children: a FrameLayout container and a ComposeView. Inflation always ends in
 * bind, which checks the container before the ComposeView and throws a NullPointerException that
 * names the first id it cannot find.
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

public final class CardSurveyG38ViewHolderBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FrameLayout cardParentContainer;

  @NonNull
  public final ComposeView composeView;

  private CardSurveyG38ViewHolderBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FrameLayout cardParentContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyG38ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyG38ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a true attachToParent adds the view afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_survey_g38_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyG38ViewHolderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // With both ids absent, card_parent_container is reported because it is checked first.
    missingId: {
      id = R.id.card_parent_container;
      FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type with both children present
      // throws a ClassCastException rather than the missing-id error.
      return new CardSurveyG38ViewHolderBinding((AnalyticsReportingCardView) rootView,
          cardParentContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
