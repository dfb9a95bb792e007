/*
 * Runs the app's home screen: it hosts the home fragment, builds the toolbar (refresh button,
 * message center, title logo and a scorebar that appears when the headline collapses) and routes
 * deep links, smart links, third-party intents and push taps to the URL resolver. onCreate
 * prepares loaders and integrations before the base class is created and decides whether the
 * splash shows. onSplashGone then runs the first-run chain: notification prompt, rating prompt,
 * onboarding or consent banner, location setup, geofence drawer and default home toggle. The DMA
 * poll and geofence events are moved onto the main thread before they touch state. Permission and
 * activity results fan out to the fragment, integrations and a resolver listener, and each
 * startActivity overload stops inline audio first.
 */
package com.belravel.nba.mobile.home;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.alletec.livenotifications.LiveActivitiesManager;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.PermissionAskedEvent;
import com.belravel.common.android.bus.events.UserActionUpdateEvent;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.integrations.ProximityIntegrationManager;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.AppPackageInfoUtil;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.ThemeManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.application.smartlinking.SmartLinkingDialogFragment;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.geofence.model.GeofenceStateChangeEvent;
import com.belravel.nba.mobile.home.data.DMAAuthorization;
import com.belravel.nba.mobile.home.data.DMAResponse;
import com.belravel.nba.mobile.home.data.HeadlineItem;
import com.belravel.nba.mobile.home.data.HeadlineItemType;
import com.belravel.nba.mobile.home.data.HomeData;
import com.belravel.nba.mobile.home.data.HomeScreenToggle;
import com.belravel.nba.mobile.home.data.VersionData;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.BackgroundAudioStateHandler;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity;
import com.belravel.nba.mobile.ui.CountdownClock;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.PermissionUtil;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.ima.ImaPrerollConfigListener;
import com.belravel.nba.mobileapp.R;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Extends the venue-aware menu activity and takes five callbacks: app bar offsets swap the
 * scorebar into the toolbar, headline focus changes choose which game it shows, game stats loads
 * redraw it, animation ends keep the refresh icon spinning while loading, and clicks and
 * permission results are handled here as well.
 */
