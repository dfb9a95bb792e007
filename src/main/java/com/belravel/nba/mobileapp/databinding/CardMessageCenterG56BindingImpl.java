package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_message_center_g56: a layout without views read from code or expressions to evaluate. */
public class CardMessageCenterG56BindingImpl extends PlainLayoutBindingImpl {
    public CardMessageCenterG56BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
