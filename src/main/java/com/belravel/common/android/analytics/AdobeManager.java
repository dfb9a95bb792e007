/*
 * Wraps Adobe Analytics calls made through MobileCore: page and tab views become tracked states,
 * while clicks, push opens and media events become tracked actions. Every hit starts from
 * contextData, which merges the account variables, any extra variables and the current mode id.
 * Video and audio each keep a session map that a load call fills, later calls send and update, and
 * unload sends once and empties. Nothing is sent while ADOBE_ENABLED is false, but the session
 * maps and the URL parameter are still kept.
 */
package com.belravel.common.android.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends page views, tab views, menu clicks, push opens and the heartbeats of the video and audio being
 * played to Adobe Analytics (through MobileCore) when Adobe is on, and keeps the visitor's URL parameters
 * that web pages get.
 */
public class AdobeManager {

    /**
     * Checked at each send rather than once, so turning it on later takes effect from the next
     * hit.
     */
    public static boolean ADOBE_ENABLED = false;
    public static String REPORT_SUITE = "";

    /**
     * Mode id added to every hit as "mode"; null when no mode is set.
     */
    private static String currentMode;
    /**
     * The visitor's URL parameter string, appended to web URLs and searched for the Marketing
     * Cloud id.
     */
    private static String adobeMCUrlParam;
    private static String heartbeatChannel;
    /**
     * These maps persist between calls, from a load until its unload.
     */
    private static final Map<String, String> videoSession = new HashMap<>();
    private static final Map<String, String> audioSession = new HashMap<>();

    /** A web screen told when the visitor's URL parameters are known (or could not be had). */
    public interface AdobeAsyncListener {
        void adobeAsyncComplete();
    }

    /** Variables sent with every hit while the user is signed in. */
    public static class ContextVariables {
        static final Map<String, String> accountVars = new HashMap<>();

