package com.belravel.nba.mobile.onboarding;

/** A screen that embeds a step (sign-up, personalization …) and moves on or back when the step says so. */
public interface EmbeddableFragmentListener {
    void embeddedSendToNextPage();

    void embeddedReturnToPreviousPage();
}
