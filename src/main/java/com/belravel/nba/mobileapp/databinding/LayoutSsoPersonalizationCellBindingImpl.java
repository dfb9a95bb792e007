package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds layout_sso_personalization_cell: a layout without views read from code or expressions to evaluate. */
public class LayoutSsoPersonalizationCellBindingImpl extends PlainLayoutBindingImpl {
    public LayoutSsoPersonalizationCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
