/*
 * Binds the card_offer_g52 layout, rooted in the analytics reporting card view class, to eight
 * child views: three font text views, a constraint layout, a share button view, two images and a
 * guideline. inflate builds the tree and calls bind. bind resolves each child in a fixed order and
 * either constructs the binding with every field set, or throws a NullPointerException naming the
 * first ID it could not find.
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
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/**
 * Only bind calls the private constructor, so every instance has passed all eight lookups.
 */
public final class CardOfferG52Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardOfferDescription;

  @NonNull
  public final FontTextView cardOfferExpiry;

  @NonNull
  public final FontTextView cardOfferLabel;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final YCShareButtonView cardShareButton;

  @NonNull
  public final ImageView innerCardImageBg;

  @NonNull
  public final ImageView offerImage;

  /**
   * Guideline is a ConstraintLayout helper view. It is bound like any other child, so the layout
   * must contain it or bind fails.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Plain assignment with no checks; bind has already guaranteed each argument is non-null.
   */
  private CardOfferG52Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardOfferDescription, @NonNull FontTextView cardOfferExpiry,
      @NonNull FontTextView cardOfferLabel, @NonNull ConstraintLayout cardParentContainer,
      @NonNull YCShareButtonView cardShareButton, @NonNull ImageView innerCardImageBg,
      @NonNull ImageView offerImage, @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardOfferDescription = cardOfferDescription;
    this.cardOfferExpiry = cardOfferExpiry;
    this.cardOfferLabel = cardOfferLabel;
    this.cardParentContainer = cardParentContainer;
    this.cardShareButton = cardShareButton;
    this.innerCardImageBg = innerCardImageBg;
    this.offerImage = offerImage;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOfferG52Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOfferG52Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params of the
    // parent's type. addView below attaches it only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.card_offer_g52, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOfferG52Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id on the lookup that failed, so the message after the block names it. For
    // example, with offer_image and vguideline both missing, seven lookups pass and offer_image is
    // reported.
    missingId: {
      id = R.id.card_offer_description;
      FontTextView cardOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferDescription == null) {
        break missingId;
      }

      id = R.id.card_offer_expiry;
      FontTextView cardOfferExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferExpiry == null) {
        break missingId;
      }

      id = R.id.card_offer_label;
      FontTextView cardOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferLabel == null) {
        break missingId;
      }

      // The assignment casts the result to ConstraintLayout, so a view of another type carrying
      // this ID throws ClassCastException rather than the missing-view error.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_share_button;
      YCShareButtonView cardShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardShareButton == null) {
        break missingId;
      }

      id = R.id.inner_card_image_bg;
      ImageView innerCardImageBg = ViewBindings.findChildViewById(rootView, id);
      if (innerCardImageBg == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // The root cast runs last; if the root is not this card view class, it throws
      // ClassCastException after all lookups succeed.
      return new CardOfferG52Binding((AnalyticsReportingCardView) rootView, cardOfferDescription,
          cardOfferExpiry, cardOfferLabel, cardParentContainer, cardShareButton, innerCardImageBg,
          offerImage, vguideline);
    }
    // getResourceName gives the full package:type/entry name of id, so the error names the XML ID
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
