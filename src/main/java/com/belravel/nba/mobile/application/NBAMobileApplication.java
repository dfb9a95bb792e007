/*
 * Sets up the whole app once per process and answers the base application's per-flavor UI
 * questions from Config. A static block loads static Config when the class loads, before onCreate.
 * onCreate then installs menu hooks and subscribes to consent updates on RxBus. It sets WebView
 * and ads up, applies Firebase Crashlytics and Analytics settings from consent and flavor, and
 * starts account, push, survey, jersey, billing, geofence, lifecycle and concessions services. It
 * also builds YCUrlResolver from the home and box score activity classes. Most feature flags are
 * fixed answers or Config flavor checks, and the tracking callbacks do nothing.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.verticalvideo.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.billing.YinzBillingClient;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.home.recycler.countdownviewholders.G45AppLifecycleListener;
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.personalizedjersey.PersonalizedJerseyManager;
import com.belravel.nba.mobile.survey.SurveyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.ynzconcessions.ConcessionsIntegration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import rx.functions.Action1;

import verticalVideo.VerticalVideoActivityImpl;
import verticalVideo.VerticalVideoActivity_Impl_nfl;
import verticalVideo.VerticalVideoResolver;

import yinzLiveActivities.LiveActivitiesHelper_impl;

public class NBAMobileApplication extends BaseApplication implements ThirdPartyAnalyticsInterface {

    private static final String TAG = "NBAMobileApplication";


    @Override
    public boolean hideScorebarView() {
        return false;
    }


    /**
     * Process-wide map, null until onCreate runs and replaced with an empty map on each onCreate.
     */
    public static HashMap<String, String> inlineVideosViewed;

    private String messageTags[];

    private int badgeCount;


    private LiveActivitiesHelper_impl helper;

    static {
        // Runs on class load, so the Config values read in onCreate, such as MEDIA_URL and
        // JERSEY_URL, are already set.
        Config.loadStaticConfig();
        DLog.v("Calling laodStaticConfig() staticaly in NBAApplication");
    }


    @Override
    public void onCreate() {
        Configuration config = new Configuration();
        Locale locale = Locale.ENGLISH;
        YinzThirdPartyIntegrationManager.init();
        config.setLocale(locale);
        super.onCreate();
        // Static hooks on YinzMenuActivity, set here so that menu activities created later use
        // this app's intent resolver and docked player.
        YinzMenuActivity.INTENT_RESOLVER = new NBAMenuIntentResolver();
        YinzMenuActivity.dockedPlayerManager = DockedMediaPlayer.INSTANCE;
        inlineVideosViewed = new HashMap<String, String>();

        // The subscription stays for the life of the process. Each consent change re-applies
        // Firebase Analytics collection using the context carried by the event.
        RxBus.getInstance().register(YCConsentUpdate.class, new Action1<YCConsentUpdate>() {
            @Override
            public void call(YCConsentUpdate ycConsentUpdate) {
                updateThirdPartyAnalytics(ycConsentUpdate.context);
            }
        });

        YinzActivity.STATUS_BAR_COLOR = ContextCompat.getColor(this, R.color.team_primary);
        // Android allows only one process to use a WebView data directory. So any process other
        // than the main one, whose name differs from the package name, gets its own suffix. This
        // must happen before a WebView is created in that process.
        String processName = getProcessName();
        if (!Objects.equals(getPackageName(), processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
        MobileAds.initialize(this);


        /**
         * Initialize Google services
         */
        try {
            FirebaseApp.initializeApp(this);

            // Crashlytics is on only when the flavor allows it and Firebase Analytics consent is
            // granted. Otherwise it is set off, not left at its default.
            if (shouldEnableCrashlyitcs() && YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus()) {
                Log.d(TAG, "onCreate() called crashlytics logging enabled");
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            } else {
                Log.d(TAG, "onCreate() called crashlytics logging disabled");
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            }

            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus());


        } catch (Exception e) {
            DLog.v("Caught Firebase exception " + e);
        }

        BelravelAccountManager.initializeBelraVelAccount(this);
        BetterC2DMManager.init(this);
        SurveyManager.initialize(this, Config.MEDIA_URL);
        PersonalizedJerseyManager.initialize(this, Config.JERSEY_URL);
        YinzBillingClient.Companion.initialize(this);

        // The resolver must be initialized before the vertical video resolver is added to it
        // below.
        YCUrlResolver.init(getHomeActivityClass(), getBoxScoreActivityClass());
        urlResolver = YCUrlResolver.get();

        if (Config.isNFLApp()) {
            YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl_nfl.class));
        } else {
            YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivityImpl.class));
        }

        // Under Robolectric the hook is skipped. This class leaves it empty for subclasses to
        // fill.
        if (!isUnitTesting()) {
            unitTestGatedInit();
        }


        GeofenceManager.init(this, true);

        helper = new LiveActivitiesHelper_impl(this);

        setUpLifeCycleListener();


        ConcessionsIntegration.initialize(this);

        helper = new LiveActivitiesHelper_impl(this);
    }

    /**
     * True for the NBA, D-League and WNBA flavors. It is overridable so other flavors can opt in.
     */
    protected boolean shouldEnableCrashlyitcs() {
        return Config.isNBAApp() || Config.isNBADLeagueApp() || Config.isWNBAApp();
    }

    @Override
    public void loadConfig() {
        DLog.v("Calling laodConfig()in NBAApplication");
        Config.loadStaticConfig();
        Config.loadContextConfig(this);
    }


    /**
     * Robolectric reports Build.FINGERPRINT as "robolectric", which marks a JVM unit test run.
     */
    public boolean isUnitTesting() {
        return "robolectric".equals(Build.FINGERPRINT);
    }


    /**
     * Under tests, or when the lookup fails, the home class is NBAHomeActivity for cards-style
     * apps and HomeActivity otherwise. Otherwise it is the class named by this package's launcher
     * intent. A package with no launcher intent gives a null intent. That throws
     * NullPointerException at getComponent, which is caught and gives the same fallback.
     */
    protected Class getHomeActivityClass() {
        if (isUnitTesting()) {
            if (Config.isCardsStyleApp()) {
                return NBAHomeActivity.class;

            } else {
                return HomeActivity.class;

            }
        }
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        Class<?> clazz;
        try {
            clazz = Class.forName(intent.getComponent().getClassName());

        } catch (ClassNotFoundException e) {
            Log.d("HomeClass", "getHomeActivityClass: Not found  ClassCastException");

            if (Config.isCardsStyleApp()) {
                return NBAHomeActivity.class;

            } else {
                return HomeActivity.class;
            }
        } catch (NullPointerException e) {
            Log.d("HomeClass", "getHomeActivityClass: Not found NPE");

            if (Config.isCardsStyleApp()) {
                return NBAHomeActivity.class;

            } else {
                return HomeActivity.class;
            }
        } catch (Exception e) {
            Log.e("HomeClass", "getHomeActivityClass: Not found OTHER EXCEPTION", e);

            if (Config.isCardsStyleApp()) {
                return NBAHomeActivity.class;

            } else {
                return HomeActivity.class;
            }
        }
        return clazz;
    }

    /**
     * GameStatsTabActivity for the NBA feature, WNBA and NHL flavors. BoxScoreActivity for every
     * other flavor.
     */
    protected Class getBoxScoreActivityClass() {

        if (Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp()) {
            return GameStatsTabActivity.class;
        }


        return BoxScoreActivity.class;

    }


    /**
     * Empty hook, called from onCreate only outside Robolectric.
     */
    protected void unitTestGatedInit() {


    }

    @Override
    public boolean enableNavIconBadging() {
        return false;
    }

    @Override
    public boolean hideTurnerVideos() {
        return false;
    }

    //For specific configs, don't display the schedule download icon on the schedule page
    @Override
    public boolean includeScheduelDownloadOnScheduleActivity() {
        return (!(Config.isWNBAApp() || Config.isNCAAApp()));
    }

    //For specific configs, don't display the schedule download icon on the calendar page
    @Override
    public boolean includeScheduleDownloadOnCalendarActivity() {
        return !(Config.isNBADLeagueApp() || Config.isWNBAApp() || Config.isNBLApp());
    }

    //For specific configs, do not have tabs on the player stats page
    @Override
    public boolean noTabsOnPlayerStatsPage() {
        return (Config.isNHLApp() || Config.isAHLApp());
    }

    //For specific configs, don't display dividers on the standings page
    @Override
    public boolean useStandingsDivider() {
        return !(Config.isNFLApp() || Config.isWNBAApp());
    }

    @Override
    public void overrideTextColor(TextView textView) {

    }

    @Override
    public void setLocation(Location location) {

    }


    @Override
    public int getIconBadgeCount(Activity activity) {
        return 0;
    }

    /**
     * Only the first card, at position 0, has its headline area hidden.
     */
    @Override
    public boolean hideHeadlineArea(int cardPosition) {
        return cardPosition == 0;
    }

    @Override
    public boolean showAllGamesInHomeFragment() {
        return false;
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return OnboardingActivity.createIntent(context);
    }

    /**
     * True only when a subclass implements ProvideOnboardingConfig and its instance still has
     * onboarding pages. This class alone always returns false.
     */
    @Override
    public boolean onboardingNeedsShown() {
        if (this instanceof ProvideOnboardingConfig) {
            ProvideOnboardingConfig provideOnboardingConfig = (ProvideOnboardingConfig) this;
            return provideOnboardingConfig.provideInstance().hasOnBoardingPagesToShow();
        }
        return false;
    }

    @Override
    public String getSSOPasswordNextButtonText() {
        return "NEXT";
    }

    /**
     * The observer is attached to the process lifecycle, so it sees app-wide foreground and
     * background changes rather than those of a single activity.
     */
    private void setUpLifeCycleListener() {
        G45AppLifecycleListener lifecycleEventListener = new G45AppLifecycleListener(

        );
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleEventListener);
    }


    /**
     * Implementation required by the third party interface.
     */
    @Override
    public void startTrackingMediaItem(String mediaId, double mediaLength, String mediaName, String position) {

    }

    /**
     * No-op, like the other tracking callbacks in this class.
     */
    @Override
    public void trackMediaEvent(String mediaId, String event, double currentMediaPosition) {

    }

    @Override
    public void trackEvent(String eventName) {
    }

    @Override
    public void trackEventWithExtras(String eventName, ArrayList<String> extras) {
    }

    /**
     * Called for each consent update, using the event's context. Any Firebase exception is logged
     * and ignored, so a failure leaves collection as it was.
     */
    public void updateThirdPartyAnalytics(Context context) {
        try{
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(context).getFirebaseAnalyticsConsentStatus());

        } catch (Exception e) {
            DLog.v("Caught Firebase exception "+ e);

        }
    }



}
