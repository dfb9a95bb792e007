package com.belravel.common.android.analytics.events;

/** Posted on the RxBus when the sponsor bar is shown, for the app's third-party analytics. */
public class AnalyticsSponsorAdPageViewEvent {
    public final String adId;
    public final String clickthroughUrl;
    public final String imageUrl;
    public final String analyticsName;

    public AnalyticsSponsorAdPageViewEvent(String adId, String clickthroughUrl, String imageUrl, String analyticsName) {
        this.adId = adId;
        this.clickthroughUrl = clickthroughUrl;
        this.imageUrl = imageUrl;
        this.analyticsName = analyticsName;
    }
}
