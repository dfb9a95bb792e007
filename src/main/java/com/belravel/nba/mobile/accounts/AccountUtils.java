package com.belravel.nba.mobile.accounts;

import android.text.TextUtils;

import com.belravel.common.android.util.DLog;

/** Helpers for the sign-on tickets and their expiration times. */
public final class AccountUtils {

    /** Times below this many milliseconds cannot be epoch times of a live ticket: they are spans. */
    private static final long SPAN_LIMIT_MILLIS = 1_000_000_000_000L;

    private AccountUtils() {
    }

    /**
     * The absolute expiration (as text, in the unit given) of a ticket valid for the given span
     * from now; "" when the span is not a number.
     */
    public static String absoluteExpiration(String relative, boolean isMillis) {
        try {
            long span = Long.parseLong(relative.trim());
            long now = isMillis ? System.currentTimeMillis() : System.currentTimeMillis() / 1000;
            return String.valueOf(now + span);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Whether a ticket with this expiration may still be used: it must be present, and its
     * expiration, when given as an epoch time in milliseconds, still ahead. A stored span (the
     * server's ValidSpan) carries no start time and is accepted while the ticket is present.
     */
    public static boolean isSessionValid(String ticket, String expiration) {
        if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(expiration)) {
            return false;
        }
        try {
            long value = Long.parseLong(expiration.trim());
            return value > 0 && (value < SPAN_LIMIT_MILLIS || value > System.currentTimeMillis());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The same rule for the device token. */
    public static boolean isTokenValid(String token, String expiration) {
        return isSessionValid(token, expiration);
    }

    /** Logs the end of the ticket and its expiration (never the whole ticket). */
    public static void printAuthData(String tag, String ticket, String expiration, boolean verbose) {
        String shown = ticket == null ? "none" : "..." + ticket.substring(Math.max(0, ticket.length() - 5));
        DLog.v(tag, "ticket " + shown + " expiration " + expiration + (verbose ? " valid " + isSessionValid(ticket, expiration) : ""));
    }
}
