package com.belravel.common.android.analytics.events;

/** Posted on the RxBus when a banner ad is shown, for the app's third-party analytics. */
public class AnalyticsBannerAdPageViewEvent {
    public final String adId;
    public final String clickthroughUrl;
    public final String imageUrl;
    public final String analyticsName;

    public AnalyticsBannerAdPageViewEvent(String adId, String clickthroughUrl, String imageUrl, String analyticsName) {
        this.adId = adId;
        this.clickthroughUrl = clickthroughUrl;
        this.imageUrl = imageUrl;
        this.analyticsName = analyticsName;
    }
}
