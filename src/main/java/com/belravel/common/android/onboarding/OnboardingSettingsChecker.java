package com.belravel.common.android.onboarding;

/** Tells whether the user already has what a page asks for (push on, location allowed…), so the page can be left out. */
public interface OnboardingSettingsChecker {
    boolean hasOptedIn(OnboardingPage.PageActionType action);
}
