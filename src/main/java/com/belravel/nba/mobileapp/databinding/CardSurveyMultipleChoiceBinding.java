/*
 * Binds the card_survey_multiple_choice layout, whose root must be a LinearLayout, to an
 * AutoResizeFontTextView label and an ImageView logo. Both inflate overloads feed bind, which
 * checks the label before the logo. It throws a NullPointerException naming the first absent id,
 * or else builds the binding through the private constructor.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardSurveyMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView multipleChoiceLabel;

  @NonNull
  public final ImageView multipleChoiceLogo;

  private CardSurveyMultipleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView multipleChoiceLabel, @NonNull ImageView multipleChoiceLogo) {
    this.rootView = rootView;
    this.multipleChoiceLabel = multipleChoiceLabel;
    this.multipleChoiceLogo = multipleChoiceLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only supplies layout params; the
    // attach step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_survey_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyMultipleChoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // The label is checked first, so a layout missing both ids reports multiple_choice_label.
    missingId: {
      id = R.id.multiple_choice_label;
      AutoResizeFontTextView multipleChoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceLabel == null) {
        break missingId;
      }

      id = R.id.multiple_choice_logo;
      ImageView multipleChoiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceLogo == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type surfaces
      // as a ClassCastException at this point.
      return new CardSurveyMultipleChoiceBinding((LinearLayout) rootView, multipleChoiceLabel,
          multipleChoiceLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
