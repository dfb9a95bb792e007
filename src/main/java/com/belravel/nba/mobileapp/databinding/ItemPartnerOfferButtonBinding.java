package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding base for item_partner_offer_button, the exit button the offer code screen includes. */
public abstract class ItemPartnerOfferButtonBinding extends PlainLayoutBindingImpl {
    protected ItemPartnerOfferButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
