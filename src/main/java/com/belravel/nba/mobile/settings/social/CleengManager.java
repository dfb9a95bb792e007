package com.belravel.nba.mobile.settings.social;

import android.content.Context;

/** The Cleeng account of the signed-in user; signing out forgets what was kept of it. */
public final class CleengManager {

    private static final String PREFERENCES = "Cleeng account";

    private CleengManager() {
    }

    public static void logout(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
