/*
 * Binds the card_survey_square layout, whose root must be a LinearLayout, to a FontTextView label
 * and an ImageView logo. Both inflate overloads hand the tree to bind, which checks the label
 * before the logo. Bind then returns the binding or throws a NullPointerException naming the first
 * id it cannot find.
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

public final class CardSurveySquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView squareLabel;

  @NonNull
  public final ImageView squareLogo;

  private CardSurveySquareBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView squareLabel, @NonNull ImageView squareLogo) {
    this.rootView = rootView;
    this.squareLabel = squareLabel;
    this.squareLogo = squareLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only supplies its layout params; the view joins the parent in
    // the step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_survey_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveySquareBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // A layout missing both ids reports square_label, since it is checked first.
    missingId: {
      id = R.id.square_label;
      FontTextView squareLabel = ViewBindings.findChildViewById(rootView, id);
      if (squareLabel == null) {
        break missingId;
      }

      id = R.id.square_logo;
      ImageView squareLogo = ViewBindings.findChildViewById(rootView, id);
      if (squareLogo == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-LinearLayout root fails with
      // a ClassCastException here rather than the missing-id error.
      return new CardSurveySquareBinding((LinearLayout) rootView, squareLabel, squareLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
