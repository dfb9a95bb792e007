package com.belravel.common.android.onboarding;

/** Called when an onboarding page's action is done, so the flow can go on. */
public interface Action0 {
    void call();
}
