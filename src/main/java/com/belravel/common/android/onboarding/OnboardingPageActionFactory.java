package com.belravel.common.android.onboarding;

import android.app.Activity;

/** Makes the action of an onboarding page's button, from the page's action type. */
public interface OnboardingPageActionFactory {
    OnboardingPageAction create(OnboardingPage page, Activity activity);
}
