/*
 * Binds the card_survey_poll layout, whose root must be a LinearLayout, to eight required
 * children: a ConstraintLayout container, an image background view and an ImageView, two
 * Guidelines, an info LinearLayout and two AutoResizeFontTextView labels. The inflate overloads
 * pass the tree to bind, which looks up the ids in field order. Bind then either builds the
 * binding through the private constructor or throws a NullPointerException naming the first absent
 * id.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardSurveyPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout pollContainer;

  @NonNull
  public final View pollImageBackgroundView;

  /**
   * Guidelines are required like any other child, so removing one from the layout makes bind throw
   * even if no code reads this field.
   */
  @NonNull
  public final Guideline pollImageGuideline;

  @NonNull
  public final ImageView pollImageView;

  @NonNull
  public final LinearLayout pollInfoContainer;

  /**
   * Found by id independently of pollImageGuideline; bind does not check where either guideline
   * sits inside pollContainer.
   */
  @NonNull
  public final Guideline pollInfoGuideline;

  /**
   * The two labels are separate required ids, so a layout with only one label fails to bind.
   */
  @NonNull
  public final AutoResizeFontTextView pollInfoLabel1;

  @NonNull
  public final AutoResizeFontTextView pollInfoLabel2;

  /**
   * Reached only from bind once all eight lookups have returned non-null views, in the same order
   * as these parameters.
   */
  private CardSurveyPollBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout pollContainer, @NonNull View pollImageBackgroundView,
      @NonNull Guideline pollImageGuideline, @NonNull ImageView pollImageView,
      @NonNull LinearLayout pollInfoContainer, @NonNull Guideline pollInfoGuideline,
      @NonNull AutoResizeFontTextView pollInfoLabel1,
      @NonNull AutoResizeFontTextView pollInfoLabel2) {
    this.rootView = rootView;
    this.pollContainer = pollContainer;
    this.pollImageBackgroundView = pollImageBackgroundView;
    this.pollImageGuideline = pollImageGuideline;
    this.pollImageView = pollImageView;
    this.pollInfoContainer = pollInfoContainer;
    this.pollInfoGuideline = pollInfoGuideline;
    this.pollInfoLabel1 = pollInfoLabel1;
    this.pollInfoLabel2 = pollInfoLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the view; a true
    // attachToParent adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_survey_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyPollBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // The order of checks decides the message: if poll_image_guideline and poll_info_label2 are
    // both missing, the third lookup breaks out first and poll_image_guideline is reported.
    missingId: {
      id = R.id.poll_container;
      ConstraintLayout pollContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollContainer == null) {
        break missingId;
      }

      id = R.id.poll_image_background_view;
      View pollImageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (pollImageBackgroundView == null) {
        break missingId;
      }

      id = R.id.poll_image_guideline;
      Guideline pollImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pollImageGuideline == null) {
        break missingId;
      }

      id = R.id.poll_image_view;
      ImageView pollImageView = ViewBindings.findChildViewById(rootView, id);
      if (pollImageView == null) {
        break missingId;
      }

      id = R.id.poll_info_container;
      LinearLayout pollInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollInfoContainer == null) {
        break missingId;
      }

      id = R.id.poll_info_guideline;
      Guideline pollInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pollInfoGuideline == null) {
        break missingId;
      }

      id = R.id.poll_info_label1;
      AutoResizeFontTextView pollInfoLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (pollInfoLabel1 == null) {
        break missingId;
      }

      id = R.id.poll_info_label2;
      AutoResizeFontTextView pollInfoLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (pollInfoLabel2 == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a non-LinearLayout root that holds every
      // child throws a ClassCastException here instead.
      return new CardSurveyPollBinding((LinearLayout) rootView, pollContainer, pollImageBackgroundView,
          pollImageGuideline, pollImageView, pollInfoContainer, pollInfoGuideline, pollInfoLabel1,
          pollInfoLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
