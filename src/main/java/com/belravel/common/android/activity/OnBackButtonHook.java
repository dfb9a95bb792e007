package com.belravel.common.android.activity;

/** An activity that lets a fragment or view take the back button first. */
public interface OnBackButtonHook {
    void setOnBackButtonListener(OnBackPressedListener onBackPressedListener);
}
