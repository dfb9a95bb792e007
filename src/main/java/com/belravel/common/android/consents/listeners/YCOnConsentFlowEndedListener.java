package com.belravel.common.android.consents.listeners;

/** Told when the user has closed the consent dialogs. */
public interface YCOnConsentFlowEndedListener {
    void onConsentFlowEnded();
}
