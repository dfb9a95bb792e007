/*
 * Binds the card_survey_slider layout, whose root must be a LinearLayout, to its single required
 * Slider. Both inflate overloads end in bind, which either finds the slider by id and builds the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.belravel.nba.mobileapp.R;

public final class CardSurveySliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Slider g35Slider;

  private CardSurveySliderBinding(@NonNull LinearLayout rootView, @NonNull Slider g35Slider) {
    this.rootView = rootView;
    this.g35Slider = g35Slider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only in the step below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.card_survey_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveySliderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // With a single lookup, any failure always reports g35_slider.
    missingId: {
      id = R.id.g35_slider;
      Slider g35Slider = ViewBindings.findChildViewById(rootView, id);
      if (g35Slider == null) {
        break missingId;
      }

      // The cast runs after the slider is found, so a root of another type with the slider present
      // fails with a ClassCastException.
      return new CardSurveySliderBinding((LinearLayout) rootView, g35Slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
