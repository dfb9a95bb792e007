/*
 * Names the sign-in and registration workflows, with null-tolerant conversion to and from their
 * text names.
 */
package com.belravel.common.android.model;

/** The sign-in and registration workflows the SSO config names. */
public enum WorkflowType {
    UNKNOWN, BELRAVEL_LOGIN, BELRAVEL_REGISTER, CLEENG, FACEBOOK, FF_LOGIN, FF_REGISTER, INVISION, ONESPORT,
    SEATGEEK, SPORTSGROUND_LOGIN, TICKETMASTER, TICKETMASTER_PRESENCE, VERITIX, VERITIX2, SKIDATA, TICKETMASTER_REGISTER,
    YC_URL, GIGYA;

    /**
     * Trims and upper-cases in the US locale, so " facebook " gives FACEBOOK. Null or an unmatched
     * name gives UNKNOWN instead of throwing.
     */
    public static WorkflowType fromString(String name) {
        if (name == null) return UNKNOWN;
        try {
            return valueOf(name.trim().toUpperCase(java.util.Locale.US));
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }

    public static String toString(WorkflowType type) {
        return type == null ? null : type.name();
    }
}
