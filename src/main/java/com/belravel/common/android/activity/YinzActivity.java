/*
 * Serves as the abstract base for the app's screens and fans each Android lifecycle callback out
 * to analytics back ends, registered extension listeners, the proximity integration and, when
 * enabled, cast session handling. The two static extension lists are shared by every instance, so
 * anything registered through the static register methods gets callbacks from every live activity
 * of this type. Page views start in onResume and end in onPause, keyed by getAnalyticsMajorString
 * and getAnalyticsMinorString, which subclasses steer by overriding the resource and hook methods.
 * A league override read from the launching intent is pushed onto BaseConfig in onCreate, copied
 * into intents this activity starts, and popped in onDestroy.
 */
package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.adobe.marketing.mobile.MobileCore;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.ExtendedThirdPartyAnalytics;
import com.belravel.common.android.analytics.OmnitureManager;
import com.belravel.common.android.analytics.TealiumManager;
import com.belravel.common.android.analytics.TealiumTagger;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.AppCustomization;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.integrations.ProximityIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * An activity class that implements basic activity features needed by most Belravel
 * activities.
 */
public abstract class YinzActivity extends AppCompatActivity implements FacebookCallback<Sharer.Result>, OnBackButtonHook
{
	public static final String EXTRA_LEAGUE_PARAM = "yinz actvity extra league param";
    public static final String OVERRIDE_BASE_URL_PARAM = "YinzMenuActiivty override base url param";
	/**
	 * Intent extra that carries the league override from one activity to the next; startActivity
	 * adds it to outgoing intents and onCreate reads it back.
	 */
	public static final String OVERRIDE_LEAGUE_PARAM = "YinzMenuActiivty override league param";
	/**
	 * Preferences file and key that hold the last seen version code; only reportLaunchAnalytics
	 * reads or writes them.
	 */
	private static final String PREFS_FILE_NAME = "yinz activity shared preferences";
	private static final String PREF_APP_VERSION = "yinz activity preference app version";
	
	/**
	 * Keys returned by AnalyticsManager start calls, to be handed back to the matching end calls;
	 * analyticsKeyPageView is set in onResume and ended in onPause, and analyticsKeyTabView is
	 * null whenever no tab view is open.
	 */
	protected String analyticsKeyAdView;
	protected String analyticsKeyPageLoad;
	protected String analyticsKeyPageView;
	protected String analyticsKeyRequest;
	protected String analyticsKeyTabView;

    /**
     * Set in onCreate only when the Application object implements ThirdPartyAnalyticsInterface;
     * while null, the third-party tracking in onResume and onPause is skipped.
     */
    public ThirdPartyAnalyticsInterface analyticsInterface;

	/**
	 * Created in onCreate and registered with shareDialog, so share results come back to this
	 * activity's onSuccess, onCancel and onError.
	 */
	public CallbackManager callbackManager;

	/**
	 * Static and shared by all instances, null until the first register call creates them; each
	 * lifecycle loop therefore checks both for a null list and for null elements.
	 */
	public static ArrayList<ActivityLifecycleExtension> ACTIVITY_EXTENSIONS;
    public static ArrayList<FacebookExtension> FACEBOOK_EXTENSIONS;

	/**
	 * Set once by loadedAdobeExtraVarsReady; lets onResume send the Adobe page view right away on
	 * later resumes of an activity whose tracking variables load asynchronously.
	 */
	private boolean loadedVarsReady;

	/**
	 * Cast fields are used only when BaseConfig.CHROMECAST_ENABLED is true: the manager is fetched
	 * in onCreate, and the current session is captured on resume and cleared on pause.
	 */
	protected SessionManager castSessionManager;
	protected CastSession currentCastSession;
	protected CastContext castContext;
	/**
	 * When configHasChanged is true, onResume returns before any analytics, extension or cast
	 * work; configChangePending does the same for onPause after super.onPause has run.
	 */
	protected boolean configHasChanged = false;
	protected boolean configChangePending = false;

    /**
     * Global switch; FLAG_SECURE is applied in onResume only when both this flag and the
     * per-activity disableScreenRecording hook are true.
     */
    public static boolean DISABLE_SCREEN_RECORDING_CONFIG = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that runs onCreate, which is the
	 * main thread.
	 */
	public Handler mainHandler;

	/**
	 * A ViewFormatter instance that may be accessed by subclasses to
	 * format views.
	 */
	protected ViewFormatter format;

	/**
	 * A LayoutInflater instance that may be accessed by subclasses to
	 * inflate views.
	 */
	protected LayoutInflater inflate;

	/**
	 * Tracks the current rotation of the device when the activity was
	 * created, and is only updated on creation/recreation events.
	 */
	protected int rotation;

    /**
     * String associated with the current league
     */
    public String leagueType;

    /**
     * The currently overridden league
     */
    protected String overrideLeague;

