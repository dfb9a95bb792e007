/*
 * Binds the card_survey_g35 layout to typed fields so callers can reach each child view without
 * their own lookups. Both inflate overloads build the view tree and pass it to bind. Bind finds
 * thirteen required children by id in a fixed order and hands them, with the root, to the private
 * constructor. The root must be an AnalyticsReportingCardView, which getRoot returns, and each
 * field is assigned once and never changed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.carousel.ReactiveHorizontalScrollView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardSurveyG35Binding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * the card view so callers need no cast.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardDescription;

  @NonNull
  public final View cardDivider;

  /**
   * The carousel, horizontal, scroll and vertical feedback views are each found on their own by
   * id; bind checks that each exists under the root, not how they nest inside one another.
   */
  @NonNull
  public final LinearLayout cardFeedbackCarouselContainer;

  @NonNull
  public final FlexboxLayout cardFeedbackHorizontalContainer;

  @NonNull
  public final ReactiveHorizontalScrollView cardFeedbackScrollView;

  @NonNull
  public final LinearLayout cardFeedbackVerticalContainer;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * The spinner and its frame are separate required children, so the layout must keep both ids
   * even if only one is shown at a time.
   */
  @NonNull
  public final ProgressSpinner cardSurveySpinner;

  @NonNull
  public final RelativeLayout cardSurveySpinnerFrame;

  @NonNull
  public final FontTextView cardTitle;

  @NonNull
  public final RelativeLayout cardTopContainer;

  @NonNull
  public final ImageView cardTopLeftLogo;

  @NonNull
  public final ImageView cardTopRightLogo;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; the
   * parameter order must match the order in which bind passes the views.
   */
  private CardSurveyG35Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardDescription, @NonNull View cardDivider,
      @NonNull LinearLayout cardFeedbackCarouselContainer,
      @NonNull FlexboxLayout cardFeedbackHorizontalContainer,
      @NonNull ReactiveHorizontalScrollView cardFeedbackScrollView,
      @NonNull LinearLayout cardFeedbackVerticalContainer,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ProgressSpinner cardSurveySpinner,
      @NonNull RelativeLayout cardSurveySpinnerFrame, @NonNull FontTextView cardTitle,
      @NonNull RelativeLayout cardTopContainer, @NonNull ImageView cardTopLeftLogo,
      @NonNull ImageView cardTopRightLogo) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardDivider = cardDivider;
    this.cardFeedbackCarouselContainer = cardFeedbackCarouselContainer;
    this.cardFeedbackHorizontalContainer = cardFeedbackHorizontalContainer;
    this.cardFeedbackScrollView = cardFeedbackScrollView;
    this.cardFeedbackVerticalContainer = cardFeedbackVerticalContainer;
    this.cardParentContainer = cardParentContainer;
    this.cardSurveySpinner = cardSurveySpinner;
    this.cardSurveySpinnerFrame = cardSurveySpinnerFrame;
    this.cardTitle = cardTitle;
    this.cardTopContainer = cardTopContainer;
    this.cardTopLeftLogo = cardTopLeftLogo;
    this.cardTopRightLogo = cardTopRightLogo;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static CardSurveyG35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyG35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets the parent supply layout params while the attach step
    // below decides on attachment, and it makes the inflater return the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.card_survey_g35, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every id below; children are
   * searched beneath rootView, not on rootView itself.
   */
  @NonNull
  public static CardSurveyG35Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, so when several ids are absent the error names the earliest one;
    // with both card_title and card_top_container missing, id still holds card_title when the
    // break happens.
    missingId: {
      id = R.id.card_description;
      FontTextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.card_feedback_carousel_container;
      LinearLayout cardFeedbackCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedbackCarouselContainer == null) {
        break missingId;
      }

      id = R.id.card_feedback_horizontal_container;
      FlexboxLayout cardFeedbackHorizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedbackHorizontalContainer == null) {
        break missingId;
      }

      id = R.id.card_feedback_scroll_view;
      ReactiveHorizontalScrollView cardFeedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedbackScrollView == null) {
        break missingId;
      }

      id = R.id.card_feedback_vertical_container;
      LinearLayout cardFeedbackVerticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedbackVerticalContainer == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_survey_spinner;
      ProgressSpinner cardSurveySpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardSurveySpinner == null) {
        break missingId;
      }

      id = R.id.card_survey_spinner_frame;
      RelativeLayout cardSurveySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardSurveySpinnerFrame == null) {
        break missingId;
      }

      id = R.id.card_title;
      FontTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_top_container;
      RelativeLayout cardTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTopContainer == null) {
        break missingId;
      }

      id = R.id.card_top_left_logo;
      ImageView cardTopLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardTopLeftLogo == null) {
        break missingId;
      }

      id = R.id.card_top_right_logo;
      ImageView cardTopRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardTopRightLogo == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root of another type that has
      // every child fails here with a ClassCastException instead of the missing-id error.
      return new CardSurveyG35Binding((AnalyticsReportingCardView) rootView, cardDescription,
          cardDivider, cardFeedbackCarouselContainer, cardFeedbackHorizontalContainer,
          cardFeedbackScrollView, cardFeedbackVerticalContainer, cardParentContainer,
          cardSurveySpinner, cardSurveySpinnerFrame, cardTitle, cardTopContainer, cardTopLeftLogo,
          cardTopRightLogo);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a bare number; callers that catch this must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
