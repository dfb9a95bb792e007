/*
 * Holds the offer detail page's views as final fields, along with the promotion a subclass binds
 * into them. setPromotion is abstract, and getPromotion returns the stored value, which is null
 * until one is stored.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.belravel.common.android.ui.fonts.FontTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.promotions.model.promotion.Promotion;

/** Data binding base for promotions_offer_detail_page: an offer's details, image, code and buttons. */
public abstract class PromotionsOfferDetailPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout promotionOfferButtonContainer;

  @NonNull
  public final ImageView promotionOfferCode;

  @NonNull
  public final FontTextView promotionOfferDetails;

  @NonNull
  public final FontTextView promotionOfferExpiration;

  @NonNull
  public final ImageView promotionOfferImage;

  @NonNull
  public final ImageView promotionOfferShare;

  @NonNull
  public final FontTextView promotionOfferTerms;

  @NonNull
  public final FontTextView promotionOfferTitle;

  @NonNull
  public final ImageView promotionPromoImage;

  @NonNull
  public final FontTextView promotionsOfferTextCode;

  @NonNull
  public final LinearLayout promotionsOfferTextCodeContainer;

  @NonNull
  public final FontTextView sponsorAdText;

  /**
   * Protected so that a subclass's setPromotion can store the value getPromotion returns.
   */
  @Nullable
  protected Promotion mPromotion;

  /**
   * A subclass passes twelve views in this order after the three base values. Neighbours of the
   * same type, such as the FontTextView terms and title, still compile when swapped, so this order
   * and the caller's must change together.
   */
  protected PromotionsOfferDetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout promotionOfferButtonContainer,
      ImageView promotionOfferCode,
      FontTextView promotionOfferDetails,
      FontTextView promotionOfferExpiration,
      ImageView promotionOfferImage,
      ImageView promotionOfferShare,
      FontTextView promotionOfferTerms,
      FontTextView promotionOfferTitle,
      ImageView promotionPromoImage,
      FontTextView promotionsOfferTextCode,
      LinearLayout promotionsOfferTextCodeContainer,
      FontTextView sponsorAdText) {
    // Java requires this call first; the view fields are assigned only after the base class has
    // taken the root and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionOfferButtonContainer = promotionOfferButtonContainer;
    this.promotionOfferCode = promotionOfferCode;
    this.promotionOfferDetails = promotionOfferDetails;
    this.promotionOfferExpiration = promotionOfferExpiration;
    this.promotionOfferImage = promotionOfferImage;
    this.promotionOfferShare = promotionOfferShare;
    this.promotionOfferTerms = promotionOfferTerms;
    this.promotionOfferTitle = promotionOfferTitle;
    this.promotionPromoImage = promotionPromoImage;
    this.promotionsOfferTextCode = promotionsOfferTextCode;
    this.promotionsOfferTextCodeContainer = promotionsOfferTextCodeContainer;
    this.sponsorAdText = sponsorAdText;
  }

  /**
   * Abstract, so storing the value and scheduling a rebind are left to the subclass.
   */
  public abstract void setPromotion(@Nullable Promotion promotion);

  @Nullable
  public Promotion getPromotion() {
    return mPromotion;
  }
}
