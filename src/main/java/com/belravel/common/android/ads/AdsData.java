package com.belravel.common.android.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ad server's answer for one screen: banner ads, full page ads, the sponsor bar, inline ads and the ad config. */
public class AdsData {

    /** The ad service version, e.g. "1.5". */
    public String version;
    public Config config;
    public Ad[] ads;
    public FullPageAds fullPageAds;
    public Ad sponsor;
    public InlineAds inline_ads;
    /** Which banner and full page ad to show; AdService advances them on each request of the same screen. */
    public int bannerIndex;
    public int fullPageIndex;

    public static class Ad {
        public String id;
        public String type;
        public String title;
        public String image_url;
        public String clickthrough_url;
        public String doubleclick_id;
        public String web_ad_url;
        public String html;
        public String analytics_name;
        public String full_page_type;
        public String position;
        public boolean persistent;
        public int height;

        /** An ad with nothing to show: no image, no web content and no Ad Manager unit. */
        public boolean isBlank() {
            return TextUtils.isEmpty(image_url) && TextUtils.isEmpty(web_ad_url) && TextUtils.isEmpty(html)
                    && TextUtils.isEmpty(doubleclick_id);
        }

        public boolean hasNetworkHeight() {
            return height > 0;
        }

        public boolean isSponsorBarOnTop() {
            return "top".equalsIgnoreCase(position);
        }
    }

    public static class FullPageAds extends ArrayList<Ad> {
        /** Milliseconds between two full page ads on the same screen. */
        public long interval;
    }

    public static class InlineAds {
        public Ad[] ads = new Ad[0];
        /** Position of the first inline ad in a list, and the number of rows between two. */
        public int starting_index;
        public int frequency;

        public boolean isEmpty() {
            return ads == null || ads.length == 0;
        }
    }

    public static class Config {
        public Dfp dfp;
        public PrerollConfig preroll;
    }

    public static class Dfp {
        public Map<String, List<String>> custom_parameters;
    }

    /** Replaces the value of each custom targeting parameter that the screen gives its own value for. */
    public void overrideDFPCustomParameters(Map<String, String> overrides) {
        if (config == null || config.dfp == null || config.dfp.custom_parameters == null || overrides == null) {
            return;
        }
        for (Map.Entry<String, String> override : overrides.entrySet()) {
            if (config.dfp.custom_parameters.containsKey(override.getKey())) {
                List<String> values = new ArrayList<>();
                values.add(override.getValue());
                config.dfp.custom_parameters.put(override.getKey(), values);
            }
        }
    }
}
