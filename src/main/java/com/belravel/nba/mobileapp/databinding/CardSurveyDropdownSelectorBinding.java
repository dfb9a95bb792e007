/*
 * Gives typed access to the card_survey_dropdown_selector layout, a LinearLayout holding a caret
 * image and a text view. The inflate overloads produce the root and call bind, which requires both
 * children by id and casts the root. A binding therefore exists only for a complete tree, and both
 * fields are non-null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardSurveyDropdownSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView surveyDropdownCaret;

  @NonNull
  public final FontTextView surveyDropdownText;

  private CardSurveyDropdownSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView surveyDropdownCaret, @NonNull FontTextView surveyDropdownText) {
    this.rootView = rootView;
    this.surveyDropdownCaret = surveyDropdownCaret;
    this.surveyDropdownText = surveyDropdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyDropdownSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyDropdownSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the selector root; attaching is done by
    // hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.card_survey_dropdown_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyDropdownSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id on the missing view for the message
    // below.
    missingId: {
      id = R.id.survey_dropdown_caret;
      ImageView surveyDropdownCaret = ViewBindings.findChildViewById(rootView, id);
      if (surveyDropdownCaret == null) {
        break missingId;
      }

      id = R.id.survey_dropdown_text;
      FontTextView surveyDropdownText = ViewBindings.findChildViewById(rootView, id);
      if (surveyDropdownText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CardSurveyDropdownSelectorBinding((LinearLayout) rootView, surveyDropdownCaret,
          surveyDropdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
