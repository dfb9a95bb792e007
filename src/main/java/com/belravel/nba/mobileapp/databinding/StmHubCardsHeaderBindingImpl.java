package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds stm_hub_cards_header: a layout without views read from code or expressions to evaluate. */
public class StmHubCardsHeaderBindingImpl extends PlainLayoutBindingImpl {
    public StmHubCardsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
