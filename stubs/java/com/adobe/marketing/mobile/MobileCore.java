// Stand-in for the Adobe Experience Platform Mobile SDK (not served by the registry): the analytics service
// is not reached here; lifecycle, states and actions are logged.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class MobileCore {

    private static final String TAG = "AdobeStandIn";
    private static Application application;
    private static String advertisingIdentifier;
    private static boolean inLifecycle;

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setAdvertisingIdentifier(String id) {
        advertisingIdentifier = id;
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        inLifecycle = true;
    }

    public static void lifecyclePause() {
        inLifecycle = false;
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.v(TAG, "state " + state + " " + contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Log.v(TAG, "action " + action + " " + contextData);
    }
}
