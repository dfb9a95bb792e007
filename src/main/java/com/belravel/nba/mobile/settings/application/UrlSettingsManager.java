package com.belravel.nba.mobile.settings.application;

import android.content.Context;

/**
 * The server environment chosen in the environment settings (PROD or TEST) and the environment
 * header sent with it, kept in preferences so the choice survives a restart.
 */
public class UrlSettingsManager {

    private static final String PREFERENCES = "Url settings";
    private static final UrlSettingsManager INSTANCE = new UrlSettingsManager();

    public static UrlSettingsManager getInstance() {
        return INSTANCE;
    }

    public void setEnvironment(Context context, String environment) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("environment", environment).apply();
    }

    public void setEnvironmentHeader(Context context, String header) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("environment header", header).apply();
    }
}
