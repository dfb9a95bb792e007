package com.belravel.common.android.onboarding;

/** What an onboarding page's button does (asks for a permission, registers for push…); calls back when done. */
public interface OnboardingPageAction {
    void call(Action0 callback);
}
