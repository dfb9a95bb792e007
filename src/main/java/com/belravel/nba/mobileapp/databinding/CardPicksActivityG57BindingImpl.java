package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_picks_activity_g57: a layout without views read from code or expressions to evaluate. */
public class CardPicksActivityG57BindingImpl extends PlainLayoutBindingImpl {
    public CardPicksActivityG57BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
