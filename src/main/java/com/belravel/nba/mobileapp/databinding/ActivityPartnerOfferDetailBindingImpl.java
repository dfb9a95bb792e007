package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds activity_partner_offer_detail: a layout without views read from code or expressions to evaluate. */
public class ActivityPartnerOfferDetailBindingImpl extends PlainLayoutBindingImpl {
    public ActivityPartnerOfferDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
