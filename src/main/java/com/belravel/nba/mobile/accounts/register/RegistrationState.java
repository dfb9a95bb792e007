package com.belravel.nba.mobile.accounts.register;

/** The steps of the sign-up flow, in the order the user goes through them. */
public enum RegistrationState {
    EMAIL,
    CHECK_AVAILABLE,
    PASSWORD,
    DEMOGRAPHICS,
    CUSTOM,
    SUBMIT;

    /** The step at that position; a position out of range gives the first step. */
    public static RegistrationState fromOrdinal(int ordinal) {
        RegistrationState[] states = values();
        return ordinal >= 0 && ordinal < states.length ? states[ordinal] : EMAIL;
    }
}
