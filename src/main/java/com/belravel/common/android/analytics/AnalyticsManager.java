/*
 * Keeps the app's analytics as static state. Every report ends in registerAction, which drops it
 * when analytics is off, consent was denied or the action is null; otherwise it appends the action
 * to currentSession, opening a session first if needed. BaseApplication opens a session when the
 * first screen starts and ends it when the last one stops. A timed view is held under a random key
 * with its start time until an end call turns it into an action whose name carries the elapsed
 * milliseconds. Install and account ids are read from shared preferences when a session starts
 * with a context.
 */
package com.belravel.common.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.util.DLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's own analytics. Each report becomes an AnalyticsAction in the current session; timed
 * reports (page loads, page, tab and full-page ad views) are started with a key and recorded with
 * their duration when ended. The analytics service the sessions go to is not part of this app: here
 * they are kept in memory and logged.
 */
public final class AnalyticsManager {
    private static final String TAG = "Analytics";
    private static final String PREFS = "AnalyticsManager preferences";
    private static final String PREF_ANALYTICS_ID = "analytics id";
    private static final String PREF_YINZ_ID = "yinz id";

    /**
     * Read on every registerAction. Setting it false drops later actions but keeps the current
     * session and any pending timed views.
     */
    public static boolean ANALYTICS_ENABLED = true;
    /**
     * Replaced by each startSession and set to null by endSession; registerAction recreates it
     * when it is needed.
     */
    public static AnalyticsSession currentSession;
    public static String yinzId;
    /** The signed-in account's access ticket; null when signed out. */
    public static String yinzTicket;

    private static String analyticsId;
    private static String advertisingId;
    private static String teamId;
    /**
     * Starts true, so actions are recorded until onConsentUpdated reports a denial.
     */
    private static boolean consentGiven = true;
    /**
     * openViews and openViewStart share one key per timed view and are always changed together
     * under the openViews lock.
     */
    private static final Map<String, AnalyticsAction> openViews = new HashMap<>();
    private static final Map<String, Long> openViewStart = new HashMap<>();
    /**
     * Keyed by gallery tile index. A tile in this map is not counted again until it goes off
     * screen or resetVisibleSet runs.
     */
    private static final Map<Integer, AnalyticsAction> visibleTiles = new HashMap<>();

    private AnalyticsManager() {}

    // ----- session -----

    public static boolean hasCurrentSession() {
        return currentSession != null;
    }

    public static void startSession(Context context) {
        startSession(context, false);
    }

    /** Starts a session; a background one is for pushes that arrive while the app is not in front. */
    public static synchronized void startSession(Context context, boolean background) {
        // With a null context, as when registerAction opens a session itself, the ids are not
        // loaded.
        if (context != null) loadIds(context);
        // Replaces any current session without ending it, so pending timed views survive and end
        // into the new session.
        currentSession = new AnalyticsSession(background);
        DLog.v(TAG, "session started " + currentSession.id + (background ? " (background)" : ""));
    }

    public static synchronized void endSession() {
        if (currentSession != null) {
            DLog.v(TAG, "session ended " + currentSession.id + " with " + currentSession.getActions().size() + " actions");
        }
        currentSession = null;
        // Timed views that are still open are discarded, so a later end call for their key records
        // nothing.
        synchronized (openViews) {
            openViews.clear();
            openViewStart.clear();
        }
    }

    /** Records an action in the current session, starting a session if there is none. */
    public static synchronized void registerAction(AnalyticsAction action) {
        // Dropped actions are not queued, so nothing replays them once consent returns or
        // analytics is turned back on.
        if (!ANALYTICS_ENABLED || !consentGiven || action == null) return;
        // startSession is synchronized as well, and re-entering the class lock from the same
        // thread is allowed.
        if (currentSession == null) startSession(null);
        currentSession.add(action);
        // The static teamId appears only in this log line; it is not stored on the action.
        DLog.v(TAG, action.toString() + (teamId != null ? " team " + teamId : ""));
    }

