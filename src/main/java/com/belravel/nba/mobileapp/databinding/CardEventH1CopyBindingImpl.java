package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_event_h1_copy: a layout without views read from code or expressions to evaluate. */
public class CardEventH1CopyBindingImpl extends PlainLayoutBindingImpl {
    public CardEventH1CopyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
