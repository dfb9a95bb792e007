package com.belravel.common.android.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

/**
 * One screen's Tealium tagging: a page view on each resume (when it need not wait for loaded data). The
 * Tealium service is not reached here: views are logged.
 */
public class TealiumTagger {

    private final String account;
    private final String profile;
    private final String environment;
    private final HashMap<String, String> pageVars;
    private final boolean trackOnResume;
    private final String screen;

    public TealiumTagger(Activity activity, String account, String profile, String environment,
                         HashMap<String, String> pageVars, boolean trackOnResume) {
        this.account = account;
        this.profile = profile;
        this.environment = environment;
        this.pageVars = pageVars;
        this.trackOnResume = trackOnResume;
        this.screen = activity.getClass().getSimpleName();
    }

    public void onResume() {
        if (trackOnResume) {
            Log.v("Tealium", account + "/" + profile + "/" + environment + " view " + screen + " " + pageVars);
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
