package com.belravel.common.android.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;

import java.util.HashMap;
import java.util.Map;

/** Sends page views, tab views and menu clicks to Adobe Analytics (through MobileCore) when Adobe is on. */
public class AdobeManager {

    public static boolean ADOBE_ENABLED = false;

    private static String currentMode;

    /** A screen whose page view waits for data it loads; it then calls loadedAdobeExtraVarsReady. */
    public interface LoadingAdobeTracker {
        HashMap<String, String> getLoadedAdobeExtraVars();
    }

    public static boolean acpEnabled() {
        return ADOBE_ENABLED;
    }

    public static boolean isVariableLoadingPageView(Activity activity) {
        return activity instanceof LoadingAdobeTracker;
    }

    public static void trackPageView(String pageName, String pageDetail, HashMap<String, String> extraVars) {
        trackPageView(pageName, pageDetail, extraVars, null);
    }

    public static void trackPageView(String pageName, String pageDetail, HashMap<String, String> extraVars,
                                     HashMap<String, String> loadedVars) {
        if (!ADOBE_ENABLED) {
            return;
        }
        Map<String, String> data = contextData(extraVars);
        if (loadedVars != null) {
            data.putAll(loadedVars);
        }
        String state = TextUtils.isEmpty(pageDetail) ? pageName : pageName + ":" + pageDetail;
        MobileCore.trackState(state, data);
    }

    public static void trackTabView(String pageName, String pageDetail, String tabName) {
        if (!ADOBE_ENABLED) {
            return;
        }
        Map<String, String> data = contextData(null);
        data.put("tab", tabName);
        MobileCore.trackState(pageName + ":" + (pageDetail == null ? "" : pageDetail) + ":" + tabName, data);
    }

    public static void trackMenuClick(NavigationMenuEntry entry) {
        if (!ADOBE_ENABLED || entry == null) {
            return;
        }
        Map<String, String> data = contextData(null);
        data.put("menu.item", entry.name);
        data.put("menu.url", entry.url);
        MobileCore.trackAction("menu click", data);
    }

    public static void setCurrentMode(Mode mode) {
        currentMode = mode == null ? null : mode.getId();
    }

    private static Map<String, String> contextData(HashMap<String, String> extraVars) {
        Map<String, String> data = new HashMap<>();
        if (extraVars != null) {
            data.putAll(extraVars);
        }
        if (currentMode != null) {
            data.put("mode", currentMode);
        }
        return data;
    }
}
