package com.belravel.common.android.activity;

/** Told of the back button before the activity handles it; true when it handled the press itself. */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
