package com.belravel.common.android.consents.listeners;

import android.app.Activity;

import com.belravel.common.android.consents.YCConsentManager;

/** The consent platform SDK the app asks for the user's choices (set with YCConsentManager.setConsentListener). */
public interface YCThirdPartyConsentIntegrationInterface {
    boolean isInitialized();

    YCConsentManager.CollectionStatus getFeatureConsentStatus(String externalId);

    YCConsentManager.CollectionStatus getCategoryConsentStatus(String externalId);

    YCConsentManager.ConsentCategory getConsentCategoryType(String externalId);

    String getConsentPlatformAnalyticsName();

    void showConsentBanner(Activity activity);

    void showConsentPreferenceCenter(Activity activity);
}