public class NBAHomeActivity extends GeoFencedVenueActivity implements AppBarLayout.OnOffsetChangedListener, NBAHomeFragment.HeadlineGameChangedListener, GameStatsCache.GameStatsListener,
        Animation.AnimationListener, View.OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    public static String LAUNCH_BOX_ID; // box id to launch once the nba home activity has been launched

    // Extras for the activity to launch from push
    public static final String EXTRA_IS_FROM_PUSH = "notification dialog extra is launched from push";
    /**
     * The push extras are read by handleLaunchFromPushNotification only after EXTRA_IS_FROM_PUSH
     * is found true; EXTRA_PUSH_ACTION is the link to open, and an empty or missing one falls back
     * to the app's own launch intent.
     */
    public static final String EXTRA_PUSH_ACTION = "notification dialog extra action";
    public static final String EXTRA_PUSH_TAG = "notification dialog extra push tag";
    public static final String EXTRA_PUSH_MESSAGE = "notification dialog extra message";
    public static final String EXTRA_PUSH_ID = "notification dialog extra push id";
    public static final String EXTRA_PUSH_FROM_GEOFENCE = "notification dialog extra from geofence";

    /**
     * Bundle key for isShowingSplash, written in onSaveInstanceState and read in onCreate, so a
     * recreated activity shows the splash again only if it was still up when state was saved.
     */
    public static final String IS_SHOWING_SPLASH = "IS_SHOWING_SPLASH";

    private static final String TAG = "NBAHomeActivity";
    /**
     * Set in onCreate only when the Application implements ProvideOnboardingConfig; onSplashGone
     * and initNotifications call provideInstance() on it, and a null instance means no onboarding
     * pages are checked for location or push.
     */
    private ProvideOnboardingConfig provideOnboardingConfig;

    /**
     * Taken from the application context in onCreate when it implements OnSplashGoneInterface,
     * called from onSplashGone and cleared in onDestroy.
     */
    private OnSplashGoneInterface onSplashGoneInterface;

    /**
     * True from showSplash until the end of onSplashGone; saved under IS_SHOWING_SPLASH.
     */
    private boolean isShowingSplash;

    /**
     * Radio feed state: radioLoader fetches from the radio loading path, and radioWrapper parses
     * the result into radioData and hands it to the inherited radio stream setters.
     */
    private RadioData radioData;
    private DataLoader radioLoader;
    private DataLoader.LoadFunctionWrapper radioWrapper;

    /**
     * Same object as this, stored in onCreate; the DMA callbacks and the notification permission
     * result use it for preferences and to start settings screens.
     */
    private Context mContext;
    /**
     * Set only when the IntegrationInitializer built in onCreate implements
     * OnRequestPermissionResult; it then receives every permission result after this activity's
     * own handling.
     */
    private OnRequestPermissionResult mOnRequestPermissionResult;

    //banner and inter ad popup
    private YinzMenuActivity.InlineAdListener listener;
    private AdsData.InlineAds inlineAds;

    //Message Center
    public static int RESOURCE_ID_MESSAGE_CENTER_ICON;
    /**
     * Static resource ids set from outside this class; a zero icon id or a false
     * has_titlebar_message_center suppresses the message center button.
     */
    public static int RESOURCE_ID_MESSAGE_CENTER_ICON_DARK;
    public static int RESOURCE_ID_MESSAGE_CENTER_ICON_LIGHT;
    public static int RESOURCE_MESSAGE_CENTER_VIEW_ID;
    public static int RESOURCE_MESSAGE_CENTER_YCURL;
    public static boolean has_titlebar_message_center;
    /**
     * Titlebar button created in populateTitlebar when the message center is enabled.
     */
    private View messageCenterIcon;
    /**
     * App version check state: versionLoader fetches from the version path, and versionWrapper
     * parses into versionData and shows the update flow.
     */
    private VersionData versionData;
    private DataLoader versionLoader;
    private DataLoader.LoadFunctionWrapper versionWrapper;

    /**
     * Latest home payload, set by setHomeData; onOffsetChanged and updateScorebarView look up
     * headline items in it, and onSplashGone reads its home screen toggles.
     */
    private HomeData homeData;

    // App rating preferences
    private static final String PREFERENCES_RATE_APP_FILE_NAME = TAG + " Rate App File";
    /**
     * Rating prompt counter and already-rated flag, kept in their own preferences file and driven
     * by incrementOrPromptAppRating.
     */
    private static final String PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY = TAG + " Opens Since Last Rate Prompt Key";
    private static final String PREFERENCES_ALREADY_RATED_APP_KEY = TAG + " Already Rated App Key";

    // Preferences file for storing data on whether we have force opened an app or not
    private static final String PREFERENCES_FORCE_ON_UPDATE_FILE_NAME = TAG + " force on update file";
    /**
     * forceActionOnUpdate stores the last seen version code here, and PREFERENCES_FORCE_ON_UPDATE
     * gates the one-time profile refresh; the flag defaults to true when absent, so a key with
     * different text starts out unset and would fire again.
     */
    public static final String PREFRENCES_LAST_VERSION = TAG + " pref last version";
    public static final String PREFERENCES_FORCE_ON_UPDATE = TAG + " pref force on update 5/19/23";

    /**
     * DMA result kept between launches: PREFERENCES_DMA_ENABLED holds "yes", "no" or "err", and
     * the same value is copied into ConnectionFactory.DEFAULT_PARAMETERS under "nfldma".
     */
    public static final String PREFERENCES_DMA_FILE_NAME = TAG + " DMA File";
    public static final String PREFERENCES_DMA_ENABLED = TAG + " DMA Enabled";

    /**
     * Version code read in forceActionOnUpdate; it stays 0 if the package lookup throws.
     */
    private int currentVersion = 0;

    // Tweet composer
    public static final int TWEET_COMPOSER_REQUEST_CODE = 11;

    /**
     * Home fragment created in populateViews and committed under the "HOME_FRAGMENT" tag; most
     * refresh paths go through its manuallyRefresh and are skipped while it is null.
     */
    private NBAHomeFragment fragment;

    /**
     * Checkable titlebar toggle that shows or hides headlineDrawerLayout; created on the first
     * geodrawer enable and set back to null on disable.
     */
    private CompoundButton geoDrawerTitlebarButton;

    // Permission request codes
    public static final int REQUEST_RECORD_AUDIO = 5;
    /**
     * Request codes matched in onRequestPermissionsResult; REQUEST_BACKGROUND_LOCATION is
     * requested from inside that method after fine location is granted.
     */
    public static final int REQUEST_FINE_LOCATION = 2;
    public static final int REQUEST_BACKGROUND_LOCATION = 4;
    public static final int REQUEST_CODE_POST_NOTIFICATION = 6;
    public static final int REQUEST_CODE_BT_ENABLE = 10;

    public static String verizonGameId = "";
    /**
     * Created in onCreate and also assigned to the inherited prerollConfigListener field.
     */
    private ImaPrerollConfigListener mPrerollConfigListener;
    /**
     * Read from the sonic_config Enabled flag; when set, populateViews adds no refresh button and
     * setLoading never animates.
     */
    private boolean hasSonic;
    /**
     * Refresh button, null when sonic or the avatar icon takes the right side;
     * autorefreshAnimation is the spin currently running on it, and loading tells onAnimationEnd
     * whether to spin again.
     */
    private IconButton refreshButton;
    private Animation autorefreshAnimation;
    private boolean loading = false;

    // home screen headline
    private boolean showingHeadlineContent;
    /**
     * Scorebar inflated without a parent so onOffsetChanged can add it to the toolbar when the
     * headline collapses and remove it when it opens; the toolbar* views below are found inside
     * it.
     */
    private View scorebarView;
    private TextView toolbarHomeInfo;
    private TextView toolbarAwayInfo;
    private ImageView toolbarHomeLogo;
    private ImageView toolbarAwayLogo;
    private TextView toolbarCenterTop;
    private TextView toolbarCenterBottom;
    /**
     * Gameday-only lock overlay, toggled by showGamedayLockScreen from setHomeData.
     */
    private View gamedayLockScreen;
    private TextView gamedayLockText;
    private CountdownClock gamedayCountdownClock;
    /**
     * Handler and delay in milliseconds for the DMA poll; both are reset each time
     * callDMAScheduler runs, and delay doubles after each failed attempt.
     */
    private Handler handler;
    private int delay;
    /**
     * Game id of the headline the fragment currently focuses, set through
     * onHeadlineGameFocusedChanged; scorebar updates apply only to this id.
     */
    private String currentGameId;
    private ImageView toolbarHomePossession;
    private ImageView toolbarAwayPossession;
    /**
     * Container for the geofence drawer; setGeodrawerState adds drawer views to it and the
     * titlebar toggle shows or hides it.
     */
    private ViewGroup headlineDrawerLayout;
    /**
     * Title logo added in populateViews, or the mode switcher view when one exists; hidden while
     * the scorebar is shown.
     */
    private ImageView titlebarImageView;
    /**
     * Collapsed height reported through setHeadlineHeight; onOffsetChanged treats an offset of
     * exactly -headlineHeight as fully collapsed.
     */
    private int headlineHeight;
    private Subscription onboardingCompletionSub;
    /**
     * Inline audio player, stopped on pause, on destroy and before each startActivity or
     * startActivityForResult overload in this class.
     */
    private BackgroundAudioStateHandler backgroundAudioStateHandler = InlineAudioPlayer.INSTANCE;
    /**
     * Bus subscription for geofence state changes, registered in onSplashGone and unsubscribed in
     * onDestroy.
     */
    private Subscription geoDrawerUpdateSubscription;
    /**
     * Path of the platform property tool run by read().
     */
    private static String GETPROP_EXECUTABLE_PATH = "/system/bin/getprop";

    private ImageView arrow;
    /**
     * The single DMA poll task; it reposts itself through handler after errors.
     */
    private Runnable dmaRunnable;

    /**
     * Must be called before onOffsetChanged can detect a real collapse.
     */
    public void setHeadlineHeight(int height) {
        headlineHeight = height;
    }

    /**
     * Portrait lock is off only when Config.isNBADLeagueApp() is true.
     */
    @Override
    public boolean getLockToPortrait() {
        return Config.isNBADLeagueApp() ? false : true;
    }

    /**
     * The steps before super.onCreate prepare state that the base class and later callbacks use:
     * the preroll listener, hasSonic, logos, the radio loader and the onboarding config. hasSonic
     * and radioLoader are in place before super.onCreate, so populateViews finds them if the base
     * class builds the views there. After that it drops duplicate launcher starts, sets this as
     * the navigation root and handles the intent's link, splash, version check, rating, smart link
     * and third-party extras, ending with the once-per-update action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LiveActivitiesManager.INSTANCE.refresh(this);
        // mainHandler is an inherited field; it is created here before super.onCreate.
        mainHandler = new Handler();
        super.initiateMarketCheck(this, false, YinzMenuActivity.MARKET_CACHE_EXPIRATION_MILLIS);

        mContext = this;
        // If the application does not implement the interface, the field stays null and
        // onSplashGone skips the hook.
        if (getApplicationContext() instanceof OnSplashGoneInterface) {
            onSplashGoneInterface = ((OnSplashGoneInterface) getApplicationContext());
        }
        // Integrations are initialized on every creation; the initializer is kept for permission
        // results only when it implements OnRequestPermissionResult.
        IntegrationInitializer initializer = new IntegrationInitializer();
        initializer.init(this);
        if (initializer instanceof OnRequestPermissionResult) {
            mOnRequestPermissionResult = (OnRequestPermissionResult) initializer;
        }

        mPrerollConfigListener = new ImaPrerollConfigListener();
        prerollConfigListener = mPrerollConfigListener;

        // ConfigLoader node for sonic; its Enabled child decides hasSonic.
        Node sonicConfig = ConfigLoader.retrieveConfig("sonic_config");
        LogoFactory.init(this);
        hasSonic = sonicConfig.getBooleanChildWithName("Enabled");

        // Sent with sendBroadcast, so it reaches broadcast receivers for this action and category
        // and does not open the launcher.
        Intent homescreenIntent = new Intent(Intent.ACTION_MAIN);
        homescreenIntent.addCategory(Intent.CATEGORY_HOME);
        sendBroadcast(homescreenIntent);

        initRadioLoader();

        // Read before super.onCreate so every later callback, including onSplashGone, can reach
        // the onboarding config.
        if (getApplication() instanceof ProvideOnboardingConfig) {
            provideOnboardingConfig = (ProvideOnboardingConfig) getApplication();
        }
        super.onCreate(savedInstanceState);

        // When the app already has a task and the launcher starts it again, this extra home
        // instance finishes at once and the rest of onCreate is skipped, leaving the existing task
        // as it was.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // Do not start the activity
            finish();
            return;
        }

        // Set the root activity in the navigation manager
        NavigationManager.setRootActivity(this);
        // The generic thumbnails that media lists show for items without an image
        MediaIconFactory.init(this);

        // Reset the current ID, in case it changed in another activity before coming back here
        YinzMenuActivity.currentId = "0";
        Intent intent = getIntent();

        // An intent with both an action and data is treated as a deep link and resolved without a
        // splash; any other launch shows the splash unless it is restored from a state saved after
        // the splash was gone. Example: a cold start has no bundle, so the splash shows; a
        // recreation after onSplashGone finds false saved, so it does not.
        if (intent != null) {
            BetterC2DMManager.handleBackgroundPush(this, intent); // resolve any backgrounded pushes that we might have

            if (intent.getAction() != null && intent.getData() != null) {
                Uri uri = intent.getData();
                YCUrl urlObj = new YCUrl(uri.toString());
                // Only links that YCUrl recognises as app links are resolved here; other data URIs
                // fall through to the smart-link check below.
                if (urlObj.isYCLink()) {
                    YCUrlResolver.get().resolveUrl(urlObj, this);
                }
            } else {
                // Do we have a previous state of the application? If so, we need to handle the splash screen appropriately
                if (savedInstanceState == null || savedInstanceState.getBoolean(IS_SHOWING_SPLASH, false))
                    showSplash();
            }
        } else {
            // Do we have a previous state of the application? If so, we need to handle the splash screen appropriately
            if (savedInstanceState == null || savedInstanceState.getBoolean(IS_SHOWING_SPLASH, false))
                showSplash();
        }

        // Starts the version loader only when configured; its result may show an update popup or
        // finish the activity.
        if (Config.isVersionCheckEnabled())
            appVersionCheck();

        // Starts with the headline treated as expanded, so the first collapsed offset adds the
        // scorebar.
        showingHeadlineContent = false;

        // Check if someone needs the lifecycle callbacks
        if (getApplicationContext() instanceof YinzLifecycleCallbacks)
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);


        // Library-based rating dialog, separate from the counter-based prompt that onSplashGone
        // runs when RATE_APP_PROMPT_ENABLED is set.
        if (Config.SHOW_APP_RATE_DIALOG) {
            showAppRate();
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A smart link either carries its target as a url query parameter, which is resolved
            // directly, or has none, in which case the whole URI goes to a dialog fragment;
            // onNewIntent repeats this check.
            if (uri.getHost().equals("smartlink.example")) {
                if (uri.getQueryParameter("url") != null) {
                    YCUrlResolver.get().resolveUrl(uri.getQueryParameter("url"), this);
                } else {
                    SmartLinkingDialogFragment dialogFragment = SmartLinkingDialogFragment.newInstance(uri.toString());
                    dialogFragment.show(getSupportFragmentManager(), null);
                }
            }
        }

        if (intent != null) {
            // A non-null result from the third-party manager is an intent to start; it goes
            // through the overridden startActivity, which stops inline audio first.
            Intent thirdPartyIntent = YinzThirdPartyIntegrationManager.handleThirdPartyIntent(this, intent);
            if (thirdPartyIntent != null) {
                startActivity(thirdPartyIntent);
            }
        }

        // Runs on every creation that gets past the task-root check; it acts at most once per
        // flag, as traced in forceActionOnUpdate.
        forceActionOnUpdate();
    }

    /**
     * Polls the DMA endpoint named in dmaHomeData.dmaNode and turns the answer into the shared
     * "nfldma" value. The first request runs 60 ms after the call. A success stops the cycle,
     * while an error or null response stores "err" and reposts with the delay doubled: 120, 240
     * and so on up to 1,966,080 ms. The next doubling gives 3,932,160, past one hour, so at most
     * 15 retries follow the first request. Calling this again replaces handler and resets delay to
     * 60.
     */
    public void callDMAScheduler(HomeData dmaHomeData) {
        handler = new Handler();
        delay = 60;
        dmaRunnable = new Runnable() {
            @Override
            public void run() {
                // The HTTP call runs on the io scheduler and the callbacks on the main thread, so
                // the preference writes and handler posts below happen on the main thread.
                getDMAObservable(dmaHomeData.dmaNode.url, dmaHomeData.dmaNode.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DMAResponse[]>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                DLog.v("DMA:RxNetworkCall", "ERROR");
                                // apply() updates the in-memory preferences at once, so reading
                                // the key back right after returns the "err" just written.
                                SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_DMA_FILE_NAME, 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(PREFERENCES_DMA_ENABLED, "err");
                                editor.apply();
                                String dmaValue = prefs.getString(PREFERENCES_DMA_ENABLED, "no");

                                ConnectionFactory.DEFAULT_PARAMETERS.put("nfldma", dmaValue);
                                DLog.v("DMA", "Save nfldma = err (network error) in prefs and update default parameters");

                                delay = delay * 2;
                                if (delay < 1000 * 60 * 60) { // do not call anymore if delay goes above an hour
                                    handler.postDelayed(dmaRunnable, delay);
                                }
                            }

                            @Override
                            public void onNext(DMAResponse[] dmaResponse) {
                                // A null array comes from a non-successful HTTP status in
                                // getDMAObservable and is handled like an error, including the
                                // retry.
                                if (dmaResponse != null) {
                                    SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_DMA_FILE_NAME, 0);
                                    SharedPreferences.Editor editor = prefs.edit();

                                    // result becomes true when a response for the node's current
                                    // game has a NO_AUTH authorization that lists any of the
                                    // node's form factors. The labeled break leaves only the
                                    // authorization loop; later responses are still scanned but
                                    // cannot set result back to false. Example: node form factors
                                    // [phone] with an auth named NO_AUTH listing [phone, tv] give
                                    // "yes"; the same list under any other auth name gives "no".
                                    boolean result = false;
                                    for (DMAResponse response : dmaResponse) {
                                        if (response.getCurrentGameId().equals(dmaHomeData.dmaNode.currentGameId)) {
                                            outerloop:
                                            for (DMAAuthorization auth : response.getAuthorizations()) {
                                                for (String ff : dmaHomeData.dmaNode.formFactors) {
                                                    if (auth.getName().equals("NO_AUTH") && Arrays.asList(auth.getFormFactors()).contains(ff)) {
                                                        result = true;
                                                        break outerloop;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // A successful response ends polling: nothing in this branch
                                    // reposts dmaRunnable.
                                    editor.putString(PREFERENCES_DMA_ENABLED, result ? "yes" : "no");
                                    editor.apply();
                                    String dmaValue = prefs.getString(PREFERENCES_DMA_ENABLED, "no");

                                    ConnectionFactory.DEFAULT_PARAMETERS.put("nfldma", dmaValue);
                                    DLog.v("DMA:RxNetworkCall", "SUCCESS");
                                    DLog.v("DMA", "Saving nfldma = " + dmaValue + " in prefs and update default parameters");
                                } else {
                                    SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_DMA_FILE_NAME, 0);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString(PREFERENCES_DMA_ENABLED, "err");
                                    editor.apply();
                                    String dmaValue = prefs.getString(PREFERENCES_DMA_ENABLED, "no");

                                    ConnectionFactory.DEFAULT_PARAMETERS.put("nfldma", dmaValue);
                                    DLog.v("DMA", "Save nfldma = err (null response) in prefs and update default parameters");

                                    delay = delay * 2;
                                    if (delay < 1000 * 60 * 60) { // do not call anymore if delay goes above an hour
                                        handler.postDelayed(dmaRunnable, delay);
                                    }
                                }
                            }
                        });
            }
        };
        // First run after 60 ms on the handler created above, which belongs to the looper of the
        // thread that called this method.
        handler.postDelayed(dmaRunnable, delay);
    }

    /**
     * Builds a cold Observable: nothing is sent until it is subscribed, and each subscription
     * makes a new request. The request uses the cached OkHttp client, the URL passed through
     * ConnectionFactory.addQueryParameters with an empty extra map, and a Bearer header with the
     * node's token. execute() blocks, which is why the caller subscribes on the io scheduler. A
     * non-successful status yields null; an exception from the call goes to onError.
     */
    private static Observable<DMAResponse[]> getDMAObservable(final String base, final String accessToken) {
        return Observable.fromCallable(new Callable<DMAResponse[]>() {
            @Override
            public DMAResponse[] call() throws Exception {
                OkHttpClient client = OkConnectionFactory.getCachedClient();
                Gson gson = new Gson();

                String url = ConnectionFactory.addQueryParameters(base, new HashMap<String, String>());

                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .build();
                DLog.v("DMA:RxNetworkCall", request.url().toString());

                Response response = client.newCall(request).execute();
                DMAResponse[] dmaResponse = null;
                if (response.isSuccessful()) {
                    // Gson reads the body stream straight into an array of DMAResponse.
                    dmaResponse = gson.fromJson(response.body().charStream(), DMAResponse[].class);
                }
                return dmaResponse;
            }
        });
    }

    /**
     * Records the splash for analytics when enabled and sets isShowingSplash before the base class
     * shows it, so state saved from then on keeps the splash.
     */
    protected void showSplash() {
        if (AdobeManager.ADOBE_ENABLED)
            AdobeManager.trackSplashShown();

        isShowingSplash = true;
        super.showSplash();
    }

    /**
     * Builds the radio loader and its callbacks without loading; loadRadioData starts the fetch.
     * The loader has no URL of its own and uses the radio loading path resource, enables canned
     * data only when a canned loading id exists, and reports location parameters when server geo
     * reporting is configured.
     */
    private void initRadioLoader() {
        radioLoader = new DataLoader(0, this) {

            @Override
            protected String getLoadingUrl() {
                return null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_RADIO;
            }

            @Override
            protected boolean cannedEnabled() {
                return getCannedLoadingId() != 0;
            }

            @Override
            protected boolean loadRequired() {
                return true;
            }
        };
        radioLoader.reportLocationParameters(BaseConfig.SERVER_GEO_REPORTING_ENABLED);

        // loadCallback parses the node into radioData; populateCallback then hands it to the
        // inherited radio setter, the custom one when out-of-market radio must be hidden, and does
        // nothing if no data was parsed.
        radioWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node n) {
                radioData = new RadioData(n);
                DLog.v("Got radio data in Home, size: " + radioData.size());
            }

            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {
                if (radioData != null) {
                    DLog.v("Calling setRadioStream() in Home");
                    if (Config.HIDE_RADIO_BUTTON_FOR_OUT_OF_MARKET) {
                        setRadioStreamCustom(radioData);
                    } else {
                        setRadioStream(radioData);
                    }
                }
            }
        };
    }

    /**
     * Called from populateViews only when a radio button exists in the titlebar or the menu.
     */
    private void loadRadioData() {
        radioLoader.dispatchLoad(radioWrapper, false);
    }

    /**
     * Adds the splash flag after the base state so onCreate can decide on recreation whether to
     * show the splash.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_SHOWING_SPLASH, isShowingSplash);
    }

    /**
     * Replaces the inherited subscriptions container before the base class resumes, resets the
     * menu's current id to home, handles any push extras still on the launch intent and runs the
     * venue check.
     */
    @Override
    protected void onResume() {
        subscriptions = new CompositeSubscription();
        super.onResume();
        DLog.v("Calling onResume() in NBAHomeActivity");
        YinzMenuActivity.currentId = "0";
        // With null it reads getIntent(); the from-push extra is removed once read, so later
        // resumes do not replay the same push.
        handleLaunchFromPushNotification(null);

        initiateVenueCheck();
    }

    @Override
    protected void onPause() {
        // Inline audio stops as soon as the home screen is paused.
        backgroundAudioStateHandler.stopAudioPlayBack();
        super.onPause();
    }
    /**
     * Skips the location check only when the venue has 4G, the cached location is still fresh and
     * the user is in the venue. Otherwise it asks the base class for a check without a dialog,
     * because userCanceledLbsDialog always returns true here, and forces it when the user is not
     * in the venue. Example: in the venue with an expired cache gives isForce false; outside the
     * venue gives isForce true.
     */
    private void initiateVenueCheck() {
        DLog.v("VenueCheck|GeoCheck", "INitiating venue check. current status: " + userIsInVenue());
        boolean inVenue = userIsInVenue();
        boolean force = !inVenue;
        if(BaseConfig.VENUE_HAS_4G && !LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS) && inVenue)
        {
            return;
        }
        else
        {
            performVenueCheck(!userCanceledLbsDialog(), false, force);
        }
    }

    /**
     * launch_dialog and force go to the base venueCheck as given, with isForce passed last; the
     * listener posts the refresh to the UI thread.
     */
    private void performVenueCheck(final boolean launch_dialog, boolean force, boolean isForce)
    {
        super.venueCheck(launch_dialog, force, new LocationUpdateListener() {
            @Override
            public void onLocationUpdated(boolean launchedPermDialog, boolean permAnswered)
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        DLog.v("VenueCheck|GeoCheck", "Retruned from venue check and refreshing. current status: " + userIsInVenue());
                        handleVenueCheckUpdate();
                    }
                });
            }
        }, isForce);
    }

    /**
     * Re-reads the venue state and asks the fragment to reload so venue-dependent content updates;
     * nothing is refreshed before populateViews has created the fragment.
     */
    private void handleVenueCheckUpdate()
    {
        userIsInVenue();
        if(fragment != null)
        {
            fragment.manuallyRefresh();
        }
    }

    /**
     * Inflates the home layout and keeps references to the lock screen, geodrawer container and
     * scorebar parts, then sets up the optional title logo and refresh button, starts the radio
     * load if needed and installs a new home fragment.
     */
    @Override
    protected void populateViews() {
        setContentView(R.layout.activity_nbahome);

        scorebarView = View.inflate(this, R.layout.redesign_headline_scrolled, null);
        gamedayLockScreen = findViewById(R.id.gameday_lock_screen);
        gamedayLockText = findViewById(R.id.gameday_lock_text);
        gamedayCountdownClock = findViewById(R.id.gameday_countdown_clock);
        headlineDrawerLayout = findViewById(R.id.headline_drawer_layout);

        if (scorebarView != null) {
            //AFL has the opposite home/away data so we need to handle these cases differently
            if (Config.isAFLApp()) {
                // Under Config.isAFLApp() the home and away view ids are swapped, so the
                // toolbarHome* fields point at the away-labelled views and the scorebar code can
                // stay the same for every configuration.
                toolbarHomeInfo = ((TextView) scorebarView.findViewById(R.id.headline_away_info));
                toolbarAwayInfo = ((TextView) scorebarView.findViewById(R.id.headline_home_info));

                toolbarAwayLogo = ((ImageView) scorebarView.findViewById(R.id.headline_home_logo));
                toolbarHomeLogo = ((ImageView) scorebarView.findViewById(R.id.headline_away_logo));

                toolbarAwayPossession = ((ImageView) scorebarView.findViewById(R.id.home_possession_frame));
                toolbarHomePossession = ((ImageView) scorebarView.findViewById(R.id.away_possession_frame));
            } else {
                toolbarAwayInfo = ((TextView) scorebarView.findViewById(R.id.headline_away_info));
                toolbarHomeInfo = ((TextView) scorebarView.findViewById(R.id.headline_home_info));

                toolbarHomeLogo = ((ImageView) scorebarView.findViewById(R.id.headline_home_logo));
                toolbarAwayLogo = ((ImageView) scorebarView.findViewById(R.id.headline_away_logo));

                toolbarHomePossession = ((ImageView) scorebarView.findViewById(R.id.home_possession_frame));
                toolbarAwayPossession = ((ImageView) scorebarView.findViewById(R.id.away_possession_frame));
            }

            toolbarCenterTop = ((TextView) scorebarView.findViewById(R.id.headline_center_top));
            toolbarCenterBottom = ((TextView) scorebarView.findViewById(R.id.headline_center_bottom));
        }

        // The logo is added only when the mode manager is not initialized.
        if (Config.USE_TITLE_BAR_LOGO && !ModeManager.isInitialized) {
            Drawable titlebarLogo = ContextCompat.getDrawable(this, R.drawable.titlebar_logo);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            titlebarImageView = new ImageView(this);
            titlebarImageView.setImageDrawable(titlebarLogo);
            titlebar.addView(titlebarImageView, params);
        }
        // handle sonic button if it exists
        if (hasSonic || showAvatarIconInTitleBar)
            ; // sonic button or avatar icon shown, DO NOT add refreshbutton
        else {
            // Only reached when neither sonic nor the avatar icon takes the right slot; clicks
            // come back to onClick, which refreshes the fragment.
            refreshButton = titlebar.setRightIconButton(R.drawable.icon_refresh, this, BaseConfig.RESOURCE_VERSION);
            refreshButton.findViewById(R.id.view_button_titlebar_icon).setContentDescription(getString(R.string.acc_titlebar_button_refresh));
            refreshButton.setOnClickListener(this);
        }

        if (YinzMenuActivity.has_titlebar_radio || YinzMenuActivity.has_menu_radio) {
            loadRadioData();
        }

        // replace() drops any fragment already in the container; the "HOME_FRAGMENT" tag is how
        // onActivityResult finds it again.
        fragment = NBAHomeFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, "HOME_FRAGMENT");
        fragmentTransaction.commit();

    }

    /**
     * Adds the message center button before the base titlebar is populated and sets the title:
     * none when a logo is used, otherwise the main screen title stored in mTitle.
     */
    @Override
    protected void populateTitlebar() {
        if (RESOURCE_ID_MESSAGE_CENTER_ICON != 0 && has_titlebar_message_center) {
            DLog.v("Setting right icon button");

            // The icon comes from a nested condition: with MULTIPLE_THEMES, the dark variant when
            // the current URL id is dark-themed and the light one otherwise; without it, the
            // single icon.
            messageCenterIcon = titlebar.setAdditionalRightIconButton(this, MULTIPLE_THEMES ? ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? RESOURCE_ID_MESSAGE_CENTER_ICON_DARK : RESOURCE_ID_MESSAGE_CENTER_ICON_LIGHT : RESOURCE_ID_MESSAGE_CENTER_ICON, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click resolves the link stored in RESOURCE_MESSAGE_CENTER_YCURL as a
                    // PUSH_TOP launch; an empty string leaves the click without effect.
                    String ycurl = getResources().getString(RESOURCE_MESSAGE_CENTER_YCURL);
                    if (ycurl.isEmpty())
                        return;

                    BaseApplication.urlResolver.intentForUrl(ycurl, NBAHomeActivity.this, URLResolver.LaunchType.PUSH_TOP);
                }
            }, BaseConfig.RESOURCE_VERSION);
            messageCenterIcon.findViewById(RESOURCE_MESSAGE_CENTER_VIEW_ID);
        }

        if (Config.USE_TITLE_BAR_LOGO) {
            setTitle(null);
        } else {
            mTitle = getResources().getString(R.string.main_screen_title);
        }

        super.populateTitlebar();
    }

    /**
     * Passes through to the base analytics strings; the tweet result uses them as the event's
     * major and minor names.
     */
    @Override
    public String getAnalyticsMajorString() {
        return super.getAnalyticsMajorString();
    }

    @Override
    public String getAnalyticsMinorString() {
        return super.getAnalyticsMinorString();
    }

    /**
     * Order: lifecycle callbacks first, then tweet rewards, the onboarding follow-up, the home
     * fragment, the proximity integration and finally the base class. A finished tweet reports
     * analytics and two loyalty actions, TWEET and SHARE_CONTENT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Check if someone needs to access activity results
        if (getApplicationContext() instanceof YinzLifecycleCallbacks)
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);

        Fragment currentFragment;
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE && resultCode == RESULT_OK)
        {
            AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));

            // Rewards action
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));

        }

        // Runs for any result code of the onboarding request, so closing onboarding early still
        // refreshes the fragment and shows the consent banner.
        if(requestCode == REQUEST_CODE_ONBOARDING)
        {
            fragment.manuallyRefresh();
            launchConsentBanner();
        }

        // The fragment is looked up by tag rather than through the field, so the result reaches
        // whichever home fragment is attached.
        currentFragment = getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT");
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

        ProximityIntegrationManager.onActivityResult(requestCode, resultCode, data, this);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the inline ad listener only when the caller passes the same instance that is stored,
     * so an older listener cannot remove a newer one.
     */
    public void unregisterInlineAdsListener(YinzMenuActivity.InlineAdListener listener)
    {
        if (this.listener == listener)
            this.listener = null;
    }

    /**
     * Tracks the headline game the fragment focuses; onOffsetChanged and onGameStatsLoaded match
     * scorebar content against it.
     */
    @Override
    public void onHeadlineGameFocusedChanged(String id) {
        currentGameId = id;
    }

    /**
     * After the base teardown it clears listeners on the four shared Config caches, drops the
     * splash callback, ends the geofence subscription and stops inline audio.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Config.draftDataCache.clearListeners();
        Config.gameStatsCache.clearListeners();
        Config.playoffsDataCache.clearListeners();
        Config.teamDataCache.clearListeners();

        onSplashGoneInterface = null;

        if (geoDrawerUpdateSubscription != null && !geoDrawerUpdateSubscription.isUnsubscribed()) {
            geoDrawerUpdateSubscription.unsubscribe();
        }

        backgroundAudioStateHandler.stopAudioPlayBack();

    }

    /**
     * Each result first goes to the base class and the location propagation helper, is then
     * handled by request code, and is finally passed to the integration listener if one was kept.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("LocationPermission", "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "]");

        PermissionUtil.propagateLocationPermsToRover(permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO: {

                // shouldShowRequestPermissionRationale returns false both right after a grant and
                // when the user chose not to be asked again, so in either case the stored
                // microphone ask flag becomes false.
                boolean permissionDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO);

                if (permissionDenied) {
                    getSharedPreferences("Ask Microphone Permission", 0).edit()
                            .putBoolean("Ask Microphone Permission", false).apply();
                }
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant is posted on the bus as a PermissionAskedEvent so listeners waiting
                    // for the microphone can go on.
                    RxBus.getInstance().post(new PermissionAskedEvent(Manifest.permission.RECORD_AUDIO));
                }

                // The resolver listener is notified whatever the outcome.
                if (ycResolverStateListener != null) {
                    ycResolverStateListener.onSuccess();
                }

                break;
            }

            // Same rationale test as the microphone case; here the location ask flag is stored as
            // true.
            case REQUEST_FINE_LOCATION: {
                boolean permissionDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionDenied) {
                    this.getSharedPreferences("Ask Location Permission", 0)
                            .edit()
                            .putBoolean("Ask Location Permission", true)
                            .apply();
                }

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On SDK levels above Q, when the manifest asks for background location and it
                    // is not yet granted, the user sees an explanation and OK requests it under
                    // REQUEST_BACKGROUND_LOCATION; location setup and the resolver listener then
                    // wait for that second result. Cancel only stores the location ask flag.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q &&
                            AppPackageInfoUtil.INSTANCE.hasRequestedPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        List<String> permissionsList = new ArrayList<String>();
                        permissionsList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        final String[] finalPermission = permissionsList.toArray(new String[permissionsList.size()]);

                        new AlertDialog.Builder(this).setIcon(R.drawable.icon_location)
                                .setTitle(String.format(getString(R.string.location_permission_popup_title_android_11), getString(io.rover.core.R.string.app_name)))
                                .setMessage(getString(R.string.location_permission_popup_description_android_11))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(finalPermission, REQUEST_BACKGROUND_LOCATION);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getSharedPreferences("Ask Location Permission", 0)
                                                .edit()
                                                .putBoolean("Ask Location Permission", true)
                                                .apply();
                                    }
                                }).show();
                    } else {
                        // Without the background step, a fine grant goes straight to location
                        // setup: bus update, geofence init, location state and a forced venue
                        // check that refreshes the fragment. A denial reaches none of this and
                        // leaves the resolver listener uncalled.
                        RxBus.getInstance().post(new UserActionUpdateEvent());
                        GeofenceManager.init(getApplication(), true);
                        Config.initializeLocationState(this);
                        venueCheck(true, new LocationUpdateListener() {
                            @Override
                            public void onLocationUpdated(boolean launchedPermDialog, boolean permAnswered) {
                                if (fragment != null) {
                                    fragment.manuallyRefresh();
                                }
                            }
                        }, true);
                        DLog.v("AutoRedirect", "Location permission granted");
                        if (ycResolverStateListener != null) {
                            ycResolverStateListener.onSuccess();
                        }
                    }
                }
                break;
            }
            // On a grant, the same setup as a fine-location grant, with the fragment refresh
            // posted to the UI thread; the resolver listener is notified even on denial.
            case REQUEST_BACKGROUND_LOCATION: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RxBus.getInstance().post(new UserActionUpdateEvent());
                    GeofenceManager.init(getApplication(), true);
                    Config.initializeLocationState(this);
                    venueCheck(true, new LocationUpdateListener() {
                        @Override
                        public void onLocationUpdated(boolean launchedPermDialog, boolean permAnswered) {
                            if (fragment != null) {
                                NBAHomeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.manuallyRefresh();
                                    }
                                });
                            }
                        }
                    }, true);
                }

                if (ycResolverStateListener != null) {
                    ycResolverStateListener.onSuccess();
                }
                break;
            }

            case REQUEST_CODE_POST_NOTIFICATION: {

                // Marks the notification question as answered whatever the user chose; only a
                // grant opens a settings screen flagged as enabled from the popup,
                // NotificationSettingsActivity under Config.isNBADLeagueApp() and
                // ApplicationSettingsActivity otherwise.
                BetterC2DMManager.onAcked();
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent notificationsIntent;

                    if (Config.isNBADLeagueApp()) {
                        notificationsIntent = new Intent(mContext, NotificationSettingsActivity.class);
                        notificationsIntent.putExtra("Notifications enabled from popup", true);
                    } else {
                        notificationsIntent = new Intent(mContext, ApplicationSettingsActivity.class);
                        notificationsIntent.putExtra("Notifications enabled from popup", true);
                    }

                    mContext.startActivity(notificationsIntent);
                }

                if (ycResolverStateListener != null) {
                    ycResolverStateListener.onSuccess();
                }
            }
        }

        // Specific integration
        if (mOnRequestPermissionResult != null) {
            mOnRequestPermissionResult.onRequestPermissionResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * The redraw is posted to the UI thread, and it is skipped while the headline is expanded or
     * when the stats belong to another game.
     */
    @Override
    public void onGameStatsLoaded(String gameId, GameStatsCardData cardData) {
        // if we're showing headline content and a new gameStatsCardData is being sent for our currently displayed gameId,
        // refresh the headline content
        if (showingHeadlineContent && currentGameId != null && gameId.equals(currentGameId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateScorebarView();
                }
            });
        }

    }

    /**
     * Called on every app bar scroll step. verticalOffset equal to -headlineHeight means the headline is fully
     * collapsed, and only then is the scorebar moved into the toolbar. Any less-collapsed offset
     * removes it and restores the title. headlineHeight must be set by the fragment first. While
     * it is still 0, reaching offset 0 counts as collapsed.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a mode switcher, its view takes the logo's place, so the hide and show steps below
        // apply to it.
        if (hasModeSwitcher()) {
            titlebarImageView = getModeSwitcherView();
        }
        // Example with headlineHeight 300: offset -300 while not showing enters the collapse
        // branch, -299 enters the expand branch, and -300 while already showing matches neither,
        // so nothing is repeated.
        if (!showingHeadlineContent && verticalOffset == -headlineHeight) {
            showingHeadlineContent = true;

            if (getSupportActionBar() != null && !TextUtils.isEmpty(currentGameId)) {
                // A non-numeric game id returns here with showingHeadlineContent already true, so
                // the title stays and no scorebar is added until the headline opens again.
                if (!TextUtils.isDigitsOnly(currentGameId)) {
                    return;
                }
                getSupportActionBar().setDisplayShowTitleEnabled(false);

                if (titlebarImageView != null) {
                    titlebarImageView.setVisibility(View.GONE);
                }

                for (HeadlineItem item : homeData.headlineItems) {
                    if (item.id.equals(currentGameId)) {
                        // Hides the toolbar children from index 1 on, fills the scorebar and adds
                        // it. Layout params are read after addView because the parentless view
                        // only gets the titlebar's params when attached; the cast relies on those
                        // being Toolbar.LayoutParams, and the gravity centers the scorebar.
                        titlebar.hideChildrenFromIndex(1);
                        updateScorebarView();
                        titlebar.addView(scorebarView);
                        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) scorebarView.getLayoutParams();
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        scorebarView.setLayoutParams(layoutParams);
                    }
                }

            }
        } else if (verticalOffset > -headlineHeight) {
            // Runs on every scroll step above the collapsed offset; removeView on a view that is
            // not a child does nothing, so repeats change nothing.
            showingHeadlineContent = false;
            titlebar.removeView(scorebarView);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);

                if (titlebarImageView != null) {
                    titlebarImageView.setVisibility(View.VISIBLE);
                }

                titlebar.showAllLeftViews();
            }
        }
    }

    /**
     * Fills the scorebar from the fragment's box score for currentGameId; only BOXSCORE headline
     * items are drawn, and nothing happens before homeData and the fragment exist.
     */
    private void updateScorebarView() {

        if (homeData != null) {
            for (HeadlineItem item : homeData.headlineItems) {
                if (item.id.equals(currentGameId)) {
                    if (item.type == HeadlineItemType.BOXSCORE) {
                        if (fragment != null) {
                            // gameDataMap holds the fragment's per-game data; a game with no box
                            // score yet leaves the scorebar as it was.
                            BoxScoreData boxScoreData = fragment.gameDataMap.get(currentGameId).boxScoreData;
                            if (boxScoreData != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Logo URLs are built for the background type that
                                        // LogoFactory derives from the primary text color, and
                                        // Picasso loads them into the two logo views.
                                        LogoFactory.BackgroundType backgroundType = LogoFactory.backgroundTypeForColor(getResources().getColor(R.color.primary_text));
                                        Picasso.get().load(LogoFactory.logoUrl(boxScoreData.homeTeam.triCode, backgroundType)).into(toolbarHomeLogo);
                                        Picasso.get().load(LogoFactory.logoUrl(boxScoreData.awayTeam.triCode, backgroundType)).into(toolbarAwayLogo);
                                        // Both possession markers are reset first, so PREVIEW and
                                        // FINAL never keep one left from a live game; CURRENT
                                        // turns on at most one, home taking precedence if both
                                        // flags are set.
                                        toolbarHomePossession.setVisibility(View.INVISIBLE);
                                        toolbarAwayPossession.setVisibility(View.INVISIBLE);
                                        switch (boxScoreData.box_state) {
                                            case CURRENT:

                                                // CURRENT and PREVIEW make the top line visible
                                                // again because FINAL hides it.
                                                toolbarCenterTop.setVisibility(View.VISIBLE);
                                                // Live text is game state and down under
                                                // Config.isNFLApp(), otherwise quarter and clock;
                                                // both sides show scores.
                                                if (Config.isNFLApp()) {
                                                    toolbarCenterTop.setText(boxScoreData.game_state);
                                                    toolbarCenterBottom.setText(boxScoreData.down);
                                                } else {
                                                    toolbarCenterTop.setText(boxScoreData.quarter);
                                                    toolbarCenterBottom.setText(boxScoreData.clock);
                                                }

                                                toolbarHomeInfo.setText(boxScoreData.homeTeam.score);
                                                toolbarAwayInfo.setText(boxScoreData.awayTeam.score);

                                                if (boxScoreData.homeTeam.hasPossession)
                                                    toolbarHomePossession.setVisibility(View.VISIBLE);
                                                else if (boxScoreData.awayTeam.hasPossession)
                                                    toolbarAwayPossession.setVisibility(View.VISIBLE);
                                                break;
                                            case PREVIEW:
                                                toolbarCenterTop.setVisibility(View.VISIBLE);
                                                if (Config.isAFLApp()) {
                                                    toolbarCenterTop.setText(boxScoreData.date_formatted_aus);
                                                } else {
                                                    toolbarCenterTop.setText(boxScoreData.date_formatted);
                                                }
                                                toolbarCenterBottom.setText(boxScoreData.time_formatted);

                                                // A preview shows team records, except under
                                                // Config.isNHLApp() or Config.isAHLApp(), where both
                                                // sides are blanked.
                                                if (Config.isNHLApp() || Config.isAHLApp()) {
                                                    // team record in headline for NHL not supported
                                                    toolbarHomeInfo.setText("");
                                                    toolbarAwayInfo.setText("");
                                                } else {
                                                    toolbarHomeInfo.setText(boxScoreData.homeTeam.record);
                                                    toolbarAwayInfo.setText(boxScoreData.awayTeam.record);
                                                }
                                                break;
                                            // FINAL hides the top line and shows the final label
                                            // over the two scores.
                                            case FINAL:
                                                toolbarCenterTop.setVisibility(View.GONE);
                                                toolbarCenterBottom.setText(getResources().getString(R.string.home_screen_final));

                                                toolbarHomeInfo.setText(boxScoreData.homeTeam.score);
                                                toolbarAwayInfo.setText(boxScoreData.awayTeam.score);
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Stores the payload and, when the app is gameday-only, shows the lock overlay unless the
     * payload marks today as a gameday.
     */
    public void setHomeData(HomeData data) {
        this.homeData = data;

        if (Config.GAMEDAY_ONLY) {
            Log.d(TAG, "Game date: " + data.gameDate);
            showGamedayLockScreen(!data.isGameday, data.gamedayUnavailableText, data.gameDate);
        }
    }

    /**
     * Runs after the splash: resolves a deep link on the launch intent, calls the application's
     * splash-gone hook, then runs the first-run chain (notification prompt, counter-based rating
     * prompt, onboarding or consent banner), location setup, the geofence drawer and the default
     * home screen toggle, and finally clears isShowingSplash.
     */
    @Override
    protected void onSplashGone() {
        super.onSplashGone();
        DLog.v("onSplashGone called");
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null && intent.getData() != null) {
            Uri uri = intent.getData();
            YCUrl urlObj = new YCUrl(uri.toString());
            if (urlObj.isYCLink()) {
                YCUrlResolver.get().resolveUrl(urlObj, this);
            }
        }

        if (onSplashGoneInterface != null)
            onSplashGoneInterface.onSplashGone(this, androidx.leanback.R.id.content_frame);

        if (Config.NOTIFICATIONS_ENABLED) {
            initNotifications();
        }

        if (Config.RATE_APP_PROMPT_ENABLED) {
            incrementOrPromptAppRating();
        }

        if (ONBOARDING_ENABLED) {
            if (getAppCustomizations().onboardingNeedsShown()) { //config supports onboarding, and user hasn't completed it
                Intent onboard_intent = getAppCustomizations().getOnboardingIntent(this);
                onboard_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // REQUEST_CODE_ONBOARDING is matched in onActivityResult, which refreshes the fragment
                // and then shows the consent banner, so the banner follows onboarding.
                startActivityForResult(onboard_intent, REQUEST_CODE_ONBOARDING);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                hideSplashScreens(true); //bypass the onboarding since it's not getting fired off
                launchConsentBanner(); //if they don't have to go through the onboarding, launch the consent banner
            }
        } else {

            launchConsentBanner();
        }

        // With no onboarding instance, location state is initialized here; with one, only when it
        // has neither a LOCATION nor a GIMBAL page, and a venue check then runs too. An onboarding
        // with a LOCATION page leaves both to that page.
        if (provideOnboardingConfig.provideInstance() == null) {
            Config.initializeLocationState(this);
        } else if (!provideOnboardingConfig.provideInstance().hasPage(OnboardingPage.PageActionType.LOCATION)) {
            //if onboarding has no location page, do basic initialization of location state and a venue check
            DLog.v("HOME_LOC", "checking onboarding for locaiton page");
            // Inside this branch LOCATION is already known to be absent, so has_location_page
            // equals the GIMBAL check. Example: a GIMBAL page without a LOCATION page skips setup
            // here.
            boolean has_location_page = provideOnboardingConfig.provideInstance().hasPage(OnboardingPage.PageActionType.LOCATION) ||
                    provideOnboardingConfig.provideInstance().hasPage(OnboardingPage.PageActionType.GIMBAL);

            DLog.v("HOME_LOC", "hasLocationPage is " + has_location_page);

            if (!has_location_page) {
                Config.initializeLocationState(this);
                initiateVenueCheck();
            }
        }


        // When geofenced push is enabled, the drawer is set from the current geofence state and
        // then updated on the UI thread for each GeofenceStateChangeEvent on the bus.
        if (BetterC2DMManager.geofencedPushEnabled(this)) {
            setGeodrawerState(true, GeofenceManager.getCurrentStatePairs(this));

            geoDrawerUpdateSubscription = RxBus.getInstance().register(GeofenceStateChangeEvent.class,
                    new Action1<GeofenceStateChangeEvent>() {
                        @Override
                        public void call(final GeofenceStateChangeEvent geofenceStateChangeEvent) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setGeodrawerState(geofenceStateChangeEvent.enable, geofenceStateChangeEvent.state.entries);
                                }
                            });
                        }
                    });
        }

        // Opens the default toggle's target when toggles are enabled and the default is not
        // "HOME". Example: a default of "SCHEDULE" with a toggle whose id is "SCHEDULE" resolves
        // that toggle's target once; a default of "HOME" opens nothing.
        if (homeData != null && homeData.getHomeScreenToggles() != null && homeData.getHomeScreenToggles().isEnabled()
                && homeData.getHomeScreenToggles().getHomeScreenToggleList() != null) {
            for (HomeScreenToggle toggle : homeData.getHomeScreenToggles().getHomeScreenToggleList()) {
                if (toggle.getID() != null && toggle.getID().equals(homeData.getHomeScreenToggles().getDefault())) {
                    if (!homeData.getHomeScreenToggles().getDefault().equals("HOME")) {
                        YCUrlResolver.get().resolveUrl(toggle.getHomeScreenToggleTarget(), this);
                        break;
                    }
                }
            }
        }

        // Cleared last, so state saved from now on does not bring the splash back.
        isShowingSplash = false;
    }

    /**
     * The consent manager decides whether the banner is needed.
     */
    private void launchConsentBanner() {
        YCConsentManager.getInstance(this).showConsentBanner(this); //show the consent banner if need be
    }

    /**
     * Fixed answer to a base class hook, marking this as the launching activity.
     */
    @Override
    protected boolean isAppLaunching() {
        return true;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_home;
    }

    /**
     * Fixed false, telling the base class that no load of its own is required for this screen.
     */
    @Override
    protected boolean loadRequired() {
        return false;
    }

    /**
     * Counts opens and prompts after 30. Counts 0 to 29 are incremented, so 29 becomes 30; the
     * next call with 30 shows the prompt if the app is not marked rated and resets the count to 0.
     * Once rated, the count stays at 30 and no prompt appears again. The editor is committed at
     * the end, and again by whichever button marks the app rated.
     */
    private void incrementOrPromptAppRating() {
        DLog.v("RATE_APP", "incrementOrPromptAppRating()");
        SharedPreferences sp = getSharedPreferences(PREFERENCES_RATE_APP_FILE_NAME, Context.MODE_APPEND);
        int nOpensSincePrompt = sp.getInt(PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY, 0);

        DLog.v("RATE_APP", "opensSincePrompt = " + nOpensSincePrompt);

        SharedPreferences.Editor spEditor = sp.edit();

        // App has been opened fewer than 30 times, need to increment
        if (nOpensSincePrompt < 30) {
            DLog.v("RATE_APP", "Not triggered. DEBUG = false");
            spEditor.putInt(PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY, ++nOpensSincePrompt);
        }
        // Else, time to prompt for app rating
        else {
            DLog.v("RATE_APP", "Triggered DEBUG = false");
            // But only if user hasn't already rated the app
            if (!sp.getBoolean(PREFERENCES_ALREADY_RATED_APP_KEY, false)) {
                // Each runnable pairs with the label after it: the first marks the app rated under
                // dont_ask_again, the second marks it rated and opens the store under yes, and the
                // third, under not_now, does nothing.
                Popup.actionPopup(this, getResources().getString(R.string.rate_app_dialog_title), getResources().getString(R.string.rate_app_dialog_message), new Runnable() {
                    @Override
                    public void run() {
                        spEditor.putBoolean(PREFERENCES_ALREADY_RATED_APP_KEY, true);
                        spEditor.commit();
                    }
                }, getResources().getString(R.string.dont_ask_again), new Runnable() {
                    @Override
                    public void run() {
                        spEditor.putBoolean(PREFERENCES_ALREADY_RATED_APP_KEY, true);
                        spEditor.commit();
                        // open Google Play store
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // The store page opens as a separate document and task without history; if
                        // no app handles the market scheme, the web store page is opened instead.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                }, getResources().getString(R.string.yes), new Runnable() {
                    @Override
                    public void run() {
                        // Do nothing, reset happens outside
                    }
                }, getResources().getString(R.string.not_now));

                // Reset as soon as the popup is shown, before the user answers, so the next prompt
                // needs another 30 opens.
                nOpensSincePrompt = 0; // reset for next prompt
                spEditor.putInt(PREFERENCES_OPENS_SINCE_LAST_RATE_PROMPT_KEY, nOpensSincePrompt);
            }
        }

        spEditor.commit();
    }

    /**
     * Can be called from any thread, since the views are changed on the UI thread. The titlebar is
     * hidden only when a message text is given and shown again when the lock is removed.
     */
    public void showGamedayLockScreen(final boolean show, final String messageText, final Date gameDate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    gamedayLockScreen.setVisibility(View.VISIBLE);
                    gamedayCountdownClock.startCountdown(gameDate);
                    if (!TextUtils.isEmpty(messageText)) {
                        gamedayLockText.setText(messageText);
                        titlebar.setVisibility(View.GONE);
                    }
                } else {
                    gamedayLockScreen.setVisibility(View.GONE);
                    titlebar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Prompts for notifications only when not yet acknowledged and onboarding has no PUSH page.
     * Otherwise it re-registers an existing registration. On Android 13+ the custom popup shows
     * only when POST_NOTIFICATIONS is already granted; otherwise the system request is made, and its
     * result marks notifications as answered.
     */
    private void initNotifications() {

        // Editor on the push preferences file; the popup buttons write "Pref Has Acked" through it
        // and mirror the value in BetterC2DMManager.HAS_ACKED.
        final SharedPreferences.Editor edit = getSharedPreferences("C2DM Preferences File Name", 0).edit();

        // An onboarding PUSH page means push is asked about during onboarding, so no prompt is
        // shown here.
        boolean push_onboarding = provideOnboardingConfig.provideInstance() != null && provideOnboardingConfig.provideInstance().hasPage(OnboardingPage.PageActionType.PUSH);
        // check if notifications were not yet registered and were not added in onboarding
        if (!BetterC2DMManager.HAS_ACKED && !push_onboarding) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    Popup.actionPopup(this,
                            getResources().getString(R.string.push_notification_dialog_title),
                            getResources().getString(R.string.push_app_name) + " " + getResources().getString(R.string.push_notification_dialog_message),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Enable marks the prompt acknowledged, commits at once and
                                    // opens the settings screen flagged as enabled from the popup;
                                    // the screen differs under Config.isNBADLeagueApp().
                                    edit.putBoolean("Pref Has Acked", true);
                                    edit.commit();
                                    BetterC2DMManager.HAS_ACKED = true;
                                    Intent notificationsIntent;

                                    if (Config.isNBADLeagueApp()) {
                                        notificationsIntent = new Intent(NBAHomeActivity.this, NotificationSettingsActivity.class);
                                        notificationsIntent.putExtra("Notifications enabled from popup", true);
                                    } else {
                                        notificationsIntent = new Intent(NBAHomeActivity.this, ApplicationSettingsActivity.class);
                                        notificationsIntent.putExtra("Notifications enabled from popup", true);
                                    }

                                    mContext.startActivity(notificationsIntent);
                                }
                            },
                            getResources().getString(R.string.push_notification_enable),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // user doesn't want to enable - mark as acked, but leave "register" false
                                    edit.putBoolean("Pref Has Acked", true);
                                    edit.commit();
                                    BetterC2DMManager.HAS_ACKED = true;
                                }
                            },
                            getResources().getString(R.string.push_notification_disable));

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_POST_NOTIFICATION);
                }

            } else {
                // Below Android 13 there is no runtime notification permission, so the same popup
                // is shown directly.
                Popup.actionPopup(this,
                        getResources().getString(R.string.push_notification_dialog_title),
                        getResources().getString(R.string.push_app_name) + " " + getResources().getString(R.string.push_notification_dialog_message),
                        new Runnable() {
                            @Override
                            public void run() {
                                edit.putBoolean("Pref Has Acked", true);
                                edit.commit();
                                BetterC2DMManager.HAS_ACKED = true;
                                Intent notificationsIntent;
                                if (Config.isNBADLeagueApp()) {
                                    notificationsIntent = new Intent(NBAHomeActivity.this, NotificationSettingsActivity.class);
                                    notificationsIntent.putExtra("Notifications enabled from popup", true);
                                } else {
                                    notificationsIntent = new Intent(NBAHomeActivity.this, ApplicationSettingsActivity.class);
                                    notificationsIntent.putExtra("Notifications enabled from popup", true);
                                }

                                mContext.startActivity(notificationsIntent);
                            }
                        },
                        getResources().getString(R.string.push_notification_enable),
                        new Runnable() {
                            @Override
                            public void run() {
                                // user doesn't want to enable - mark as acked, but leave "register" false
                                edit.putBoolean("Pref Has Acked", true);
                                edit.commit();
                                BetterC2DMManager.HAS_ACKED = true;
                            }
                        },
                        getResources().getString(R.string.push_notification_disable));
            }

        } else {
            // register / re-register notification if app allows this and the user has not disallowed it
            if (BetterC2DMManager.isRegistered())
                BetterC2DMManager.optIn(true, null);
        }
    }

    /**
     * Handles a tap on a push that launched or re-entered the activity: records the open as a
     * geofence or regular push event, opens the pushed link or relaunches the app, then records
     * view and click events and, when enabled, one more tracking call.
     */
    private void handleLaunchFromPushNotification(Intent intent) {
        if (intent == null)
            intent = getIntent();

        boolean isLaunchedFromPush = false;
        // If the activity was launched from a push tap, get the payload
        if (intent.hasExtra(EXTRA_IS_FROM_PUSH)) {
            isLaunchedFromPush = intent.getBooleanExtra(EXTRA_IS_FROM_PUSH, false);
            intent.removeExtra(EXTRA_IS_FROM_PUSH);
        }

        if (isLaunchedFromPush) {
            String pushUrl = intent.getStringExtra(EXTRA_PUSH_ACTION);
            String pushTag = intent.getStringExtra(EXTRA_PUSH_TAG);
            String pushMessage = intent.getStringExtra(EXTRA_PUSH_MESSAGE);
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            boolean isLaunchedFromGeofence = false;
            if (intent.hasExtra(EXTRA_PUSH_FROM_GEOFENCE)) {
                isLaunchedFromGeofence = intent.getBooleanExtra(EXTRA_PUSH_FROM_GEOFENCE, false);
            }

            if (isLaunchedFromGeofence) {
                AnalyticsManager.registerGeofenceNotificationOpenedAppEvent(null, null, pushId, Config.APP_ID);
            } else {
                AnalyticsManager.registerPushOpenedAppEvent(null, null, pushId, Config.APP_ID);
            }

            // launch the url specified in the push only if not empty
            if (pushUrl != null && pushUrl.length() != 0) {
                YCUrl urlObj = new YCUrl(pushUrl);
                YCUrlResolver.get().resolveUrl(urlObj, this);
            } else {
                // With no link it starts the package's launch intent, which goes through the
                // overridden startActivity.
                startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            }

            if (isLaunchedFromGeofence) {
                AnalyticsManager.registerGeofenceNotificationViewEvent(null, null, pushId, Config.APP_ID);
                AnalyticsManager.registerGeofenceNotificationClickEvent(null, null, pushId, Config.APP_ID);
            } else {
                AnalyticsManager.registerPushViewEvent(null, null, pushId, Config.APP_ID);
                AnalyticsManager.registerPushClickEvent(null, null, pushId, Config.APP_ID);
            }

            if (AdobeManager.ADOBE_ENABLED) {
                DLog.v("Adobe", "Push notification tracking");
                AdobeManager.trackPushOpenedAppEvent("", pushTag, pushMessage, "na", pushId);
            }
        }
    }

    @Override
    protected boolean showTitlebarSponsorIcon() {
        return false;
    }

    /**
     * Swaps in the autorefresh icon and starts a freshly loaded spin with this activity as
     * listener; onAnimationEnd restarts it while loading stays true.
     */
    @Override
    protected void animateRefreshButton() {
        if (refreshButton == null)
            return;
        refreshButton.setImageResource(R.drawable.icon_autorefresh);
        autorefreshAnimation = AnimationUtils.loadAnimation(this, R.anim.autorefresh_icon_spin);
        autorefreshAnimation.setAnimationListener(this);
        refreshButton.animateIcon(autorefreshAnimation);

    }

    /**
     * Example: setLoading(true) starts the spin; setLoading(false) lets the current turn finish,
     * after which onAnimationEnd puts the plain refresh icon back. With sonic enabled nothing
     * animates.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading && !hasSonic) {
            animateRefreshButton();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Compared only with the latest spin, since animateRefreshButton replaces autorefreshAnimation
     * each time.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(autorefreshAnimation)) {
            if (loading)
                animateRefreshButton();
            else {
                if (refreshButton != null)
                    refreshButton.setImageResource(R.drawable.icon_refresh);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    protected boolean shouldRefreshOnResume() {
        return false;
    }

    /**
     * The base class handles its own titlebar clicks first; a refresh button click then reloads
     * the fragment.
     */
    public void onClick(View v) {
        super.onClick(v);

        if (v.equals(refreshButton)) {
            if (fragment != null)
                fragment.manuallyRefresh();
            return;
        }
    }

    /**
     * Repeats onCreate's intent handling for an intent delivered to the running activity, without
     * the splash logic: background push, app links, smart links and third-party intents, then push
     * extras read from this new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            BetterC2DMManager.handleBackgroundPush(this, intent); // resolve any backgrounded pushes that we might have

            if (intent.getAction() != null && intent.getData() != null) {
                Uri uri = intent.getData();
                YCUrl urlObj = new YCUrl(uri.toString());
                if (urlObj.isYCLink()) {
                    YCUrlResolver.get().resolveUrl(urlObj, this);
                }
            }

            Uri uri = intent.getData();
            if (uri != null) {
                if (uri.getHost().equals("smartlink.example")) {
                    if (uri.getQueryParameter("url") != null) {
                        YCUrlResolver.get().resolveUrl(uri.getQueryParameter("url"), this);
                    } else {
                        SmartLinkingDialogFragment dialogFragment = SmartLinkingDialogFragment.newInstance(uri.toString());
                        dialogFragment.show(getSupportFragmentManager(), null);
                    }
                }
            }
        }

        if (intent != null) {
            Intent thirdPartyIntent = YinzThirdPartyIntegrationManager.handleThirdPartyIntent(this, intent);
            if (thirdPartyIntent != null) {
                startActivity(thirdPartyIntent);
            }
        }

        // Passes the new intent explicitly, since getIntent() may still return the one the
        // activity was created with.
        handleLaunchFromPushNotification(intent);
    }

    // ================================================================================
    // Integrations
    // ================================================================================

    private void appVersionCheck() {
        // Fetches version data from the version loading path. When an update is available, touch
        // input is re-enabled and the update is shown as a deep link, an in-app web page, or a
        // popup that is forced when the update is required; a forced update finishes the activity
        // on either button.
        DLog.v("Calling appVersionCheck() in HomeActivity" + Config.VERSION_CHECK_ENABLED);
        versionLoader = new DataLoader(0, this) {

            @Override
            protected String getLoadingUrl() {
                return null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_HOME_VERSION;
            }

            @Override
            protected String getLoadingId() {
                return null;
            }

            @Override
            protected boolean cannedEnabled() {
                return getCannedLoadingId() != 0;
            }

            @Override
            protected boolean loadRequired() {
                return true;
            }
        };

        // loadCallback keeps the parsed node as versionData; populateCallback acts only when
        // versionData reports an available update.
        versionWrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadCallback(Node n) {
                versionData = new VersionData(n);
            }

            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {
                if (versionData.updateAvailable) {
                    // FLAG_NOT_TOUCHABLE is cleared so the update UI can take input if the window
                    // had been made untouchable.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    if (versionData.popupType == VersionData.UpgradeType.DEEPLINK && !TextUtils.isEmpty(versionData.url)) {
                        YCUrlResolver.get().resolveUrl(versionData.url, NBAHomeActivity.this);
                    } else if (versionData.popupType == VersionData.UpgradeType.WEB) {
                        // Wraps the version URL as the url query parameter of a yc feature WEB
                        // link, which Uri.Builder percent-encodes. The resolved fragment is shown
                        // in the full-screen container; if building it throws, the same link is
                        // resolved as a normal launch.
                        Uri uri = new Uri.Builder().scheme("yc").authority("feature").path("WEB").appendQueryParameter("url", versionData.url).build();
                        YCUrl yc = new YCUrl(uri.toString());
                        try {
                            Fragment f = YCUrlResolver.get().resolveUrlFragment(yc, NBAHomeActivity.this);
                            superFindViewById(R.id.yinz_menu_activity_full_screen_fragment_layout).setVisibility(View.VISIBLE);

                            // insert the custom Fragment as a full screen fragment
                            getSupportFragmentManager().beginTransaction().replace(R.id.yinz_menu_activity_full_screen_fragment_layout, f).commit();
                        } catch (Exception e) {
                            YCUrlResolver.get().resolveUrl(yc, NBAHomeActivity.this);
                        }
                    } else {
                        if (versionData.updateRequired) {
                            Popup.forcedPopup(NBAHomeActivity.this,
                                    getResources().getString(R.string.force_update_required_text),
                                    versionData.message,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The store intent starts from the application
                                            // context, which needs FLAG_ACTIVITY_NEW_TASK; the
                                            // event is tracked and the activity then finishes.
                                            final Intent intent =
                                                    new Intent(Intent.ACTION_VIEW, Uri.parse
                                                            ("market://details?id=" + getPackageName()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getApplicationContext().startActivity(intent);
                                            analyticsInterface.trackEvent("intro screen setData");
                                            finish();
                                        }
                                    },
                                    getResources().getString(R.string.force_update_ok_text),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },
                                    getResources().getString(R.string.force_update_cancel_text),
                                    null,
                                    null);
                        } else {
                            // For an optional update, OK also opens the store and finishes, while
                            // cancel runs an empty action.
                            Popup.actionPopup(NBAHomeActivity.this,
                                    getResources().getString(R.string.force_update_available_text),
                                    versionData.message,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            final Intent intent =
                                                    new Intent(Intent.ACTION_VIEW, Uri.parse
                                                            ("market://details?id=" + getPackageName()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            getApplicationContext().startActivity(intent);
                                            finish();
                                        }
                                    },
                                    getResources().getString(R.string.force_update_ok_text),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    },
                                    getResources().getString(R.string.force_update_cancel_text),
                                    null,
                                    null);
                        }
                    }
                }
            }
        };
        versionLoader.dispatchLoad(versionWrapper, false);
    }

    /**
     * Runs the getprop tool for one property and returns the first output line, or an empty string
     * when there is none or the process fails. Error output is merged into the same stream, so an
     * error message would come back as the line. The reader is closed and the process destroyed in
     * every case.
     */
    public static String read(String property) {
        String result = "";
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = new ProcessBuilder()
                    .command(GETPROP_EXECUTABLE_PATH, property)
                    .redirectErrorStream(true)
                    .start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            result = bufferedReader.readLine();
            if (result == null) {
                result = "";
            }
            DLog.v("ROOT", "read System Property: " + property + "=" + result);
        } catch (Exception e) {
            DLog.v("ROOT", "Failed to read System Property " + property);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * The application callback may consume the back press; the base back handling runs only when
     * it returns false or the application has no callbacks.
     */
    @Override
    public void onBackPressed() {
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            if (!((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this))
                super.handleBackPress();
        } else
            super.handleBackPress();
    }

    /**
     * Forwards configuration changes to the application callbacks after the base class.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks)
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
    }
    /**
     * Adds or removes the geofence drawer. Nothing happens unless the pairs contain
     * HOME_GEO_DRAWER_CLICKTHROUGH_URL, even for a disable. Enabling needs the fragment, inflates
     * a drawer with an optional background image and click-through link, adds it to
     * headlineDrawerLayout and puts a checkable titlebar toggle in front that shows or hides the
     * drawer.
     */
    private void setGeodrawerState(final boolean enable, HashMap<String, String> state_pairs) {
        if(state_pairs == null || !state_pairs.containsKey("HOME_GEO_DRAWER_CLICKTHROUGH_URL")) {
            return;
        }
        else if(enable) {
            DLog.v("GEOFENCEMANAGER", "adding geodrawer.  state pairs: " + state_pairs);
            String img_path = state_pairs.get("HOME_GEO_DRAWER_PATH");
            final String clickthroughUrl = state_pairs.get("HOME_GEO_DRAWER_CLICKTHROUGH_URL");
            String bg_img = state_pairs.get("HOME_GEO_DRAWER_BACKGROUND_IMAGE_URL");
            if(fragment != null) {
                View home_drawer = inflate.inflate(R.layout.headline_drawer, null);

                ImageView background = (ImageView) home_drawer.findViewById(R.id.headline_drawer_bg);

                if(!TextUtils.isEmpty(bg_img)) {
                    Picasso.get().load(bg_img.trim()).into(background);
                }

                if(!TextUtils.isEmpty(clickthroughUrl)) {
                    home_drawer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YCUrlResolver.get().resolveUrl(clickthroughUrl, view.getContext());
                        }
                    });
                }

                headlineDrawerLayout.addView(home_drawer);

                // The toggle is reused across enables until a disable drops it.
                if(geoDrawerTitlebarButton == null) {
                    geoDrawerTitlebarButton = (CompoundButton) inflate.inflate(R.layout.geo_drawer_icon, null);
                }

                geoDrawerTitlebarButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b) {
                            headlineDrawerLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            headlineDrawerLayout.setVisibility(View.GONE);
                        }
                    }
                });

                titlebar.setAdditionalLeftView(geoDrawerTitlebarButton, true);

                // Pulse: scale to 1.2 over 310 ms, repeated 3 times in reverse, so it runs 4
                // passes (up, down, up, down) for 1240 ms and ends at the original size.
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(geoDrawerTitlebarButton, pvhX, pvhY);
                objectAnimator.setDuration(310);
                objectAnimator.setRepeatCount(3);
                objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimator.start();

            }
        }
        else { //geodrawer disabled
            DLog.v("GEOFENCEMANAGER", "disabling geodrawer.  pairs: " + state_pairs);
            // Disabling hides the drawer area and removes the toggle only if one exists; the
            // drawer views stay inside headlineDrawerLayout.
            if(geoDrawerTitlebarButton != null) {
                headlineDrawerLayout.setVisibility(View.GONE);
                titlebar.removeView(geoDrawerTitlebarButton);
                geoDrawerTitlebarButton = null;
            }
        }
    }

    /**
     * Configures the rating library from integer and boolean resources, lets monitor() record this
     * launch and shows its dialog if the thresholds are met; the button callback only logs which
     * button was pressed.
     */
    public void showAppRate() {
        int install_days = getResources().getInteger(R.integer.no_of_install_days);
        int launch_times = getResources().getInteger(R.integer.no_of_launch_times);
        int remind_interval = getResources().getInteger(R.integer.remind_interval);

        SharedPreferences appRatePrefs = getSharedPreferences("android_rate_pref_file", 0);
        int currentLaunchTimesCount = appRatePrefs.getInt("android_rate_launch_times", -1);

        if (currentLaunchTimesCount >= getResources().getInteger(R.integer.no_of_launch_times)) {
            getResources().getInteger(R.integer.no_of_second_launch_times);
        }

        boolean show_later_button = getResources().getBoolean(R.bool.show_later_button);

        AppRate.with(this).setInstallDays(install_days)
                .setLaunchTimes(launch_times)
                .setRemindInterval(remind_interval)
                .setShowLaterButton(show_later_button)
                .setDebug(false)
                .setOnClickButtonListener
                        (
                                new OnClickButtonListener() // callback listener.
                                {
                                    @Override
                                    public void onClickButton(int which) {
                                        Log.d(NBAHomeActivity.class.getName(), Integer.toString(which));
                                    }
                                }
                        ).monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Refreshes profile data once after an install or upgrade. Example: with no saved version the
     * lookup gives -1, so version 120 with the flag unset triggers the refresh, clears the flag
     * and saves 120. A later upgrade to 130 passes the version test, but the flag is now false, so
     * nothing happens until a different flag key is used.
     */
    private void forceActionOnUpdate() {
        try {
            currentVersion = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 16384).versionCode;
        } catch (Exception e) {
        }

        SharedPreferences prefs = getSharedPreferences(PREFERENCES_FORCE_ON_UPDATE_FILE_NAME, Context.MODE_PRIVATE);
        int savedVersion = prefs.getInt(PREFRENCES_LAST_VERSION, -1);

        if (currentVersion > savedVersion && prefs.getBoolean(PREFERENCES_FORCE_ON_UPDATE, true)) {
            BelravelAccountManager.forceRefreshProfileData();
            // The flag and the version are written in two separate synchronous commits.
            prefs.edit().putBoolean(PREFERENCES_FORCE_ON_UPDATE, false).commit(); // Prevent future actions on this update
            prefs.edit().putInt(PREFRENCES_LAST_VERSION, currentVersion).commit();
        }
    }

    /**
     * Each startActivity and startActivityForResult overload here stops inline audio before
     * delegating, so leaving the home screen through them ends playback.
     */
    @Override
    public void startActivity(Intent intent) {
        backgroundAudioStateHandler.stopAudioPlayBack();
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        backgroundAudioStateHandler.stopAudioPlayBack();
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        backgroundAudioStateHandler.stopAudioPlayBack();
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        backgroundAudioStateHandler.stopAudioPlayBack();
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Fixed true, which makes initiateVenueCheck pass launch_dialog as false.
     */
    @Override
    public boolean userCanceledLbsDialog() {
        return true;
    }

    /**
     * Set from outside through setYCResolverStateListener; onSuccess is called after microphone,
     * background location and notification results, and after a fine location grant that needs no
     * background step.
     */
    private YCUrlResolver.YCResolverStateListener ycResolverStateListener = null;

    public void setYCResolverStateListener(YCUrlResolver.YCResolverStateListener ycResolverStateListener) {
        this.ycResolverStateListener = ycResolverStateListener;
    }

    /**
     * Identifies this as the home activity to the base class.
     */
    @Override
    protected boolean isHomeActivity() {
        return true;
    }

}
