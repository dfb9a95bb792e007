package com.belravel.nba.mobile.veritix;

import android.content.Context;

/** The Veritix account linked to the signed-in user: the sign-on ticket that authorizes it. */
public final class VeritixManager {

    private static final String PREFERENCES = "Veritix account";

    private VeritixManager() {
    }

    public static void setAuthInfo(Context context, String ticket, String expiration) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("ticket", ticket).putString("expiration", expiration).apply();
    }

    public static void logout(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
