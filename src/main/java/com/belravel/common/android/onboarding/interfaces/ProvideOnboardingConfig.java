package com.belravel.common.android.onboarding.interfaces;

/** An application that has onboarding: it gives its onboarding config (null until loaded). */
public interface ProvideOnboardingConfig {
    OnboardingConfig provideInstance();
}
