package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_event_h7: a layout without views read from code or expressions to evaluate. */
public class CardEventH7BindingImpl extends PlainLayoutBindingImpl {
    public CardEventH7BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
