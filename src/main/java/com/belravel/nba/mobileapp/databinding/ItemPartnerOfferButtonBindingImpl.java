package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds item_partner_offer_button: a layout without views read from code or expressions to evaluate. */
public class ItemPartnerOfferButtonBindingImpl extends ItemPartnerOfferButtonBinding {
    public ItemPartnerOfferButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
