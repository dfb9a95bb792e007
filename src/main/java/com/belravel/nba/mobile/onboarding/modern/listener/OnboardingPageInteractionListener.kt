package com.belravel.nba.mobile.onboarding.modern.listener

/** Implemented by the screen that hosts the onboarding pages; the pages report the user's choices. */
interface OnboardingPageInteractionListener {
    /** A page opened with actions to run (push opt-in, location...), then nextPageId. */
    fun onLaunchActions(nextPageId: String?, actions: List<HashMap<String, String>>?)

    fun onButtonClick(targetPageId: String?, actions: List<HashMap<String, String>>?)

    fun onSkipClick(nextPageId: String?)
}
