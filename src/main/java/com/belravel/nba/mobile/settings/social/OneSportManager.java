package com.belravel.nba.mobile.settings.social;

import android.content.Context;

/** The OneSport account of the signed-in user; signing out forgets what was kept of it. */
public final class OneSportManager {

    private static final String PREFERENCES = "OneSport account";

    private OneSportManager() {
    }

    public static void logout(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
