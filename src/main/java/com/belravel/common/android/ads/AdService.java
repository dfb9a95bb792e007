package com.belravel.common.android.ads;

import android.text.TextUtils;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Fetches the ad server's ads for a screen (GET AD_SERVER_BASE_URL with app_id, res_major and res_minor)
 * and keeps them per screen, so each later request of the same screen rotates to the next banner and full
 * page ad.
 */
public class AdService {

    public static String AD_SERVER_BASE_URL = "";
    public static String PARAM_VALUE_APP_ID = "";
    /** Location parameters go with a request only once the location is resolved and the venue asks for it. */
    public static boolean SEND_LOCATION_PARAMS = false;
    public static boolean LOCATION_RESOLVED = false;
    public static boolean LOCATION_ADS_ENABLED = false;

    static final String PREROLL_SCREEN = "PREROLL";

    private static final Map<String, AdsData> adsMap = new ConcurrentHashMap<>();
    private static volatile String majorVersion;

    public interface AdMediaListener {
        void onMediaAdClicked(AdsData.Ad ad);
    }

    public static Observable<AdsData> getAdsDataObservable(final String resMajor, final String resMinor) {
        return Observable.fromCallable(() -> getAdsData(resMajor, resMinor));
    }

    public static Observable<AdsData.InlineAds> getInlineAdsObservable(final String resMajor, final String resMinor) {
        return Observable.fromCallable(() -> {
            AdsData data = getAdsData(resMajor, resMinor);
            return data == null || data.inline_ads == null ? new AdsData.InlineAds() : data.inline_ads;
        });
    }

    public static Observable<PrerollConfig> getPrerollConfigObservable() {
        return Observable.fromCallable(() -> {
            AdsData data = getAdsData(PREROLL_SCREEN, "");
            if (data == null || data.config == null || data.config.preroll == null) {
                throw new IllegalStateException("No preroll config");
            }
            return data.config.preroll;
        });
    }

    /** The screen's ads (null when the server gives none), with the banner and full page index advanced on each repeat. */
    static synchronized AdsData getAdsData(String resMajor, String resMinor) {
        String key = resMajor + "|" + resMinor;
        AdsData known = adsMap.get(key);
        if (known != null) {
            known.bannerIndex++;
            known.fullPageIndex++;
            return known;
        }
        if (TextUtils.isEmpty(AD_SERVER_BASE_URL)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("app_id", PARAM_VALUE_APP_ID);
        params.put("res_major", resMajor == null ? "" : resMajor);
        params.put("res_minor", resMinor == null ? "" : resMinor);
        Connection connection = ConnectionFactory.getConnection(AD_SERVER_BASE_URL, ConnectionFactory.RequestMethod.GET,
                null, null, params, true, true, SEND_LOCATION_PARAMS && LOCATION_RESOLVED);
        if (connection == null || !connection.successfulResponse()) {
            return null;
        }
        try {
            AdsData data = new Gson().fromJson(new String(connection.data, StandardCharsets.UTF_8), AdsData.class);
            if (data != null) {
                if (!TextUtils.isEmpty(data.version)) {
                    majorVersion = data.version;
                }
                adsMap.put(key, data);
            }
            return data;
        } catch (JsonSyntaxException e) {
            DLog.e("ADS", "Bad ads data for " + key + ": " + e.getMessage());
            return null;
        }
    }

    /** The ad service version of the last answer (1.0 before any). */
    public static float majorVersionFloat() {
        try {
            return majorVersion == null ? 1.0f : Float.parseFloat(majorVersion);
        } catch (NumberFormatException e) {
            return 1.0f;
        }
    }

    public static void resetAdsMap() {
        adsMap.clear();
    }

    public static void clearAdsData() {
        adsMap.clear();
        majorVersion = null;
    }
}