	/**
	 * Lets each registered Facebook extension and the proximity manager add their own state to the
	 * same bundle after the superclass has written its own.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
        if (FACEBOOK_EXTENSIONS != null)
        {
            for (FacebookExtension facebookExtension : FACEBOOK_EXTENSIONS)
            {
                if (facebookExtension != null)
                {
                    facebookExtension.onSaveInstanceState(outState);
                }
            }
        }
        ProximityIntegrationManager.onSaveInstanceState(this, outState);
	}

    /**
     * Every registered extension and the proximity manager see every result before the superclass
     * does, so each one must ignore request codes it did not issue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (FACEBOOK_EXTENSIONS != null)
        {
            for (FacebookExtension facebookExtension : FACEBOOK_EXTENSIONS)
            {
                if (facebookExtension != null)
                {
                    facebookExtension.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        ProximityIntegrationManager.onActivityResult(requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the activity.
     *
     * @param savedInstanceState  as specified in Android documentation
     */
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// These helpers are assigned before super.onCreate, so they are already usable by anything
		// that runs during it.
		this.inflate = LayoutInflater.from(this);
		this.format = new ViewFormatter();
		mainHandler = new Handler();
        AnalyticsManager.resetVisibleSet();

        // Registers this instance with NavigationManager; handleBackPress asks it whether the
        // activity is tracked and finish removes it again.
        NavigationManager.addActivity(this);
		WindowManager wm = 
				(WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// getOrientation returns a Surface.ROTATION_* constant; it is captured once here, and
		// isLandscapeOrientation and isPortraitOrientation compare against it.
		this.rotation = display.getOrientation();

        // Content draws behind the system bars; the insets listener below then pads the left,
        // right and bottom edges and hands the top inset to setStatusBarHeight. For example, a 63
        // px status bar and a 126 px navigation bar give padding (0, 0, 0, 126) and
        // setStatusBarHeight(63). Below API 30 the listener returns the insets without padding
        // anything.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

		super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                v.setPadding(systemBarInsets.left, 0, systemBarInsets.right, systemBarInsets.bottom);

                setStatusBarHeight(systemBarInsets.top);
            }
            return insets;
        });

        // STATUS_BAR_COLOR is static, so the last value assigned anywhere applies to every
        // activity created afterwards; if it is never assigned, it is 0.
        changeStatusBarColor(STATUS_BAR_COLOR);

        // On API 33 and later, back gestures reach handleBackPress through the dispatcher; older
        // versions get there through the onBackPressed override, so both paths share one handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    this::handleBackPress);
        }

        if (getApplication() instanceof ThirdPartyAnalyticsInterface) {
            analyticsInterface = (ThirdPartyAnalyticsInterface) getApplication();
        }

        // Extensions are told the activity was created only after super.onCreate has run.
        if (ACTIVITY_EXTENSIONS != null)
        {
            for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
            {
                if (activityLifecycleExtension != null)
                {
                    activityLifecycleExtension.onActivityCreated(this);
                }
            }
        }
		if (FACEBOOK_EXTENSIONS != null)
		{
		    for (FacebookExtension facebookExtension : FACEBOOK_EXTENSIONS)
		    {
		        if (facebookExtension != null)
                {
		            facebookExtension.onCreate(savedInstanceState);
                }
            }
        }

		// The tagger is built once with the base page-view variables from
		// getTealiumPageViewVariables; the resume, pause and destroy paths also check it for null
		// before use.
		if (TealiumManager.TEALIUM_ENABLED)
		{
			HashMap<String, String> vars = new HashMap<String, String>();
			vars = getTealiumPageViewVariables(vars, getAnalyticsMajorString());
			tealium = new TealiumTagger(this, TealiumManager.ACCOUNT_ID, TealiumManager.PROFILE_ID, "prod", vars, !TealiumManager.isVariableLoadingPageView(this));
		}

		if (OmnitureManager.OMNITURE_ENABLED)
		{
			OmnitureManager.configureAppMeasurement(this);
		}

        // Thanks to short-circuiting, overrideLeague is assigned only when the extra is present;
        // if the extra is absent, the field keeps its previous value.
        Intent intent = getIntent();
        // Push the override league onto the stack when a non-empty one is given
        if (intent.hasExtra(OVERRIDE_LEAGUE_PARAM) &&
                !TextUtils.isEmpty(overrideLeague = intent.getStringExtra(OVERRIDE_LEAGUE_PARAM)))
        {
            // The same string is later passed to popLeagueOverride in onDestroy, which keeps
            // pushes and pops paired for each activity.
            BaseConfig.pushLeagueOverride(overrideLeague);
        }
        ProximityIntegrationManager.onActivityCreate(savedInstanceState, this);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, this);

        // The manager fetched here is used unguarded in onResume and onPause, which rely on the
        // same flag to skip it.
        if (BaseConfig.CHROMECAST_ENABLED)
        {
            castContext = CastContext.getSharedInstance(this);
            castSessionManager = castContext.getSessionManager();
        }
	}


    public static int STATUS_BAR_COLOR;

    /**
     * Empty hook; on API 30 and later the insets listener calls it with the top system-bar inset
     * in pixels, so subclasses can offset their own content under the status bar.
     */
    public void setStatusBarHeight(int height) {

    }

    /**
     * Clears the translucent-status flag and requests drawn bar backgrounds so that
     * setStatusBarColor takes effect, then picks dark icons for light colours and light icons for
     * dark ones, based on UiUtils.isLightBackground.
     */
    public void changeStatusBarColor(int color)
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Add flags to allow us to change the status bar color
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Set the color of the status bar
        getWindow().setStatusBarColor(color);

        // Set the text color to be black if it's a light background
        if(UiUtils.isLightBackground(color))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    // Value and mask are both the light-status bit, so only that bit is set and
                    // the other appearance bits stay as they were.
                    insetsController.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    // Unlike the pre-API-30 branch below, this fallback also sets FULLSCREEN,
                    // which hides the status bar.
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Set the text color to be white if it's a dark background
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The dark-colour branch also re-asserts edge-to-edge drawing before it changes
                // the icon colour.
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    // A value of 0 under the light-status mask clears only that bit, which gives
                    // light icons on a dark bar.
                    insetsController.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

        }
    }

    /**
     * With true, content stays edge-to-edge and the bars are shown on API 30 and later, while
     * older versions get layout-stable plus fullscreen flags; with false, content fits inside the
     * system windows again on API 30 and later, while older versions go back to layout-stable
     * without fullscreen.
     */
    public final void setTransparentSystemUI(boolean state)
    {
        if (state)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.systemBars());
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
            } else {
                // Revert back to default system UI
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        }
    }

	/**
	 * Responds to activity starts by reporting launch or foreground analytics.
	 */
	@Override
	protected void onStart()
	{
		// The session state is read before BaseApplication.activityStarted runs, so the
		// launch-or-foreground decision reflects the state from before this start.
		boolean hasCurrentSession = AnalyticsManager.hasCurrentSession();
		BaseApplication.activityStarted();
		
		if(!hasCurrentSession)
		{
			// isAppLaunching returns false unless a subclass overrides it, so a missing session is
			// normally recorded as a foreground event rather than as a launch, install or update.
			if (isAppLaunching())
			{
				reportLaunchAnalytics();
			}
			else
			{
				AnalyticsManager.registerAppForeground();
			}
		}

		DLog.v("Lifecycle", "OnStart() in YinzActivity");
        super.onStart();
        if (ACTIVITY_EXTENSIONS != null)
        {
            for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
            {
                if (activityLifecycleExtension != null)
                {
                    activityLifecycleExtension.onActivityStarted(this);
                }
            }
        }
        ProximityIntegrationManager.onActivityStart(this);
	}

	/**
	 * Hook for a launching screen; returning true routes a session-less start through
	 * reportLaunchAnalytics.
	 */
	protected boolean isAppLaunching()
	{
		return false;
	}

	@Override
	protected void onStop()
	{
		BaseApplication.activityStopped();
		DLog.v("Lifecycle", "OnStop() in YinzActivity");
        super.onStop();
        if (ACTIVITY_EXTENSIONS != null)
        {
            for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
            {
                if (activityLifecycleExtension != null)
                {
                    activityLifecycleExtension.onActivityStopped(this);
                }
            }
        }
        ProximityIntegrationManager.onActivityStop(this);
	}

	/**
	 * Gates the simple-analytics page view, the Adobe page view and lifecycle calls, and the
	 * Omniture activity calls; the Tealium, third-party, extension and proximity calls run
	 * regardless of it.
	 */
	protected boolean shouldRecordPageView = true;

	/**
	 * Responds to resumes by registering analytics information.
	 * 
	 * Uses getAnalyticsMajorString() and getAnalyticsMinorString()
	 * as keys to record analytics info.
	 */
	@Override
	protected void onResume() 
	{
		DLog.v("Lifecycle", "OnResume() in YinzActivity");
		super.onResume();

	    if (DISABLE_SCREEN_RECORDING_CONFIG && disableScreenRecording())
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Returning here skips everything below, including extension callbacks and the cast
        // listener registration, for this resume.
        if (configHasChanged)
		{
			DLog.v("ConfigChange", "FOund that config has changed in onResume and returning");
			return;
		}
		else
		{
			// Do not perform analytics if on Robolectric (Unit Test)
			if ("robolectric".equals(Build.FINGERPRINT))
			{
				return;
			}

			if (usesSimpleAnalytics() && shouldRecordPageView)
			{
				DLog.v("Analytics", "Starting page view");
				// The returned key is kept so that onPause can end this exact page view.
				analyticsKeyPageView = AnalyticsManager.startPageView(getAnalyticsMajorString(), getAnalyticsMinorString(), getAnalyticsGanString(), getAnalyticsTeamId());
			}

			if (AdobeManager.acpEnabled() && shouldRecordPageView) {
                Callable<String> advertisingIdCallable = new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        Context context = getApplicationContext();

                        try {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            if (adInfo != null) {
                                return adInfo.getId();
                            }
                        } catch (Exception exception) {
                            Log.e("Error", exception.getLocalizedMessage());
                        }
                        return null;
                    }
                };

                // Each resume points the Adobe SDK at the application, sets the identifier from
                // AnalyticsManager and starts a lifecycle session; onPause calls lifecyclePause
                // under the same two conditions.
                MobileCore.setApplication(getApplication());

                MobileCore.setAdvertisingIdentifier(AnalyticsManager.getAnalyticsId());

                MobileCore.lifecycleStart(null);
                // There are three cases: activities that do not load variables send the page view
                // now; loading activities whose variables arrived earlier also send it now;
                // otherwise nothing is sent until loadedAdobeExtraVarsReady runs and sends the
                // view itself.
                if (!AdobeManager.isVariableLoadingPageView(this))
                {
                    AdobeManager.trackPageView(getAnalyticsMajorString(), getAdobePageDetail(), getAdobeExtraVars());
                }
                else if (loadedVarsReady)
                {
                    DLog.v("AdobeAnalytics", "Loaded tags already prepared, tracking page view");
                    AdobeManager.trackPageView(getAnalyticsMajorString(), getAdobePageDetail(), getAdobeExtraVars());
                }
                else
                {
                    DLog.v("AdobeAnalytics", "Delaying page view until data has loaded");
                }

            }

			if (TealiumManager.TEALIUM_ENABLED)
			{
				if (tealium != null)
				{
					tealium.onResume();
				}
			}

			if (OmnitureManager.OMNITURE_ENABLED && shouldRecordPageView)
			{
				OmnitureManager.startActivity(this);
			}

            if (ACTIVITY_EXTENSIONS != null)
            {
                for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
                {
                    if (activityLifecycleExtension != null)
                    {
                        activityLifecycleExtension.onActivityResumed(this);
                    }
                }
            }
            if (FACEBOOK_EXTENSIONS != null)
            {
                for (FacebookExtension facebookExtension : FACEBOOK_EXTENSIONS)
                {
                    if (facebookExtension != null)
                    {
                        facebookExtension.onResume(this);
                    }
                }
            }

            ProximityIntegrationManager.onActivityResume(this);

            // A page name is required before anything goes to the third-party interface; the
            // extended variant also gets a page view start whose extras come from
            // getAnalyticsExtraDataObject, which is null by default.
            if (analyticsInterface != null
                    && !TextUtils.isEmpty(getAnalyticsMajorString())) {
                analyticsInterface.trackEvent(getAnalyticsMajorString());
                if (analyticsInterface instanceof ExtendedThirdPartyAnalytics) {
                    ExtendedThirdPartyAnalytics extendedInterface = (ExtendedThirdPartyAnalytics) analyticsInterface;
                    extendedInterface.startPageView(getAnalyticsMajorString(), extendedInterface.assembleExtras(getAnalyticsExtraDataObject()));
                }
            }
            if (BaseConfig.CHROMECAST_ENABLED)
            {
                // The listener added here is removed in onPause, so session callbacks arrive only
                // while the activity is in the foreground.
                currentCastSession = castSessionManager.getCurrentCastSession();
                castSessionManager.addSessionManagerListener(mSessionManagerListener);
            }
		}
	}

	/**
	 * Responds to pauses by ending the recorded analytics views.
	 */
	@Override
	protected void onPause()
	{
		DLog.v("Lifecycle", "OnPause() in YinzActivity");
        super.onPause();
		if (configChangePending)
		{
			DLog.v("ConfigChange", "Found that config change pending in onPause and returning");
			return;
		}
		else
		{
			if (usesSimpleAnalytics() && shouldRecordPageView)
			{
				DLog.v("Analytics", "Calling end page view");
				AnalyticsManager.endPageView(analyticsKeyPageView);
			}
			// The ad view key is ended even when shouldRecordPageView is false.
			AnalyticsManager.endPageView(analyticsKeyAdView);

			if (analyticsKeyTabView != null)
			{
				AnalyticsManager.endTabView(analyticsKeyTabView);
				// The key is cleared so that registerTabChange and forceEndTabView do not end the
				// same tab view a second time.
				analyticsKeyTabView = null;
			}

			if (analyticsInterface != null && analyticsInterface instanceof ExtendedThirdPartyAnalytics) {
				ExtendedThirdPartyAnalytics extendedInterface =
						(ExtendedThirdPartyAnalytics) analyticsInterface;
				extendedInterface.endPageView(getAnalyticsMajorString(), extendedInterface.assembleExtras(getAnalyticsExtraDataObject()));
			}

			if(TealiumManager.TEALIUM_ENABLED)
			{
				if (tealium != null)
				{
					tealium.onPause();
				}
			}

			if (OmnitureManager.OMNITURE_ENABLED && shouldRecordPageView)
			{
				OmnitureManager.stopActivity();
			}

			if (AdobeManager.acpEnabled() && shouldRecordPageView) {
                // Matches the lifecycleStart call in onResume.
                MobileCore.lifecyclePause();
            }

			if (ACTIVITY_EXTENSIONS != null)
            {
                for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
                {
                    if (activityLifecycleExtension != null)
                    {
                        activityLifecycleExtension.onActivityPaused(this);
                    }
                }
            }
            if (FACEBOOK_EXTENSIONS != null)
            {
                for (FacebookExtension facebookExtension : FACEBOOK_EXTENSIONS)
                {
                    if (facebookExtension != null)
                    {
                        facebookExtension.onPause(this);
                    }
                }
            }

            ProximityIntegrationManager.onActivityPause(this);

            if (BaseConfig.CHROMECAST_ENABLED)
            {
                // Drops the captured session and removes the listener added in onResume.
                currentCastSession = null;
                castSessionManager.removeSessionManagerListener(mSessionManagerListener);
            }
		}

	}

	@Override
	protected void onDestroy()
	{
        // The superclass is torn down first, then Tealium, the extensions, the league override and
        // the proximity manager.
        super.onDestroy();

		if (TealiumManager.TEALIUM_ENABLED)
		{
			if (tealium != null)
			{
				tealium.onDestroy();
			}
		}

        if (ACTIVITY_EXTENSIONS != null)
        {

            for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
            {
                if (activityLifecycleExtension != null)
                {
                    activityLifecycleExtension.onActivityDestroyed(this);
                }
            }
        }
		if (FACEBOOK_EXTENSIONS != null)
		{
		    for (FacebookExtension facebookExtension : FACEBOOK_EXTENSIONS)
		    {
		        if (facebookExtension != null)
                {
		            facebookExtension.onDestroy(this);
                }
            }
        }

        // Pop the override league string
        if (overrideLeague != null)
        {
            BaseConfig.popLeagueOverride(overrideLeague);
        }
        ProximityIntegrationManager.onActivityDestroy(this);
	}

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Only extensions that implement ActivityLifecycleExtensionExt are told about new intents;
        // plain extensions are skipped.
        if (ACTIVITY_EXTENSIONS != null)
        {
            for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
            {
                if (activityLifecycleExtension != null)
                {
                    if (activityLifecycleExtension instanceof ActivityLifecycleExtensionExt)
                    {
                        ((ActivityLifecycleExtensionExt)activityLifecycleExtension).onNewIntent(this, intent);
                    }
                }
            }
        }
        ProximityIntegrationManager.onNewIntent(this, intent);
    }

    @Override
    public void onUserInteraction() {
        if (ACTIVITY_EXTENSIONS != null)
        {
            for (ActivityLifecycleExtension activityLifecycleExtension : ACTIVITY_EXTENSIONS)
            {
                if (activityLifecycleExtension != null)
                {
                    if (activityLifecycleExtension instanceof ActivityLifecycleExtensionExt)
                    {
                        ((ActivityLifecycleExtensionExt) activityLifecycleExtension).onUserInteraction(this);
                    }
                }
            }
        }
    }

    /**
     * Per-activity hook; it takes effect only while DISABLE_SCREEN_RECORDING_CONFIG is also true.
     */
    public boolean disableScreenRecording()
    {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        if (BaseConfig.CHROMECAST_ENABLED)
        {
            // Get the ID for the menu resource containing the cast button and inflate it
            int castBtnId = getResources().getIdentifier("chromecast_btn_menu", "menu", getPackageName());
            if (castBtnId > 0)
            {
                getMenuInflater().inflate(castBtnId, menu);
                MenuItem mediaRouteMenuItem = menu.findItem(com.belravel.common.android.R.id.media_route_menu_item);
                if (mediaRouteMenuItem != null)
                {
                    CastButtonFactory.setUpMediaRouteButton(this, menu, com.belravel.common.android.R.id.media_route_menu_item);
                }
            }
        }
        // Always returns true, so the options menu is shown whether or not the cast button was
        // added.
        return true;
    }

	protected boolean usesSimpleAnalytics()
	{
		return true;
	}
	
	/**
	 * Reports analytics information related to the application's launch, such
	 * as application installs and updates.
	 * 
	 * Uses the application package version code to detect updates.
	 */
	private void reportLaunchAnalytics()
	{
		// Launch
		AnalyticsManager.registerAppLaunch();

		// get current version code
		int currentVersionCode = 0;
		try {
			// If the lookup fails, currentVersionCode stays 0.
			currentVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			DLog.e("Error getting version code", e);
		}

		SharedPreferences prefs = getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		// get last save version code
		int lastSavedVersionCode = prefs.getInt(PREF_APP_VERSION, 0);
		
		// if code does not exist, it's the first launch
		if(lastSavedVersionCode == 0)
		{
			// Install
			AnalyticsManager.registerAppInstall();

            // mark current as last saved code
			edit.putInt(PREF_APP_VERSION, currentVersionCode);
			// commit writes synchronously, so the stored version is on disk before the method
			// returns.
			edit.commit();
		}
		// if code are different, there was an update
		else if(lastSavedVersionCode != currentVersionCode)
		{
			// Update
			AnalyticsManager.registerAppUpdate();
			
			// mark current as last saved code
			edit.putInt(PREF_APP_VERSION, currentVersionCode);
			edit.commit();
		}
	}
	@Override
	public void onBackPressed() {
        // Sends the legacy back callback through the same handler used by the API 33 dispatcher.
        handleBackPress();
	}
	
	@Override
	public void finish() {
		// Removes this instance from NavigationManager first, so handleBackPress no longer finds
		// it tracked while it is finishing.
		NavigationManager.removeActivity(this);
		super.finish();
	}

    /**
     * The single registered listener gets first refusal and stops further handling by returning
     * true; otherwise NavigationManager pops the activity if it tracks this one, and only
     * untracked activities fall back to the default back behaviour.
     */
    public void handleBackPress() {
        Log.d("CHECK_BACK", "handleBackPress() called");
        if (mOnBackPressedListener != null && mOnBackPressedListener.onBackPressed()) {
            return;
        }
        if (NavigationManager.hasActivity(this)) {
            NavigationManager.popActivity();
        } else {
            super.onBackPressed();
        }
    }
	
	/**
	 * Both orientation checks use the rotation captured in onCreate, not the live rotation; for
	 * the four Surface rotation values, exactly one of the two is true.
	 */
	protected boolean isLandscapeOrientation()
	{
		return this.rotation == Surface.ROTATION_90 || this.rotation == Surface.ROTATION_270;
	}
	
	protected boolean isPortraitOrientation()
	{
		return this.rotation == Surface.ROTATION_0 || this.rotation == Surface.ROTATION_180;
	}

	/**
	 * Creates the list on first use and skips any extension already present by equals, so
	 * registering twice still gives one callback per event.
	 */
	public static void registerLifecycleExtension(ActivityLifecycleExtension activityLifecycleExtension)
	{
		if (ACTIVITY_EXTENSIONS == null)
		{
			ACTIVITY_EXTENSIONS = new ArrayList<ActivityLifecycleExtension>();
		}
		if (!ACTIVITY_EXTENSIONS.contains(activityLifecycleExtension))
		{
			ACTIVITY_EXTENSIONS.add(activityLifecycleExtension);
			DLog.v("Adding Activity extension to Yinz Activity: Current count: " + ACTIVITY_EXTENSIONS.size());
		}
	}

	/**
	 * Does nothing when the list was never created or does not contain the extension.
	 */
	public static void removeLifecycleExtension(ActivityLifecycleExtension activityLifecycleExtension)
	{
		if (ACTIVITY_EXTENSIONS != null)
		{
			if (ACTIVITY_EXTENSIONS.contains(activityLifecycleExtension))
			{
				ACTIVITY_EXTENSIONS.remove(activityLifecycleExtension);
				DLog.v("Adding Activity extension to Yinz Activity: Current count: " + ACTIVITY_EXTENSIONS.size());
			}
		}
	}

	/**
	 * Same lazy creation and duplicate check as registerLifecycleExtension, applied to the
	 * Facebook list.
	 */
	public static void registerFacebookExtension(FacebookExtension facebookExtension)
	{
		if (FACEBOOK_EXTENSIONS == null)
		{
			FACEBOOK_EXTENSIONS = new ArrayList<FacebookExtension>();
		}
		if (!FACEBOOK_EXTENSIONS.contains(facebookExtension))
		{
			FACEBOOK_EXTENSIONS.add(facebookExtension);
			DLog.v("Adding Facebook extension to Yinz Activity: Current count: " + FACEBOOK_EXTENSIONS.size());
		}
	}

	/**
	 * A return value of 0 means there is no string resource; the major string then falls back to
	 * the class name.
	 */
	protected int getAnalyticsMajorResource()
	{
		return 0;
	}

	/**
	 * A return value of 0 makes getAnalyticsMinorString return null.
	 */
	protected int getAnalyticsMinorResource()
	{
		return 0;
	}

	/**
	 * Passed to ExtendedThirdPartyAnalytics.assembleExtras on resume and pause; the default is
	 * null.
	 */
	public Object getAnalyticsExtraDataObject() {
        return null;
    }
	
	/**
	 * @return  a String to use as an analytics key
	 */
	public String getAnalyticsMajorString()
	{
		// Without a resource, the simple class name is used, so a subclass named ScoresActivity
		// reports "ScoresActivity".
		if(getAnalyticsMajorResource() == 0)
		{
			return this.getClass().getSimpleName();
		}
		return getResources().getString(getAnalyticsMajorResource());
	}
	
	/**
	 * Returns null when no minor resource is set; callers such as getAnalyticsGanString treat null
	 * as empty.
	 */
	public String getAnalyticsMinorString()
	{
		if(getAnalyticsMinorResource() == 0)
		{
			return null;
		}
		return getResources().getString(getAnalyticsMinorResource());
	}

	/**
	 * Joins the major and minor strings with one slash and ensures the result ends in a slash. For
	 * example, "Scores" plus "Live" gives "Scores/Live/", "Scores/" with no minor gives "Scores/",
	 * and an empty or null major gives null.
	 */
	protected String getAnalyticsGanString()
	{
		String major = getAnalyticsMajorString();
		String minor = getAnalyticsMinorString();
		
		if(!TextUtils.isEmpty(minor) && !TextUtils.isEmpty(major))
		{
			if (major.charAt(major.length() - 1) != '/')
			{
				major += "/";
			}
			major += minor;
		}
		
		if(major == null || major.equals("")){
    		return null;
    	}
    	if(major.charAt(major.length() -1) != '/'){
    		major += "/";
    	}
		return major;
	}
	
	/**
	 * @return the analytics string for the current activity
	 */
	public String getAnalyticsMajorForResolver()
	{
		return getAnalyticsMajorString();
	}
	
	/**
	 * @return the analytics component for the current activity
	 */
	public String getAnalyticsMinorForResolver()
	{
		return getAnalyticsMinorString();
	}
	
	/**
	 * A team id is reported only when BaseConfig.MULTIPLE_URLS is set; otherwise the page view
	 * gets null.
	 */
	protected String getAnalyticsTeamId()
	{
		if(BaseConfig.MULTIPLE_URLS)
		{
			return BaseConfig.CURRENT_URL_ID;
		}
		return null;
	}
	
	/**
	 * Read-only access to the stored analytics keys for code outside the activity.
	 */
	public String getAnalyticsKeyPageLoad()
	{
		return analyticsKeyPageLoad;
	}
	
	public String getAnalyticsKeyPageView()
	{
		return analyticsKeyPageView;
	}
	
	public String getAnalyticsKeyRequest()
	{
		return analyticsKeyRequest;
	}


	/**
	 * Created in onCreate only when Tealium is enabled; it stays null otherwise.
	 */
	protected TealiumTagger tealium;

	/**
	 * Called once in onCreate with an empty map and the major string; subclasses can override it
	 * to add page-specific variables to the base set.
	 */
	protected HashMap<String, String> getTealiumPageViewVariables(HashMap<String, String> vars, String analyticsString)
	{
		return TealiumManager.getPageViewBaseVariables(vars, analyticsString);
	}

    /**
     * Adobe extras and page detail are null by default and are passed to every Adobe page view
     * this class sends.
     */
    protected HashMap<String, String> getAdobeExtraVars() {
        return null;
    }

    protected String getAdobePageDetail()
    {
        return null;
    }

	/**
	 * Applies only to Adobe-enabled activities that implement LoadingAdobeTracker. The first call
	 * sends the page view with the loaded variables and sets loadedVarsReady; later calls send
	 * nothing.
	 */
	protected void loadedAdobeExtraVarsReady()
	{
		if (AdobeManager.ADOBE_ENABLED && this instanceof AdobeManager.LoadingAdobeTracker)
		{
			if (!loadedVarsReady)
			{
				loadedVarsReady = true;
				AdobeManager.trackPageView(getAnalyticsMajorString(), getAdobePageDetail(), getAdobeExtraVars(), ((AdobeManager.LoadingAdobeTracker) this).getLoadedAdobeExtraVars());
			}
		}
	}

	/**
	 * With true, the page view is sent again whatever loadedVarsReady holds; with false, it
	 * behaves like the no-argument version and sends at most once.
	 */
	protected void loadedAdobeExtraVarsReady(boolean loadedVariablesAlreadyExist)
	{
		if (AdobeManager.ADOBE_ENABLED && this instanceof AdobeManager.LoadingAdobeTracker)
		{
			if (loadedVariablesAlreadyExist)
			{
				AdobeManager.trackPageView(getAnalyticsMajorString(), getAdobePageDetail(), getAdobeExtraVars(), ((AdobeManager.LoadingAdobeTracker) this).getLoadedAdobeExtraVars());
			}
			else
			{
				loadedAdobeExtraVarsReady();
			}
		}
	}

	/**
	 * Receives the create, start, resume, pause, stop and destroy events of every YinzActivity
	 * once registered, each with the activity that raised it.
	 */
	public interface ActivityLifecycleExtension
	{
		void onActivityCreated(Activity activity);

		void onActivityStarted(Activity activity);

		void onActivityResumed(Activity activity);

		void onActivityPaused(Activity activity);

		void onActivityStopped(Activity activity);

		void onActivityDestroyed(Activity activity);
	}

	/**
	 * Receives the share-related lifecycle events that this class forwards: create, state saving,
	 * activity results, resume, pause and destroy.
	 */
	public interface FacebookExtension
	{
		void onCreate(Bundle savedInstanceState);

		void onSaveInstanceState(Bundle outState);

		void onActivityResult(int requestCode, int resultCode, Intent data);

		void onResume(Activity activity);

		void onPause(Activity activity);

		void onDestroy(Activity activity);
	}

	/**
	 * Adds new-intent and user-interaction events, which are delivered only to extensions that
	 * implement this interface.
	 */
	public interface ActivityLifecycleExtensionExt extends ActivityLifecycleExtension
	{
		void onNewIntent(Activity activity, Intent intent);

        void onUserInteraction(Activity activity);
	}

	/**
	 * A single slot: each call to setOnBackButtonListener replaces the previous listener, and null
	 * removes it.
	 */
	private OnBackPressedListener mOnBackPressedListener;

    public ShareDialog shareDialog;

	/**
	 * Set the onBackPressedListener to be notified when the user tap on the back
	 * hardware button.
	 *
	 * @param onBackPressedListener a {@link OnBackPressedListener} callback to notify
	 */
	@Override
	public void setOnBackButtonListener(OnBackPressedListener onBackPressedListener) {
		this.mOnBackPressedListener = onBackPressedListener;
	}

    @Override
    public void startActivity(Intent intent) {
        // Copies this activity's league override into the outgoing intent unless the caller
        // already set one, so the next screen stays in the same league.
        if (overrideLeague != null && !intent.hasExtra(OVERRIDE_LEAGUE_PARAM)) {
            intent.putExtra(OVERRIDE_LEAGUE_PARAM, overrideLeague);
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (overrideLeague != null && !intent.hasExtra(OVERRIDE_LEAGUE_PARAM)) {
            intent.putExtra(OVERRIDE_LEAGUE_PARAM, overrideLeague);
        }

        // Launch failures are logged and shown as a short toast instead of propagating to the
        // caller.
        try {
            super.startActivity(intent, options);
        } catch (Exception e) {
            Log.e("IncorrectIntent","Error: "+e.getMessage());
            Toast.makeText(getBaseContext(), "Feature not supported", Toast.LENGTH_SHORT).show();
        }
    }

    public String getOverrideLeagueString() {
        return overrideLeague;
    }

    /**
     * The cast throws ClassCastException if the Application object does not implement
     * AppCustomization.
     */
    public AppCustomization getAppCustomizations() {
        return (AppCustomization) getApplication();
    }

    /**
     * Ends any open tab view before starting the next one and keeps the new key for onPause or
     * forceEndTabView to close; the tab change is also sent to Adobe.
     */
    public void registerTabChange(String tabName)
	{
		if (analyticsKeyTabView != null)
		{
			AnalyticsManager.endTabView(analyticsKeyTabView);
		}

		analyticsKeyTabView = AnalyticsManager.startTabView(getAnalyticsMajorString(), getAnalyticsMinorString(), tabName);

		AdobeManager.trackTabView(getAnalyticsMajorString(), getAnalyticsMinorString(), tabName);
	}

	/**
	 * Closes the open tab view, if any, and clears the key so that onPause does not end it a
	 * second time.
	 */
	public void forceEndTabView()
	{
		if (analyticsKeyTabView != null)
		{
			AnalyticsManager.endTabView(analyticsKeyTabView);
			analyticsKeyTabView = null;
		}
	}

	/**
	 * The share callbacks do nothing here; subclasses override them to react to results from
	 * shareDialog.
	 */
	@Override
	public void onSuccess(Sharer.Result result) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException error) {
	}

	/**
	 * This initializer runs during construction, so an override of
	 * getChromcastSessionManagerListener must not rely on the subclass's own instance fields,
	 * which are not yet initialized at that point.
	 */
	private final SessionManagerListener mSessionManagerListener = getChromcastSessionManagerListener();

	protected SessionManagerListener getChromcastSessionManagerListener()
	{
		return new YinzSessionManagerListener();
	}

	/**
	 * Rebuilds the options menu when a cast session starts or resumes, so onCreateOptionsMenu sets
	 * up the cast button again; all other session events are ignored.
	 */
	private class YinzSessionManagerListener implements SessionManagerListener
	{
		@Override
		public void onSessionStarted(Session session, String sessionId) {
			invalidateOptionsMenu();
		}

		@Override
		public void onSessionResumed(Session session, boolean wasSuspended) {
			invalidateOptionsMenu();
		}

		@Override
		public void onSessionStarting(Session session) {
		}

		@Override
		public void onSessionStartFailed(Session session, int error) {
		}

		@Override
		public void onSessionEnded(Session session, int error) {
		}

		@Override
		public void onSessionResumeFailed(Session session, int error) {
		}

		@Override
		public void onSessionSuspended(Session session, int reason) {
		}

		@Override
		public void onSessionEnding(Session session) {
		}

		@Override
		public void onSessionResuming(Session session, String sessionId) {
		}
	}

    protected boolean isShowingOnboarding = false;
}
