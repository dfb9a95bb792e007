/*
 * Binds the card_cheerleader_g11 layout, an AnalyticsReportingCardView root with an image, a name,
 * four label and value pairs (college, experience, hometown and occupation), a ConstraintLayout
 * container and a Guideline. inflate builds the tree and passes its root to bind, which resolves
 * the twelve children by id in field order. The first child not found stops the search and is
 * named in the thrown exception. The constructor runs only when all twelve are found, so every
 * public field of a returned binding is non-null. The fields are final and assigned once, so a
 * binding stays tied to the views it was built from.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardCheerleaderG11Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardCheerleaderCollegeLabel;

  @NonNull
  public final FontTextView cardCheerleaderCollegeValue;

  @NonNull
  public final FontTextView cardCheerleaderExpLabel;

  @NonNull
  public final FontTextView cardCheerleaderExpValue;

  @NonNull
  public final FontTextView cardCheerleaderHometownLabel;

  @NonNull
  public final FontTextView cardCheerleaderHometownValue;

  @NonNull
  public final ImageView cardCheerleaderImage;

  @NonNull
  public final FontTextView cardCheerleaderName;

  @NonNull
  public final FontTextView cardCheerleaderOccupationLabel;

  @NonNull
  public final FontTextView cardCheerleaderOccupationValue;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final Guideline guideline;

  /**
   * The constructor is private, so instances come only from bind, and that is what guarantees the
   * non-null annotations hold.
   */
  private CardCheerleaderG11Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardCheerleaderCollegeLabel,
      @NonNull FontTextView cardCheerleaderCollegeValue,
      @NonNull FontTextView cardCheerleaderExpLabel,
      @NonNull FontTextView cardCheerleaderExpValue,
      @NonNull FontTextView cardCheerleaderHometownLabel,
      @NonNull FontTextView cardCheerleaderHometownValue,
      @NonNull ImageView cardCheerleaderImage, @NonNull FontTextView cardCheerleaderName,
      @NonNull FontTextView cardCheerleaderOccupationLabel,
      @NonNull FontTextView cardCheerleaderOccupationValue,
      @NonNull ConstraintLayout cardParentContainer, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.cardCheerleaderCollegeLabel = cardCheerleaderCollegeLabel;
    this.cardCheerleaderCollegeValue = cardCheerleaderCollegeValue;
    this.cardCheerleaderExpLabel = cardCheerleaderExpLabel;
    this.cardCheerleaderExpValue = cardCheerleaderExpValue;
    this.cardCheerleaderHometownLabel = cardCheerleaderHometownLabel;
    this.cardCheerleaderHometownValue = cardCheerleaderHometownValue;
    this.cardCheerleaderImage = cardCheerleaderImage;
    this.cardCheerleaderName = cardCheerleaderName;
    this.cardCheerleaderOccupationLabel = cardCheerleaderOccupationLabel;
    this.cardCheerleaderOccupationValue = cardCheerleaderOccupationValue;
    this.cardParentContainer = cardParentContainer;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCheerleaderG11Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to derive layout params from, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCheerleaderG11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the card's root. attachToRoot false
    // makes the call return that root rather than parent. Attaching is then done explicitly below,
    // and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_cheerleader_g11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCheerleaderG11Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Labels and values are checked as separate views, so a layout that keeps a label but drops
      // its value still fails, naming the value's id.
      FontTextView cardCheerleaderCollegeLabel = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_college_label);
      if (cardCheerleaderCollegeLabel == null) {
        id = R.id.card_cheerleader_college_label;
        break missingId;
      }

      FontTextView cardCheerleaderCollegeValue = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_college_value);
      if (cardCheerleaderCollegeValue == null) {
        id = R.id.card_cheerleader_college_value;
        break missingId;
      }

      FontTextView cardCheerleaderExpLabel = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_exp_label);
      if (cardCheerleaderExpLabel == null) {
        id = R.id.card_cheerleader_exp_label;
        break missingId;
      }

      FontTextView cardCheerleaderExpValue = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_exp_value);
      if (cardCheerleaderExpValue == null) {
        id = R.id.card_cheerleader_exp_value;
        break missingId;
      }

      FontTextView cardCheerleaderHometownLabel = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_hometown_label);
      if (cardCheerleaderHometownLabel == null) {
        id = R.id.card_cheerleader_hometown_label;
        break missingId;
      }

      FontTextView cardCheerleaderHometownValue = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_hometown_value);
      if (cardCheerleaderHometownValue == null) {
        id = R.id.card_cheerleader_hometown_value;
        break missingId;
      }

      // The image and name are checked after all three earlier pairs. So if card_cheerleader_image
      // and card_cheerleader_exp_value were both missing, the message would name the experience
      // value.
      ImageView cardCheerleaderImage = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_image);
      if (cardCheerleaderImage == null) {
        id = R.id.card_cheerleader_image;
        break missingId;
      }

      FontTextView cardCheerleaderName = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_name);
      if (cardCheerleaderName == null) {
        id = R.id.card_cheerleader_name;
        break missingId;
      }

      FontTextView cardCheerleaderOccupationLabel = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_occupation_label);
      if (cardCheerleaderOccupationLabel == null) {
        id = R.id.card_cheerleader_occupation_label;
        break missingId;
      }

      FontTextView cardCheerleaderOccupationValue = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_occupation_value);
      if (cardCheerleaderOccupationValue == null) {
        id = R.id.card_cheerleader_occupation_value;
        break missingId;
      }

      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }

      // The Guideline is a view in the tree like the others and must also be present. It is
      // checked last, so it is reported only when all eleven earlier lookups succeeded.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      // The cast to AnalyticsReportingCardView comes after every lookup, so a wrong root type
      // shows up as ClassCastException only once all the children have been found.
      return new CardCheerleaderG11Binding((AnalyticsReportingCardView) rootView,
          cardCheerleaderCollegeLabel, cardCheerleaderCollegeValue, cardCheerleaderExpLabel,
          cardCheerleaderExpValue, cardCheerleaderHometownLabel, cardCheerleaderHometownValue,
          cardCheerleaderImage, cardCheerleaderName, cardCheerleaderOccupationLabel,
          cardCheerleaderOccupationValue, cardParentContainer, guideline);
    }
    // The id is turned into its package:type/entry resource name before being appended to the
    // message, and the message is built only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
