package com.belravel.nba.mobile.ticketmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The Ticketmaster account linked to the signed-in user: the account name and the sign-on ticket
 * that authorizes it (kept in preferences), and the pin of this session (kept in memory only).
 */
public final class TicketmasterManager {

    private static final String PREFERENCES = "Ticketmaster account";
    private static final String KEY_USER_NAME = "user name";
    private static final String KEY_TICKET = "ticket";
    private static final String KEY_EXPIRATION = "expiration";

    private static String ticket;
    private static String pin;

    private TicketmasterManager() {
    }

    public static void setUserName(Context context, String userName) {
        preferences(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    public static void setPin(String newPin) {
        pin = newPin;
    }

    public static void setAuthInfo(Context context, String newTicket, String expiration) {
        ticket = newTicket;
        preferences(context).edit().putString(KEY_TICKET, newTicket).putString(KEY_EXPIRATION, expiration).apply();
    }

    /** Whether a Ticketmaster account has been authorized in this process. */
    public static boolean isAuthorized() {
        return !TextUtils.isEmpty(ticket);
    }

    public static void logout(Context context) {
        ticket = null;
        pin = null;
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
