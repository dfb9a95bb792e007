package com.belravel.common.android.onboarding.interfaces;

import com.belravel.common.android.onboarding.OnboardingPage;

/** The onboarding pages the app shows at first start (from the legacy XML or the modern JSON config). */
public interface OnboardingConfig {

    /** Whether some page has not been viewed yet. */
    boolean hasOnBoardingPagesToShow();

    boolean hasPage(OnboardingPage.PageActionType pageActionType);
}
