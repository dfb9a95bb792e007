package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds basic_player_header_view: a layout without views read from code or expressions to evaluate. */
public class BasicPlayerHeaderViewBindingImpl extends PlainLayoutBindingImpl {
    public BasicPlayerHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
