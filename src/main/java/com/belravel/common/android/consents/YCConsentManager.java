/*
 * Loads consent feature and category name-to-id pairs from the "consent_config" configuration into
 * a lazily created singleton. It then answers per-feature and per-category consent questions by
 * asking a pluggable third-party consent listener and reconciling each answer with YCConsentCache.
 * onConsentUpdate is the entry point after consent changes: it reports the analytics status to
 * AnalyticsManager, rechecks every configured category and feature, posts YCConsentUpdate and
 * ForceRefreshProfileOnConsentUpdate on RxBus, and may show a popup. All state is static, so the
 * listeners, both maps and the allowed-category list are shared by every caller.
 */
package com.belravel.common.android.consents;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.R;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.cache.YCConsentCache;
import com.belravel.common.android.consents.events.ForceRefreshProfileOnConsentUpdate;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.consents.listeners.YCOnConsentFlowEndedListener;
import com.belravel.common.android.consents.listeners.YCOnConsentUpdate;
import com.belravel.common.android.consents.listeners.YCThirdPartyConsentIntegrationInterface;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCConsentManager implements YCOnConsentUpdate {

    private static final String TAG = YCConsentManager.class.getSimpleName();

    /**
     * Third-party consent integration. While it is null, feature checks allow everything, category
     * checks use only the cache, and popups and consent screens do nothing; being static, setting
     * it through any reference replaces it everywhere.
     */
    private static YCThirdPartyConsentIntegrationInterface consentListener;
    private static YCConsentManager INSTANCE;
    /**
     * Feature name (the config's Name attribute) to external Id, filled only in the constructor; a
     * repeated Name keeps the Id read last.
     */
    private static Map<String, String> features = new HashMap<String, String>();
    /**
     * Category name to external Id, filled the same way; updateConsentStates iterates its keys.
     */
    private static Map<String, String> categories = new HashMap<String, String>();
    private static Context appContext;
    private static YCOnConsentFlowEndedListener flowEndedListener;

    /**
     * Rebuilt on every updateConsentStates run and empty until the first run, so readers only see
     * categories allowed at the last update.
     */
    private static List<ConsentCategory> allowedConsentCategories = new ArrayList<>();

    public enum ConsentCategory {
        STRICTLY_NECESSARY, PERFORMANCE_AND_LOGGING, FUNCTIONAL, TARGETING, SOCIAL_MEDIA, UNKNOWN;

        /**
         * Gives the label shown in the denial popup list; null and UNKNOWN both map to "Unknown
         * Case".
         */
        public static String toString(ConsentCategory category) {
            if (category == null) {
                return "Unknown Case";
            }
            switch (category) {
                case STRICTLY_NECESSARY:
                    return "Strictly Necessary";
                case PERFORMANCE_AND_LOGGING:
                    return "Performance and Logging";
                case FUNCTIONAL:
                    return "Functional";
                case TARGETING:
                    return "Targeting";
                case SOCIAL_MEDIA:
                    return "Social Media";
                case UNKNOWN:
                default:
                    return "Unknown Case";
            }
        }
    }

    /**
     * Only ALLOWED counts as consent in the boolean getters; DENIED and NOT_COLLECTED both yield
     * false.
     */
    public enum CollectionStatus {
        ALLOWED,
        DENIED,
        NOT_COLLECTED
    }

    //initialize before getting instance with getInstance(this) on Application Create
    public static void init(Context context) {
        // The context passed on the first call is the one kept; later getInstance calls ignore
        // their argument and return the existing instance.
        INSTANCE = getInstance(context);
    }

    public static YCConsentManager getInstance(Context context) {

        // The outer check skips locking once created; the inner check under the class lock stops a
        // second construction when two threads both saw null.
        if (INSTANCE == null) {
            synchronized (YCConsentManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YCConsentManager(context);
                }
            }
        }

        return INSTANCE;
    }

    private YCConsentManager(Context context) {

        // Kept statically and used for every later cache lookup and update.
        appContext = context;
        // The returned cache is not kept; later code fetches it again through
        // getInstance(appContext).
        YCConsentCache.getInstance(context);
        Node consentConfig = ConfigLoader.retrieveConfig("consent_config");
        // Each Feature child adds one pair, e.g. Name "rover" with Id "abc" lets
        // getRoverConsentStatus ask the listener and cache about "abc".
        for (Node featuresNode : consentConfig.getChildWithName("Features").getChildrenWithName("Feature")) {
            Log.d(TAG, "YCConsentManager() called: sdk: [" + featuresNode.getAttributeWithName("Name") + "], id = [" + featuresNode.getAttributeWithName("Id") + "]");
            features.put(featuresNode.getAttributeWithName("Name"), featuresNode.getAttributeWithName("Id"));
        }
        for (Node categoryNode : consentConfig.getChildWithName("Categories").getChildrenWithName("Category")) {
            Log.d(TAG, "YCConsentManager() called: Category: [" + categoryNode.getAttributeWithName("Name") + "], id = [" + categoryNode.getAttributeWithName("Id") + "]");
            categories.put(categoryNode.getAttributeWithName("Name"), categoryNode.getAttributeWithName("Id"));
        }
    }

    public void setConsentListener(YCThirdPartyConsentIntegrationInterface listener) {
        consentListener = listener;
    }

    public void setFlowEndedListener(YCOnConsentFlowEndedListener flowEndedListener) {
        this.flowEndedListener = flowEndedListener;
    }

    @Override
    public void onConsentUpdate(Context context, boolean hidePopups) {

        Log.d(TAG, "onConsentUpdated() called,");

        //guarantee the YCAnalytics status reached first before other analytics sdks
        if (!getCachedYinzAnalyticsConsentStatus()) {
            AnalyticsManager.onConsentUpdated(context, getYinzAnalyticsConsentStatus());
            updateConsentStates(context);
        } else {
            updateConsentStates(context);
            AnalyticsManager.onConsentUpdated(context, getYinzAnalyticsConsentStatus());
        }

        // Posted after all states are reconciled, whether or not a popup follows.
        RxBus.getInstance().post(new ForceRefreshProfileOnConsentUpdate());
        // Even when popups are allowed, showPopUp returns early unless the listener is set and
        // initialized.
        if (!hidePopups) {
            showPopUp(context);
        }

    }

    private void updateConsentStates(Context context) {
        // Cleared first so categories that are no longer allowed drop out of the rebuilt list.
        allowedConsentCategories.clear();
        for (String categoryName : categories.keySet()) {
            boolean status = getCategoryConsentStatus(categoryName);
            if (status && consentListener != null) {
                // The configured category id is mapped to a ConsentCategory by the listener. Without
                // a listener, allowed categories are not added.
                allowedConsentCategories.add(consentListener.getConsentCategoryType(categories.get(categoryName)));
            }
            Log.d(TAG, "onConsentUpdated() called with: categoryName = [" + categoryName + "], status = [" + status + "]");
        }

        // Each feature is checked for the side effects of getFeatureConsentStatus (cache update
        // and analytics event on change); the returned boolean is only logged.
        for (String sdkName : features.keySet()) {
            if (sdkName.equals("belraVelAnalytics"))// already updated
                continue;
            boolean status = getFeatureConsentStatus(sdkName);
            Log.d(TAG, "onConsentUpdated() called with: sdkName = [" + sdkName + "], status = [" + status + "]");
        }

        // Posted after every cache entry has been reconciled, so subscribers reading the cache see
        // the new values.
        RxBus.getInstance().post(new YCConsentUpdate(context));
    }

    /**
     * Each getter passes a fixed feature name that must match a Name in the config; once a
     * listener is set and features were loaded, an unmatched name gives false.
     */
    public boolean getRoverConsentStatus() {
        return getFeatureConsentStatus("rover");
    }

    public boolean getCueAudioConsentStatus() {
        return getFeatureConsentStatus("cueAudio");
    }

    public boolean getAdobeConsentStatus() {
        return getFeatureConsentStatus("acp");
    }

    public boolean getAdobeHeartBeatConsentStatus() {
        return getFeatureConsentStatus("heartbeat");
    }

    public boolean getAdMobConsentStatus() {
        return getFeatureConsentStatus("adMob");
    }

    public boolean getGoogleImaConsentStatus() {
        return getFeatureConsentStatus("googleIMA");
    }

    public boolean getFirebaseAnalyticsConsentStatus() {
        return getFeatureConsentStatus("firebaseAnalytics");
    }

    public boolean getFacebookConsentStatus() {
        return getFeatureConsentStatus("facebook");
    }

    public boolean getNFLDMAConsentStatus() {
        return getFeatureConsentStatus("nflDma");
    }

    public boolean getUnityConsentStatus() {
        return getFeatureConsentStatus("unity");
    }

    public boolean getVenueNextConsentStatus() {
        return getFeatureConsentStatus("venueNext");
    }

    public boolean getBelraVelConcessionsConsentStatus() {
        return getFeatureConsentStatus("belraVelConcessions");
    }

    public boolean getBelraVelWalletConsentStatus() {
        return getFeatureConsentStatus("belraVelWallet");
    }

    public boolean getGimbalConsentStatus() {
        return getFeatureConsentStatus("gimbal");
    }

    public boolean getLavaConsentStatus() {
        return getFeatureConsentStatus("lava");
    }

    public boolean getIGIConsentStatus() {
        return getFeatureConsentStatus("iGotIt");
    }

    /**
     * Reads only the cache and never queries the listener, so during onConsentUpdate it reflects
     * the state before the update.
     */
    public boolean getCachedYinzAnalyticsConsentStatus() {
        String externalID = features.get("belraVelAnalytics");

        //at this point config map may be empty and if empty we will not call the TMS related functions/logic
        if (features.isEmpty() || consentListener == null) {
            return true;
        }
        CollectionStatus cacheStatus = YCConsentCache.getInstance(appContext).getConsentStatus(externalID);
        return cacheStatus.equals(CollectionStatus.ALLOWED);
    }

    /**
     * Asks the listener directly without checking isInitialized, writes the cache only when the
     * answers differ, and returns the listener's value; unlike feature checks it registers no
     * analytics event.
     */
    private CollectionStatus getYinzAnalyticsConsentStatus() {
        String externalID = features.get("belraVelAnalytics");

        //at this point config map may be empty and if empty we will not call the TMS related functions/logic
        if (features.isEmpty() || consentListener == null) {
            return CollectionStatus.ALLOWED;
        }

        CollectionStatus cacheStatus = YCConsentCache.getInstance(appContext).getConsentStatus(externalID);

        CollectionStatus tmsconsentStatus = consentListener.getFeatureConsentStatus(externalID);
        if (!cacheStatus.equals(tmsconsentStatus)) {
            YCConsentCache.getInstance(appContext).updateConsent(externalID, tmsconsentStatus, appContext);
        }
        return tmsconsentStatus;
    }


    /***
     * show consent banner using third party consent sdk
     */
    public void showConsentBanner(Activity activity) {
        // Does nothing when no consent integration is set.
        if (consentListener != null) {
            consentListener.showConsentBanner(activity);
        }
    }

    /***
     * show consent preference center using third party consent sdk
     */
    public void showConsentPreferenceCenter(Activity activity) {
        // Does nothing when no consent integration is set; also the OK action of the denial popup.
        if (consentListener != null) {
            consentListener.showConsentPreferenceCenter(activity);
        }
    }

    /***
     * @param sdkname aka Feature name
     * @return boolean status
     * this function will fetch, check and update the consent status of feature using third party consent sdk.
     */
    private boolean getFeatureConsentStatus(String sdkname) {
        String externalId = features.get(sdkname);

        //at this point config map may be empty and if empty we will not call the TMS related functions/logic
        if (features.isEmpty() || consentListener == null) {
            return true;
        }

        //if the externalID is not found within the config then return false as the sdk should not collect data as per consent preferences.
        if (TextUtils.isEmpty(externalId)) {
            return false;
        }

        //at this point config list must contain the externalID of the feature and third party consent sdk may be not initialized
        if (consentListener == null || !consentListener.isInitialized()) {
            if (consentListener != null) {
                CollectionStatus status = YCConsentCache.getInstance(appContext).getConsentStatus(externalId);
                return status.equals(CollectionStatus.ALLOWED);
            } else return true;
        }

        //at this point config list must contain the externalID of the feature and third party consent sdk is initialized
        CollectionStatus cacheStatus = YCConsentCache.getInstance(appContext).getConsentStatus(externalId);

        CollectionStatus tmsconsentStatus = consentListener.getFeatureConsentStatus(externalId);
        if (!cacheStatus.equals(tmsconsentStatus)) {
            // The event reports the new status; NOT_COLLECTED falls to the default case.
            switch (tmsconsentStatus) {
                case ALLOWED:
                    AnalyticsManager.registerConsentAnalyticsEvent(AnalyticsAction.ActionType.PRIVACY_FEATURE_ALLOWED, sdkname);
                    break;
                case DENIED:
                    AnalyticsManager.registerConsentAnalyticsEvent(AnalyticsAction.ActionType.PRIVACY_FEATURE_DENIED, sdkname);
                    break;
                default:
                    AnalyticsManager.registerConsentAnalyticsEvent(AnalyticsAction.ActionType.PRIVACY_FEATURE_NOT_COLLECTED, sdkname);
            }
            YCConsentCache.getInstance(appContext).updateConsent(externalId, tmsconsentStatus, appContext);
        }
        // Read back from the cache after any update rather than returned from the listener's
        // answer.
        return YCConsentCache.getInstance(appContext).getConsentStatus(externalId).equals(CollectionStatus.ALLOWED);
    }

    /***
     * @param category String categoryName
     * @return boolean status
     * this function will fetch, check and update the consent status of category using third party consent sdk.
     */
    private boolean getCategoryConsentStatus(String category) {
        String externalId = categories.get(category);
        if (TextUtils.isEmpty(externalId)) {
            return false;
        }
        if (consentListener == null || !consentListener.isInitialized()) {
            CollectionStatus status = YCConsentCache.getInstance(appContext).getConsentStatus(externalId);
            return status.equals(CollectionStatus.ALLOWED);
        }
        CollectionStatus cacheStatus = YCConsentCache.getInstance(appContext).getConsentStatus(externalId);
        CollectionStatus tmsconsentStatus = consentListener.getCategoryConsentStatus(externalId);
        if (!cacheStatus.equals(tmsconsentStatus)) {
            // The event label joins the platform's analytics name and the config category name,
            // e.g. platform "P" and category "Functional" give "P|Functional".
            String categoryName = consentListener.getConsentPlatformAnalyticsName() + "|" + category;
            switch (tmsconsentStatus) {
                case ALLOWED:
                    AnalyticsManager.registerConsentAnalyticsEvent(AnalyticsAction.ActionType.PRIVACY_CATEGORY_ALLOWED, categoryName);
                    break;
                case DENIED:
                    AnalyticsManager.registerConsentAnalyticsEvent(AnalyticsAction.ActionType.PRIVACY_CATEGORY_DENIED, categoryName);
                    break;
                default:
                    AnalyticsManager.registerConsentAnalyticsEvent(AnalyticsAction.ActionType.PRIVACY_CATEGORY_NOT_COLLECTED, categoryName);
            }
            YCConsentCache.getInstance(appContext).updateConsent(externalId, tmsconsentStatus, appContext);
        }
        return YCConsentCache.getInstance(appContext).getConsentStatus(externalId).equals(CollectionStatus.ALLOWED);
    }

    /***
     * show popup for consent notification based on
     * initialization status of sdks
     *
     */
    public void showPopUp(Context context) {
        // An empty list makes the Activity branch use the generic denial text.
        showPopUp(context, new ArrayList<>());
    }

    /***
     * show popup for consent notification based on
     * initialization status of sdks
     *
     */
    public void showPopUp(Context context, List<ConsentCategory> popUpConsentCategories) {
        //if consent sdk initialized successfully
        if (consentListener == null || !consentListener.isInitialized()) {
            return;
        }

        if (context instanceof BaseApplication) {//show original popup and return
            Activity activity = ((BaseApplication) context).getCurrentActivity();
            Popup.actionPopup(activity,
                context.getString(R.string.consent_preference_change_title),
                context.getString(R.string.consent_preference_change_desc),
                new Runnable() {
                    @Override
                    public void run() {
                        if (flowEndedListener != null) {
                            flowEndedListener.onConsentFlowEnded();
                        }
                    }
                }, context.getString(R.string.ok));
        } else if (context instanceof Activity) {
            String string = context.getString(R.string.consent_denial_desc);
            // With categories, the format string receives the newline-separated list from
            // parsePopUpConsentCategories.
            if (!popUpConsentCategories.isEmpty()) {
                string = String.format(context.getString(R.string.consent_denial_desc_with_consent_list), parsePopUpConsentCategories(popUpConsentCategories));
            }
            Popup.actionPopup((Activity) context,
                    context.getString(com.belravel.common.android.R.string.consent_denial_title),
                    string,
                () -> {
                    showConsentPreferenceCenter((Activity) context);
                },
                context.getString(R.string.ok),
                () -> {
                },
                context.getString(R.string.consent_dialog_cancel));
        }
    }

    private String parsePopUpConsentCategories(List<ConsentCategory> consentCategories) {
        // Each label is preceded by a newline, e.g. [TARGETING, FUNCTIONAL] gives
        // "\nTargeting\nFunctional"; an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (ConsentCategory consentCategory : consentCategories) {
            stringBuilder.append("\n").append(ConsentCategory.toString(consentCategory));
        }
        return stringBuilder.toString();
    }

    /***
     * check whether the consent platform initialized or not
     * @return boolean true for initialized and false for not initialized yet
     */
    public boolean isConsentManagerInitialized() {
        // True only when a listener is set and reports itself initialized.
        return consentListener != null && consentListener.isInitialized();
    }

    /***
     *@return null: if ConsentManager not initialized,
     * otherwise It will return currently allowed consent categories
     *
     */
    public List<ConsentCategory> getAllowedConsentCategories() {
        // Returns the shared static list itself, holding the categories allowed at the last
        // updateConsentStates run; it is empty before any run.
        if (consentListener != null) {
            return allowedConsentCategories;
        }
        return null;
    }
}