    public static void registerAction(String major, String minor, String resourceMajor, String resourceMinor) {
        registerAction(new AnalyticsAction(AnalyticsAction.ActionType.EVENT, null, major, minor, resourceMajor, resourceMinor));
    }

    private static void event(String name, String major, String minor, String resourceMajor, String resourceMinor) {
        registerAction(new AnalyticsAction(AnalyticsAction.ActionType.EVENT, name, major, minor, resourceMajor, resourceMinor));
    }

    // ----- ids -----

    private static void loadIds(Context context) {
        // The analytics id is made once per install and persisted with apply, which writes in the
        // background.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        analyticsId = prefs.getString(PREF_ANALYTICS_ID, null);
        if (analyticsId == null) {
            analyticsId = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_ANALYTICS_ID, analyticsId).apply();
        }
        // A yinzId already set in memory, for example by setYinzId, wins over the stored one.
        if (yinzId == null) yinzId = prefs.getString(PREF_YINZ_ID, null);
    }

    /**
     * Null until loadIds has run, that is, until a session started with a context or getUserId was
     * called.
     */
    public static String getAnalyticsId() {
        return analyticsId;
    }

    /** The id this install reports under. */
    public static String getUserId(Context context) {
        // Needs a non-null context only while no id is loaded yet.
        if (analyticsId == null) loadIds(context);
        return analyticsId;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static void setTeamId(String id) {
        teamId = id;
    }

    /** The signed-in account's id, kept until sign-out. */
    public static void setYinzId(Context context, String id, String ticket) {
        // The ticket is kept in memory only; just the id is persisted.
        yinzId = id;
        yinzTicket = ticket;
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREF_YINZ_ID, id).apply();
    }

    public static void clearYinzId(Context context) {
        yinzId = null;
        yinzTicket = null;
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_YINZ_ID).apply();
    }

    /** With consent denied nothing more is recorded. */
    public static void onConsentUpdated(Context context, YCConsentManager.CollectionStatus status) {
        // Only DENIED stops recording; any other status turns recording back on.
        consentGiven = status != YCConsentManager.CollectionStatus.DENIED;
    }

    // ----- timed views -----

    private static String startView(AnalyticsAction.ActionType type, String major, String minor, String resourceMajor, String resourceMinor) {
        // Each call gets a fresh random key, so overlapping views of the same screen stay apart.
        String key = UUID.randomUUID().toString();
        synchronized (openViews) {
            openViews.put(key, new AnalyticsAction(type, null, major, minor, resourceMajor, resourceMinor));
            openViewStart.put(key, System.currentTimeMillis());
        }
        return key;
    }

    private static void endView(String key, String outcome) {
        AnalyticsAction view;
        Long start;
        // Both maps are read under one lock, which is released before registerAction runs. This
        // thread therefore never holds openViews while waiting for the class lock, the reverse of
        // the order endSession uses.
        synchronized (openViews) {
            view = openViews.remove(key);
            start = openViewStart.remove(key);
        }
        // An unknown, already ended or cleared key returns here, so ending a view twice records it
        // only once.
        if (view == null) return;
        // For example, a view started at 1000 and ended at 1350 with outcome "loaded" gets the
        // name "loaded 350ms"; with a null outcome the name is just "350ms".
        long duration = System.currentTimeMillis() - start;
        registerAction(new AnalyticsAction(view.type, (outcome != null ? outcome + " " : "") + duration + "ms",
                view.major, view.minor, view.resourceMajor, view.resourceMinor));
    }

    /**
     * The teamId parameter is stored as resourceMinor and does not touch the static teamId set by
     * setTeamId.
     */
    public static String startPageView(String major, String minor, String gan, String teamId) {
        return startView(AnalyticsAction.ActionType.PAGE_VIEW, major, minor, gan, teamId);
    }

    public static void endPageView(String key) {
        endView(key, null);
    }

    public static String startPageLoad(String major, String minor, String gan, String teamId) {
        return startView(AnalyticsAction.ActionType.PAGE_LOAD, major, minor, gan, teamId);
    }

    /**
     * Passing true yields a name such as "loaded in venue 820ms".
     */
    public static void loadedPageLoad(String key, boolean inVenue) {
        endView(key, inVenue ? "loaded in venue" : "loaded");
    }

    /**
     * A null error still records, with a name such as "error null 120ms".
     */
    public static void errorPageLoad(String key, String error) {
        endView(key, "error " + error);
    }

    /**
     * A key already ended by loadedPageLoad or errorPageLoad records nothing here.
     */
    public static void endPageLoad(String key) {
        endView(key, null);
    }

    /**
     * The tab name goes into resourceMajor, and resourceMinor stays null.
     */
    public static String startTabView(String major, String minor, String tabName) {
        return startView(AnalyticsAction.ActionType.TAB_VIEW, major, minor, tabName, null);
    }

    public static void endTabView(String key) {
        endView(key, null);
    }

    public static String startFullPageAdView(String major, String minor, String adId, String teamId) {
        return startView(AnalyticsAction.ActionType.FULL_PAGE_AD_VIEW, major, minor, adId, teamId);
    }

    /**
     * Any end method works on any key, because the type comes from the stored view and not from
     * the method that is called.
     */
    public static void endFullPageAdView(String key) {
        endView(key, null);
    }

    // ----- app lifecycle -----

    public static void registerAppLaunch() { event("APP_LAUNCH", null, null, null, null); }

    /**
     * Lifecycle events carry only a name; all four screen and resource fields are null.
     */
    public static void registerAppInstall() { event("APP_INSTALL", null, null, null, null); }

    public static void registerAppUpdate() { event("APP_UPDATE", null, null, null, null); }

    public static void registerAppForeground() { event("APP_FOREGROUND", null, null, null, null); }

    public static void registerMenuOpened() { event("MENU_OPENED", null, null, null, null); }

    // ----- events -----

    public static void registerEvent(String major, String minor, String name) {
        // The name comes last in this overload but becomes the action's name, while resourceMajor
        // and resourceMinor stay null.
        event(name, major, minor, null, null);
    }

    /**
     * This records an unnamed event: the second argument becomes resourceMajor and the third
     * becomes minor. For example, (home, 42, news, t1) records [home|news|42|t1].
     */
    public static void registerEvent(String major, String id, String minor, String teamId) {
        event(null, major, minor, id, teamId);
    }

    /**
     * Most events from here on share one shape: a fixed name, the screen's major and minor, then
     * two resource strings in the order given.
     */
    public static void registerBannerClickEvent(String major, String minor, String adId, String teamId) { event("BANNER_CLICK", major, minor, adId, teamId); }

    public static void registerBannerImpressionEvent(String major, String minor, String adId, String teamId) { event("BANNER_IMPRESSION", major, minor, adId, teamId); }

    public static void registerSponsorBarImpressionEvent(String major, String minor, String sponsorId, String teamId) { event("SPONSOR_BAR_IMPRESSION", major, minor, sponsorId, teamId); }

    public static void registerFullPageAdClickEvent(String major, String minor, String adId, String teamId) { event("FULL_PAGE_AD_CLICK", major, minor, adId, teamId); }

    public static void registerInlineClickEvent(String major, String minor, String adId, String appId) { event("INLINE_CLICK", major, minor, adId, appId); }

    public static void registerInlineAdOnScreenEvent(String major, String minor, String typeMinor, String adId, String position, boolean isDFPAd) {
        // The name gains " DFP" when isDFPAd is true, and typeMinor and position fill the two
        // resource fields.
        event("INLINE_AD_ON_SCREEN" + (isDFPAd ? " DFP" : ""), major, minor, typeMinor, position);
    }

    public static void registerMediaItemClickEvent(String major, String minor, String id, String teamId) { event("MEDIA_ITEM_CLICK", major, minor, id, teamId); }

    public static void registerCardViewClickEvent(String major, String minor, String id, String appId) { event("CARD_VIEW_CLICK", major, minor, id, appId); }

    public static void registerCardViewOnScreenEvent(String major, String minor, String typeMinor, String teamId) { event("CARD_VIEW_ON_SCREEN", major, minor, typeMinor, teamId); }

    public static void registerCardViewOffScreenEvent(String major, String minor, String typeMinor, String teamId) { event("CARD_VIEW_OFF_SCREEN", major, minor, typeMinor, teamId); }

    public static void registerCardOnScreenEvent(String major, String minor, String typeMinor, String teamId) { event("CARD_ON_SCREEN", major, minor, typeMinor, teamId); }

    public static void registerCardOffScreenEvent(String major, String minor, String typeMinor, String teamId) { event("CARD_OFF_SCREEN", major, minor, typeMinor, teamId); }

    /**
     * The caller's action string becomes the name, and major is null.
     */
    public static void registerTopCategoriesCardActionEvent(String action, String minor, String categories, String teamId) { event(action, null, minor, categories, teamId); }

    public static void registerPlayerFavorite(String action, String minor, String players) { event(action, null, minor, players, null); }

    public static void registerBottomNavigationClickEvent(String title) { event("BOTTOM_NAVIGATION_CLICK", null, null, title, null); }

    public static void registerSideNavigationClickEvent(String title) { event("SIDE_NAVIGATION_CLICK", null, null, title, null); }

    public static void registerOnboardingPageView(String page) { event("ONBOARDING_PAGE_VIEW", null, null, page, null); }

    public static void registerOnboardingOptIn(String page) { event("ONBOARDING_OPT_IN", null, null, page, null); }

    public static void registerOnboardingSkip(String page) { event("ONBOARDING_SKIP", null, null, page, null); }

    /**
     * Type and name come from the caller. Because registerAction checks consent, a denial reported
     * here after onConsentUpdated has already set DENIED is dropped.
     */
    public static void registerConsentAnalyticsEvent(AnalyticsAction.ActionType type, String name) {
        registerAction(new AnalyticsAction(type, name, null, null, null, null));
    }

    /** A gallery tile ad came on screen; it counts until the tile at that index goes off screen. */
    public static void registerGalleryTileAdOnScreen(String major, String minor, String minorType, Integer index) {
        // The action is built before the check, so its resourceMinor holds the index as text; for
        // example, index 3 gives "3".
        AnalyticsAction action = new AnalyticsAction(AnalyticsAction.ActionType.EVENT, "GALLERY_TILE_AD_ON_SCREEN", major, minor, minorType, String.valueOf(index));
        synchronized (visibleTiles) {
            // A tile already on screen is not counted again. The check and the put share the lock,
            // so two racing calls count the tile only once.
            if (visibleTiles.containsKey(index)) return;
            visibleTiles.put(index, action);
        }
        // This runs outside the visibleTiles lock, and the tile stays marked visible even if
        // registerAction then drops the action.
        registerAction(action);
    }

    public static void registerGalleryTileAdOffScreen(Integer index) {
        synchronized (visibleTiles) {
            // Removing an index that was never shown does nothing.
            visibleTiles.remove(index);
        }
    }

    /** Forgets which tiles were on screen, so they are counted again. */
    public static void resetVisibleSet() {
        synchronized (visibleTiles) {
            visibleTiles.clear();
        }
    }

    // ----- push and geofence -----

    public static void registerPushReceiveEvent(String major, String minor, String pushId, String appId) { event("PUSH_RECEIVE", major, minor, pushId, appId); }

    /**
     * Push and geofence notification events put the push id in resourceMajor and the app id in
     * resourceMinor.
     */
    public static void registerPushViewEvent(String major, String minor, String pushId, String appId) { event("PUSH_VIEW", major, minor, pushId, appId); }

    public static void registerPushClickEvent(String major, String minor, String pushId, String appId) { event("PUSH_CLICK", major, minor, pushId, appId); }

    public static void registerPushOpenedAppEvent(String major, String minor, String pushId, String appId) { event("PUSH_OPENED_APP", major, minor, pushId, appId); }

    public static void registerGeofenceNotificationViewEvent(String major, String minor, String pushId, String appId) { event("GEOFENCE_NOTIFICATION_VIEW", major, minor, pushId, appId); }

    public static void registerGeofenceNotificationClickEvent(String major, String minor, String pushId, String appId) { event("GEOFENCE_NOTIFICATION_CLICK", major, minor, pushId, appId); }

    public static void registerGeofenceNotificationOpenedAppEvent(String major, String minor, String pushId, String appId) { event("GEOFENCE_NOTIFICATION_OPENED_APP", major, minor, pushId, appId); }

    /**
     * Place events put the place id in resourceMajor and carry no screen.
     */
    public static void registerGeofencePlaceEnterEvent(Context context, String placeId) { event("GEOFENCE_PLACE_ENTER", null, null, placeId, null); }

    public static void registerGeofencePlaceExitEvent(Context context, String placeId) { event("GEOFENCE_PLACE_EXIT", null, null, placeId, null); }

    // ----- Ticketmaster tickets screens -----

    public static void registerTMPresenceTicketScreenShown() { event("TM_TICKET_SCREEN", null, null, null, null); }

    /**
     * Ticket screen events have no major, and most put the event id in resourceMajor.
     */
    public static void registerTMPresenceTransferAcceptedScreenShown() { event("TM_TRANSFER_ACCEPTED_SCREEN", null, null, null, null); }

    public static void registerTMPresenceManageTicketScreenShown(String eventId) { event("TM_MANAGE_TICKET_SCREEN", null, null, eventId, null); }

    public static void registerTMPresenceAddPaymentInfoScreenShown(String eventId) { event("TM_ADD_PAYMENT_INFO_SCREEN", null, null, eventId, null); }

    public static void registerTMPresenceAddToWalletInitiatedScreenShown(String eventId) { event("TM_ADD_TO_WALLET_SCREEN", null, null, eventId, null); }

    public static void registerTMPresenceTicketBarcodeScreenShown(String eventId) { event("TM_TICKET_BARCODE_SCREEN", null, null, eventId, null); }

    public static void registerTMPresenceTicketDetailScreenShown(String eventId) { event("TM_TICKET_DETAIL_SCREEN", null, null, eventId, null); }

    /**
     * The cancel id goes in resourceMinor.
     */
    public static void registerTMPresenceResaleCancelledScreenShown(String eventId, String cancelId) { event("TM_RESALE_CANCELLED_SCREEN", null, null, eventId, cancelId); }

    public static void registerTMPresenceTransferCancelledScreenShown(String eventId, String cancelId) { event("TM_TRANSFER_CANCELLED_SCREEN", null, null, eventId, cancelId); }

    /**
     * The count and the face value are folded into the name; for example, 2 and 40.00 give
     * "TM_TRANSFER_INITIATED_SCREEN 2 40.00".
     */
    public static void registerTMPresenceTransferInitatedScreenShown(String eventId, String ticketCount, String faceValue) { event("TM_TRANSFER_INITIATED_SCREEN " + ticketCount + " " + faceValue, null, null, eventId, null); }

    /**
     * Unlike the other ticket events, this one puts moduleId in minor, buttonId in resourceMajor
     * and eventId in resourceMinor.
     */
    public static void registerTMPresenceModuleButtonClick(String buttonId, String moduleId, String eventId) { event("TM_MODULE_BUTTON_CLICK", null, moduleId, buttonId, eventId); }
}
