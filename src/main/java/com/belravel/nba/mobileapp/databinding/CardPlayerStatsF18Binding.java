/*
 * Binds the card_player_stats_f18 layout to a card root and twelve children: a container, a title,
 * label and value text pairs for age, college, height and weight, a separator and a guideline.
 * Both inflate overloads reach bind, which searches for each child in turn and constructs the
 * binding only after all twelve are found. Every public field of a returned binding therefore
 * refers to a live view; otherwise bind throws and names the first child it could not find.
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

public final class CardPlayerStatsF18Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final FontTextView cardPlayerStatsAgeLabel;

  @NonNull
  public final FontTextView cardPlayerStatsAgeValue;

  @NonNull
  public final FontTextView cardPlayerStatsCollegeLabel;

  @NonNull
  public final FontTextView cardPlayerStatsCollegeValue;

  @NonNull
  public final FontTextView cardPlayerStatsHeightLabel;

  @NonNull
  public final FontTextView cardPlayerStatsHeightValue;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View cardPlayerStatsSeparator;

  @NonNull
  public final FontTextView cardPlayerStatsTitle;

  @NonNull
  public final FontTextView cardPlayerStatsWeightLabel;

  @NonNull
  public final FontTextView cardPlayerStatsWeightValue;

  /**
   * Required like every other child, even though a Guideline only positions siblings; a layout
   * without it cannot be bound.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Private, so the only caller is bind, which passes the twelve children in declaration order
   * after checking each for null.
   */
  private CardPlayerStatsF18Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer,
      @NonNull FontTextView cardPlayerStatsAgeLabel, @NonNull FontTextView cardPlayerStatsAgeValue,
      @NonNull FontTextView cardPlayerStatsCollegeLabel,
      @NonNull FontTextView cardPlayerStatsCollegeValue,
      @NonNull FontTextView cardPlayerStatsHeightLabel,
      @NonNull FontTextView cardPlayerStatsHeightValue,
      @NonNull View cardPlayerStatsSeparator, @NonNull FontTextView cardPlayerStatsTitle,
      @NonNull FontTextView cardPlayerStatsWeightLabel,
      @NonNull FontTextView cardPlayerStatsWeightValue, @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerStatsAgeLabel = cardPlayerStatsAgeLabel;
    this.cardPlayerStatsAgeValue = cardPlayerStatsAgeValue;
    this.cardPlayerStatsCollegeLabel = cardPlayerStatsCollegeLabel;
    this.cardPlayerStatsCollegeValue = cardPlayerStatsCollegeValue;
    this.cardPlayerStatsHeightLabel = cardPlayerStatsHeightLabel;
    this.cardPlayerStatsHeightValue = cardPlayerStatsHeightValue;
    this.cardPlayerStatsSeparator = cardPlayerStatsSeparator;
    this.cardPlayerStatsTitle = cardPlayerStatsTitle;
    this.cardPlayerStatsWeightLabel = cardPlayerStatsWeightLabel;
    this.cardPlayerStatsWeightValue = cardPlayerStatsWeightValue;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF18Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the card root. The optional addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_player_stats_f18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF18Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    // The order matters for the error reported. For example, if the age label is found but the age
    // value is not, id holds R.id.card_player_stats_age_value when the block is left, and the
    // lookups for college, height, separator, title, weight and guideline are never made.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_stats_age_label;
      FontTextView cardPlayerStatsAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsAgeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_stats_age_value;
      FontTextView cardPlayerStatsAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsAgeValue == null) {
        break missingId;
      }

      id = R.id.card_player_stats_college_label;
      FontTextView cardPlayerStatsCollegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsCollegeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_stats_college_value;
      FontTextView cardPlayerStatsCollegeValue = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsCollegeValue == null) {
        break missingId;
      }

      id = R.id.card_player_stats_height_label;
      FontTextView cardPlayerStatsHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsHeightLabel == null) {
        break missingId;
      }

      id = R.id.card_player_stats_height_value;
      FontTextView cardPlayerStatsHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsHeightValue == null) {
        break missingId;
      }

      id = R.id.card_player_stats_separator;
      View cardPlayerStatsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsSeparator == null) {
        break missingId;
      }

      id = R.id.card_player_stats_title;
      FontTextView cardPlayerStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsTitle == null) {
        break missingId;
      }

      id = R.id.card_player_stats_weight_label;
      FontTextView cardPlayerStatsWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsWeightLabel == null) {
        break missingId;
      }

      id = R.id.card_player_stats_weight_value;
      FontTextView cardPlayerStatsWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsWeightValue == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The cast throws ClassCastException if the root
      // is not an AnalyticsReportingCardView.
      return new CardPlayerStatsF18Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardPlayerStatsAgeLabel, cardPlayerStatsAgeValue,
          cardPlayerStatsCollegeLabel, cardPlayerStatsCollegeValue, cardPlayerStatsHeightLabel,
          cardPlayerStatsHeightValue, cardPlayerStatsSeparator, cardPlayerStatsTitle,
          cardPlayerStatsWeightLabel, cardPlayerStatsWeightValue, vguideline);
    }
    // The missing id is turned into its full resource name for the message, and the failure is
    // thrown rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
