/*
 * Holds the views of the partner offer code screen and one nullable offer variable for the layout
 * to read. A generated subclass supplies the view mapping and implements setOffer.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.partners.data.PartnerOffer;
import com.devspark.robototextview.widget.RobotoTextView;

/** Data binding base for activity_partner_offer_code: the offer's code image, its title and the exit button. */
public abstract class ActivityPartnerOfferCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView partnerOfferCode;

  /**
   * This is a nested binding for an included layout rather than a view, so the exit button's own
   * views are reached through its fields.
   */
  @NonNull
  public final ItemPartnerOfferButtonBinding partnerOfferCodeExitButton;

  @NonNull
  public final RobotoTextView partnerOfferTitle;

  /**
   * Backing field for the layout's offer variable; it is protected so the subclass that implements
   * setOffer can reach it, and it is null until a value is stored.
   */
  @Nullable
  protected PartnerOffer mOffer;

  protected ActivityPartnerOfferCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView partnerOfferCode,
      ItemPartnerOfferButtonBinding partnerOfferCodeExitButton,
      RobotoTextView partnerOfferTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerOfferCode = partnerOfferCode;
    this.partnerOfferCodeExitButton = partnerOfferCodeExitButton;
    this.partnerOfferTitle = partnerOfferTitle;
  }

  public abstract void setOffer(@Nullable PartnerOffer offer);
}
