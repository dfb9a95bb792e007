package com.belravel.common.android.analytics;

import android.app.Activity;

import java.util.HashMap;

/** Tealium account settings and the page view variables every screen sends. Off unless the app turns it on. */
public class TealiumManager {

    public static boolean TEALIUM_ENABLED = false;
    public static String ACCOUNT_ID = "";
    public static String PROFILE_ID = "";

    /** Whether the screen's page view waits for the data it loads (see AdobeManager.LoadingAdobeTracker). */
    public static boolean isVariableLoadingPageView(Activity activity) {
        return activity instanceof AdobeManager.LoadingAdobeTracker;
    }

    public static HashMap<String, String> getPageViewBaseVariables(HashMap<String, String> vars, String analyticsString) {
        if (vars == null) {
            vars = new HashMap<>();
        }
        vars.put("page_name", analyticsString);
        return vars;
    }
}
