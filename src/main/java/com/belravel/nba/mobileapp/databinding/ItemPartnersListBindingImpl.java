package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds item_partners_list: a layout without views read from code or expressions to evaluate. */
public class ItemPartnersListBindingImpl extends PlainLayoutBindingImpl {
    public ItemPartnersListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
