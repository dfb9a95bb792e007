package com.belravel.nba.mobile.ynzconcessions;

import android.app.Application;

/**
 * The app's hook for the concessions feature: the application hands itself over at start so the
 * concessions screens can reach the application context.
 */
public class ConcessionsIntegration {

    private static Application application;

    public static void initialize(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
