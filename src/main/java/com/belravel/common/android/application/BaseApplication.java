package com.belravel.common.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belravel.common.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.location.YinzGeoDispatcher;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.fonts.FontConfigManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.integration.util.URLResolver;

import java.util.UUID;

/**
 * The framework's Application: loads the app's config, starts the network layer, fonts, consent
 * and location, keeps the visible activity and counts started activities for the analytics
 * session. Team apps subclass it and answer the AppCustomization questions.
 */
public abstract class BaseApplication extends Application implements AppCustomization {
    private static final String PREFS = "BaseApplication preferences";
    private static final String PREF_INSTALL_ID = "install id";

    /** Turns links into screens; the app sets it in its onCreate. */
    public static URLResolver urlResolver;

    private static BaseApplication instance;
    private static int startedActivities = 0;
    private Activity currentActivity;

    public static BaseApplication getInstance() {
        return instance;
    }

    /** Reads the app's config again, e.g. when a screen finds its layout missing. */
    public static void loadConfiguration() {
        if (instance != null) {
            instance.loadConfig();
        }
    }

    /** Loads the app's static and resource config. */
    public abstract void loadConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadConfig();
        UrlMenuIntentResolver menuIntents = new UrlMenuIntentResolver();
        YinzMenuActivity.INTENT_RESOLVER = menuIntents;
        YinzMenuActivity.GET_YCURL = menuIntents;
        String configBaseUrl = getString(R.string.config_base_url);
        OkConnectionFactory.init(this, configBaseUrl + "/Config/Network", true);
        FontConfigManager.INSTANCE.init(this, configBaseUrl);
        YCConsentManager.init(this);
        YinzLocationManager.init(this);
        YinzGeoDispatcher.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    /** The activity in front, or null when none is. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** A screen became visible: the first one starts the analytics session. */
    public static void activityStarted() {
        startedActivities++;
        if (!AnalyticsManager.hasCurrentSession() && instance != null) {
            AnalyticsManager.startSession(instance);
        }
    }

    /** A screen went away: when none is left the app is in the background and the session ends. */
    public static void activityStopped() {
        startedActivities = Math.max(0, startedActivities - 1);
        if (startedActivities == 0) {
            AnalyticsManager.endSession();
        }
    }

    /** A random id made on first use and kept for the life of the install. */
    public String getInstallID() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_INSTALL_ID, id).apply();
        }
        return id;
    }

    @Override
    public boolean useEventHeadlineImageAsBackground() {
        return false;
    }

    @Override
    public String getRadioErrorTitle() {
        return getString(R.string.default_radio_unavailable_title);
    }

    @Override
    public String getRadioErrorMessage() {
        return getString(R.string.default_radio_unavailable_message);
    }

    @Override
    public String getGamedayRadioErrorMessage() {
        return getString(R.string.default_gameday_radio_unavailable_message);
    }
}
