package com.belravel.common.android.analytics;

import java.util.Map;

/** Outside analytics that also time page views, with extras built from the screen's data. */
public interface ExtendedThirdPartyAnalytics extends ThirdPartyAnalyticsInterface {
    Map<String, Object> assembleExtras(Object extraData);

    void startPageView(String page, Map<String, Object> extras);

    void endPageView(String page, Map<String, Object> extras);
}
