package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_media_a11: a layout without views read from code or expressions to evaluate. */
public class CardMediaA11BindingImpl extends PlainLayoutBindingImpl {
    public CardMediaA11BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
