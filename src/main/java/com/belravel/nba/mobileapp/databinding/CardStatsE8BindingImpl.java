package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_stats_e8: a layout without views read from code or expressions to evaluate. */
public class CardStatsE8BindingImpl extends PlainLayoutBindingImpl {
    public CardStatsE8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