        public static void clearNflIdAccountVars() {
            accountVars.clear();
        }
    }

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
        // Page views are states, not actions; loadedVars go in last, so a loaded value overrides
        // an extra variable, an account variable or the mode under the same key.
        if (!ADOBE_ENABLED) {
            return;
        }
        Map<String, String> data = contextData(extraVars);
        if (loadedVars != null) {
            data.putAll(loadedVars);
        }
        // A page named "scores" with detail "week 3" is tracked as "scores:week 3"; an empty
        // detail leaves just "scores".
        String state = TextUtils.isEmpty(pageDetail) ? pageName : pageName + ":" + pageDetail;
        MobileCore.trackState(state, data);
    }

    public static void trackTabView(String pageName, String pageDetail, String tabName) {
        if (!ADOBE_ENABLED) {
            return;
        }
        Map<String, String> data = contextData(null);
        data.put("tab", tabName);
        // Unlike trackPageView, a null detail still keeps both colons, as in "scores::news".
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

    public static String getReportSuite() {
        return REPORT_SUITE;
    }

    /** The id this app's analytics knows the visitor by. */
    public static String retrieveVisitorIdentification() {
        return AnalyticsManager.getAnalyticsId();
    }

    /** The Marketing Cloud id carried in the visitor's URL parameters ("MCMID=…"), or "". */
    public static String retrieveMCID() {
        if (adobeMCUrlParam != null) {
            String decoded = android.net.Uri.decode(adobeMCUrlParam);
            // The string is decoded first; "MCMID=" is six characters, so the id starts at index +
            // 6 and ends at the next "|" or the end: "MCMID=123|TS=9" gives "123".
            int index = decoded.indexOf("MCMID=");
            if (index >= 0) {
                String rest = decoded.substring(index + 6);
                int end = rest.indexOf('|');
                return end >= 0 ? rest.substring(0, end) : rest;
            }
        }
        return "";
    }

    public static String getAdobeMCUrlParam() {
        return adobeMCUrlParam;
    }

    public static void setAdobeMCUrlParam(String urlParam) {
        adobeMCUrlParam = urlParam;
    }

    /** The url with the visitor's parameters appended (unchanged when there are none). */
    public static String appendAdobeUrlParam(String url) {
        // Returns the url untouched when it is null, when there is no parameter, or when it
        // already contains the parameter, so a second call does not add it again.
        if (TextUtils.isEmpty(adobeMCUrlParam) || url == null || url.contains(adobeMCUrlParam)) {
            return url;
        }
        // "page?a=1" gets "&" and the parameter; "page" gets "?" first.
        return url + (url.contains("?") ? "&" : "?") + adobeMCUrlParam;
    }

    public static void trackSplashShown() {
        action("splash shown", null);
    }

    /**
     * Every field is put in even when null; action drops the hit when Adobe is off.
     */
    public static void trackPushOpenedAppEvent(String campaign, String tag, String message, String category, String pushId) {
        Map<String, String> data = new HashMap<>();
        data.put("push.campaign", campaign);
        data.put("push.tag", tag);
        data.put("push.message", message);
        data.put("push.category", category);
        data.put("push.id", pushId);
        action("push opened app", data);
    }

    public static void setHeartbeatChannel(String channel) {
        heartbeatChannel = channel;
    }

    public static void trackHeartbeatVideoLoad(String pageName, String title, String id, double durationMillis, String publisher) {
        // Clearing first means a new video never keeps fields of the previous one; the playhead
        // starts at "0".
        videoSession.clear();
        videoSession.put("media.page", pageName);
        videoSession.put("media.name", title);
        videoSession.put("media.id", id);
        // String.valueOf of a double keeps the decimal, so 90000 ms is sent as "90000.0".
        videoSession.put("media.length", String.valueOf(durationMillis));
        videoSession.put("media.publisher", publisher);
        videoSession.put("media.playhead", "0");
        mediaAction("video load", videoSession);
    }

    public static void updateHeartbeatPlaybackTime(int positionMillis) {
        // Only updates the session; the new playhead goes out with the next media call.
        videoSession.put("media.playhead", String.valueOf(positionMillis));
    }

    public static void trackHeartbeatVideoPlay() {
        mediaAction("video play", videoSession);
    }

    public static void trackHeartbeatVideoSeekEnd() {
        mediaAction("video seek end", videoSession);
    }

    public static void trackHeartbeatVideoComplete() {
        mediaAction("video complete", videoSession);
    }

    public static void trackHeartbeatVideoUnload() {
        // An empty session means no load or an earlier unload, so repeated unloads send at most
        // one hit.
        if (!videoSession.isEmpty()) {
            mediaAction("video unload", videoSession);
            videoSession.clear();
        }
    }

    public static void trackHeartbeatAdStart(String title, String adId, double durationSeconds, String advertiser, String creativeId) {
        // Ad fields go on a copy, so later video calls such as ad end carry the video session
        // without them.
        Map<String, String> data = new HashMap<>(videoSession);
        data.put("ad.name", title);
        data.put("ad.id", adId);
        data.put("ad.length", String.valueOf(durationSeconds));
        data.put("ad.advertiser", advertiser);
        data.put("ad.creative", creativeId);
        mediaAction("ad start", data);
    }

    public static void trackHeartbeatAdEnd() {
        mediaAction("ad end", videoSession);
    }

    public static void trackAudioHeartbeatLoad(String pageName, String title, String id, int durationMillis) {
        audioSession.clear();
        audioSession.put("media.page", pageName);
        audioSession.put("media.name", title);
        audioSession.put("media.id", id);
        // The audio length is an int, so unlike the video length it is sent without a decimal.
        audioSession.put("media.length", String.valueOf(durationMillis));
        audioSession.put("media.playhead", "0");
        mediaAction("audio load", audioSession);
    }

    public static void updateAudioHeartbeatTime(int positionMillis) {
        audioSession.put("media.playhead", String.valueOf(positionMillis));
    }

    public static void trackAudioHeartbeatPlay() {
        mediaAction("audio play", audioSession);
    }

    public static void trackAudioHeartbeatPause() {
        mediaAction("audio pause", audioSession);
    }

    public static void trackAudioHeartbeatBufferStart() {
        mediaAction("audio buffer start", audioSession);
    }

    public static void trackAudioHeartbeatBufferEnd() {
        mediaAction("audio buffer end", audioSession);
    }

    public static void trackAudioHeartbeatComplete() {
        mediaAction("audio complete", audioSession);
    }

    public static void trackAudioHeartbeatUnload() {
        if (!audioSession.isEmpty()) {
            mediaAction("audio unload", audioSession);
            audioSession.clear();
        }
    }

    private static void mediaAction(String name, Map<String, String> session) {
        // The channel is added to a copy and never stored in the session, so a changed channel
        // applies from the next call.
        Map<String, String> data = new HashMap<>(session);
        if (heartbeatChannel != null) {
            data.put("media.channel", heartbeatChannel);
        }
        action(name, data);
    }

    private static void action(String name, Map<String, String> extra) {
        if (!ADOBE_ENABLED) {
            return;
        }
        Map<String, String> data = contextData(null);
        if (extra != null) {
            data.putAll(extra);
        }
        MobileCore.trackAction(name, data);
    }

    private static Map<String, String> contextData(HashMap<String, String> extraVars) {
        // The order sets precedence: account variables first, then extra variables overwrite them,
        // then the mode overwrites any "mode" key.
        Map<String, String> data = new HashMap<>(ContextVariables.accountVars);
        if (extraVars != null) {
            data.putAll(extraVars);
        }
        if (currentMode != null) {
            data.put("mode", currentMode);
        }
        return data;
    }
}
