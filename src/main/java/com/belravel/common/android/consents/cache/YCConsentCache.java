package com.belravel.common.android.consents.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.consents.YCConsentManager;

/**
 * The last consent status seen for each feature or category id, kept in preferences so it can be
 * used while the consent platform SDK is not yet initialized. Unknown ids read NOT_COLLECTED.
 */
public class YCConsentCache {
    private static final String PREFS = "YCConsentCache";
    private static YCConsentCache instance;
    private final SharedPreferences prefs;

    private YCConsentCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized YCConsentCache getInstance(Context context) {
        if (instance == null) {
            instance = new YCConsentCache(context);
        }
        return instance;
    }

    public YCConsentManager.CollectionStatus getConsentStatus(String externalId) {
        String status = prefs.getString(externalId, null);
        if (status == null) return YCConsentManager.CollectionStatus.NOT_COLLECTED;
        try {
            return YCConsentManager.CollectionStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            return YCConsentManager.CollectionStatus.NOT_COLLECTED;
        }
    }

    public void updateConsent(String externalId, YCConsentManager.CollectionStatus status, Context context) {
        if (externalId == null || status == null) return;
        prefs.edit().putString(externalId, status.name()).apply();
    }
}
