package com.belravel.common.android.interfaces;

/** A screen showing a sign-in gate: the gate's page asks it to try again or to close the gate. */
public interface SSOGateListener {
    void openGate();

    void retryGate();

    void closeGate();
}
