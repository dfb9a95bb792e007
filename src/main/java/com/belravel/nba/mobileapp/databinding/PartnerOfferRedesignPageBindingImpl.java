package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds partner_offer_redesign_page: a layout without views read from code or expressions to evaluate. */
public class PartnerOfferRedesignPageBindingImpl extends PlainLayoutBindingImpl {
    public PartnerOfferRedesignPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
