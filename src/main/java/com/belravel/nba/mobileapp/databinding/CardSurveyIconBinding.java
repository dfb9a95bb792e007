/*
 * Binds the card_survey_icon layout, whose root must be a LinearLayout, to a background view, an
 * AutoResizeFontTextView label and an ImageView logo. Both inflate overloads end in bind, which
 * looks up the three ids in that order and stores them through the private constructor. A missing
 * child raises a NullPointerException that names the first id it cannot find.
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

public final class CardSurveyIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final AutoResizeFontTextView iconLabel;

  @NonNull
  public final ImageView iconLogo;

  private CardSurveyIconBinding(@NonNull LinearLayout rootView, @NonNull View iconBackground,
      @NonNull AutoResizeFontTextView iconLabel, @NonNull ImageView iconLogo) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.iconLabel = iconLabel;
    this.iconLogo = iconLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for its layout params but not attached by the
    // inflater; attachment happens only in the step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_survey_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyIconBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // If icon_label and icon_logo are both missing, the loop never reaches icon_logo, so only
    // icon_label appears in the error.
    missingId: {
      id = R.id.icon_background;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.icon_label;
      AutoResizeFontTextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root that holds all three children fails
      // with a ClassCastException, not the missing-id error.
      return new CardSurveyIconBinding((LinearLayout) rootView, iconBackground, iconLabel, iconLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
