package com.belravel.common.android.analytics;

import java.util.ArrayList;

/** An app's outside analytics: the Application implements it and screens report to it. */
public interface ThirdPartyAnalyticsInterface {
    void startTrackingMediaItem(String mediaId, double mediaLength, String mediaName, String position);

    void trackMediaEvent(String mediaId, String event, double currentMediaPosition);

    void trackEvent(String eventName);

    void trackEventWithExtras(String eventName, ArrayList<String> extras);
}
