package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_push_toggle_g55: a layout without views read from code or expressions to evaluate. */
public class CardPushToggleG55BindingImpl extends PlainLayoutBindingImpl {
    public CardPushToggleG55BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
