package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds fragment_onboarding_detail_page: a layout without views read from code or expressions to evaluate. */
public class FragmentOnboardingDetailPageBindingImpl extends PlainLayoutBindingImpl {
    public FragmentOnboardingDetailPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
