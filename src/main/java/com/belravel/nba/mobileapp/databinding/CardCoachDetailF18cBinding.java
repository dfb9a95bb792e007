/*
 * Binds the card_coach_detail_f18c layout, an AnalyticsReportingCardView root with a title,
 * college and experience label and value pairs, a ConstraintLayout container and a Guideline named
 * vguideline. inflate creates the tree, and bind resolves the seven children in field order. bind
 * throws at the first child missing; otherwise it returns a binding whose fields point at the
 * found views. The class keeps no other state, and each call to inflate produces a new tree and a
 * new binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardCoachDetailF18cBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardCoachDetailCollegeLabel;

  @NonNull
  public final FontTextView cardCoachDetailCollegeValue;

  @NonNull
  public final FontTextView cardCoachDetailExperienceLabel;

  @NonNull
  public final FontTextView cardCoachDetailExperienceValue;

  @NonNull
  public final FontTextView cardCoachDetailTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final Guideline vguideline;

  /**
   * This constructor is reached only from bind after all seven lookups succeed, so every field it
   * sets refers to a view that exists.
   */
  private CardCoachDetailF18cBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardCoachDetailCollegeLabel,
      @NonNull FontTextView cardCoachDetailCollegeValue,
      @NonNull FontTextView cardCoachDetailExperienceLabel,
      @NonNull FontTextView cardCoachDetailExperienceValue,
      @NonNull FontTextView cardCoachDetailTitle, @NonNull ConstraintLayout cardParentContainer,
      @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardCoachDetailCollegeLabel = cardCoachDetailCollegeLabel;
    this.cardCoachDetailCollegeValue = cardCoachDetailCollegeValue;
    this.cardCoachDetailExperienceLabel = cardCoachDetailExperienceLabel;
    this.cardCoachDetailExperienceValue = cardCoachDetailExperienceValue;
    this.cardCoachDetailTitle = cardCoachDetailTitle;
    this.cardParentContainer = cardParentContainer;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCoachDetailF18cBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching: the card comes back detached,
    // with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCoachDetailF18cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater returning the card root that bind casts. When
    // attachToParent is true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.card_coach_detail_f18c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCoachDetailF18cBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Checks run in field order and stop at the first miss. For example, if only
      // card_coach_detail_title were missing, the four label and value lookups would pass and the
      // error would name the title.
      FontTextView cardCoachDetailCollegeLabel = ViewBindings.findChildViewById(rootView, R.id.card_coach_detail_college_label);
      if (cardCoachDetailCollegeLabel == null) {
        id = R.id.card_coach_detail_college_label;
        break missingId;
      }

      FontTextView cardCoachDetailCollegeValue = ViewBindings.findChildViewById(rootView, R.id.card_coach_detail_college_value);
      if (cardCoachDetailCollegeValue == null) {
        id = R.id.card_coach_detail_college_value;
        break missingId;
      }

      FontTextView cardCoachDetailExperienceLabel = ViewBindings.findChildViewById(rootView, R.id.card_coach_detail_experience_label);
      if (cardCoachDetailExperienceLabel == null) {
        id = R.id.card_coach_detail_experience_label;
        break missingId;
      }

      FontTextView cardCoachDetailExperienceValue = ViewBindings.findChildViewById(rootView, R.id.card_coach_detail_experience_value);
      if (cardCoachDetailExperienceValue == null) {
        id = R.id.card_coach_detail_experience_value;
        break missingId;
      }

      FontTextView cardCoachDetailTitle = ViewBindings.findChildViewById(rootView, R.id.card_coach_detail_title);
      if (cardCoachDetailTitle == null) {
        id = R.id.card_coach_detail_title;
        break missingId;
      }

      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }

      // vguideline is checked last, so its id appears in the error only when every other child is
      // present.
      Guideline vguideline = ViewBindings.findChildViewById(rootView, R.id.vguideline);
      if (vguideline == null) {
        id = R.id.vguideline;
        break missingId;
      }

      // The root must be an AnalyticsReportingCardView, or this cast throws ClassCastException
      // even though all the children were found.
      return new CardCoachDetailF18cBinding((AnalyticsReportingCardView) rootView,
          cardCoachDetailCollegeLabel, cardCoachDetailCollegeValue, cardCoachDetailExperienceLabel,
          cardCoachDetailExperienceValue, cardCoachDetailTitle, cardParentContainer, vguideline);
    }
    // Resolving the int id to its resource name makes the message readable. This runs only when a
    // break has left the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
