package com.belravel.nba.mobile.onboarding;

/**
 * An onboarding page action that may ask for the location permission. When it did, the
 * permission result (request code 2 in OnboardingActivity) moves the flow on, not the callback.
 */
public interface LocationPermissionRequestor {
    boolean locationPermissionRequested();
}
