/*
 * Configures the team application: it sets up league URLs and mode switching before the base
 * onCreate runs, then sets global Config flags and starts the Lava, Rover, Facebook, Ticketmaster
 * config and Ignite integrations. It also registers which fragments the home pager builds for
 * aggregate and media tabs. Onboarding is provided through ModernOnboardingManager, and several
 * base-class hooks are overridden to fix the home activity and some UI choices. Lava and Rover
 * both receive BetterC2DMManager.REGISTRATION_KEY only when it is already non-empty at startup, so
 * neither gets a token here if none is stored yet.
 */
package com.belravel.nba.mobile.application

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.messaging.FirebaseMessaging
import com.belravel.android.integrations.rover.RoverIntegration
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.mode.Mode
import com.belravel.common.android.mode.ModeManager
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager
import com.belravel.integrations.ticketmaster.IgniteIntegration
import com.belravel.integrations.ticketmaster.TMConfigManager
import com.belravel.lava.LavaIntegration
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.cheerleaders.calendar.CheerleaderCalendarActivity
import com.belravel.nba.mobile.home.NBAHomeActivity
import com.belravel.nba.mobile.home.fragment.HomeAggregateFragmentFactory
import com.belravel.nba.mobile.home.fragment.HomeFragmentPagerAdapter
import com.belravel.nba.mobile.home.fragment.HomeMediaFragmentFactory
import com.belravel.nba.mobile.home.fragment.LaLigaNewsFragment
import com.belravel.nba.mobile.home.fragment.TriplicateMixedMediaListFragment
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity
import com.belravel.nba.mobile.pushinterceptors.LavaPushInterceptor
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class TrailBlazersApplication: NBAMobileApplication(), ProvideOnboardingConfig {

    override fun onCreate() {

        // Runs before super.onCreate so that the league URL map and ModeManager are already set up
        // when the base class initialises.
        initModeSwitch()
        super.onCreate()
        // These static Config switches are set once, right after base initialisation, and change
        // media overlays, hero player, media card style and feature page layout for the whole app.
        Config.DISPLAY_MEDIA_READ_OVERLAY = false
        Config.USE_HERO_PLAYER = true
        Config.useLFPmediaCards = true
        Config.USE_REDESIGN_FEATURE_PAGES =true
        CheerleaderCalendarActivity.SUBSCRIPTION_SKU = getString(R.string.cheerleader_calendar_subscription_sku)


        initLava()
        initRover()

        // sdkInitialize is skipped if the SDK is already up. Auto event logging, app activation
        // and full initialisation follow in that order on every launch.
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this)
        }
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        AppEventsLogger.activateApp(this)
        FacebookSdk.fullyInitialize()
        ModernOnboardingManager.init(this, getString(R.string.config_base_url))
        // The home pager builds each aggregate tab as a TriplicateMixedMediaListFragment from its
        // media and card paths, and each media tab as a LaLigaNewsFragment.
        HomeFragmentPagerAdapter.setHomeAggregateFragmentFactoryFragmentFactory(object :
            HomeAggregateFragmentFactory {
            override fun instantiateFragment(
                mediaPath: String,
                cardPath: String
            ): Fragment {
                return TriplicateMixedMediaListFragment.newInstance(mediaPath, cardPath)
            }
        })
        HomeFragmentPagerAdapter.setHomeMediaFragmentFactoryMap(object : HomeMediaFragmentFactory{
            override fun instantiateFragment(path: String): Fragment {
                return LaLigaNewsFragment.newInstance(path)
            }
        })
        // Ticketmaster config is loaded from the config base URL with the TM config resource and
        // the team primary colour, passing null as the last argument.
        TMConfigManager.init(
            this,
            getString(R.string.config_base_url),
            getString(R.string.TM_CONFIG),
            ContextCompat.getColor(this, R.color.team_primary),
            null
        )

        // Ignite receives a MutableContextWrapper around the application rather than the
        // application itself.
        IgniteIntegration.initIgniteIntegration(MutableContextWrapper(this))

    }

    /**
     * Initialises Lava with NBAHomeActivity as its home target. It then passes the stored push
     * token if one exists and routes incoming pushes through LavaPushInterceptor. It also tracks a
     * screen view each time a YinzActivity resumes; the other lifecycle callbacks do nothing.
     */
    private fun initLava() {

        LavaIntegration.initLava(this, "2131230937", NBAHomeActivity::class.java);
        if (!TextUtils.isEmpty(BetterC2DMManager.REGISTRATION_KEY)) {
            LavaIntegration.getInstance().setPushToken(BetterC2DMManager.REGISTRATION_KEY);
        }

        // register push interceptor
        BetterC2DMManager.registerPushInterceptor(LavaPushInterceptor(this));
        YinzActivity.registerLifecycleExtension(object : YinzActivity.ActivityLifecycleExtension {
            override fun onActivityResumed(a: Activity) {
                LavaIntegration.trackScreenView(a)
            }

            override fun onActivityCreated(a: Activity) {
            }

            override fun onActivityDestroyed(a: Activity) {
            }

            override fun onActivityPaused(a: Activity) {
            }

            override fun onActivityStarted(a: Activity) {
            }

            override fun onActivityStopped(a: Activity) {
            }
        })

    }

    override fun getHomeActivityClass(): Class<out Activity> {
        return NBAHomeActivity::class.java
    }

    /**
     * Returns false when the onboarding manager has no value yet, so startup does not wait on
     * onboarding.
     */
    override fun onboardingNeedsShown(): Boolean {
        val onboardingManager = ModernOnboardingManager.getInstance().getValue();
        if (onboardingManager == null) {
            return false;
        }
        return onboardingManager.hasOnBoardingPagesToShow();
    }

    /**
     * Can return null for the same reason, and the ProvideOnboardingConfig caller receives that
     * null.
     */
    override fun provideInstance(): OnboardingConfig? {
        return ModernOnboardingManager.getInstance().getValue();
    }

    override fun getOnboardingIntent(context: Context): Intent? {
        return ModernOnboardingActivity.createIntent(context);
    }

    /**
     * The scorebar is always hidden in this app.
     */
    override fun hideScorebarView(): Boolean {
        return true
    }

    override fun useEventHeadlineImageAsBackground(): Boolean {
        return false
    }

    private fun initModeSwitch() {

        // The NBA and VENUE leagues share one base URL, and their ad keys share one ad server URL.
        val leagueURLMap = HashMap<String, String>();
        leagueURLMap["NBA"] = getString(R.string.base_url)
        leagueURLMap["VENUE"] = getString(R.string.base_url)
        leagueURLMap["NBA_ADS"] = getString(R.string.ad_server_url)
        leagueURLMap["VENUE_ADS"] = getString(R.string.ad_server_url)
        Config.initLeagueUrlMap(leagueURLMap)

        // The default mode is built from the app's own id, name, URLs and titlebar logo resources.
        val m = Mode(
            getString(R.string.app_id), getString(R.string.app_name),
            getString(R.string.base_url), getString(R.string.cards_url), getString(R.string.ad_server_url), getString(
                R.string.defaultModeTitlebarLogoUrl
            ),
            true, true
        );
        // The mode switcher loads from the config base URL plus the loading path and starts in the
        // default mode built above.
        ModeManager.init(
            getString(R.string.config_base_url) + getString(R.string.LOADING_PATH_MODE_SWITCHER),
            applicationContext, m
        );

    }

    private fun initRover() {
        // Rover obtains the Firebase token asynchronously, and the callback runs only when
        // fetching the token succeeds. The same message-center intent and team colour are used for
        // its notifications.
        RoverIntegration.initRoverIntegration(
            context = this,
            roverSdkToken = getString(R.string.rover_sdk_token),
            acceptedUrlSchemes = listOf(getString(R.string.rover_url_scheme)),
            acceptedAssociatedDomains = listOf(getString(R.string.rover_associated_domain)),
            pushNotificationSmallIconResId = R.drawable.app_push,
            messageCenterIntent = messageCenterIntent,
            notificationAccentColor = ContextCompat.getColor(this, R.color.team_primary),
            firebaseMessagingTokenInitListener = { callback ->
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    callback(token)
                }
            },
        )
        // Push tags are sent only to users who have opted in.
        if (BetterC2DMManager.HAS_OPTED_IN) {

            val allTags = BetterC2DMManager.getAllTags()

            RoverIntegration.setPushTags(allTags)
        }

        // Location permission is checked once at startup and reported to Rover only when fine
        // location is already granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            RoverIntegration.setLocationPermissionGranted()
        }

        // This matches initLava: the token is passed only when a registration key is already
        // stored.
        if (!TextUtils.isEmpty(BetterC2DMManager.REGISTRATION_KEY)) {
            RoverIntegration.setPushToken(BetterC2DMManager.REGISTRATION_KEY)


        }


    }

    /**
     * Builds a new Intent to MessageCenterActivity on each access; Rover receives one when it is
     * initialised.
     */
    protected val messageCenterIntent: Intent
        get() = Intent(this, MessageCenterActivity::class.java)

}
