/*
 * Base activity for the app's menu screens. It inflates a shared shell layout with a titlebar, a
 * bottom tab bar or side/3D menu, ad frames, spinners, splash views and a docked player, and
 * overrides setContentView and findViewById so each subclass's content lives inside the shell's
 * inner frame. onCreate reads the screen's extras, wires views through setupViews and registers
 * bus subscriptions that onDestroy releases; onResume reloads ads, tabs, the 3D menu, the docked
 * player and the mode switcher, and onPause cancels ad loads and pending handler work. Radio
 * state, market state and every layout resource id are static fields shared by all screens, so the
 * ids must be assigned before the first screen calls setupViews. Radio and market checks request a
 * location fix, send it to a server check on a background thread, and retry with another provider
 * or a forced fix until the market is known or the request times out.
 */
package com.belravel.common.android.ui.menu;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.CheckLocationThread;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.media.DockedPlayerManager;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.DynamicTitleBarData;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.FramedProgressSpinner;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.ui.videosplash.VideoSplashView;
import com.belravel.common.android.util.VideoSplashHelper;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.residemenu.ResideMenu;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import com.belravel.common.android.R;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.CardResizeEvent;
import com.belravel.common.android.bus.events.FlattenBottomTabEvent;
import com.belravel.common.android.bus.events.ForceRefreshNavMenuEvent;
import com.belravel.common.android.bus.events.NetworkMenuLoadComplete;
import com.belravel.common.android.bus.events.YinzNetworkStatusUpdate;
import com.belravel.common.android.location.YinzGeoFenceListener;
import com.belravel.common.android.location.events.GeofenceStateChangeEvent;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ProfileHeadShotManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.residemenu.ResideMenuItem;
import java.util.LinkedHashMap;
import rx.functions.Action1;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.DockedPlayerActiveEvent;
import com.belravel.common.android.integrations.ProximityIntegrationManager;
import com.belravel.common.android.mode.ModeType;
import com.belravel.common.android.radio.PulseRadioButtonListener;
import com.belravel.common.android.ui.HelperExtensionFunctionsKt;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.util.BitmapUtils;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.integration.util.URLResolver;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Callback;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.ui.DynamicTitlebarInflater;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import java.util.Objects;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebChromeClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdsHelper;
import com.belravel.common.android.analytics.events.AnalyticsBannerAdPageViewEvent;
import com.belravel.common.android.analytics.events.AnalyticsSponsorAdPageViewEvent;
import com.belravel.common.android.consents.YCConsentManager;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.ui.menu.side.SideNavigationMenu;
import com.belravel.common.android.util.ImageFormatter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.Manifest;
import android.content.pm.PackageManager;
import com.belravel.common.android.analytics.events.AnalyticsInMarketStatus;
import com.belravel.common.android.bus.events.RadioListenStartedEvent;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.YinzGeoDispatcher;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import java.util.Calendar;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.util.FileSystemUtils;
import com.belravel.common.android.xml.NodeFactory;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import android.content.res.ColorStateList;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.mode.DropDownModeSwitcherFragment;

/**
 * Implements the menu, mode, bottom-tab, ad-parameter and sign-in-gate callbacks so the shell can
 * react to all of them in one place. Subclasses shape each screen by overriding the small hook
 * methods at the bottom, such as hideorshowTitlebar, isHomeActivity, getLockToPortrait and
 * populateViews, rather than by replacing the lifecycle methods.
 */
public abstract class YinzMenuActivity extends YinzActivity
        implements NavigationMenu.NavigationMenuListener,
        View.OnClickListener, YinzNodeListener,
        ModeManager.OnModeSwitchListener,
        YinzBottomTabBar.BottomTabListener,
        DFPCustomParametersProvider,
        SSOGateListener,
        ModeManager.OnModesLoadCompleteListener {

    /**
     * Store link prefix; appending a package name gives the link form that promptDownload builds
     * when it offers to install a missing app.
     */
    public static final String GOOGLE_PLAY_APP_URL = "market://details?id=";

    /**
     * Intent extra keys read in onCreate. onCreate and both startActivity overrides spell these
     * strings out literally rather than using the constants, so a changed value here has to be
     * changed there too.
     */
    public static final String TITLEBAR_COLOR_PARAM = "YinzMenuActivity title bar color param";
    public static final String TITLE_PARAM = "YinzMenuActivity title param";
    public static final String MAJOR_RES_PARAM = "YinzMenuActivity major res param";
    public static final String MINOR_RES_PARAM = "YinzMenuActivity minor res param";
    public static final String PATH_PARAM = "YinzMenuActivity path param";
    public static final String URL_PARAM = "YinzMenuActivity url param";
    public static final String ID_PARAM = "YinzMenuActivity id param";
    public static final String FULL_SCREEN_PARAM = "YinzMenuActivity full screen param";
    /**
     * Read in onCreate with a default of false, so screens started without this extra are not
     * treated as low-level features; the value is exposed through lowLevelFeature().
     */
    public static final String EXTRA_LOW_LEVEL_FEATURE = "Yinz Menu Activity is low level feature";

    public static final int INVALID_CONTAINER = -4;
    /**
     * Request codes for settings screens. onActivityResult intercepts the network and GPS codes to
     * reset lbs_prompt_showing; the wifi code is not intercepted and goes on to the superclass.
     */
    protected static final int REQUEST_CODE_SETTINGS_WIFI = 11111;
    protected static final int REQUEST_CODE_SETTINGS_NETWORK = 22222;
    protected static final int REQUEST_CODE_SETTINGS_GPS = 33333;

    /**
     * When a result comes back with this code, onActivityResult hides both splash screens without
     * animation and clears isShowingOnboarding.
     */
    public static final int REQUEST_CODE_ONBOARDING = 44444;

    /**
     * When true, applyTitleBarUIChanges reduces the titlebar color to 80% alpha, which makes
     * transparentMode true and switches the bar to a fading gradient.
     */
    public static boolean TEST_TRANSPARENT_TITLEBAR = false;
    /**
     * Makes setRadioStream show the titlebar radio button even when no stream is flagged to show
     * on the home screen.
     */
    public static boolean always_show_radio = true;
    /**
     * Set to true by setUpTitlebar as soon as a drawer layout is found; navigationItemClicked then
     * closes the drawer after each selection.
     */
    public static boolean USES_NAV_DRAWER = false;
    /**
     * When true, populateTitlebar picks a background drawable whose name is the titlebar-root
     * string resource plus the current resource id from BaseConfig.
     */
    public static boolean MULTIPLE_THEMES = false;
    public static boolean NETWORK_MENU_CONFIG = false;
    public static boolean ONBOARDING_ENABLED = false;
    /**
     * Switches showSpinner, hideSpinner and showLoadingSpinner from the plain progress spinner to
     * the frame-animation spinner, whose views setupViews only looks up when this is true.
     */
    public static boolean USE_FRAME_ANIMATION_SPINNER = false;

    /**
     * Custom popup messages for leaving the radio area and for unauthorized locations; a null or
     * empty value falls back to the default string resources.
     */
    public static String RADIO_MSG_LEAVING;
    public static String RADIO_MSG_UNAUTH;
    /**
     * Location-check endpoint; both radio and market checks convert it with
     * ConnectionFactory.urlToHttps before starting a CheckLocationThread.
     */
    public static String LOC_CHECK_URL;

    // Values for Side Menu Resource IDs, and developer's testing features
    public static boolean SIDE_MENU_MODE = false;
    public static boolean SIDE_MENU_TEST = false;

    /**
     * Receives the preroll section of the ads config each time updateAd gets data whose config is
     * non-null; set prerollConfigListener to listen.
     */
    public interface PrerollConfigListener {
        void onPrerollConfigLoaded(PrerollConfig prerollConfig);
    }

    /*
     * Interface for creating Intents for an entry in the Navigation menu.
     * Subclasses should set YinzMenuActivity.INTENT_RESOLVER to an implementation of this
     */
    public interface NavigationMenuIntentResolver {
        /**
         * navigationItemClicked calls intentForEntry on INTENT_RESOLVER without a null check, so
         * it has to be assigned before any menu entry can be clicked; a null returned intent just
         * means nothing is launched.
         */
        Intent intentForEntry(Context context, NavigationMenuEntry entry);

        Intent intentForEntryNoAnalytics(Context context, NavigationMenuEntry entry);
    }

    public static NavigationMenuIntentResolver INTENT_RESOLVER = null;

    /*
        If a subclass is implemented, GET_YCURL must be set to an instance of that subclass
        derived from YinzMenuActivityYCUrlResolver
     */
    public interface YinzMenuActivityYCUrlResolver {
        String getYCUrlforIntent(Intent intent);
    }

    public static YinzMenuActivityYCUrlResolver GET_YCURL = null;

    /**
     * Eight-digit random id regenerated at the end of every updateAd call and substituted for the
     * ?PAGEID? placeholder in web ad URLs.
     */
    public static String PAGE_ID;
    public static String RESOURCE_3D_BACKGROUND = " ";

    /**
     * Extra keys understood by the web activity; handleAdClick and the deep-link full-page ad put
     * the ad's title, URL, analytics major string and ad id under these keys.
     */
    public static Intent WEB_ACTIVITY_INTENT;

    public static String WEB_ACTIVITY_EXTRA_URL;
    public static String WEB_ACTIVITY_EXTRA_TITLE;
    public static String WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR;
    public static String WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR;

    //R Resource Dependencies
    public static int RESOURCE_BOTTOM_BAR_ITEMS = 0;
    public static int RESOURCE_LAYOUT = 0;
    public static int RESOURCE_MODE_ARROW_TINT = 0;
    public static int RESOURCE_NAV_ACTION_BAR;
    public static int RESOURCE_SIDE_ROOT = 0;

    public static int RESOURCE_ID_RADIO_ANIMATION;
    public static int RESOURCE_ID_RADIO_ICON_ON;
    public static int RESOURCE_ID_RADIO_ICON_OFF;
    public static int RESOURCE_ID_RADIO_ERROR_TITLE;
    public static int RESOURCE_ID_RADIO_ERROR_MSG;
    public static int RESOURCE_ID_SIDE_MENU_BACKGROUND_IMAGE = 0;
    public static int RESOURCE_ID_SIDE_MENU;
    public static int RESOURCE_ID_SIDE_MENU_CONTAINER;
    public static int RESOURCE_ID_MENU;
    public static int RESOURCE_ID_MENU_ICON = 0;
    public static int RESOURCE_ID_MENU_ICON_LIGHT = 0;
    public static int RESOURCE_ID_MENU_ICON_DARK = 0;
    // Id for 3D angle animation feature
    public static int RESOURCE_ID_3DBUTTON = 0;
    public static int RESOURCE_ID_SPONSOR_IMAGE;
    public static int RESOURCE_ID_SPINNER;
    public static int RESOURCE_ID_LOYALTY_ALERT_VIEW;

    public static int RESOURCE_ID_SPINNER_LOGO;
    public static int RESOURCE_ID_SPINNER_FRAME;
    public static int RESOURCE_ID_OVERLAY;
    public static int RESOURCE_ID_OVERLAY_HEADER;
    public static int RESOURCE_ID_OVERLAY_LABEL;
    public static int RESOURCE_ID_OVERLAY_LOGO;
    public static int RESOURCE_ID_OVERLAY_SPONSOR;
    public static int RESOURCE_ID_FULL_OVERLAY;
    public static int RESOURCE_ID_FULL_OVERLAY_LABEL;
    public static int RESOURCE_ID_FRAME_SPINNER;
    public static int RESOURCE_ID_FRAME_SPINNER_FRAME;
    public static int RESOURCE_ID_ALERT;
    public static int RESOURCE_ID_ACTIVITY_TAB_BAR;
    public static int RESOURCE_ID_ACTIVITY_TAB_BAR_LAYOUT;
    public static int RESOURCE_ID_FRAME;
    /**
     * When zero, applyFullScreen leaves the content frame's constraints untouched.
     */
    public static int RESOURCE_ID_FRAME_ROOT;
    /**
     * Container for the mode switcher fragment; zero makes hasModeSwitcher false, which turns off
     * every mode-switcher path.
     */
    public static int RESOURCE_ID_MODE_FRAME;
    public static int RESOURCE_ID_NETWORK_STATUS;
    public static int RESOURCE_ID_NETWORK_STATUS_TEXT;
    public static int RESOURCE_ID_NETWORK_STATUS_ONLINE;
    public static int RESOURCE_ID_NETWORK_STATUS_OFFLINE;
    public static int RESOURCE_ID_NETWORK_STATUS_ONLINE_COLOR;
    public static int RESOURCE_ID_NETWORK_STATUS_OFFLINE_COLOR;
    public static int RESOURCE_ID_SCROLL_VIEW;
    public static int RESOURCE_ID_ROOT;
    public static int RESOURCE_ID_STRING_DRAWER_OPEN;
    public static int RESOURCE_ID_STRING_DRAWER_CLOSE;
    public static int RESOURCE_ID_DRAWER_LAYOUT;
    public static int RESOURCE_ID_DRAWER_LIST;
    public static int RESOURCE_ID_APP_NAME;
    public static int RESOURCE_ID_SSO_FRAGMENT_CONTAINER;

    public static int RESOURCE_ID_STATUS_BAR;

    public static int RESOURCE_ID_SPLASH;
    public static int RESOURCE_ID_SECONDSPLASH;
    public static int RESOURCE_ID_AD_VIEW;
    public static int RESOURCE_ID_WEB_AD_VIEW;
    public static int RESOURCE_ID_FULL_PAGE_AD_VIEW;
    public static int RESOURCE_ID_AD_FRAME;
    public static int RESOURCE_ID_AD_IMAGE_FRAME;
    public static int RESOURCE_ID_AD_BUTTON;
    public static int RESOURCE_ID_FULL_PAGE_AD_FRAME;
    public static int RESOURCE_ID_FULL_PAGE_AD_IMAGE_FRAME;
    public static int RESOURCE_ID_FULL_PAGE_AD_BUTTON;
    public static int RESOURCE_ID_FULL_SCREEN_AD_FRAME;
    public static int RESOURCE_ID_FULL_SCREEN_AD_WEB_VIEW;
    public static int RESOURCE_ID_FULL_SCREEN_AD_BUTTON;
    public static int RESOURCE_ID_MEDIA_PLAYER;
    public static int RESOURCE_ID_TITLEBAR;
    public static int RESOURCE_ID_TITLEBAR_BACKROUND_ROOT;
    public static int RESOURCE_ID_TITLEBAR_DEFAULT_LOGO;
    public static int RESOURCE_ID_TITLEBAR_SPONSOR_FROM_ADS_SERVER;
    public static int RESOURCE_ID_TITLEBAR_SPONSOR_ICON;
    public static int RESOURCE_ID_TITLEBAR_SPONSOR_URL;
    public static int RESOURCE_ID_TITLEBAR_AVATAR_ICON;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL;
    public static int RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON;

    /**
     * String resource ids used by getRadioStreamAnalyticsMajorString to name radio page views; the
     * two ad strings are the analytics major and minor values for web ad clicks.
     */
    public static int RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM;
    public static int RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO;
    public static String RESOURCE_STRING_RESOURCE_MAJOR_AD;
    public static String RESOURCE_STRING_EVENT_MINOR_AD;
    public static int RESOURCE_ID_APP_SERVER_BASE_URL;
    public static int RESOURCE_ID_CARDS_SERVER_BASE_URL;
    public static String RESOURCE_STRING_GOOGLE_DOUBLECLICK_AD_UNIT_ID;
    /**
     * When zero, or when the titlebar logo view id is zero, no branding logo is loaded into the
     * radio button.
     */
    public static int RESOURCE_STRING_RADIO_BRANDING_LOGO_URL = 0;

    public static int RESOURCE_ID_ARROW_DOWN = 0;

    /**
     * Animation resources for sliding the mode switcher. The duration fields hold integer resource
     * ids, not milliseconds: setSwitcherVisibility reads them with getInteger, using the up
     * duration when showing and the down duration when hiding.
     */
    public static int RESOURCE_ID_SLIDE_DOWN_ANIM = 0;
    public static int INT_SLIDE_DOWN_DURATION = 0;
    public static int RESOURCE_ID_SLIDE_UP_ANIM = 0;
    public static int INT_SLIDE_UP_DURATION = 0;

    /**
     * has_menu_radio is set once the side menu hands over a radio entry view; has_titlebar_radio
     * gates the titlebar radio button and the radio listener that onResume registers.
     */
    public static boolean has_menu_radio = false;
    public static boolean has_titlebar_radio = false;
    /**
     * When non-null, setWebAdView fills the ?SITE?, ?RANDOM?, ?PAGEID?, ?CUSTOMER? and ?USERAGENT?
     * placeholders in web ad URLs.
     */
    public static String AD_NRL_SITE;

    /**
     * Forces setupViews to treat the side menu view as an ExpandableNavigationMenu even if the
     * instanceof check would fail.
     */
    public static boolean EXPAND_MENU_MODE = false;

    /**
     * Passed to NavigationManager.setSecondIntentDelayed for each menu navigation.
     */
    public static boolean SUPPRESS_TRANSITIONS = false;

    public static final int MAX_RADIO_RETRIES = 10;
    public static final int RETRY_DELAY = 2 * 1000;
    /**
     * Five minutes (300000 ms) before a pending radio fix request is cancelled and reported as a
     * failure.
     */
    public static final long RADIO_FIX_TIMEOUT = 300000L;


    /**
     * Analytics major strings of the screens that show a titlebar radio button;
     * childScreenTitlebarRadioEnabled checks the current screen against this list.
     */
    public static ArrayList<String> radioScreens = new ArrayList<>();


    //DOUBLECLICK properties
    public static boolean ADS_ENABLED = false;
    public static boolean GOOGLE_ADS_TESTING = false;
    public static String AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING;
    /**
     * Analytics major value placed in the web activity intent when an ad opens an http link.
     */
    public static String AD_WEB_ANALYTICS_RES_MAJOR_STRING;
    /**
     * Tag set on every ad close button in setupViews, where the same text is written literally.
     */
    public static final String AD_CLOSE_STRING = "YinzMenuActivity ad close button";

    /**
     * 30 minutes is 30 × 60 × 1000 = 1,800,000 ms. The max fix age and minimum accuracy of 1000
     * meters build the location Params for market and radio checks.
     */
    public static int MARKET_CACHE_EXPIRATION_MILLIS = 30 * 60 * 1000; // 30 min
    public static long MARKET_MAX_AGE_OF_FIX_MILLIS = 30 * 60 * 1000; // 30 min
    public static float MARKET_MIN_ACCURACY = 1000; // in meters

    public static int RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH;
    public static int RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH_CONTAINER;

    /**
     * Set by onRadioMarketUpdateSuccess to whether the device is in the radio market;
     * setRadioStream consumes it and restarts the radio once fresh stream data arrives.
     */
    private static boolean radio_launch_pending_refresh = false;

    /**
     * Created from whichever screen runs onCreate first and reused by every screen to start and
     * stop RadioService.
     */
    private static Intent radio_intent;


    private static final boolean DEBUG_DFP_SMART_ADS = false;
    /**
     * 6.4 is the banner width-to-height ratio; setWebAdView caps the ad frame at display width
     * divided by 6.4 using the same literal.
     */
    private static final float WEB_ADVIEW_ASPECT_RATIO = 6.4F;

    /**
     * Id of the menu entry last navigated to, shared by all screens so a click on the entry
     * already showing pops the stack instead of opening a duplicate.
     */
    protected static String currentId;

    //class to hold and share radio team-related data received from the server
    private static RadioData radioData;
    //currently playing radio stream...
    private static Stream currentRadioStream;
    /**
     * Chooses PulseRadioButtonListener over the plain listener when titlebar radio buttons are
     * built.
     */
    public static boolean RADIO_ANIM_PULSE = false;
    public static boolean FADE_SPLASH = false;
    /**
     * The first splash stays up this many milliseconds, 5 s by default, before showSplash moves
     * on.
     */
    public static long SPLASH_DURATION = 5000L;
    public static boolean SECONDSPLASH_ENABLED = false;
    /**
     * Path of the cached second splash image; showSecondSplash and the download thread each
     * resolve it once, choosing the market or the regular file name.
     */
    protected static File secondsplashFile;
    public static String SECONDSPLASH_URL;
    public static String SECONDSPLASH_CONFIGSERVER_URL;
    /**
     * Milliseconds, taken from the config item's Duration attribute in seconds times 1000; zero
     * keeps showSecondSplash from displaying the image.
     */
    public static long SECONDSPLASH_DURATION;
    public static AdExtrasInterface adExtrasInterface;

    /**
     * File names inside the app's Images directory; the splash methods spell the same names out
     * literally.
     */
    private static final String splash_name = "splash.jpg";
    private static final String market_splash_name = "market_splash.jpg";

    public static final String APP_IMAGES_DIRECTORY = "Images";
    /**
     * Two separate market states: RADIO_MARKET gates radio streams, MARKET drives the general
     * market check and splash choice. Both start UNKNOWN, so the *StatusKnown checks fail until a
     * server answer arrives.
     */
    private static BaseConfig.MarketMode RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
    private static BaseConfig.MarketMode MARKET = BaseConfig.MarketMode.UNKNOWN;
    /**
     * True when the download thread chose the market-only splash, so showSecondSplash looks for
     * the market file name.
     */
    private static boolean usingMarketSplash = false;

    public YinzToolbar titlebar;
    /**
     * Zero means no override. Both startActivity overrides forward a nonzero color to the next
     * screen, and navigationItemClicked resets it to zero so a new menu section starts uncolored.
     */
    public int titlebarColor;

    /**
     * Present only when the shell layout contains an expandable menu; many paths check it before
     * touching tabs or menu entries.
     */
    protected ExpandableNavigationMenu sideMenu;
    protected FrameLayout sideMenuContainer;
    protected boolean isNFLFeature;
    protected boolean isNHLFeature;
    protected boolean isNBAFeature;

    protected NavigationMenu navigationMenu;
    protected int menuPosition;
    protected View menuShield;
    protected View activityShield;
    protected View childView;
    protected TextView overlayHeader;
    protected ImageView overlayLogo;
    protected TextView overlayLabel;
    protected ImageView overlaySponsor;
    protected View overlayView;
    protected View fullOverlayView;
    protected TextView fullOverlayLabel;
    protected ProgressSpinner spinner;
    protected FramedProgressSpinner frame_spinner;
    protected View loyaltyAlertView;
    protected ImageView spinnerLogo;
    protected View spinnerFrame;
    protected View frame_spinnerFrame;
    protected View alert;
    protected ImageView sponsorImage;
    protected ImageView popoutMenubackgroundImage;
    protected View navActionBar;
    protected View tabBarLayout;
    protected ImageView topSponsorImage;
    protected ImageView sideMenuBackGroundImage;
    protected YinzBottomTabBar tabBar;
    /**
     * Bottom tabs popped off the side menu's entries. loadTabs only pops again when this is null
     * or empty, so refreshMenuItemViews clears it to force a rebuild.
     */
    protected volatile List<NavigationSideMenuEntry> tabs;
    protected View sideActivityFrame;
    protected Fragment modeSwitcher;
    protected View radioTitlebarButton;
    protected FragmentManager manager;
    protected ActionBarDrawerToggle mDrawerToggle;

    public ResideMenu resideMenu;
    public View statusBar;
    public PrerollConfigListener prerollConfigListener;
    private ImageView titlebarImageView;
    private ImageView splashView;
    private ImageView secondsplashView;
    protected boolean isShowingSplash;
    private Bitmap secondsplashImage;
    protected Animation radioBufferingAnimation;
    protected ImageView radioLogoView;

    /**
     * Every radio button listener on this screen; updateRadioButtonStates refreshes them all and
     * setRadioListeners registers them with RadioService.
     */
    private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<>();

    private ImageView radioTitlebarPlay;
    private ImageView radioTitlebarStop;
    private ImageView radioTitlebarBuffer;
    private TextView radioTitlebarLabel;
    private RadioButtonListener radioTitlebarListener;
    private RadioButtonListener radioMenuListener;
    /**
     * Passed as force_update to the next radio location check, so after an out-of-market or failed
     * check the next attempt asks for a fresh fix.
     */
    private boolean previouslyOutOfRadioMarket = false;
    /**
     * Whether loadTabs reserved a slot for a More tab; kept across reloads so a rebuilt bar uses
     * the same choice.
     */
    private boolean shouldAddMoreMenu;
    private View fullScreenAdButton;
    private WebView fullScreenAdWebView;
    private ViewGroup fullScreenAdFrame;

    private FrameLayout frame;
    private DrawerLayout mDrawerLayout;
    public Fragment ssoFragment;
    public FrameLayout ssoFragmentContainer;
    /**
     * Filled from intent extras; when empty, getAnalyticsMajorString and getAnalyticsMinorString
     * fall back to the superclass values.
     */
    protected String analyticsMajorRes = "";
    protected String analyticsMinorRes = "";
    protected String path = "";
    protected String idParam = "";
    protected String url = "";

    private View adButton;
    private View fullPageAdButton;
    private ViewGroup adFrame;
    private ViewGroup adImageFrame;
    private ViewGroup fullPageAdFrame;
    private ViewGroup fullPageAdImageFrame;
    protected AdSource adSource;
    private boolean lowLevelFeature;
    private ImageView adView;
    private ImageView fullPageAdView;
    private WebView webAdView;
    private AdManagerAdView gAdView;
    private ProgressDialog subscriptionDialog;
    /**
     * Holds ad subscriptions. onPause calls clear rather than unsubscribe, which cancels them but
     * leaves the composite usable for the next updateAd.
     */
    protected CompositeSubscription subscriptions;
    /**
     * Rebuilt on every updateAd call from the current analytics strings.
     */
    protected Observable<AdsData> adsDataConnectableObservable;
    private Subscription menuSubscription;
    private Subscription navMenuRefreshSub;
    public static VideoSplashHelper videoSplashHelper;
    ViewGroup root;
    /**
     * The banner and full-page ads last shown, kept so onClick can pass the clicked one to
     * handleAdClick.
     */
    private AdsData.Ad dynamic_ad;
    private AdsData.Ad fullPageAd;
    /**
     * Last dynamic titlebar data applied; applyTitlebarStyling rebuilds the bar only when new data
     * differs from this.
     */
    private DynamicTitleBarData dynamicTitleBarData;
    /**
     * Analytics key returned when a full-page ad view starts; onPause and the close and click
     * handlers end that view with it.
     */
    private String fullPageAdKey;
    private VideoSplashView secondSplashVideoView;
    private ViewGroup secondSplashVideoViewContainer;
    boolean isEnoughSpaceAvailable = true;
    /**
     * When true, hiding the first splash also clears the touch-blocking window flag, because no
     * second splash will do it.
     */
    public boolean secondSplashDoesNotExist = false;
    public String mTitle = "";
    /** The title populateTitlebar last gave the activity. */
    private String titleSet;
    /**
     * Nonzero means the subclass supplies its own toolbar: setupViews hides the default titlebar
     * view and leaves titlebar null.
     */
    public int ALTERNATE_TOOLBAR_ID = 0;
    public boolean showAvatarIconInTitleBar = false;
    public static DockedPlayerManager dockedPlayerManager;
    /**
     * Set when the user cancels a wifi or location settings popup; read through
     * userCanceledLbsDialog.
     */
    private boolean userCancelledLBSWindow;
    /**
     * hideTitleBarOnScroll enables swipe hiding in dispatchTouchEvent; showTitlebar false keeps
     * toggleTitleBar from doing anything; transparentMode is derived from the bar color's alpha;
     * touchY is the y of the last ACTION_DOWN.
     */
    private boolean hideTitleBarOnScroll = false;
    private boolean showTitlebar = true;
    private boolean transparentMode = false;
    private float touchY = 0.0F;

    /**
     * Where banner and sponsor ads come from. NONE makes adsEnabled false, so updateAd only hides
     * the ad frame.
     */
    public enum AdSource {
        DOUBLECLICK,
        BELRAVEL,
        NONE;

        /**
         * Maps a configured ad source code to an enum value. Both "YC" and the empty string select
         * BELRAVEL, so an absent code falls back to that source rather than disabling ads. Any
         * other code, including lowercase "dc" or "yc", yields NONE, because equals is
         * case-sensitive. A null argument throws NullPointerException because equals is called on
         * it, so callers must supply a non-null string.
         */
        public static AdSource fromString(String aString) {
            if (aString.equals("DC")) {
                return DOUBLECLICK;
            } else if (aString.equals("YC") || aString.equals("")) {
                return BELRAVEL;
            } else {
                return NONE;
            }
        }
    }

    /**
     * Cached in onCreate for populateTitlebar's theme lookup.
     */
    protected Resources resources;

    /**
     * Receives clicks on video, audio and YouTube ads; when null those clicks do nothing but the
     * analytics event still fires.
     */
    public static AdService.AdMediaListener adMediaListener;
    protected boolean isFullScreen = false;
    /**
     * The fix request whose result is being checked; set on each acceptable fix and cleared by the
     * radio success and failure handlers after they cancel it.
     */
    protected static YinzLocationManager.GeoFixRequest latest_request = null;

    private ViewGroup yinzNetworkStatus;
    private ImageView yinzNetworkStatusOnlineIcon;
    private ImageView yinzNetworkStatusOfflineIcon;
    private TextView yinzNetworkStatusText;
    private Subscription yinzNetworkStatusSub;
    /**
     * Set when the user backs out of the location dialog; initiateRadioService then skips one
     * start attempt and resets it.
     */
    private boolean userDismissedGeoCheck;
    private Subscription geoFencedMenuReloadSubscription;
    /**
     * Color for the titlebar and status bar, from the configured primary color or from
     * applyTitlebarStyling.
     */
    private int backgroundColor;
    private ImageView arrow;
    private int tintColor;
    /**
     * Main-thread handler. onPause removes all of its callbacks, including the delayed isSwitching
     * resets, which is why onResume sets isSwitching back to false.
     */
    private Handler handler;
    private ViewGroup mediaPlayerContainer;
    /**
     * The market check thread, kept so onDestroy can close it; radio checks start their own
     * threads without keeping them.
     */
    private CheckLocationThread mCheckLocationThread;
    private ProgressDialog geoDialog;
    /**
     * Stops a second location or wifi settings popup from stacking on one already showing; cleared
     * by either popup button or by a returning settings result.
     */
    protected boolean lbs_prompt_showing = false;
    /**
     * The application object when it implements the third-party analytics interface; it receives
     * drawer-open events and is released in onDestroy.
     */
    private ThirdPartyAnalyticsInterface thirdPartyAnalyticsListener;


    public interface AdExtrasInterface {
        public Bundle getAdExtras();
    }

	private String monitor_id = "";


	/**
	 * Whether the geo dialog is up, so showGeoFixingSpinner dismisses the old one before showing
	 * again and the back press can tell it was the user who closed it.
	 */
	private boolean geoDialogShowing = false;
	/**
	 * Desired switcher visibility, flipped on each toggle and reset to hidden on pause and on mode
	 * switch.
	 */
	private boolean shouldShowSwitcher = false;
	/**
	 * Blocks new switcher toggles while a show or hide transaction is animating.
	 */
	protected boolean isSwitching = false;


	/**
	 * Builds the shell in a fixed order: extras are read first so setupViews and populateTitlebar
	 * see the title, full-screen and analytics values, then views are found, subclass views are
	 * populated, the titlebar and bottom tabs are shown or hidden, and bus subscriptions are
	 * registered.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Created here so it posts to the main thread.
		handler = new Handler();
		// The splash video and docked player helpers are shared by every screen; the app may set its own.
		if (videoSplashHelper == null) videoSplashHelper = new VideoSplashHelper(getApplicationContext());
		if (dockedPlayerManager == null) dockedPlayerManager = new DockedPlayerManager();

		Intent intent = getIntent();

		/*
		 * If modes are initialized, register this activity as the mode switch listener,
		 * and as the mode load listener when none is set yet.
		 */
		if(ModeManager.isInitialized) {
			// This screen becomes the current mode switch listener; finish removes it again.
			ModeManager.setOnModeSwitchListener(this);
			if(ModeManager.getOnModeLoadListener() == null){
				ModeManager.setOnModeLoadListener(this);
			}
		}


		// Without the key titlebarColor stays 0, meaning no override; the black default only
		// applies when the key holds a non-int value.
		if (intent.hasExtra("YinzMenuActivity title bar color param")) {
			titlebarColor = intent.getIntExtra("YinzMenuActivity title bar color param", Color.BLACK);
		}
		if (intent.hasExtra("YinzMenuActivity title param")) {
			mTitle = intent.getStringExtra("YinzMenuActivity title param");
		}
		if (intent.hasExtra("YinzMenuActivity major res param")) {
			analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
		}
		if (intent.hasExtra("YinzMenuActivity minor res param")) {
			analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
		}
		if (intent.hasExtra("YinzMenuActivity path param")) {
			path = intent.getStringExtra("YinzMenuActivity path param");
		}
		if (intent.hasExtra("YinzMenuActivity id param")) {
			idParam = intent.getStringExtra("YinzMenuActivity id param");
		}
		if (intent.hasExtra("YinzMenuActivity url param")) {
			url = intent.getStringExtra("YinzMenuActivity url param");
		}

		// See if we should set up a full screen presentation
		if (intent.hasExtra("YinzMenuActivity full screen param")) {
			isFullScreen = intent.getBooleanExtra("YinzMenuActivity full screen param", false);
		}

		// Phones lock to portrait unless a subclass returns false from getLockToPortrait; tablet
		// builds keep their orientation.
		if(!BaseConfig.isTabletApp) {
			if (getLockToPortrait())
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
			thirdPartyAnalyticsListener = (ThirdPartyAnalyticsInterface) getApplicationContext();
		}

		lowLevelFeature = intent.getBooleanExtra("Yinz Menu Activity is low level feature", false);

		// League flags are only computed when the app runs with multiple base URLs.
		if(BaseConfig.MULTIPLE_URLS) {
			isNBAFeature = BaseConfig.isNBAFeature();
			isNHLFeature = BaseConfig.isNHLFeature();
			isNFLFeature = BaseConfig.isNFLFeature();
		}
		resources = getResources();

		// Subclasses change or disable ads by overriding defaultAdSource; NONE turns off every ad
		// path in updateAd.
		adSource = defaultAdSource();

		// Must exist before onResume runs updateAd, which adds to it.
		subscriptions = new CompositeSubscription();
		// Color.parseColor throws IllegalArgumentException on a malformed configured color string.
		backgroundColor = Color.parseColor(BaseConfig.getPrimaryColor());
		setupViews();
		populateViews();

		if(radio_intent == null){
			radio_intent = new Intent(this, RadioService.class);
		}

		// The titlebar is populated only when the subclass allows it, the view exists and the
		// screen is not full screen; populateTitlebar itself assumes a non-null titlebar.
		if(hideorshowTitlebar() && titlebar != null && !isFullScreen)   {
			showTitlebar();
			populateTitlebar();
		}
		else {
			hideTitlebar();
		}

		// The content constraints and tab visibility are applied after the titlebar decision so
		// they match the final full-screen state.
		applyFullScreen();
		updateBottomTab();

		// Every network status update refreshes the banner, then the bus's last sticky event is
		// removed.
		yinzNetworkStatusSub = RxBus.getInstance().register(YinzNetworkStatusUpdate.class, new Action1<YinzNetworkStatusUpdate>() {
			@Override
			public void call(YinzNetworkStatusUpdate yinzNetworkStatus) {
				updateNetworkStatusUI(yinzNetworkStatus.online);
				RxBus.getInstance().removeLastStickyEvent();
			}
		});

		// When the network menu finishes loading, the tabs and 3D menu are rebuilt from the new
		// entries.
		menuSubscription = RxBus.getInstance().register(NetworkMenuLoadComplete.class, new Action1<NetworkMenuLoadComplete>() {
			@Override public void call(NetworkMenuLoadComplete networkMenuLoadComplete) {
				Log.e("YinzMenuActivity", "received network menu relod complete in " + YinzMenuActivity.this.toString());
				refreshMenuItemViews();
			}
		});

		// A geofence change is turned into a ForceRefreshNavMenuEvent on the UI thread, so menus
		// can show or hide location-dependent entries.
		if(isGeoFencedMenuEnabled()) {
			geoFencedMenuReloadSubscription = RxBus.getInstance().register(GeofenceStateChangeEvent.class, new Action1<GeofenceStateChangeEvent>() {
				@Override
				public void call(GeofenceStateChangeEvent event) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							RxBus.getInstance().post(new ForceRefreshNavMenuEvent());
						}
					});
				}
			});
		}
	}

	/**
	 * Called by layout listeners on the sponsor image, the ad frame and the media player. Only a
	 * resumed screen posts, so paused screens below the top one do not broadcast resize events.
	 * The flatten flag is true when the summed height of the player, sponsor and ad is above zero.
	 */
	private void reMeasureHeights() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
					RxBus.getInstance().post(new FlattenBottomTabEvent(getPlayerWithSponsorHeight() > 0));
					RxBus.getInstance().post(new CardResizeEvent());
				}

			}
		});
	}

	/**
	 * Only stores the flag; views follow at the next updateBottomTab, populateTitlebar or
	 * onResume.
	 */
	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}

	public void setmTitle(String title) {
		this.mTitle = title;
	}


	/**
	 * tabBar and tabBarLayout are found together in setupViews, so a non-null tabBar implies a
	 * non-null layout here.
	 */
	public void updateBottomTab() {
		if(hideorshowBottomNav() && tabBar != null && !isFullScreen){
			tabBar.setVisibility(View.VISIBLE);
			tabBarLayout.setVisibility(View.VISIBLE);
		}
		else {
			if (tabBar != null) tabBar.setVisibility(View.GONE);
			if (tabBarLayout != null) tabBarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the bottom tab bar from side menu entries. Entries are popped only when no tabs are
	 * held yet: a simple bar takes exactly the configured count, a cards-driven More menu takes
	 * entries up to and including its index, and otherwise one slot is kept for a More tab. For
	 * example, a bar-items resource of 5 in the last case pops 4 entries and adds More.
	 */
	public void loadTabs()
	{
		if(sideMenu != null && sideMenu.entries != null && tabBar != null) {
			if(tabs == null || tabs.isEmpty()) {
				int maxVisibleTabs = getResources().getInteger(RESOURCE_BOTTOM_BAR_ITEMS);

				if (ExpandableNavigationMenu.isSimpleBottomNav(maxVisibleTabs)) {
					tabs = sideMenu.popEntries(maxVisibleTabs);
					shouldAddMoreMenu = false;
				} else if (ExpandableNavigationMenu.isMoreMenuFromCards()) {
					tabs = sideMenu.popEntries(ExpandableNavigationMenu.getMoreFromCardsIndex() + 1);
					shouldAddMoreMenu = false;
				} else {
					tabs = sideMenu.popEntries(--maxVisibleTabs);
					shouldAddMoreMenu = true;
				}
			}

			// Now load the tabs with selectable items
			if (isHomeActivity()) {
				// The root id string is parsed as a tab index, so root id "0" selects the first
				// tab; a non-numeric id throws NumberFormatException.
				ExpandableNavigationMenu.setSelectedEntry(tabs.get(Integer.parseInt(ExpandableNavigationMenu.getNavigationRootId())));
			}
			tabBar.setTabs(YinzMenuActivity.this, tabs, shouldAddMoreMenu);

			// With the Bump style and a selected tab, the content frame gets a -30 dp bottom
			// margin so it runs under the raised tab; otherwise the margin is reset to 0.
			if (ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Bump && tabBar.getIsTabSelected()){
				if (frame != null) {
					ViewGroup.LayoutParams params = frame.getLayoutParams();
					if (params instanceof ConstraintLayout.LayoutParams) {
						ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) params;
						cl.bottomMargin = UiUtils.dpToPixels(-30);
						frame.setLayoutParams(cl);
					}
				}
			}
			else {
				if (frame != null) {
					ViewGroup.LayoutParams params = frame.getLayoutParams();
					if (params instanceof ConstraintLayout.LayoutParams) {
						ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) params;
						cl.bottomMargin = 0;
						frame.setLayoutParams(cl);
					}
				}
			}

			if (ExpandableNavigationMenu.is3dMoreMenu()) {
				load3dMenuItems();
			}
			// Tabs replace the drawer, so it is locked closed; mDrawerLayout must be non-null
			// whenever tabs are loaded.
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

			updateBottomTab();
			tabBarLayout.invalidate();
		}
	}

	/**
	 * Rebuilds the 3D reside menu from the side menu entries that match the device type (tablet or
	 * mobile) and are Android entries. Each item carries its entry as a tag so the click handler
	 * can navigate and log it, and an accessibility list is built from the same items in the same
	 * order.
	 */
	private void load3dMenuItems() {
		if (resideMenu != null) {
			DLog.v("residecheck", "reload 3D menu");
			List<ResideMenuItem> items = new ArrayList<>();

			LinkedHashMap<View, String> accTextList = new LinkedHashMap<>();
			LinkedHashMap<View, List<AccessibilityTraits>> accTraitList = new LinkedHashMap<>();

			ArrayList<NavigationSideMenuEntry> entries = sideMenu.entries;
			// Add menu items to the list
			for (int i=0; i<entries.size(); i++) {
				final NavigationSideMenuEntry e = entries.get(i);
				if (e != null && ((BaseConfig.isTABLET && e.isTabletEntry()) || (!BaseConfig.isTABLET && e.isMobileEntry())) && e.isAndroidEntry()) {
					ResideMenuItem item;
					// Type 2 entries show the profile headshot when one is available
					if (e.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()) {
						item =  new ResideMenuItem(YinzMenuActivity.this, e.type.name(), e.url, ProfileHeadShotManager.getProfileHeadShotUrl(), e.name, e.getTintColorWhenIn3d(), true);
					} else {
						item =  new ResideMenuItem(YinzMenuActivity.this, e.type.name(), e.url, e.icon_uri, e.name, e.getTintColorWhenIn3d(), false);
					}

					item.setTag(e);
					final ResideMenuItem clickedItem = item;
					item.setOnClickListener(v -> {
						navigationItemClicked((NavigationSideMenuEntry) v.getTag());
						AnalyticsManager.registerSideNavigationClickEvent(clickedItem.getTitle());
					});
					items.add(item);

					// Accessibility text falls back to the entry title when no dedicated text is
					// set.
					accTextList.put(item, !TextUtils.isEmpty(e.getAccessibilityText()) ? e.getAccessibilityText() : e.title);
					accTraitList.put(item, e.traits);
				}
			}

			AccessibilityHelper.createAccessibilityList(getString(R.string.acc_expandable_nav_list), accTextList, accTraitList);

			// A header image adds an item at index 0 and a null-URL item at the end, around the
			// real entries.
			if (!TextUtils.isEmpty(ExpandableNavigationMenu.headerImageUrl)) {
				items.add(0, new ResideMenuItem(YinzMenuActivity.this, ExpandableNavigationMenu.headerImageUrl));
				items.add(items.size(), new ResideMenuItem(YinzMenuActivity.this, null));
			}

			// Set the menu items
			resideMenu.setMenuItems(items, 1);
			if (!TextUtils.isEmpty(ExpandableNavigationMenu.getBackgroundImageUrl())) {
				resideMenu.setBackground(ExpandableNavigationMenu.getBackgroundImageUrl(), getApplicationContext());
			}
		}
	}

	/**
	 * The banner appears only on going offline while hidden; going online while it is visible
	 * switches it to the online look for 1 second and then hides it. An online update while hidden
	 * and an offline update while visible change nothing.
	 */
	private void updateNetworkStatusUI(final boolean isOnline) {
		Log.d("NETWORK_STATUS", "updateNetworkStatusUI() called with: online = [" + isOnline + "]");
		runOnUiThread(new Runnable() {
			@Override public void run() {
				if (yinzNetworkStatus.getVisibility() == View.GONE) {
					if (!isOnline) {
						yinzNetworkStatusText.setText(getResources().getString(R.string.yinz_offline));
						yinzNetworkStatusOnlineIcon.setVisibility(View.GONE);
						yinzNetworkStatusOfflineIcon.setVisibility(View.VISIBLE);
						yinzNetworkStatus.setBackgroundColor(
								ContextCompat.getColor(yinzNetworkStatus.getContext(), RESOURCE_ID_NETWORK_STATUS_OFFLINE_COLOR));
						yinzNetworkStatus.setVisibility(View.VISIBLE);
					}
				} else {
					if (isOnline) {
						yinzNetworkStatusText.setText(getResources().getString(R.string.yinz_online));
						yinzNetworkStatusOnlineIcon.setVisibility(View.VISIBLE);
						yinzNetworkStatusOfflineIcon.setVisibility(View.GONE);
						yinzNetworkStatus.setBackgroundColor(
								ContextCompat.getColor(yinzNetworkStatus.getContext(), RESOURCE_ID_NETWORK_STATUS_ONLINE_COLOR));

						yinzNetworkStatus.postDelayed(new Runnable() {
							@Override
							public void run() {
								yinzNetworkStatus.setVisibility(View.GONE);
							}
						}, 1000);
					}
				}
			}
		});

	}

	// Only server-side fences re-check the location here; leaving or unauthorized locations stop the radio
	private YinzGeoFenceListener geoRadioCallback = new YinzGeoFenceListener() {

		@Override
		public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest request) {
			DLog.v("onAcceptiblePositionFix");
			latest_request = request;
			// Only server-fenced streams re-check the fix against the location server; client
			// fences take no action here.
			if (currentRadioStream.fence_type == Stream.FenceType.SERVER) {
				DLog.v("onAcceptible Position Fix callback for server-side fence in GeoRadioListener in YinzMenu");
				checkExistingLocationForRadio(request, location);
			}
		}

		@Override
		public void onLeavingRadius() {
			Popup.popup(YinzMenuActivity.this, getString(R.string.radio_unavailable), TextUtils.isEmpty(RADIO_MSG_LEAVING) ? getString(R.string.default_left_location_warning) : RADIO_MSG_LEAVING);
			stopRadioService(radio_intent, currentRadioStream);
		}

		@Override
		public void onEnteringRadius() {

		}

		@Override
		public void onUnauthorizedLocation(YinzLocationManager.GeoFixRequest request) {
			// A TIMEOUT reason shows the unknown-location message; any other reason shows the
			// home-market-only message or RADIO_MSG_UNAUTH.
			if(request!=null && request.reason == YinzLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT)
				Popup.popup(YinzMenuActivity.this, getString(R.string.unknown_geolocation), getString(R.string.default_unknown_location_warning));
			else
				Popup.popup(YinzMenuActivity.this, getString(R.string.radio_unavailable), TextUtils.isEmpty(RADIO_MSG_UNAUTH) ? getString(R.string.default_home_market_only_warning) : RADIO_MSG_UNAUTH);
		
			stopRadioService(radio_intent, currentRadioStream);
			// Forces a fresh fix on the next radio check.
			previouslyOutOfRadioMarket = true;
		}
	};

	/**
	 * Registered in onResume only when the titlebar radio exists and removed in onPause.
	 * radioAnalyticsKey pairs the page view started in onStarted with the one ended in onStopped.
	 */
	private RadioService.RadioServiceListener radioServiceListener = new RadioService.RadioServiceListener() {

		private String radioAnalyticsKey;

		@Override
		public void onStopped(RadioService.RadioStoppageReason stopReason)
		{
			if(radio_intent != null) {
				stopRadioService(radio_intent, currentRadioStream);
			}
			switch (stopReason) {
				case ERROR:
					// A zero title or message resource id falls back to the built-in English text.
					Popup.popup(YinzMenuActivity.this, RESOURCE_ID_RADIO_ERROR_TITLE != 0 ? getString(RESOURCE_ID_RADIO_ERROR_TITLE) : "Radio Error", RESOURCE_ID_RADIO_ERROR_MSG != 0 ? getString(RESOURCE_ID_RADIO_ERROR_MSG) : "An error has occurred attempting to play this stream.  Please try again later.");
					DLog.v("Radio", "Updating radio state from error");
					runOnUiThread(new Runnable() {
						public void run() {
							updateRadioButtonStates();
						}
					});
					break;
				default:
					break;
			}

			AnalyticsManager.endPageView(radioAnalyticsKey);
		}

		@Override
		public void onStarted() {
			// The URL group id is reported only when the app runs with multiple base URLs.
			String urlId = BaseConfig.MULTIPLE_URLS ? BaseConfig.CURRENT_URL_ID : null;
			String id = currentRadioStream != null ? currentRadioStream.id : "";
			radioAnalyticsKey = AnalyticsManager.startPageView(getRadioStreamAnalyticsMajorString(), id, getAnalyticsGanString(), urlId);
		}

		@Override
		public void onBufferingStarted() {
		}
	};

	/**
	 * Market check callback: every acceptable fix goes to the server check; the other callbacks
	 * take no action.
	 */
	private YinzGeoFenceListener marketCheckCallback = new YinzGeoFenceListener() {

		@Override
		public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest request) {
			DLog.v("MarketCheck", "onAcceptiblePositionFix for Market Check");
			checkExistingLocationForMarket(request, location);
		}

		@Override
		public void onUnauthorizedLocation(YinzLocationManager.GeoFixRequest request) {
			if(request!=null && request.reason==YinzLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT)
			{
			}
		}

		@Override
		public void onEnteringRadius() {

		}

		@Override
		public void onLeavingRadius() {

		}

	};

    /**
     * Swipe detection for hiding the titlebar: lifting the finger more than 200 px above where it
     * went down hides the bar, more than 100 px below shows it. For example, down at y=800 and up
     * at y=550 is 250 px up, so the bar hides. The event is always passed on to the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (hideTitleBarOnScroll) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchY = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (touchY - event.getY() > 200) {
                    toggleTitleBar(false);
                } else if (event.getY() - touchY > 100) {
                    toggleTitleBar(true);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing when there is no titlebar or styling asked for it hidden. In transparent mode
     * the bar slides up by its own height before being hidden and slides back to 0 on show;
     * otherwise it is hidden or shown at once.
     */
    public void toggleTitleBar(final boolean show) {
        if (titlebar == null || !showTitlebar) return;
        if (show) {
            showTitlebar();
            if (transparentMode) {
                titlebar.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showTitlebar();
                    }
                });
            }
        } else {
            if (transparentMode) {
                titlebar.animate().translationY(titlebar.getHeight() * -1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hideTitlebar();
                    }
                });
            } else {
                hideTitlebar();
            }
        }
    }

    @Override
    public void changeStatusBarColor(int color) {
        super.changeStatusBarColor(color);
        if(statusBar != null){
            statusBar.setBackgroundColor(color);
            // On API 30 and up the window's status bar is made transparent so the statusBar view's
            // color shows through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Not full screen and opaque: the content root is constrained below the titlebar, or to id 0
     * when there is no titlebar. Full screen or transparent: the root fills the whole parent so
     * content draws behind the bar. The root's parent must be a ConstraintLayout, since its params
     * are cast.
     */
    private void applyFullScreen() {
        if (!isFullScreen && !transparentMode) {
            if (statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                statusBar.setBackgroundColor(backgroundColor);
            }
            if (RESOURCE_ID_FRAME_ROOT != 0) {
                // content sits below the titlebar
                ViewGroup viewGroup = findViewById(RESOURCE_ID_FRAME_ROOT);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
                layoutParams.topToBottom = titlebar != null ? titlebar.getId() : 0;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                viewGroup.setLayoutParams(layoutParams);
            }
        } else if (RESOURCE_ID_FRAME_ROOT != 0) {
            if (!transparentMode && statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                statusBar.setBackgroundColor(Color.TRANSPARENT);
            }
            // content fills the whole parent, behind the titlebar
            ViewGroup viewGroup = findViewById(RESOURCE_ID_FRAME_ROOT);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            viewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * transparentMode is derived from the color's alpha, so it has to be computed before the bar
     * is styled and before applyFullScreen, which reads it.
     */
    private void applyTitleBarUIChanges() {
        if(TEST_TRANSPARENT_TITLEBAR){
            backgroundColor = UiUtils.updateAlpha(backgroundColor, 0.8f);
        }
        transparentMode = UiUtils.hasTransparency(backgroundColor);
        if (showTitlebar) {
            showTitlebar();
            if (transparentMode) {
                // Apply gradient in tool bar
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColors(new int[]{backgroundColor, UiUtils.updateAlpha(backgroundColor, 0f)});
                titlebar.setBackground(gradientDrawable);
            } else if (titlebar != null) {
                titlebar.setBackgroundColor(backgroundColor);
            }
        } else {
            hideTitlebar();
        }
        changeStatusBarColor(backgroundColor);
        applyFullScreen();
    }

    /**
     * Radio listening and button state are refreshed before super.onResume so the titlebar radio
     * reflects any change made while another screen was up.
     */
    @Override
    protected void onResume() {
        if (BitmapUtils.MEMORY_DEBUG) {
            BitmapUtils.memoryCheck(this);
        }

        if (has_titlebar_radio) {
            //register the listener
            RadioService.addRadioListener(radioServiceListener);

            //update the titlebar radio button to reflect the current state
            updateRadioButtonStates();
            //resume radio button animation
            resumeRadioAnimationIfBuffering();
        }
        super.onResume();
        isSwitching = false;
        // Ads are requested again on every resume, with the full-page ad left off.
        updateAd();
        if (sideMenu != null) sideMenu.setPosition(menuPosition);

        final ArrayList<View> viewsToAdd = ProximityIntegrationManager.getIndicatorViews(this);

        // Proximity indicator icons are appended to the titlebar on each resume, so a non-null
        // titlebar is needed whenever there are icons.
        if (viewsToAdd.size() > 0) {
            for (final View iconView : viewsToAdd) {
                titlebar.setAdditionalRightView(this, iconView, true);
            }
        }
        if (sideMenu != null) {
            if (ExpandableNavigationMenu.isBottomNav() && hideorshowBottomNav() && !isFullScreen) {
                loadTabs();
            }
            if (ExpandableNavigationMenu.is3dMoreMenu()) {
                setUp3DMenu();
            }
            applyFullScreen();
        }
        if (dockedPlayerManager != null) {
            // The docked player slot is emptied and refilled each resume; the audio player is
            // preferred over the video player when both would show.
            if (mediaPlayerContainer != null) {
                mediaPlayerContainer.removeAllViews();
                if (dockedPlayerManager.showAudioDockedPlayer()) {
                    RxBus.getInstance().post(new DockedPlayerActiveEvent(true));
                    mediaPlayerContainer.addView(dockedPlayerManager.getAudioDockedView(this, mediaPlayerContainer));
                } else if (dockedPlayerManager.showVideoDockedPlayer()) {
                    RxBus.getInstance().post(new DockedPlayerActiveEvent(true));
                    mediaPlayerContainer.addView(dockedPlayerManager.getVideoDockedView(this, mediaPlayerContainer));
                }
            }
        }
        setupModeSwitcher();
    }

    /**
     * Creates the 3D reside menu on first use and refreshes its background and items on each call.
     * The drawer toggle stops listening to the drawer first.
     */
    private void setUp3DMenu() {
        DLog.v("residecheck", "inside 3D menu");
        if (mDrawerLayout != null && mDrawerToggle != null) {
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        }
        if (resideMenu == null) {
            resideMenu = new ResideMenu(this);
            resideMenu.setUse3D(true);
            resideMenu.attachToActivity(this);
            resideMenu.setScaleValue(0.6f);
            resideMenu.setSwipeDirectionDisable(0);
            resideMenu.setSwipeDirectionDisable(1);
        }
        if (resideMenu != null) {
            if (!TextUtils.isEmpty(ExpandableNavigationMenu.getBackgroundImageUrl()))
                resideMenu.setBackground(ExpandableNavigationMenu.getBackgroundImageUrl(), getApplicationContext());
        }
        load3dMenuItems();
    }


    /**
     * onPause
     *
     * @category Activity Lifecycle Events
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        // Radio callbacks and the full-page ad view end when the screen leaves the foreground, and
        // pending ad loads are cancelled.
        RadioService.removeRadioListener(radioServiceListener);
        AnalyticsManager.endFullPageAdView(fullPageAdKey);
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
        videoSplashHelper.clearSubscriptions();
        dockedPlayerManager.clearObservers(this);
        dockedPlayerManager.saveVideoLastKnownPosition(this);
        super.onPause();
        shouldShowSwitcher = false;
        // An open switcher is hidden and its arrow turned back to 0 degrees so the screen resumes
        // with the switcher closed.
        if (hasModeSwitcher() && enableModeSwitcherTitleBarUI() && manager != null) {
            shouldShowSwitcher = false;
            manager.beginTransaction().hide(modeSwitcher).commit();
            if (arrow != null) arrow.setRotation(0f);
        }
        if (handler != null) {
            // Drops every pending runnable, including isSwitching resets and delayed splash work
            // posted through this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onDestroy
     *
     * @category Activity Lifecycle Events
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Detaches this screen from navigation, radio listeners, the side menu, the banner ad
        // view, the market check thread and its bus subscriptions before the superclass tears
        // down.
        NavigationManager.removeActivity(this);
        RadioService.removeRadioListener(radioMenuListener);
        RadioService.removeRadioListener(radioTitlebarListener);
        if (sideMenu != null) {
            sideMenu.removeListener();
            sideMenu.cleanUp();
        }
        thirdPartyAnalyticsListener = null;
        if (gAdView != null) {
            gAdView.destroy();
        }

        if (mCheckLocationThread != null) {
            mCheckLocationThread.close();
        }
        if (menuSubscription != null && !menuSubscription.isUnsubscribed()) {
            menuSubscription.unsubscribe();
        }
        if (geoFencedMenuReloadSubscription != null && !geoFencedMenuReloadSubscription.isUnsubscribed()) {
            geoFencedMenuReloadSubscription.unsubscribe();
        }
        if (yinzNetworkStatusSub != null && !yinzNetworkStatusSub.isUnsubscribed()) {
            yinzNetworkStatusSub.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void finish() {
        // Removes the mode switch listener before finishing so ModeManager stops calling back into
        // a closing screen.
        ModeManager.removeOnModeSwitchListener(this);
        super.finish();
    }

    @Override
    public void setStatusBarHeight(int statusBarHeight) {
        if(statusBar != null){
            HelperExtensionFunctionsKt.setHeight(statusBar, statusBarHeight);
        }
    }

    @Override
    public void handleBackPress() {
        if (mDrawerLayout != null) mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // An open 3D menu is closed instead of going back; resideMenu must exist whenever the 3D
        // More menu is configured.
        if (ExpandableNavigationMenu.is3dMoreMenu() && resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            super.handleBackPress();
        }
    }

    /**
     * Fills the titlebar: title, theme background, optional radio button, colors, sponsor icon,
     * mode switcher and avatar. It records the title it set in titleSet, which onPostCreate
     * compares against.
     */
    protected void populateTitlebar() {

        if (isFullScreen) {
            hideTitlebar();
            return;
        }
        titlebar.setToolbarTitleFont();

        // set the title
        if (mTitle != null) {
            setTitle(mTitle);
            titleSet = mTitle;
        }

        if (MULTIPLE_THEMES) {
            DLog.v("Retrieving titlebar resource: CURRENT_URL_ID" + BaseConfig.CURRENT_URL_ID
                    + " getCurrentResourceId(): " + BaseConfig.getCurrentResourceId()
            );
            // Example: a root string "titlebar_bg_" and current resource id "2" give the drawable
            // name "titlebar_bg_2".
            String titlebarResourceId = resources.getString(RESOURCE_ID_TITLEBAR_BACKROUND_ROOT) + BaseConfig.getCurrentResourceId();
            DLog.v("Setting titlebar resource: " + titlebarResourceId);
            int backgroundResourceId = ResourceCache.retrieveDrawableResourceId(this, titlebarResourceId);

            titlebar.setBackgroundResource(backgroundResourceId);
        }

        if (has_titlebar_radio) {
            DLog.v("Found has titlebar radio");

            if (childScreenTitlebarRadioEnabled()) {


                DLog.v("Found child titlebar radio enabled");

                // The button starts hidden; setRadioStream shows it once stream data arrives.
                radioTitlebarButton = inflate.inflate(RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON, null);

                //find the views we need
                radioTitlebarBuffer = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER);
                radioTitlebarPlay = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY);
                radioTitlebarStop = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP);
                radioTitlebarLabel = (TextView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL);
                radioTitlebarButton.setOnClickListener(this);
                radioTitlebarButton.setVisibility(View.GONE);
                titlebar.setAdditionalRightView(this, radioTitlebarButton, true);

                // The listener is created once per screen and later rebound to new views, so
                // radioButtonListeners does not gain a second titlebar entry when the bar is
                // repopulated.
                if (radioTitlebarListener == null) {
                    if (RADIO_ANIM_PULSE) {
                        radioTitlebarListener = new PulseRadioButtonListener(this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
                    } else {
                        radioTitlebarListener = new RadioButtonListener(this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
                    }
                    radioButtonListeners.add(radioTitlebarListener);
                } else {
                    radioTitlebarListener.setButtonData(this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
                }

                if((RESOURCE_STRING_RADIO_BRANDING_LOGO_URL != 0) && (RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO != 0)) {
                    radioLogoView = radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO);
                    String branding_logo_url = getResources().getString(RESOURCE_STRING_RADIO_BRANDING_LOGO_URL);
                    Picasso.get().load(branding_logo_url).into(radioLogoView);
                    radioLogoView.setVisibility(View.VISIBLE);
                }

                updateRadioButtonStates();
            }
        }

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        if (getSupportActionBar() != null && titlebarColor != 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(titlebarColor));
        }

        changeStatusBarColor(backgroundColor);
        Log.w("Mode", "Tint color: change titlebar color: primary: " + BaseConfig.getPrimaryColor() + " alternate:" + BaseConfig.getAlternateColor());
        if (titlebar != null) {
            titlebar.setBackgroundColor(backgroundColor);
        }

        // The sponsor URL opens only when the string is non-empty.
        if (RESOURCE_ID_TITLEBAR_SPONSOR_ICON != 0 && showTitlebarSponsorIcon()) {
            titlebar.setAdditionalRightUntintedIconButton(this, RESOURCE_ID_TITLEBAR_SPONSOR_ICON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sponsor_url = getResources().getString(RESOURCE_ID_TITLEBAR_SPONSOR_URL);
                    if (!sponsor_url.isEmpty()) {
                        BaseApplication.urlResolver.intentForUrl(sponsor_url, YinzMenuActivity.this, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            }, 1);
        }
        YinzActivity.STATUS_BAR_COLOR = Color.parseColor(BaseConfig.getPrimaryColor());

        // A drop-down or app-icon mode type gets a logo and arrow; a toggle mode type gets a pill
        // with one button per mode.
        if (hasModeSwitcher() && enableModeSwitcherTitleBarUI()) {
            if (!ModeType.Companion.isToggleMode(ModeManager.getModeType())) {
                setDropDownModeInTitleBar();
            } else {
                setToggleModeInTitleBar();
            }
        }

        if (showAvatarIconInTitleBar) {
            IconButton additionalRightIconButton = titlebar.setAdditionalRightIconButton(this, RESOURCE_ID_TITLEBAR_AVATAR_ICON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseApplication.urlResolver.intentForUrl("yc://feature/SETTINGS", YinzMenuActivity.this, URLResolver.LaunchType.PUSH_TOP);

                }
            }, 1);
            additionalRightIconButton.setColorFilter(Color.WHITE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPixels(30), UiUtils.dpToPixels(30));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(UiUtils.dpToPixels(10), 0, UiUtils.dpToPixels(10), 0);
            additionalRightIconButton.setLayoutParams(layoutParams);
        }
    }

    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

	/**
	 * Adds the current mode's logo and a tinted down arrow to the titlebar. The logo view has not
	 * been laid out yet, so its width reads 0 and the left margin is a quarter of the screen
	 * width; on a 1080 px screen that is 270 px.
	 */
	private void setDropDownModeInTitleBar() {
		Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		titlebarImageView = new ImageView(this);

		if(!TextUtils.isEmpty(ModeManager.getCurrentMode().getTitlebarLogoUrl())) {
			Picasso.get().load(ModeManager.getCurrentMode().getTitlebarLogoUrl()).into(titlebarImageView);
		}

		titlebarImageView.setContentDescription(getString(R.string.accessibility_app_mode_button));
		int imageWidth = titlebarImageView.getWidth();
		int leftMargin = (getScreenWidth() - imageWidth) / 4;
		layoutParams.leftMargin = leftMargin;
		titlebar.addView(titlebarImageView, layoutParams);

		arrow = new ImageView(this);
		Picasso.get().load(RESOURCE_ID_ARROW_DOWN).resize(UiUtils.dpToPixels(24), UiUtils.dpToPixels(24)).into(arrow, new Callback() {
			@Override
			public void onSuccess() {
				// The arrow is tinted only after Picasso finishes loading it, since before then it
				// has no drawable.
				DrawableCompat.setTint(arrow.getDrawable(), Color.parseColor(BaseConfig.getArrowColor()));
			}

			@Override
			public void onError(Exception e) {

			}
		});
		layoutParams.leftMargin = 0;
		titlebar.addView(arrow, layoutParams);
	}

	/**
	 * Builds a 220 dp wide pill holding one equally weighted button per mode. The current mode's
	 * button gets a primary-color pill and its selected logo, the others the unselected color and
	 * logo, and a tap switches mode at once through onModeSwitched.
	 */
	private void setToggleModeInTitleBar() {
		final LinearLayout modeToggleContainer = new LinearLayout(this);
		int height = getResources().getDimensionPixelSize(R.dimen.mode_toggle_titlebar_height);
		Toolbar.LayoutParams mainLayoutParams = new Toolbar.LayoutParams(
				UiUtils.dpToPixels(220), // Fixed width for the toggle
				height
		);
		for (final Mode mode : ModeManager.getModes()) {
			final ImageView modeImageView = new ImageView(this);
			LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
			modeParams.gravity = Gravity.CENTER;
			modeParams.weight = 1f;

			modeImageView.setId(View.generateViewId());

			// mutate gives each pill its own drawable state, so tinting one does not recolor the
			// others.
			Drawable rectangle = ContextCompat.getDrawable(this, R.drawable.rounded_corner_pill_shape).mutate();

			if(ModeManager.getCurrentMode().getUnselectedColor() != null
					&& !ModeManager.getCurrentMode().getUnselectedColor().isEmpty()) {

				rectangle.setTint(Color.parseColor(ModeManager.getCurrentMode().getUnselectedColor()));
				modeToggleContainer.setBackground(rectangle);
			}

			// Set the icon and selected state
			if (Objects.equals(ModeManager.getCurrentMode().getId(), mode.getId())) {
				Drawable circle = ContextCompat.getDrawable(this, R.drawable.rounded_corner_pill_shape).mutate();
				circle.setTint(Color.parseColor(ModeManager.getCurrentMode().getPrimaryColor()));
				modeImageView.setBackground(circle);
				if(mode.getSelectedLogoUrl() != null && !mode.getSelectedLogoUrl().isEmpty()) {
					Picasso.get().load(mode.getSelectedLogoUrl()).into(modeImageView);
				}
			} else {
				if(ModeManager.getCurrentMode().getUnselectedColor() != null
						&& !ModeManager.getCurrentMode().getUnselectedColor().isEmpty()) {
					Drawable circle = ContextCompat.getDrawable(this, R.drawable.rounded_corner_pill_shape).mutate();
					circle.setTint(Color.parseColor(ModeManager.getCurrentMode().getUnselectedColor()));
					modeImageView.setBackground(circle);
				}
				if(mode.getUnselectedLogoUrl() != null && !mode.getUnselectedLogoUrl().isEmpty()) {
					Picasso.get().load(mode.getUnselectedLogoUrl()).into(modeImageView);
				}
			}

			modeImageView.setOnClickListener(v -> {
				ModeManager.setCurrentMode(mode,false);
				onModeSwitched(mode, null);
			});

			modeImageView.setLayoutParams(modeParams);
			modeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			modeImageView.setAdjustViewBounds(false);
			modeImageView.setClickable(true);
			modeImageView.setFocusable(true);
			modeImageView.setCropToPadding(true);
			modeImageView.setClipToOutline(true);
			modeImageView.setPadding(UiUtils.dpToPixels(5),UiUtils.dpToPixels(5),UiUtils.dpToPixels(5),UiUtils.dpToPixels(5));
			modeToggleContainer.addView(modeImageView, modeParams);
		}

		modeToggleContainer.setPadding(UiUtils.dpToPixels(2),UiUtils.dpToPixels(2),UiUtils.dpToPixels(2),UiUtils.dpToPixels(2));

		// Add the finished LinearLayout to the Toolbar.
		mainLayoutParams.gravity = Gravity.CENTER; // Ensures it's centered in the toolbar
		titlebar.addView(modeToggleContainer, mainLayoutParams);
	}

	/**
	 * Builds the radio button for a dynamic titlebar and returns it, or null when the app has no
	 * titlebar radio; applyTitlebarStyling passes the result straight to the inflater. The
	 * listener is reused as in populateTitlebar.
	 */
	public View setUpRadioButtonInDynamicTitleBar() {

		if (has_titlebar_radio) {
			DLog.v("Found has titlebar radio");
			Log.d("DynamicTitlebar", "Found child titlebar radio enabled");

			radioTitlebarButton = inflate.inflate(RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON, null);

			radioTitlebarBuffer = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER);
			radioTitlebarPlay = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY);
			radioTitlebarStop = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP);
			radioTitlebarLabel = (TextView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL);

			radioTitlebarButton.setOnClickListener(this);

			if (radioTitlebarListener == null) {
				if (RADIO_ANIM_PULSE) {
					radioTitlebarListener = new PulseRadioButtonListener(YinzMenuActivity.this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
				} else {
					radioTitlebarListener = new RadioButtonListener(YinzMenuActivity.this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
				}

				radioButtonListeners.add(radioTitlebarListener);
			} else {
				radioTitlebarListener.setButtonData(YinzMenuActivity.this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
			}
			if (RESOURCE_STRING_RADIO_BRANDING_LOGO_URL != 0 && RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO != 0) {
				radioLogoView = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO);

				String logoUrl = getResources().getString(RESOURCE_STRING_RADIO_BRANDING_LOGO_URL);

				// A cached logo is shown at once; otherwise it is fetched asynchronously and shown
				// only if a bitmap comes back.
				if (ThumbnailCache.containsImageForUrl(logoUrl)) {
					radioLogoView.setImageBitmap(ThumbnailCache.cachedImageForUrl(logoUrl));
					radioLogoView.setVisibility(View.VISIBLE);

				} else {
					ThumbnailCache.retreiveImage(mainHandler, logoUrl, new ImageCache.ImageCacheListener() {
						@Override
						public void onImageRetreived(String url, Bitmap b, Object cookie) {
							if (b != null) {
								radioLogoView.setImageBitmap(b);
								radioLogoView.setVisibility(View.VISIBLE);
							}
						}
					}, null);
				}

				updateRadioButtonStates();

			}

			return radioTitlebarButton;
		}

		return null;
	}

	/**
	 * In full screen this hides the bar instead; otherwise titlebar must be non-null.
	 */
	public void showTitlebar() {
		if (!isFullScreen) {
			titlebar.setVisibility(View.VISIBLE);
		} else {
			hideTitlebar();
		}
	}

	public void hideTitlebar() {
		if (titlebar != null) {
			titlebar.setVisibility(View.GONE);
		}
	}

	public void applyTitlebarStyling(int bkgColor, int fColor, DynamicTitleBarData data) {
		// Defaults: the bar is shown and does not hide on scroll.
		applyTitlebarStyling(bkgColor, fColor, data, true, false);
	}

	/**
	 * Stores the colors and flags, restyles the bar, then rebuilds its contents only for new
	 * dynamic data. With no data and a mode switcher present, the bar is emptied and repopulated
	 * so the standard switcher logo returns.
	 */
	public void applyTitlebarStyling(int bkgColor, int fColor, DynamicTitleBarData data, Boolean showTitlebar, Boolean hideOnScroll) {
		backgroundColor = bkgColor;
		tintColor = fColor;
		this.hideTitleBarOnScroll = hideOnScroll;
		this.showTitlebar = showTitlebar;
		DLog.v("Mode", "Custom titlebar styling");

		applyTitleBarUIChanges();

		if((data != null) && (dynamicTitleBarData == null || !data.equals(dynamicTitleBarData))) {
			dynamicTitleBarData = data;

			titlebar.removeAllViews();
			View customView = null;
			DynamicTitlebarInflater customTitlebarInflater = new DynamicTitlebarInflater(YinzMenuActivity.this, dynamicTitleBarData);
			customView = customTitlebarInflater.constructTitlebar(titlebar, mTitle, fColor, 0, RESOURCE_ID_TITLEBAR_DEFAULT_LOGO, setUpRadioButtonInDynamicTitleBar(), hasRadioStream(), isHomeActivity());
			if (customView != null) {
				titlebar.addView(customView);
			}

			titlebar.setTitleTextColor(fColor);
			return;
		}
		//remove mode switcher logo and reset data if no dynamic titlebar is present
		else if((data == null) && hasModeSwitcher() && enableModeSwitcherTitleBarUI()) {

			dynamicTitleBarData = null;

			titlebar.removeAllViews();
			populateTitlebar();
			setTitle(mTitle);
		}
		titlebar.setTitleTextColor(fColor);
	}

	protected boolean lowLevelFeature() {
		return lowLevelFeature;
	}

    //RESOURCE IDS THAT SUBCLASSES SHOULD OVERRIDE TO MATCH ANY RESOURCE NAMES THAT DIFFER


    protected void setupViews() {
        try {
            super.setContentView(RESOURCE_LAYOUT);
        } catch (Resources.NotFoundException e) {
            // Layout resource not found: reload the configuration and retry
            BaseApplication.loadConfiguration();
            super.setContentView(RESOURCE_LAYOUT);
        }
        yinzNetworkStatus = (ViewGroup) super.findViewById(RESOURCE_ID_NETWORK_STATUS);
        yinzNetworkStatusText = (TextView) super.findViewById(RESOURCE_ID_NETWORK_STATUS_TEXT);
        yinzNetworkStatusOfflineIcon = (ImageView) super.findViewById(RESOURCE_ID_NETWORK_STATUS_OFFLINE);
        yinzNetworkStatusOnlineIcon = (ImageView) super.findViewById(RESOURCE_ID_NETWORK_STATUS_ONLINE);
        frame = (FrameLayout) super.findViewById(RESOURCE_ID_FRAME);
        sponsorImage = (ImageView) super.findViewById(RESOURCE_ID_SPONSOR_IMAGE);
        if (sponsorImage != null) {
            // Sponsor, ad frame and media player size changes all re-broadcast heights through
            // reMeasureHeights.
            sponsorImage.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> reMeasureHeights());
        }
        topSponsorImage = (ImageView) super.findViewById(R.id.yinz_menu_activity_sponsor_header_top);
        splashView = (ImageView) super.findViewById(RESOURCE_ID_SPLASH);
        secondsplashView = (ImageView) super.findViewById(RESOURCE_ID_SECONDSPLASH);
        secondSplashVideoView = (VideoSplashView) super.findViewById(RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH);
        secondSplashVideoViewContainer = (ViewGroup) super.findViewById(RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH_CONTAINER);
        updateRadioButtonStates();
        alert = super.findViewById(RESOURCE_ID_ALERT);
        spinner = (ProgressSpinner) super.findViewById(RESOURCE_ID_SPINNER);
        spinnerLogo = (ImageView) super.findViewById(RESOURCE_ID_SPINNER_LOGO);
        spinnerFrame = super.findViewById(RESOURCE_ID_SPINNER_FRAME);
        try {
            if (spinnerLogo != null && spinner != null) {
                // getIdentifier returns 0 for a missing name, and getDrawable(0) throws, which
                // sends control to the default drawables below.
                int spinnerDrawable = this.getResources().getIdentifier(BaseConfig.getProgressSpinner(), "drawable", this.getPackageName());
                spinner.setBackground(this.getResources().getDrawable(spinnerDrawable));


                int spinnerLogoDrawable = this.getResources().getIdentifier(BaseConfig.getProgressSpinnerLogo(), "drawable", this.getPackageName());
                spinnerLogo.setBackground(this.getResources().getDrawable(spinnerLogoDrawable));
            }
        } catch (Exception e) {
            // Configured spinner drawables are missing: fall back to the defaults
            int spinnerDrawable = this.getResources().getIdentifier(BaseConfig.getDefaultProgressSpinner(), "drawable", this.getPackageName());
            spinner.setBackground(this.getResources().getDrawable(spinnerDrawable));


            int spinnerLogoDrawable = this.getResources().getIdentifier(BaseConfig.getDefaultProgressSpinnerLogo(), "drawable", this.getPackageName());
            spinnerLogo.setBackground(this.getResources().getDrawable(spinnerLogoDrawable));
        }

        if (USE_FRAME_ANIMATION_SPINNER) {
            frame_spinner = (FramedProgressSpinner) super.findViewById(RESOURCE_ID_FRAME_SPINNER);
            frame_spinnerFrame = super.findViewById(RESOURCE_ID_FRAME_SPINNER_FRAME);
        }

        overlayView = super.findViewById(RESOURCE_ID_OVERLAY);
        overlayLabel = (TextView) super.findViewById(RESOURCE_ID_OVERLAY_LABEL);
        overlayHeader = (TextView) super.findViewById(RESOURCE_ID_OVERLAY_HEADER);
        overlayLogo = (ImageView) super.findViewById(RESOURCE_ID_OVERLAY_LOGO);
        overlaySponsor = (ImageView) super.findViewById(RESOURCE_ID_OVERLAY_SPONSOR);
        fullOverlayView = super.findViewById(RESOURCE_ID_FULL_OVERLAY);
        fullOverlayLabel = (TextView) super.findViewById(RESOURCE_ID_FULL_OVERLAY_LABEL);
        adFrame = (ViewGroup) super.findViewById(RESOURCE_ID_AD_FRAME);
        if (adFrame!= null) {
            adFrame.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> reMeasureHeights());
        }
        adImageFrame = (ViewGroup) super.findViewById(RESOURCE_ID_AD_IMAGE_FRAME);
        adView = (ImageView) super.findViewById(RESOURCE_ID_AD_VIEW);
        fullPageAdFrame = (ViewGroup) super.findViewById(RESOURCE_ID_FULL_PAGE_AD_FRAME);
        fullPageAdImageFrame = (ViewGroup) super.findViewById(RESOURCE_ID_FULL_PAGE_AD_IMAGE_FRAME);
        fullPageAdView = (ImageView) super.findViewById(RESOURCE_ID_FULL_PAGE_AD_VIEW);
        fullScreenAdFrame = (ViewGroup) super.findViewById(RESOURCE_ID_FULL_SCREEN_AD_FRAME);
        fullScreenAdWebView = (WebView) super.findViewById(RESOURCE_ID_FULL_SCREEN_AD_WEB_VIEW);
        fullScreenAdButton = super.findViewById(RESOURCE_ID_FULL_SCREEN_AD_BUTTON);
        // The three ad close buttons must exist in the shell layout, since each is tagged without
        // a null check.
        fullScreenAdButton.setTag("YinzMenuActivity ad close button");
        webAdView = (WebView) super.findViewById(RESOURCE_ID_WEB_AD_VIEW);
        adButton = super.findViewById(RESOURCE_ID_AD_BUTTON);
        adButton.setTag("YinzMenuActivity ad close button");
        fullPageAdButton = super.findViewById(RESOURCE_ID_FULL_PAGE_AD_BUTTON);
        fullPageAdButton.setTag("YinzMenuActivity ad close button");
        mediaPlayerContainer =  (ViewGroup) super.findViewById(RESOURCE_ID_MEDIA_PLAYER);
        if (mediaPlayerContainer!= null) {
            mediaPlayerContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> reMeasureHeights());
        }
        statusBar = super.findViewById(RESOURCE_ID_STATUS_BAR);
        sideActivityFrame = super.findViewById(RESOURCE_SIDE_ROOT);
        ssoFragmentContainer = (FrameLayout) super.findViewById(RESOURCE_ID_SSO_FRAGMENT_CONTAINER);

        DLog.v("Menu","LOOKING FOR MENU");
        // An expandable menu is placed on the right edge when the bottom nav opens it from the
        // More tab, and on the left otherwise.
        if (EXPAND_MENU_MODE || superFindViewById(RESOURCE_ID_SIDE_MENU) instanceof ExpandableNavigationMenu) {
            DLog.v("Menu","EXPAND MENU FOUND");
            sideMenu = (ExpandableNavigationMenu) superFindViewById(RESOURCE_ID_SIDE_MENU);
            sideMenuContainer = (FrameLayout) super.findViewById(RESOURCE_ID_SIDE_MENU_CONTAINER);
            if (ExpandableNavigationMenu.isBottomNav()) {
                sideMenu.setForegroundGravity(Gravity.RIGHT);
                sideMenuBackGroundImage = (ImageView) super.findViewById(RESOURCE_ID_SIDE_MENU_BACKGROUND_IMAGE);
                if(!TextUtils.isEmpty(ExpandableNavigationMenu.getBackgroundImageUrl())) {
                    Picasso.get().load(ExpandableNavigationMenu.getBackgroundImageUrl()).into(sideMenuBackGroundImage);
                }
            } else {
                sideMenu.setForegroundGravity(Gravity.LEFT);
            }

        }
        else {
            DLog.v("Menu","SIDE MENU FOUND");
        }
        // The position is captured so onResume can restore it on the menu.
        if (sideMenu != null) menuPosition = sideMenu.getPosition();
        if (ExpandableNavigationMenu.isBottomNav()) {
            tabBarLayout = super.findViewById(RESOURCE_ID_ACTIVITY_TAB_BAR_LAYOUT);
            tabBar = tabBarLayout.findViewById(RESOURCE_ID_ACTIVITY_TAB_BAR);
            tabBar.setOnMoreButtonClickedListener(this);
            updateBottomTab();
        }
        // With an alternate toolbar id the default titlebar is hidden and titlebar stays null.
        if (ALTERNATE_TOOLBAR_ID == 0) {
            titlebar = (YinzToolbar) super.findViewById(RESOURCE_ID_TITLEBAR);
            setUpTitlebar();
        } else {
            if (super.findViewById(RESOURCE_ID_TITLEBAR) != null) {
                super.findViewById(RESOURCE_ID_TITLEBAR).setVisibility(View.GONE);
            }
        }
        DLog.v("Menu","Menu position: " + menuPosition);
        if (sideMenu != null) {
            sideMenu.setListener(this);
        }
    }

    /**
     * Only bottom-nav apps rebuild here: entries are reloaded, tabs dropped so loadTabs pops a
     * fresh set, and the 3D menu rebuilt if used. The work runs on the UI thread because the
     * trigger may arrive from a bus thread.
     */
    public void refreshMenuItemViews() {
        Log.d("YinzMenuActivity", "refreshMenuItemViews() called");
        if(sideMenu != null && ExpandableNavigationMenu.isBottomNav()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sideMenu.loadEntries();
                    if (tabs != null) {
                        tabs.clear();
                        tabs = null;
                    }
                    loadTabs();
                    if(ExpandableNavigationMenu.is3dMoreMenu()) {
                        YinzMenuActivity.this.setUp3DMenu();
                    }
                }
            });
        }
    }

    /**
     * Makes the titlebar the action bar and hooks a drawer toggle to any drawer layout. With a
     * bottom nav, the navigation icon and drawer indicator are removed because the More tab opens
     * the drawer instead.
     */
    public void setUpTitlebar() {
        //SET UP THE TOOLBAR AS THE ACTION BAR IF IT EXISTS
        if (titlebar != null) {
            setSupportActionBar(titlebar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (ExpandableNavigationMenu.isBottomNav()) {
                    titlebar.setNavigationIcon(null);
                } else {
                    titlebar.setNavigationIcon(RESOURCE_ID_MENU_ICON);
                }
                getSupportActionBar().setDisplayShowCustomEnabled(true);
            }
        }
        //SET UP THE NAV DRAWER IF IT EXISTS
        mDrawerLayout = (DrawerLayout) super.findViewById(RESOURCE_ID_DRAWER_LAYOUT);
        if (mDrawerLayout != null) {
            USES_NAV_DRAWER = true;
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, titlebar,
                    RESOURCE_ID_STRING_DRAWER_OPEN, RESOURCE_ID_STRING_DRAWER_CLOSE) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    AnalyticsManager.registerMenuOpened();
                    if (thirdPartyAnalyticsListener != null) {
                        thirdPartyAnalyticsListener.trackEvent("menu");
                    }
                }
            };
            // Set the drawer toggle as the DrawerListener
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            if (ExpandableNavigationMenu.isBottomNav()) {
                mDrawerToggle.setDrawerIndicatorEnabled(false);
            }
        }
    }

    protected void updateAd() {
        updateAd(false);
    }

    // Sponsor images, when they exist



    protected void updateAd(final boolean triggerFullPageAd)
    {
        AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();

        adsDataConnectableObservable = AdService.getAdsDataObservable(getAnalyticsMajorString(), getAnalyticsMinorString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DLog.v("ADS","Calling updateAd()");

        if (adsEnabled())
        {
            if ((adFrame != null) && (adButton != null) && (adView != null) && (subscriptions != null))
            {
                subscriptions.add(adsDataConnectableObservable.subscribe(new Action1<AdsData>()
                {
                    @Override
                    public void call(AdsData data)
                    {
                        // Handle no ad data
                        if (data == null) {
                            adFrame.setVisibility(View.GONE);
                            sponsorImage.setVisibility(View.GONE);
                            topSponsorImage.setVisibility(View.GONE);
                            return;
                        }

                        // Override dfp params with app-specific values from activity
                        if ( (data.config != null && data.config.dfp != null) && (data.config.dfp.custom_parameters != null) && !data.config.dfp.custom_parameters.isEmpty() && (getDFPOverrideParameters() != null)) {
                            data.overrideDFPCustomParameters(getDFPOverrideParameters());
                        }

                        if (data.ads == null)
                        {
                            adFrame.setVisibility(View.GONE);
                        }
                        else if (data.ads.length > 0)
                        {
                            // The server index wraps round the ad list: bannerIndex 7 with 3 ads
                            // shows ads[1].
                            setBannerAd(data.ads[data.bannerIndex%data.ads.length], data.config);
                        }
                        else
                        {
                            adFrame.setVisibility(View.GONE);
                        }

                        setSponsorAd(data.sponsor);

                        if (data.fullPageAds == null)
                        {
                            fullPageAdFrame.setVisibility(View.GONE);
                            fullScreenAdFrame.setVisibility(View.GONE);
                        }
                        else if (data.fullPageAds.size() > 0)
                        {
                            // Full-page ads are rate-limited per screen by a stored timestamp. The
                            // interval is compared against a millisecond difference, so an ad last
                            // shown 600000 ms ago with an interval of 900000 is skipped.
                            SharedPreferences settings = getSharedPreferences("ad service preferences", Context.MODE_PRIVATE);
                            long lastTimestamp = settings.getLong("ad service full page ad timestamp" + getAnalyticsMajorString(), 0);

                            if ((System.currentTimeMillis() - lastTimestamp) > data.fullPageAds.interval)
                            {
                                settings.edit().putLong("ad service full page ad timestamp" + getAnalyticsMajorString(), System.currentTimeMillis()).commit();
                                setFullpageAd(data.fullPageAds.get(data.fullPageIndex % data.fullPageAds.size()), data.config);
                            }
                        }
                        else
                        {
                            fullPageAdFrame.setVisibility(View.GONE);
                            fullScreenAdFrame.setVisibility(View.GONE);
                        }

                        if (data.config != null) {
                            setPreroll(data.config.preroll);
                        }
                    }

                    private void setPreroll(PrerollConfig config) {

                        if (prerollConfigListener != null) {
                            DLog.v("Preroll","Calling onPrerollConfigLoaded");
                            prerollConfigListener.onPrerollConfigLoaded(config);
                        } else {
                            DLog.v("Preroll","prerollListener is null");
                        }
                    }

                    // A blank sponsor falls back to drawables named after this activity.
                    // getLocalClassName is lowercased and cut after its last dot, so
                    // "ui.ScoresActivity" looks for "scoresactivity_hardcode_boxscore_sponsor" and
                    // the matching top variant.
                    private void setSponsorAd(final AdsData.Ad sponsor)
                    {

                        if  (sponsor == null || sponsor.isBlank()) {
                            String className = YinzMenuActivity.this.getLocalClassName().toLowerCase();

                            // Bottom boxscore sponsor
                            if (sponsorImage != null) {
                                int resID = getResources().getIdentifier(className.substring(className.lastIndexOf(".") + 1) + "_hardcode_boxscore_sponsor", "drawable", getPackageName());
                                if (resID > 0) {
                                    sponsorImage.setImageResource(resID);
                                    sponsorImage.setVisibility(View.VISIBLE);
                                } else {
                                    sponsorImage.setVisibility(View.GONE);
                                }
                            }

                            // Top boxscore sponsor
                            if (topSponsorImage !=null) {
                                int resID = getResources().getIdentifier(className.substring(className.lastIndexOf(".") + 1) + "_hardcode_boxscore_top_sponsor", "drawable", getPackageName());
                                if (resID > 0) {
                                    topSponsorImage.setImageResource(resID);
                                    topSponsorImage.setVisibility(View.VISIBLE);
                                } else {
                                    topSponsorImage.setVisibility(View.GONE);
                                }
                            }
                            return;
                        }

                        // Make sponsor bar clickable if clickthrough url provided
                        ImageView appropriateImageView = sponsor.isSponsorBarOnTop() ? topSponsorImage : sponsorImage;
                        appropriateImageView.setVisibility(View.VISIBLE);
                        Glide.with(YinzMenuActivity.this).load(sponsor.image_url).into(appropriateImageView);

                        DLog.v("Sponsor id = " + sponsor.id);
                        AnalyticsManager.registerSponsorBarImpressionEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), sponsor.id, getAnalyticsTeamId());
                        RxBus.getInstance().post(new AnalyticsSponsorAdPageViewEvent(sponsor.id, sponsor.clickthrough_url, sponsor.image_url, sponsor.analytics_name));

                        if (!TextUtils.isEmpty(sponsor.clickthrough_url) && (appropriateImageView != null))
                        {
                            appropriateImageView.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    handleAdClick(sponsor);
                                }
                            });
                        }
                    }

                    // Shows a banner: Ad Manager units go to requestDoubleClickAd, web ads to the
                    // web view, and anything else loads its image with Glide. A persistent ad gets
                    // an invisible close button, which keeps its space but cannot be tapped.
                    private void setBannerAd(AdsData.Ad ad, AdsData.Config config)
                    {
                        // If ad not null, and not blank, continue, else blank ads, just hide.
                        if (ad == null || ad.isBlank())
                        {
                            adFrame.setVisibility(View.GONE);
                            return;
                        }

                        // Save ad data object
                        dynamic_ad = ad;

                        // Check if Ad is of type Double click
                        if (AdData.Type.fromString(dynamic_ad.type) == AdData.Type.DOUBLECLICK) {
                            requestDoubleClickAd(dynamic_ad.doubleclick_id, config);
                            return;
                        }

                        if (!ad.isBlank())
                        {
                            DLog.v("ADS", "Received ad in YinzMenu: " + ad.image_url + " type: " + ad.type + " click url: " + ad.clickthrough_url + " click url doublick id: " + ad.doubleclick_id);
                            dynamic_ad = ad;

                            adButton.setVisibility(dynamic_ad.persistent ? View.INVISIBLE : View.VISIBLE);
                            if (!dynamic_ad.persistent) {
                                adButton.setOnClickListener(YinzMenuActivity.this);
                            }

                            if (AdData.Type.fromString(dynamic_ad.type) == AdData.Type.WEB_ADVIEW)
                            {
                                // Hide ad view
                                adView.setVisibility(View.GONE);

                                if (webAdView == null) {
                                    DLog.v("ADS", "Web ad view is null");
                                    return;
                                }
                                // Set ad view, and mark it as visible
                                webAdView.setVisibility(View.VISIBLE);
                                setWebAdView(dynamic_ad);
                            }
                            else
                            {
                                adView.setOnClickListener(YinzMenuActivity.this);
                                adFrame.setVisibility(View.VISIBLE);
                                // The frame is hidden if the image fails and shown again when it
                                // loads.
                                Glide.with((Context) YinzMenuActivity.this).load(dynamic_ad.image_url.trim()).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        adFrame.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        adFrame.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).into(adView);

                                if (dynamic_ad != null) {
                                    AnalyticsManager.registerBannerImpressionEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), dynamic_ad.id, getAnalyticsTeamId());
                                    RxBus.getInstance().post(new AnalyticsBannerAdPageViewEvent(dynamic_ad.id, dynamic_ad.clickthrough_url, dynamic_ad.image_url, dynamic_ad.analytics_name));
                                }
                            }
                        }
                    }

                    // Shows a full-page ad: web ads load their URL or inline HTML in the
                    // full-screen web view, deep-link ads launch at once, and image ads fill the
                    // full-page frame. An Ad Manager id also triggers showFullPageDFPAd.
                    private void setFullpageAd(final AdsData.Ad ad, AdsData.Config config)
                    {
                        fullPageAd = ad;

                        if (fullPageAd == null || fullPageAd.isBlank())
                        {
                            DLog.v("ADS", "Full page add null or blank");
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    fullPageAdFrame.setVisibility(View.GONE);
                                    fullScreenAdFrame.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }

                        if (!fullPageAd.persistent)
                        {
                            fullScreenAdButton.setOnClickListener(YinzMenuActivity.this);
                            fullPageAdButton.setOnClickListener(YinzMenuActivity.this);
                        }
                        fullPageAdView.setOnClickListener(YinzMenuActivity.this);

                        if (AdData.Type.fromString(fullPageAd.type) == AdData.Type.WEB_ADVIEW)
                        {
                            if (!TextUtils.isEmpty(fullPageAd.web_ad_url))
                            {
                                // Loading is posted to the web view's queue so it runs after the
                                // view is ready on the UI thread.
                                fullScreenAdWebView.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        fullScreenAdWebView.getSettings().setJavaScriptEnabled(true);
                                        fullScreenAdWebView.loadUrl(fullPageAd.web_ad_url);
                                    }
                                });
                            }
                            else
                            {
                                fullScreenAdWebView.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        fullScreenAdWebView.getSettings().setJavaScriptEnabled(true);
                                        fullScreenAdWebView.loadData(fullPageAd.html, "text/html", "UTF-8");
                                    }
                                });
                            }

                            fullScreenAdWebView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onCloseWindow(WebView window) {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            fullScreenAdFrame.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });

                            fullScreenAdWebView.setBackgroundColor(Color.TRANSPARENT);
                            fullScreenAdFrame.setVisibility(View.VISIBLE);
                            fullScreenAdWebView.setVisibility(View.VISIBLE);
                            fullScreenAdButton.setVisibility(fullPageAd.persistent ? View.INVISIBLE : View.VISIBLE);
                        }
                        else if (AdData.Type.fromString(fullPageAd.type) == AdData.Type.DEEPLINK)
                        {
                            Intent intent = null;

                            // http links are wrapped in the internal WEB feature URL so they open
                            // in the app's web screen with title and analytics extras.
                            if (fullPageAd.clickthrough_url.startsWith("http"))
                            {
                                intent = BaseApplication.urlResolver.intentForUrl(Uri.parse("yc://feature/WEB").buildUpon().appendQueryParameter("url", fullPageAd.clickthrough_url).toString(), YinzMenuActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH);

                                if (intent != null)
                                {
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_TITLE, fullPageAd.title);
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_URL, fullPageAd.clickthrough_url);
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR, AD_WEB_ANALYTICS_RES_MAJOR_STRING);
                                    intent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR, fullPageAd.id);
                                }
                            }
                            else
                            {
                                intent = BaseApplication.urlResolver.intentForUrl(fullPageAd.clickthrough_url, YinzMenuActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH);
                            }

                            if (intent != null)
                            {
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            fullPageAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            Glide.with(YinzMenuActivity.this).load(fullPageAd.image_url).into(fullPageAdView);
                            fullPageAdFrame.setVisibility(View.VISIBLE);
                            fullPageAdView.setVisibility(View.VISIBLE);
                            fullPageAdButton.setVisibility(fullPageAd.persistent ? View.INVISIBLE : View.VISIBLE);
                        }

                        if (fullPageAd != null) {
                            fullPageAdKey = AnalyticsManager.startFullPageAdView(getAnalyticsMajorString(), getAnalyticsMinorString(), fullPageAd.id, getAnalyticsTeamId());
                        }

                        if (fullPageAd.doubleclick_id != null) {
                            showFullPageDFPAd(config);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {

                    }
                }));

            }
        }
        else
        {
            if (adFrame != null)
            {
                adFrame.setVisibility(View.GONE);
            }
        }

        PAGE_ID = getRandomPageId();

    }

    /**
     * Requests an Ad Manager banner into the ad frame. The close button stays invisible until the
     * ad loads, and a failure hides both the button and the frame; an empty unit id hides the
     * frame with no request.
     */
    private void requestDoubleClickAd(final String unit_id, AdsData.Config config) {

        // Hide button until the ad will be succesfully loaded
        adButton.setOnClickListener(YinzMenuActivity.this);
        adButton.setVisibility(View.INVISIBLE);

        // Make sure YC ImageView for ad view is hidden
        adView.setVisibility(View.GONE);


        if (unit_id != null && unit_id.length() > 0) {
            // Create the adView.
            gAdView = new AdManagerAdView(this);
            gAdView.setAdSizes(AdsHelper.getDFPAnchoredAdaptiveBannerAdSize(this));

            gAdView.setAdUnitId(unit_id);
            gAdView.setPadding(0,0,0,0);
            final AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();

            // Add all keywords to adrequest object
            if (config != null && config.dfp != null && config.dfp.custom_parameters != null && !config.dfp.custom_parameters.isEmpty())  {
                for (Map.Entry<String, List<String>> parameter: config.dfp.custom_parameters.entrySet() ) {

                    // Replace every %YCADSLOT% value with the slot name before adding the targeting
                    for (int i = 0; i < parameter.getValue().size(); i++) {
                        // Every %YCADSLOT% value is replaced with "sticky"; the replacement writes
                        // into the config's own lists.
                        if (parameter.getValue().get(i).equals("%YCADSLOT%")) {
                            parameter.getValue().set(i,"sticky");
                        }
                    }
                    adRequestBuilder.addCustomTargeting(parameter.getKey(), parameter.getValue());
                }
            }

            Log.d("ADS", "requestDoubleClickAd() called with: unit_id = [" + unit_id + "], finish loading ad");

            // Request non-personalized ads unless consent was given
            Bundle extras = new Bundle();
            // The "npa" network extra is "0" when consent is given and "1" otherwise.
            extras.putString("npa", YCConsentManager.getInstance(this).getAdMobConsentStatus() ? "0" : "1");

            // Create ad request
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            final AdManagerAdRequest adRequest = adRequestBuilder.build();

            // Place it at the bottom of the ad frame
            if (adImageFrame != null) {
                // Any previous ad view is removed from the image frame before the new one is
                // placed first.
                adImageFrame.removeAllViews();
                adImageFrame.addView(gAdView, 0);
            } else {
                adFrame.addView(gAdView, 0);
            }
            adFrame.setVisibility(View.VISIBLE);

            // Set Ad listener to get callback when Ad is ready to be shown.
            gAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Make button clickable since the Ad is succesfully loaded
                    adButton.setVisibility(View.VISIBLE);

                    if (gAdView != null) {
                        DLog.v("ADS","onAdLoaded: "+" gAdView size: "+gAdView.getWidth() +" "+gAdView.getHeight());
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    // Hide button and the empty banner frame
                    adButton.setVisibility(View.GONE);
                    adFrame.setVisibility(View.GONE);
                    DLog.v("ADS","Ad error: "+adError.getMessage());

                }
            });

            // Actually load ad
            gAdView.loadAd(adRequest);

        } else {
            adFrame.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // A screen that cleared the title populateTitlebar gave it (to draw its own) keeps it cleared:
        // onPostCreate puts the activity's title back in the bar.
        if (TextUtils.isEmpty(mTitle) && TextUtils.equals(getTitle(), titleSet)) {
            // The title is restored only when the screen cleared it and the bar still shows the
            // title populateTitlebar set.
            setTitle(mTitle);
        }
        super.onPostCreate(savedInstanceState);
        if(mDrawerToggle!=null) {
            // syncState runs after super.onPostCreate so the drawer toggle icon matches the
            // drawer's restored state.
            mDrawerToggle.syncState();
        }
    }

    /**
     * Fits an ad bitmap into the right view: full-page ads go full width in the full-page view,
     * ads with a network height on ad API 1.5 or later get that height, and others go full width.
     * Returns true only when the resulting size is positive in both dimensions.
     */
    private boolean setAdBitmap(Context context, Bitmap output, AdsData.Ad ad){
        if (ad==null){
            return false;
        }
        ImageFormatter.ImageSpecs output_specs = null;
        // set ad image if full page type
        if(!TextUtils.isEmpty(ad.full_page_type)){
            output_specs = ImageFormatter.setFullWidthImage(output, fullPageAdView,this);
        }else if(AdService.majorVersionFloat() >= 1.5 && ad.hasNetworkHeight()) {
            output_specs = ImageFormatter.setImageWithHeight(context, output, adView, UiUtils.pixelsFromDips(ad.height, context), ImageView.ScaleType.CENTER_CROP);
        }else{
            output_specs = ImageFormatter.setFullWidthImage(output, adView,this);
        }

        return (output_specs.width > 0) && (output_specs.height > 0);
    }

    /**
     * Sizes the ad frame and loads a web banner. The frame height is the smaller of 56 dp and
     * display width / 6.4: on a 1080 px, density-3 screen that is min(168, 168.75) = 168 px, where
     * the 168.75 is truncated to 168 by the int cast.
     */
    protected void setWebAdView(final AdsData.Ad ad) {
        int maxHeight = (int) (BaseConfig.DISPLAY_WIDTH / 6.4f);
        int desiredHeight = UiUtils.pixelsFromDips(56, this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(BaseConfig.DISPLAY_WIDTH, Math.min(desiredHeight, maxHeight));
        adFrame.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(UiUtils.pixelsFromDips(320, this), UiUtils.pixelsFromDips(60, this));
        if(!ad.persistent) {
            webParams.topMargin = UiUtils.pixelsFromDips(18, this);
        }
        webParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        webAdView.setLayoutParams(webParams);

        WebSettings s = webAdView.getSettings();
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setJavaScriptEnabled(true);

        webAdView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The ad's own URL loads in place; any other URL opens externally and counts as an
                // ad click.
                if (!url.equals(ad.web_ad_url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    YinzMenuActivity.this.startActivity(intent);

                    AnalyticsManager.registerEvent(RESOURCE_STRING_RESOURCE_MAJOR_AD, ad.id, RESOURCE_STRING_EVENT_MINOR_AD, getAnalyticsTeamId());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                adFrame.setVisibility(View.VISIBLE);

                // The impression is recorded only when the finished page is the ad URL itself, not
                // a redirect.
                if(url.equals(ad.web_ad_url)) {
                    AnalyticsManager.registerBannerImpressionEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), ad.id, getAnalyticsTeamId());
                    RxBus.getInstance().post(new AnalyticsBannerAdPageViewEvent(ad.id, ad.clickthrough_url,ad.image_url, ad.analytics_name));
                }
            }
        });

        // The placeholders are replaced in ad.web_ad_url itself, and the client above reads that
        // field when called, so it compares against the substituted URL.
        if (AD_NRL_SITE!=null){
            ad.web_ad_url = ad.web_ad_url.replace("?SITE?",AD_NRL_SITE);
            ad.web_ad_url = ad.web_ad_url.replace("?RANDOM?",getRandomIdNotMatching(PAGE_ID));
            ad.web_ad_url = ad.web_ad_url.replace("?PAGEID?",PAGE_ID);
            ad.web_ad_url = ad.web_ad_url.replace("?CUSTOMER?","ANDROID.APP");
            try {
                ad.web_ad_url = ad.web_ad_url.replace("?USERAGENT?",URLEncoder.encode("Mozilla/5.0 (Linux; U; Android 4.0.4; en-gb; GT-I9300 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30","UTF-8"));
            } catch (UnsupportedEncodingException e) {
                DLog.e("Couldn't encode URL: "+ad.web_ad_url,e);
            }
        }

        DLog.v("ADS", "Attempting to load : " + ad.web_ad_url);
        webAdView.loadUrl(ad.web_ad_url);

        UiUtils.pixelsFromDips(320, this);
    }

    /**
     * Math.random() × 90,000,000 floored, plus 10,000,000, gives 10,000,000 to 99,999,999, always
     * eight digits.
     */
    private String getRandomPageId(){
        double rand = Math.floor(Math.random()*(100000000-10000000))+10000000;
        return Long.toString((long) rand);
    }

    /**
     * Supplies the value for the ?RANDOM? placeholder, drawing from getRandomPageId starting from
     * id.
     */
    private String getRandomIdNotMatching(String id){
        String rand = id;
        while (rand == id){
            rand = getRandomPageId();
        }
        return rand;
    }

    /**
     * Laid-out height of the ad frame, or 0 without one; getAdMeasuredHeight gives the measured
     * value instead, which is available before layout ends.
     */
    protected int getAdHeight(){
        if (adFrame == null){
            return 0;
        }else{
            return adFrame.getHeight();
        }
    }
    protected int getAdMeasuredHeight(){
        if (adFrame == null){
            return 0;
        }else{
            return adFrame.getMeasuredHeight();
        }
    }


    protected void updateNavSponsorLogo(boolean adUpdated)
    {
        if(navigationMenu!=null){
            navigationMenu.updateSponsorLogo(adUpdated);
        }
        if(sideMenu!=null){
            sideMenu.updateSponsorLogo(adUpdated);
        }
    }

    /**
     * The menu radio icon shows on while buffering or playing; each titlebar or menu radio
     * listener then refreshes its own button.
     */
    private void updateRadioButtonStates() {
        DLog.v("Radio", "Calling update radio button states");
        if(navigationMenu!=null) {
            if(navigationMenu.iconForEntryType(NavigationMenuEntry.EntryType.RADIO) != null) {

                if(RadioService.BUFFERING || RadioService.PLAYING) {
                    navigationMenu.iconForEntryType(NavigationMenuEntry.EntryType.RADIO).setImageResource(RESOURCE_ID_RADIO_ICON_ON);
                } else {
                    navigationMenu.iconForEntryType(NavigationMenuEntry.EntryType.RADIO).setImageResource(RESOURCE_ID_RADIO_ICON_OFF);
                }
            }
        }

        for(RadioButtonListener listener : radioButtonListeners) {
            DLog.v("Made it to updateRadioBUtton");
            listener.updateRadioButtonState();
        }

    }

    protected void setViewVisibility(View view, int visibility){
        if (view==null){
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Subclass layouts are inflated into the shell's content frame and replace any previous child;
     * superSetContentView replaces the whole window instead.
     */
    @Override
    public void setContentView(int layoutResId) {
        childView = inflate.inflate(layoutResId, frame, false);
        frame.removeAllViews();
        frame.addView(childView);
    }
    @Override
    public void setContentView(View view) {
        childView = view;
        frame.removeAllViews();
        frame.addView(view);
    }
    public void superSetContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    /**
     * Looks in the subclass content first, then the whole shell. Before any content is set
     * childView is null; the exception is caught and the search falls back to the shell.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int resourceId){
        View view=null;
        try{
            view = childView.findViewById(resourceId);
            if(view==null){
                return super.findViewById(resourceId);
            }
            return (T)view;

        }catch(Exception e){
        }

        if(view==null){
            return super.findViewById(resourceId);
        }
        return (T)view;
    }

    public View superFindViewById (int resourceId){
        return super.findViewById(resourceId);
    }

    /**
     * The side menu hands over its radio entry view; it is wired to a single menu radio listener,
     * reused if one exists, so the menu button tracks playback.
     */
    @Override
    public void navigationViewProvided(NavigationMenuEntry entry, View view)
    {
        switch (entry.type) {
            case RADIO:
                has_menu_radio = true;
                DLog.v("Received radio Menu View from side menu");
                ImageView buffering = (ImageView) view.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER);
                ImageView play = (ImageView) view.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY);
                ImageView stop = (ImageView) view.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP);

                if (radioMenuListener != null)
                {
                    radioMenuListener.setButtonData(this,view, play, stop, buffering, currentRadioStream);
                }
                else
                {
                    radioMenuListener = new RadioButtonListener(this,view, play, stop, buffering, currentRadioStream);
                    radioButtonListeners.add(radioMenuListener);
                }

                radioMenuListener.updateRadioButtonState();
                break;
        }

    }


    /**
     * Navigates to a clicked menu entry. Clicking the entry already showing pops the stack rather
     * than opening a duplicate; other entries resolve an intent and open it after 300 ms.
     * Afterwards the drawer or 3D menu closes unless the entry URL contains MENU_OPEN, and the
     * click is reported to analytics.
     */
    @Override
    public void navigationItemClicked(NavigationMenuEntry entry) {

        if (entry != null) {
            DLog.v("Menu", "Navigation item clicked: Entry type: " + entry.type + " entry id: " + entry.id + " currentId: " + currentId + " current group: " + BaseConfig.CURRENT_URL_ID);

            // Cleared so the next screen does not inherit this section's titlebar color through
            // startActivity.
            titlebarColor = 0;

            BaseConfig.popLeagueOverride(overrideLeague);
            overrideLeague = null;
            if(BaseConfig.MULTIPLE_URLS) {
                DLog.v("RADIO","In Multiple urls case");

                NavigationSideMenuEntry sideEntry = (NavigationSideMenuEntry) entry;

                BaseConfig.CURRENT_URL_ID.equals(sideEntry.group_id);
                BaseConfig.CURRENT_URL_ID.equals(BaseConfig.DEFAULT_URL_ID);
                // switch the base URL to the clicked entry's group
                BaseConfig.setBaseUrlFromKey(sideEntry.group_id);
                BaseConfig.CURRENT_URL_ID = sideEntry.group_id;

                if(entry.id.equals(currentId)) {
                    switch(entry.type){
                        case VENUE_HOME:
                            NavigationManager.popToRoot();
                            break;
                        default:
                            NavigationManager.popToSecondActivity();

                    }
                } else if (entry.type.equals(NavigationMenuEntry.EntryType.VENUE_HOME)) {
                    NavigationManager.popToRoot();
                    currentId = entry.id;
                } else {
                    Intent intent = INTENT_RESOLVER.intentForEntry(this, entry);

                    if (intent == null)
                        return;

                    currentId = entry.id;
                    NavigationManager.setSecondIntentDelayed(this, intent, 300, SUPPRESS_TRANSITIONS);
                }

            } else {

                DLog.v("Menu", "Calling single stack: current_id = " + currentId + " clicked id = " + entry.id);

                // Radio entries toggle playback and return before the menu-close and analytics
                // steps below.
                if(entry.type == NavigationMenuEntry.EntryType.RADIO) {
                    if(radioData != null) {
                        toggleRadio();
                    }
                    return;
                } else if (entry.id.equals(currentId)) {
                    DLog.v("Menu", "Entry id equals current idx");
                    if (entry.url.equalsIgnoreCase("yc://feature/HOME")){
                        NavigationManager.popToRoot();
                    }else if (entry.id.equals(SideNavigationMenu.getNavigationRootId())) {
                        NavigationManager.popToRoot();
                    } else {
                        NavigationManager.popToSecondActivity();
                    }
                }
                else if(entry.id.equals(SideNavigationMenu.getNavigationRootId())) {
                    DLog.v("Menu", "Found home id");
                    NavigationManager.popToRoot();
                } else {
                    DLog.v("Menu", "FOund another intent");
                    Intent intent = INTENT_RESOLVER.intentForEntry(this, entry);

                    // special case for APP_DL_LAUNCH entry, launch a different app
                    if (entry.type == NavigationMenuEntry.EntryType.APP_DL_LAUNCH) {
                        currentId = entry.id;
                        launchApp(intent, this, entry);
                        return;
                    }
                    if (intent != null) {
                        currentId = entry.id;
                        NavigationManager.setSecondIntentDelayed(this, intent, 300, SUPPRESS_TRANSITIONS);
                    }
                }

            }

            Log.d("YinzMenuActivity", "navigationItemClicked() called with: entry = [" + entry.url + "], 3d [" + ExpandableNavigationMenu.is3dMoreMenu() + "]");
            if (ExpandableNavigationMenu.is3dMoreMenu() && !entry.url.contains("MENU_OPEN")) {
                Log.d("YinzMenuActivity", "navigationItemClicked() called with: entry = [" + entry.url + "]");
                mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                resideMenu.closeMenu();
            }


            if (USES_NAV_DRAWER && !entry.url.contains("MENU_OPEN")) {
                mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                mDrawerLayout.closeDrawer(sideMenuContainer);
            }

            if (AdobeManager.ADOBE_ENABLED){
                AdobeManager.trackMenuClick(entry);
			}

            if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
                ArrayList<String> list = new ArrayList<>();
                list.add(entry.title);
                ((ThirdPartyAnalyticsInterface) getApplicationContext()).trackEventWithExtras("menu", list);
            }
        }
    }


    /**
     * Launches another app. With no intent, or no activity to handle it, store builds and test
     * entries get a download prompt and other builds get an information popup. super.startActivity
     * skips the titlebar color extra.
     */
    private void launchApp(Intent intent, Context context, final NavigationMenuEntry entry) {

        String message = getResources().getString(com.belravel.common.android.R.string.acl_app_not_installed_message, entry.app_launch_app_name);

        if (entry.app_launch_message != null && !"".equals(entry.app_launch_message))
            message = entry.app_launch_message;


        if (intent == null) {
            if (BaseConfig.isFromPlayStore || entry.app_launch_test) {
                promptDownload(entry);
            } else {
                Popup.popup(this, entry.app_launch_app_name, message);
            }
        } else {
            try {
                super.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (BaseConfig.isFromPlayStore || entry.app_launch_test) {
                    promptDownload(entry);
                } else {
                    Popup.popup(this, entry.app_launch_app_name, message);
                }
            }
        }
    }

    /**
     * Offers to open the store page for the entry's package; button texts and message fall back to
     * string resources when the entry leaves them empty, and cancel does nothing.
     */
    private void promptDownload(final NavigationMenuEntry entry) {


        String message = getResources().getString(com.belravel.common.android.R.string.acl_app_not_installed_download_prompt, entry.app_launch_app_name);

        if (entry.app_launch_message != null && !"".equals(entry.app_launch_message))
            message = entry.app_launch_message;

        String downloadText = getResources().getString(com.belravel.common.android.R.string.acl_play_store);

        if (entry.app_launch_download_button_text != null && !"".equals(entry.app_launch_download_button_text))
            downloadText = entry.app_launch_download_button_text;

        String cancelText = getResources().getString(com.belravel.common.android.R.string.acl_cancel);
        if (!TextUtils.isEmpty(entry.app_launch_cancel_button_text)) {
            cancelText = entry.app_launch_cancel_button_text;
        }

        Popup.actionPopup(this, entry.app_launch_app_name, message,
                new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + entry.app_launch_package_name));
                        YinzMenuActivity.this.startActivity(intent);
                    }
                }, downloadText, new Runnable() {
                    @Override
                    public void run() {
                        // do nothing
                    }
                },
                cancelText);

    }

    /**
     * Stops the radio if it is running. Otherwise lets the user choose a stream when several are enabled,
     * or starts the only enabled stream; shows an error dialog when no stream is enabled.
     */
    protected void toggleRadio() {
        DLog.v("Calling toggle radio");
        if (radioData == null) {
            return;
        }

        DLog.v("Calling toggle radio and currentRadioStream not null");

        if (RadioService.RUNNING) {
            // stop radio
            stopRadioService(radio_intent, currentRadioStream);
        }
        else if (radioData.getEnabledStreamCount() > 1) {
            // multiple streams, prompt a choice
            setCurrentRadioStream();
        }
        else {
            Stream firstEnabledStream = radioData.getFirstEnabledStream();

            if(firstEnabledStream == null)
            {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                // set title
                alertDialogBuilder.setTitle(getAppCustomizations().getRadioErrorTitle());

                // set dialog message
                alertDialogBuilder
                        .setMessage(getAppCustomizations().getGamedayRadioErrorMessage())
                        .setPositiveButton(getString(com.belravel.common.android.R.string.ok),new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
            else
            {
                currentRadioStream = firstEnabledStream;
                initiateRadio();
				
            }
        }

        // The menu is repopulated and all buttons refreshed after any branch, so their icons
        // follow the new radio state.
        if(navigationMenu!=null) {
            // repopulate the navigation menu
            navigationMenu.populateEntries();
        }

        updateRadioButtonStates();
    }

    /**
     * Starts the current stream: fenced streams first need the network location provider,
     * otherwise a settings prompt is shown and nothing starts. A disabled stream shows the
     * game-day or general error.
     */
    private void initiateRadio()
    {
        if(currentRadioStream != null)
        {
            DLog.v("After setCurrentRadioStream stream = " + currentRadioStream.label);


            if(currentRadioStream.is_enabled)
            {

                if(currentRadioStream.is_fenced)
                {
                    if (checkLbsSettings(YinzLocationManager.Provider.NETWORK, true)) {
                        initiateRadioService(radio_intent, currentRadioStream);
                    }
                }
                else
                {
                    initiateRadioService(radio_intent, currentRadioStream);
                }

            }
            else
            {
                // The stream isn't even enabled,
                // Error message is up to the app developer
                if(currentRadioStream.type == Stream.Type.GAME)
                    Popup.popup(this, getAppCustomizations().getRadioErrorTitle(), getAppCustomizations().getGamedayRadioErrorMessage());
                else
                    Popup.popup(this, getAppCustomizations().getRadioErrorTitle(), getAppCustomizations().getRadioErrorMessage());
            }
        }
        else
        {
            Log.w("YinzMenuActivity", "current radio stream is null");
        }
    }

	/**
	 * Sets RADIO_MARKET from the data's market code ("I", "U", "O" or empty; any other code leaves
	 * it as it was), then lists the enabled streams for the user to pick. The label array is sized
	 * by the enabled count and filled from the enabled list, so both must agree.
	 */
	private void setCurrentRadioStream() {
		if(radioData.getInHomeMarket().equals("I"))
			RADIO_MARKET = BaseConfig.MarketMode.IN_MARKET;
		else if(radioData.getInHomeMarket().equals("U"))
			RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
		else if(radioData.getInHomeMarket().equals("O"))
			RADIO_MARKET = BaseConfig.MarketMode.OUT_OF_MARKET;
		else if(radioData.getInHomeMarket().equals("")){
			RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
		}

		DLog.v("RADIO", "In setCurrentRadioStream");

		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		CharSequence[] cs = new CharSequence[radioData.getEnabledStreamCount()];
		final ArrayList<Stream> streams = radioData.getEnabledStreams();
		for (int i = 0; i < streams.size(); i++) {
			cs[i] = streams.get(i).label;
		}
		builder.setTitle(getResources().getString(com.belravel.common.android.R.string.acl_select_stream))
				.setItems(cs, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						currentRadioStream = streams.get(which);
						DLog.v("RADIO", "which = " + which + " stream = " + currentRadioStream.label);
						initiateRadio();
					}
				});
		builder.show();
	}

	/**
	 * A server-fenced stream starts at once when already in the radio market; otherwise a location
	 * check runs, and once it succeeds setRadioStream restarts the radio through
	 * radio_launch_pending_refresh. Unfenced streams start directly.
	 */
	protected void initiateRadioService(Intent streamIntent, Stream stream) {
		DLog.v("Checking Market Mode in initiateRadioService(): " + radioMarketStatus().toString());
		if (userDismissedGeoCheck){
			userDismissedGeoCheck = false;
			DLog.v("Found user dismissed GeoCheck and returning");
			return;
		}

		if (stream.is_fenced)
		{
			if (stream.fence_type == Stream.FenceType.SERVER)
			{
				if (inRadioMarket()) {
					DLog.v( "Authorized, starting radio");
					postHideGeoFixingSpinner();
					startRadioService(streamIntent, stream);
					return;
				}
				initiateRadioCheck(true, previouslyOutOfRadioMarket);
			} else if (stream.fence_type == Stream.FenceType.CLIENT) {
				// Client-side fencing is not handled here
			}
		}
		else // Unfenced stream
		{
			postHideGeoFixingSpinner();
			DLog.v("Unfenced stream, starting radio");
			startRadioService(streamIntent, stream);
		}

		userDismissedGeoCheck = false;
	}

	/**
	 * Requests one network fix no older than 30 minutes with 1000 m accuracy, forced when the last
	 * check was out of market.
	 */
	private void initiateRadioCheck(boolean showSpinner, boolean force_update) {
		if(showSpinner)
			postShowGeoFixingSpinner();
		requestSingleRadioFix(new YinzLocationManager.Params(MARKET_MAX_AGE_OF_FIX_MILLIS,
				MARKET_MIN_ACCURACY), force_update);
	}

	/**
	 * If cancelSingleFixRequest still returns true after 5 minutes, the request was still pending,
	 * so it is reported as a timeout failure.
	 */
	private void requestSingleRadioFix(YinzLocationManager.Params params, boolean force_update) {
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.RADIO, params, geoRadioCallback, YinzLocationManager.Provider.NETWORK, force_update);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {
					onRadioMarketUpdateFailure(true);
				}
			}
		}, RADIO_FIX_TIMEOUT);
	}

	/**
	 * Re-sends an existing request object, whose provider the caller may have just switched.
	 */
	private void requestSingleRadioFix(YinzLocationManager.GeoFixRequest request, boolean forceUpdate) {
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(request, forceUpdate);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {
					onRadioMarketUpdateFailure(true);
				}
			}
		}, RADIO_FIX_TIMEOUT);
	}

	public boolean hasFineLocationPermission(){
		boolean hasfinePermission = false;
		if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED)
			hasfinePermission = true;
		DLog.v("GeoCheck", "APP HAS FINE LOC: " + hasfinePermission);
		return hasfinePermission;
	}

	/**
	 * Sends a fix to the location server on a background thread and records the market from its
	 * YinzNode. When the market is still unknown it retries: an unforced network fix moves to GPS
	 * if fine location is granted (else a forced network fix), an unforced GPS fix moves to a
	 * forced network fix, a forced network fix moves to a forced GPS fix or fails, and anything
	 * else fails.
	 */
	private void checkExistingLocationForRadio(final YinzLocationManager.GeoFixRequest originalRequest, Location newLoc) {
		DLog.v("GeoCheck", "GEOFENCED: Checking existing location for radio in YinzMenuActivity");

		String checkLoc = ConnectionFactory.urlToHttps(LOC_CHECK_URL);

		new CheckLocationThread(checkLoc, newLoc, new GeoFencedVenueActivity.CheckLocationCallback() {
			@Override
			public void onCheckLocationComplete(int responseCode, Node response, double lat, double lon, double accuracy, Calendar geoTime) {

				// Something catastrophic has happened
				if (response == null) {
					DLog.v("GeoCheck", "RESPONSE FROM RADIO LOC CHECK WAS NULL");
					return;
				}  else if (responseCode == Connection.HTTP_OK && response.hasChildWithName("YinzNode")) {
					Node yinzNode = response.getChildWithName("YinzNode");
					YinzMenuActivity.updateRadioMarketFromNode(yinzNode);
				} else if (responseCode == CheckLocationThread.RESPONSE_CODE_NULL_LOCATION) {
					DLog.v("GeoCheck", "RADIO LOCATION WAS NULL");
				}

				DLog.v("GeoCheck", "GEOFENCED: Brightline server returned code " + responseCode + " status = " + radioMarketStatus().name());

				// All is good. Lets call it done
				if (radioMarketStatusKnown()) {
					BaseConfig.updateBestLocation(lat, lon, (float)accuracy, geoTime);

					DLog.v("GeoCheck", "Received known market status: "+ RADIO_MARKET.name());

					onRadioMarketUpdateSuccess();
				} else {
					DLog.v("GeoCheck", "GEOFENCED: Brightline server says location accuracy insufficient");
					// If network provider stale, try that
					if (originalRequest != null) {
						if (originalRequest.provider == YinzLocationManager.Provider.NETWORK && !originalRequest.force_update) {
							DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");
							//only accept GPS fix if the user has permission
							if (hasFineLocationPermission()){
								originalRequest.provider = YinzLocationManager.Provider.GPS;
								requestSingleRadioFix(originalRequest, false);
							} else {
								requestSingleRadioFix(originalRequest, true);
							}
						} else if (originalRequest.provider == YinzLocationManager.Provider.GPS && !originalRequest.force_update) {
							DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");
							originalRequest.provider = YinzLocationManager.Provider.NETWORK;
							requestSingleRadioFix(originalRequest, true);
						} else if (originalRequest.provider == YinzLocationManager.Provider.NETWORK) {
							DLog.v("GeoCheck", "GEOFENCED: Have exhausted network provider attempts, requesting GPS fix");
							//only accept GPS fix if the user has permission
							if (hasFineLocationPermission()){
								originalRequest.provider = YinzLocationManager.Provider.GPS;
								requestSingleRadioFix(originalRequest, true);
							} else {
								onRadioMarketUpdateFailure(true);
							}
						} else {
							onRadioMarketUpdateFailure(true);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * In-market success arms radio_launch_pending_refresh so setRadioStream restarts the radio;
	 * out-of-market success reports an unauthorized location, which stops the radio. The finished
	 * request is then cancelled and cleared.
	 */
	protected void onRadioMarketUpdateSuccess() {
		DLog.v("GeoCheck", "onRadioMarketUpdateSuccess()");
		radio_launch_pending_refresh = inRadioMarket();
		previouslyOutOfRadioMarket = !inRadioMarket();
		postHideGeoFixingSpinner();
		geoDialogShowing = false;
		postHideGeoFixingSpinner();
		if (!inRadioMarket()) geoRadioCallback.onUnauthorizedLocation(latest_request);

		// Clean up request now we know it worked
		if (latest_request != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(latest_request.id);
			latest_request = null;
		}
	}

	/**
	 * Failure counts as out of market, marks the request as TIMEOUT so the unknown-location
	 * message shows, cancels it, then offers wifi settings when wifi is off.
	 */
	protected void onRadioMarketUpdateFailure(boolean timeout) {
		DLog.v("GeoCheck", "Market update failed");

		radio_launch_pending_refresh = false;
		previouslyOutOfRadioMarket = true;

		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		if (latest_request != null) {
			latest_request.reason = YinzLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT;
			geoRadioCallback.onUnauthorizedLocation(latest_request);
			// Remove request from index and set the pointer to NULL
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(latest_request.id);
			latest_request = null;
		}
		checkWifiSettings();
	}

	/**
	 * Registers only listeners not yet registered, so repeated calls do not add duplicates.
	 */
	private void setRadioListeners() {
		for (RadioButtonListener rbl : radioButtonListeners) {
			if (rbl != null && !RadioService.isRegisteredListener(rbl)) {
				RadioService.addRadioListener(rbl);
			}
		}
	}

	/**
	 * Starts a stream: a missing stream or an empty URL shows an unavailable popup. Streams whose
	 * type is YCURL open through the URL resolver instead of the radio service, and every start
	 * ends by posting RadioListenStartedEvent.
	 */
	protected void startRadioService(Intent radio_service_intent, Stream stream) {

		if (stream == null) {
			Popup.popup(this, getResources().getString(com.belravel.common.android.R.string.default_radio_unavailable_title),
					getResources().getString(com.belravel.common.android.R.string.default_radio_unavailable_message));
			return;
		}

		if (stream.url==null || stream.url.length() == 0) {
			Popup.popup(this, getResources().getString(com.belravel.common.android.R.string.default_radio_unavailable_title),
					getResources().getString(com.belravel.common.android.R.string.default_radio_unavailable_message));

			return;
		}

		setRadioListeners();
		// The service URL and name are set before the service starts.
		RadioService.url = stream.url;
		RadioService.streamName = stream.label;

		if(stream != null) {
			DLog.v("START!!! Attempting to START radio service: is_fenced: " +stream.is_fenced+ " url: "+ stream.url);
		}
		if(stream.streamType.equals(Stream.StreamType.YCURL)){
			BaseApplication.urlResolver.intentForUrl(stream.url, this, URLResolver.LaunchType.PUSH_TOP);
		} else {
			ContextCompat.startForegroundService(this, radio_service_intent);
			startRadioAnimations();
		}
		if (stream.is_fenced) {
			registerGeoFenceMonitor();
		}
		onRadioStarted(stream);
	}

	protected void onRadioStarted(Stream stream) {
		//Use for child classes to send their own callbacks
		RxBus.getInstance().post(new RadioListenStartedEvent(stream));
	}

	/**
	 * Stops the radio service for a non-null stream; fenced streams also cancel their fence
	 * monitor.
	 */
	protected void stopRadioService(Intent radio_service_intent, Stream stream)
	{
		setRadioListeners();

		if (stream != null) {
			RadioService.url = stream.url;
			DLog.v("STOP!!! STOPPING radio service: is_fenced: " +stream.is_fenced+ " url: "+ stream.url);
			this.stopService(radio_service_intent);
			if (stream.is_fenced)
			{
				DLog.v("Made it to cancelGeoFenceMonitor");
				cancelGeoFenceMonitor();
			}
		}
	}

	private void startRadioAnimations() {
		for (RadioButtonListener rbl : radioButtonListeners) {
			if (rbl != null) rbl.startRadioAnimation();
		}
	}

	/**
	 * After a return to the screen, buffering animations restart only while the service is still
	 * buffering.
	 */
	private void resumeRadioAnimationIfBuffering() {
		if (RadioService.BUFFERING) {
			setRadioListeners();
			startRadioAnimations();
		}
	}

	/**
	 * radioData must be set, since it is dereferenced. Codes map "I" to IN_MARKET, "U" or empty to
	 * UNKNOWN and "O" to OUT_OF_MARKET; a null or any other code returns the previous value.
	 */
	public static BaseConfig.MarketMode radioMarketStatus() {
		if(radioData.getInHomeMarket() != null) {

			if (radioData.getInHomeMarket().equals("I"))
				RADIO_MARKET = BaseConfig.MarketMode.IN_MARKET;
			else if (radioData.getInHomeMarket().equals("U"))
				RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
			else if (radioData.getInHomeMarket().equals("O"))
				RADIO_MARKET = BaseConfig.MarketMode.OUT_OF_MARKET;
			else if (radioData.getInHomeMarket().equals("")) {
				RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
			}
		}
		return RADIO_MARKET;
	}

	public static boolean inRadioMarket() {
		return RADIO_MARKET == BaseConfig.MarketMode.IN_MARKET;
	}

	public static boolean radioMarketStatusKnown() {
		return RADIO_MARKET != BaseConfig.MarketMode.UNKNOWN;
	}

	/**
	 * Called from the location-check threads through updateRadioMarketFromNode with the node's
	 * InHomeMarket attribute.
	 */
	public static void setRadioMarket(String radioMarket) {
		RADIO_MARKET = BaseConfig.MarketMode.fromString(radioMarket);
	}

	public static void updateRadioMarketFromNode(Node radioNode) {
		setRadioMarket(radioNode.getAttributeWithName("InHomeMarket"));
	}

	/**
	 * EVENT streams report as live-event audio, ALWAYS and GAME as radio streams, any other type
	 * as an empty string, and no stream as radio stream.
	 */
	private String getRadioStreamAnalyticsMajorString() {
		if (this.currentRadioStream == null) {
			return this.getResources().getString(RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM);
		}

		switch (this.currentRadioStream.type) {
			case EVENT:
				return this.getResources().getString(RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO);
			case ALWAYS:
			case GAME:
				return this.getResources().getString(RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM);
			default:
				return "";
		}
	}


	public static BaseConfig.MarketMode marketStatus() {
		return MARKET;
	}

	public static boolean inMarket() {
		return MARKET == BaseConfig.MarketMode.IN_MARKET;
	}

	public static boolean marketStatusKnown() {
		return MARKET != BaseConfig.MarketMode.UNKNOWN;
	}

	/**
	 * Each market update also posts AnalyticsInMarketStatus with the new value.
	 */
	public static void setMarket(String market) {
		MARKET = BaseConfig.MarketMode.fromString(market);
		RxBus.getInstance().post(new AnalyticsInMarketStatus(MARKET));
	}

	public static void updateMarketFromNode(Node node) {
		setMarket(node.getAttributeWithName("InHomeMarket"));
	}

	/**
	 * Starts a market check from a network fix no older than 30 minutes with 1000 m accuracy.
	 */
	protected void initiateMarketCheck(final Context c, boolean isUserAction, final int attemptNo) {
		DLog.v("MarketCheck", "Intiating market check");
		if (isUserAction) postShowGeoFixingSpinner();
		requestSingleMarketFix(new YinzLocationManager.Params(MARKET_MAX_AGE_OF_FIX_MILLIS, MARKET_MIN_ACCURACY), false);
	}

	/**
	 * Same timeout scheme as the radio fix: if the request is still pending after 300000 ms (5
	 * minutes) it fails with a timeout.
	 */
	private void requestSingleMarketFix(YinzLocationManager.Params params, boolean force_update) {
		DLog.v("MarketCheck", "requesting market fix: force:"+force_update);
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.MARKET_CHECK, params, marketCheckCallback, YinzLocationManager.Provider.NETWORK, force_update);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {
					onMarketUpdateFailure(null, true);
				}
			}
		}, 300000L);
	}

	private void requestSingleMarketFix(YinzLocationManager.GeoFixRequest request, boolean forceUpdate) {
		DLog.v("MarketCheck", "requesting market fix (2): force:"+forceUpdate);
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(request, forceUpdate);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {
					onMarketUpdateFailure(null, true);
				}
			}
		}, 300000L);
	}

	/**
	 * Same server check and retry order as checkExistingLocationForRadio, but it updates MARKET
	 * and keeps the thread so onDestroy can close it.
	 */
	private void checkExistingLocationForMarket(final YinzLocationManager.GeoFixRequest originalRequest, Location newLoc) {
		DLog.v("MarketCheck", "GEOFENCED: Checking existing location for Market in YinzMenuActivity at url: ");
		String checkLoc = ConnectionFactory.urlToHttps(LOC_CHECK_URL);
		DLog.v("MarketCheck", checkLoc);
		mCheckLocationThread = new CheckLocationThread(checkLoc, newLoc, new GeoFencedVenueActivity.CheckLocationCallback() {
			@Override
			public void onCheckLocationComplete(int responseCode, Node response, double lat, double lon, double accuracy, Calendar geoTime) {
				// Something catastrophic has happened
				if (response == null) {
					DLog.v("MarketCheck", "RESPONSE FROM RADIO LOC CHECK WAS NULL");
					return;
				}
				 else if (responseCode == Connection.HTTP_OK && response.hasChildWithName("YinzNode")) {
					Node yinzNode = response.getChildWithName("YinzNode");
					YinzMenuActivity.updateMarketFromNode(yinzNode);
				} else if (responseCode == CheckLocationThread.RESPONSE_CODE_NULL_LOCATION) {
					DLog.v("MarketCheck", "RADIO LOCATION WAS NULL");
				}

				DLog.v("MarketCheck", "GEOFENCED: Brightline server returned code " + responseCode + " status = " + marketStatus().name());

				// All is good. Lets call it done
				if (marketStatusKnown()) {
					BaseConfig.updateBestLocation(lat, lon, (float)accuracy, geoTime);
					DLog.v("MarketCheck", "Received known market status: "+ MARKET.name());
					onMarketUpdateSuccess(originalRequest);
				}
				else {
					DLog.v("MarketCheck", "GEOFENCED: Brightline server says location accuracy insufficient");
					// If network provider stale, try that
					if (originalRequest != null) {
						if (originalRequest.provider == YinzLocationManager.Provider.NETWORK && !originalRequest.force_update) {
							DLog.v("MarketCheck", "GEOFENCED: Found a stale network provider location time, trying network again");
							//only accept GPS fix if the user has permission
							if (hasFineLocationPermission()){
								originalRequest.provider = YinzLocationManager.Provider.GPS;
								requestSingleMarketFix(originalRequest, false);
							} else {
								requestSingleMarketFix(originalRequest, true);
							}
						} else if (originalRequest.provider == YinzLocationManager.Provider.GPS && !originalRequest.force_update) {
							DLog.v("MarketCheck", "GEOFENCED: Found a stale network provider location time, trying network again");
							originalRequest.provider = YinzLocationManager.Provider.NETWORK;
							requestSingleMarketFix(originalRequest, true);
						} else if (originalRequest.provider == YinzLocationManager.Provider.NETWORK) {
							DLog.v("MarketCheck", "GEOFENCED: Have exhausted network provider attempts, requesting GPS fix");
							//only accept GPS fix if the user has permission
							if (hasFineLocationPermission()){
								originalRequest.provider = YinzLocationManager.Provider.GPS;
								requestSingleMarketFix(originalRequest, true);
							} else {
								onMarketUpdateFailure(originalRequest, true);
							}
						} else {
							onMarketUpdateFailure(originalRequest, true);
						}
					}
				}
			}
		});
		mCheckLocationThread.start();
	}

	/**
	 * Success and failure both end by calling onMarketStatusUpdate, so subclasses react to either
	 * outcome in one place.
	 */
	protected void onMarketUpdateSuccess(YinzLocationManager.GeoFixRequest request) {
		DLog.v("MarketCheck", "onMarketUpdateSuccess()");
		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		// Clean up request now we know it worked
		if (request != null)
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(request.id);
		onMarketStatusUpdate();
	}

	protected void onMarketUpdateFailure(YinzLocationManager.GeoFixRequest request, boolean timeout) {
		DLog.v("MarketCheck", "Market update failed");

		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		if (request != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(request.id);
		}
		onMarketStatusUpdate();
	}

    //SPLASH RELATED ALL STATIC MEMBERS
    public static int RESOURCE_ID_ANIMATION_FADE_OUT;

    // converts a distance in meters to whole miles
    private String getMiles(int meters) {
        return String.valueOf(Math.round(meters / 1609.344F));
    }

    /* Splash screen methods */
    protected void showSplash()
    {
        if (splashView != null)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            splashView.setVisibility(View.VISIBLE);
            isShowingSplash = true;

            //wait for the splash duration, then hide the splash screen
            Thread thread = new Thread() {
                public void run() {
                    try {
                        sleep(SPLASH_DURATION);
                    } catch (InterruptedException e) {
                        // do nothing
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if(!SECONDSPLASH_ENABLED){
                                // No second splash follows, so hiding this one lifts the touch block.
                                secondSplashDoesNotExist = true;
                                // The first splash is hidden and touches restored when onboarding
                                // is off, or when the application provides onboarding with pages
                                // to show; onSplashGone follows either way.
                                if (!ONBOARDING_ENABLED || ((getApplication() instanceof ProvideOnboardingConfig) && ((ProvideOnboardingConfig) getApplication()).provideInstance() != null && ((ProvideOnboardingConfig) getApplication()).provideInstance().hasOnBoardingPagesToShow())) {
                                    if (FADE_SPLASH) {
                                        fadeOutSplash();
                                    } else {
                                        splashView.setVisibility(View.GONE);
                                    }
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                                onSplashGone();
                            } else {
                                if (videoSplashHelper.hasVideoSplashesReady()) {
                                    DLog.v("Video Splash", "Local video splash found.. starting video");

                                    videoSplashHelper.play(() -> {
                                        if (inMarket()) {
                                            // In-market devices get the market-only video.
                                            secondSplashVideoView.setDataSource(videoSplashHelper.getCurrentMarketOnlyVideoSplash().getAbsolutePath());
                                        } else {
                                            secondSplashVideoView.setDataSource(videoSplashHelper.getCurrentVideoSplash().getAbsolutePath());
                                        }
                                        muteVideoSplash();
                                        setSplashVideoCompleteAction();
                                        setSplashVideoErrorAction();
                                        secondSplashVideoViewContainer.setVisibility(View.VISIBLE);
                                        secondSplashVideoView.setVisibility(View.VISIBLE);
                                    });
                                } else {
                                    DLog.v("Video Splash", "No local Video Splash found.. Falling back to legacy second splash");
                                    showSecondSplash();
                                }
                            }
                        }
                    });
                }
            };
            thread.start();

            if(SECONDSPLASH_ENABLED){
                downloadSecondSplashImageAndVideo();
            }

        }
    }

    /**
     * Fades the first splash out while fading the video container in from alpha 0 over the
     * platform's short animation time, starting the video before and after the fade.
     */
    protected void crossFadeSplashes() {
        // Set the content view to 0% opacity but visible, so that it is visible
        // (but fully transparent) during the animation.
        int shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        secondSplashVideoViewContainer.setAlpha(0f);
        secondSplashVideoViewContainer.setVisibility(View.VISIBLE);
        secondSplashVideoView.start();

        // Fade the first splash out and hide it once the animation ends.
        splashView.animate().alpha(0f).setDuration(shortAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                splashView.setVisibility(View.GONE);
            }
        });

        // Fade the video container in to 100% opacity.
        secondSplashVideoViewContainer.animate().alpha(1f).setDuration(shortAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                secondSplashVideoView.start();
            }
        });
    }

    /**
     * fillAfter keeps the view faded until the end callback sets it GONE.
     */
    protected void fadeOutSplash() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, RESOURCE_ID_ANIMATION_FADE_OUT);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                splashView.setVisibility(View.GONE);
            }
        });
        if (splashView != null)
            splashView.startAnimation(fadeOut);
    }

    /**
     * When the video ends, every splash view is hidden and touches are restored before
     * onSplashGone runs.
     */
    private void setSplashVideoCompleteAction() {
        secondSplashVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DLog.v("Video Splash", "Second Splash Completed");

                secondSplashVideoViewContainer.setVisibility(View.GONE);
                secondsplashView.setVisibility(View.GONE);
                splashView.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                YinzMenuActivity.this.onSplashGone();
            }
        });
    }

    /**
     * Returning true marks the error handled, so the completion listener is not called and the
     * image fallback alone takes over.
     */
    private void setSplashVideoErrorAction() {
        secondSplashVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                secondSplashVideoViewContainer.setVisibility(View.GONE);
                DLog.v("Video Splash", "Error playing Splash video. Falling back to legacy second splash");
                showSecondSplash();
                return true; // true means we handled it
            }
        });
    }

    /**
     * The video plays muted once the player is prepared.
     */
    private void muteVideoSplash() {
        secondSplashVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d("Video Splash", "muteVideoSplash() called : Media Player ready [" + mp.isPlaying() + "]");
                mp.setVolume(0, 0);
                mp.start();
            }
        });
    }

    /**
     * Shows the cached second splash image for SECONDSPLASH_DURATION. It needs the view, the file
     * and a nonzero duration; otherwise onSplashGone runs at once and the flag lets the first
     * splash's hide restore touches.
     */
    protected void showSecondSplash()
    {

        //NOW THE SECOND SPLASH
        if(secondsplashFile != null){
            DLog.v("SECOND", "value of secondSplashFile.exists() in showSecondSplash: "+secondsplashFile.exists()+" for path "+secondsplashFile.getPath());

        }
        DLog.v("SECOND", "Market Mode at time of ready to show in showSecondSplash: "+MARKET.name());

        if(secondsplashFile == null){
            DLog.v("SECOND", "Determining file path in showSecondSplash()");
            String localSplashPath = FileSystemUtils.getApplicationFileDirectory(this, "Images").getPath();

            // The market file is used only when in market and the download chose the market
            // splash.
            if(inMarket() && usingMarketSplash){
                secondsplashFile = new File(localSplashPath, "market_splash.jpg");
            } else {
                secondsplashFile = new File(localSplashPath, "splash.jpg");
            }

            DLog.v("SECOND", "Set splash file path (in show method) to: "+secondsplashFile.getPath());
        } else {
            DLog.v("SECOND", "Spalsh file path already set (in show method) to: "+secondsplashFile.getPath());
        }

        if(secondsplashView != null && secondsplashFile.exists() && SECONDSPLASH_DURATION != 0)
        {
            secondSplashDoesNotExist = false;
            loadSplashFromFile(secondsplashFile);
            animateSecondSplash();

            //wait for the second splash duration, then hide the splash screen
            Thread thread = new Thread() {
                public void run() {
                    try {
                        DLog.v("SECOND", "Second splash showing");
                        sleep(SECONDSPLASH_DURATION);
                    } catch (InterruptedException e) {
                        // do nothing
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            DLog.v("SECOND", "setting second visibility to gone after showing second");
                            // While onboarding is enabled the splashes stay up here and
                            // onActivityResult hides them.
                            if (!ONBOARDING_ENABLED) {
                                splashView.setVisibility(View.GONE);
                                secondsplashView.setVisibility(View.GONE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                            onSplashGone();
                        }
                    });
                }
            };
            thread.start();
        } else {
            DLog.v("SECOND", "null view or secondsplashFile does not exist returning");
            onSplashGone();
            secondSplashDoesNotExist = true;
        }
    }

    /**
     * True when either cached splash image exists in the Images directory.
     */
    public static boolean hasAnySecondSplashReady(Context context){
        String localSplashPath = FileSystemUtils.getApplicationFileDirectory(context, "Images").getPath();
        File marketFile = new File(localSplashPath, "market_splash.jpg");
        File regularFile = new File(localSplashPath, "splash.jpg");
        DLog.v("SECOND","Checking if any file exists: market: "+marketFile.exists()+" regular: "+regularFile.exists());
        return marketFile.exists() || regularFile.exists();
    }

    /**
     * On a background thread, fetches the splash config and picks the last Android item (or on
     * tablets, AndroidTablet item for the current orientation) for the general and market-only
     * slots. Videos download only when their version changed, an empty URL clears that cache, and
     * the image is fetched when missing or of a new version.
     */
    protected void downloadSecondSplashImageAndVideo() {
        Thread thread = new Thread()
        {
            public void run() {
                    DLog.v("SECOND", "Network Requesting file...");
                    Connection conn = ConnectionFactory.getConnection(SECONDSPLASH_CONFIGSERVER_URL, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);

                    if (conn.successfulResponse()) {
                        DLog.v("SECOND", "Network Response received");
                        Node rootnode = NodeFactory.nodeFromBytes(conn.data);
                        ArrayList<Node> items = rootnode.getChildrenWithName("Item");

                        // divide config items into market only and general sponsor nodes
                        String normalVideoUrl;
                        String marketVideoUrl;
                        String normalVersion;
                        String marketVersion;

                        Node generalSponsorNode = new Node();
                        Node marketSponsorNode = new Node();
                        String normalUrl;
                        String marketUrl;

                        String orientation = isLandscapeOrientation() ? "Landscape" : "Portrait";
                        for (Node item : items) {
                            if (!BaseConfig.isTABLET) {
                                if (item.getAttributeWithName("Platform").equals("Android")) {
                                    if (item.getBooleanAttributeWithName("MarketOnly"))
                                        marketSponsorNode = item;
                                    else
                                        generalSponsorNode = item;
                                }
                            } else {
                                if (item.getAttributeWithName("Platform").equals("AndroidTablet")
                                        && item.getAttributeWithName("Orientation").equals(orientation)) {
                                    if (item.getBooleanAttributeWithName("MarketOnly"))
                                        marketSponsorNode = item;
                                    else
                                        generalSponsorNode = item;
                                }
                            }


                        }

                        marketUrl = marketSponsorNode.getTextForChild("Url");
                        normalUrl = generalSponsorNode.getTextForChild("Url");
                        normalVideoUrl = generalSponsorNode.getTextForChild("VideoUrl");
                        marketVideoUrl = marketSponsorNode.getTextForChild("VideoUrl");
                        normalVersion = generalSponsorNode.getAttributeWithName("Version");
                        marketVersion = marketSponsorNode.getAttributeWithName("Version");

                        // With no market-only video, the general video and its version fill the
                        // market slot.
                        if (!TextUtils.isEmpty(normalVideoUrl) && TextUtils.isEmpty(marketVideoUrl)) {
                            marketVideoUrl = normalVideoUrl;
                            marketVersion = normalVersion;
                        }

                        videoSplashHelper.setVideoSplashVersion(normalVersion);
                        videoSplashHelper.setVideoMarketOnlySplashVersion(marketVersion);

                        if (!videoSplashHelper.getVideoSplashVersion().equals(videoSplashHelper.getCurrentVideoSplashVersion())) {
                            if (!normalVideoUrl.isEmpty()) {
                                DLog.v("Video Splash", "Downloading new Video Splash");
                                videoSplashHelper.downloadVideoSplash(normalVideoUrl, false);
                            } else {
                                videoSplashHelper.clearVideoSplashCache();
                            }
                        }

                        if (!videoSplashHelper.getVideoMarketOnlySplashVersion().equals(videoSplashHelper.getCurrentMarketOnlyVideoSplashVersion())) {
                            if (!marketVideoUrl.isEmpty()) {
                                DLog.v("Video Splash", "Downloading new Market Only Video Splash");
                                videoSplashHelper.downloadVideoSplash(marketVideoUrl, true);
                            } else {
                                videoSplashHelper.clearMarketOnlyVideoSplashCache();
                            }
                        }

                        boolean isInMarket = inMarket();
                        DLog.v("SECOND", "Deciding on Splash now. In Market as of right now: " + isInMarket);
                        String _Version;

                        if (isInMarket && marketUrl.length() > 0) {
                            SECONDSPLASH_URL = marketUrl;
                            // Duration is in seconds with a default of 4, so a missing attribute
                            // gives 4000 ms.
                            SECONDSPLASH_DURATION = marketSponsorNode.getIntAttributeWithName("Duration", 4) * 1000;
                            _Version = marketSponsorNode.getAttributeWithName("Version");
                            usingMarketSplash = true;
                        } else {
                            DLog.v("SECOND", "Didnt find sponsor url : " + marketUrl);
                            SECONDSPLASH_URL = normalUrl;
                            SECONDSPLASH_DURATION = generalSponsorNode.getIntAttributeWithName("Duration", 4) * 1000;
                            _Version = generalSponsorNode.getAttributeWithName("Version");
                            usingMarketSplash = false;
                        }

                        if (secondsplashFile == null) {

                            DLog.v("SECOND", "Determining file path in downloadSecondSplash()");
                            String localSplashPath = FileSystemUtils.getApplicationFileDirectory(YinzMenuActivity.this, "Images").getPath();

                            if (usingMarketSplash) {
                                secondsplashFile = new File(localSplashPath, "market_splash.jpg");
                            } else {
                                secondsplashFile = new File(localSplashPath, "splash.jpg");
                            }

                            DLog.v("SECOND", "Set splash file path (in downlaod method) to: " + secondsplashFile.getPath());
                        }

                        final String Version = _Version;
                        if (!secondsplashFile.exists() || !Version.equals(getCurrentSplashVersion())) // no massive download if you already have a file!
                        {
                            if(!TextUtils.isEmpty(SECONDSPLASH_URL)) {
                                ImageCache.retreiveImage(mainHandler, SECONDSPLASH_URL, new ImageCache.ImageCacheListener() {

                                    @Override
                                    public void onImageRetreived(String url, Bitmap image, Object cookie) {
                                        secondsplashImage = image;
                                        writeSecondSplash(secondsplashImage, Version);

                                    }
                                }, null);
                            } else if (!Version.equals(getCurrentSplashVersion())) {
                                if(secondsplashFile.exists()) {
                                    String localSplashPath = FileSystemUtils.getApplicationFileDirectory(YinzMenuActivity.this, "Images").getPath();
                                    File marketOnlySplashFile = new File(localSplashPath, "market_splash.jpg");
                                    if (marketOnlySplashFile.exists())
                                        marketOnlySplashFile.delete();

                                    File splashFile = new File(localSplashPath, "splash.jpg");
                                    if (splashFile.exists())
                                        splashFile.delete();
                                }
                            }
                        }
                    } else {
                        Log.d("SECOND", "Data from config url was not valid");
                    }

            }
        };
        thread.start();
    }

    /**
     * Writes the image as quality-100 JPEG. The version is stored only after a successful write,
     * so a failed write retries on the next launch; a null bitmap deletes the file.
     */
    protected void writeSecondSplash(Bitmap bmap, String version) {
        //write the file to disk
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if(bmap == null){
                //we should not walk down this path but if we do then the image is
                //corrupt so there is no choice but to delete it
                secondsplashFile.delete();
                return;
            }
            if (bmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bytes))
            {
                OutputStream outputstream = new FileOutputStream(secondsplashFile);
                outputstream.write(bytes.toByteArray());
                outputstream.close();
                setCurrentSplashVersion(version);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d("SECOND", "FILE NOT FOUND");
        }
    }

    /**
     * A missing file hides the first splash instead of showing an empty second one.
     */
    protected void loadSplashFromFile(File file)
    {
        try
        {
            FileInputStream fis = new FileInputStream(file);
            if(file != null)
                DLog.v("SECOND", "Retriveing splash from local file path: "+file.getPath());
            secondsplashView.setImageBitmap(BitmapFactory.decodeStream(fis));
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        catch (FileNotFoundException ex)
        {
            ex.printStackTrace();
            Log.d("SECOND", "Couldn't decode the bitmap");

            splashView.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the first splash while showing the second; the touch block stays unless no second
     * splash exists.
     */
    protected void animateSecondSplash()
    {
        hideSplash(splashView, true, false);
        Log.d("SECOND", "Set secondsplashView to visible");
        secondsplashView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both splashes with animation, then calls updateFile for each video kind flagged as
     * newly available.
     */
    protected void onSplashGone()
    {

        hideSplashScreens(true);
        isShowingSplash = false;

        if (videoSplashHelper.newVideoSplashAvailable) {
            videoSplashHelper.updateFile(false);
        }
        if (videoSplashHelper.newVideoMarketOnlySplashAvailable) {
            videoSplashHelper.updateFile(true);
        }
    }

    /**
     * splashView must exist; the second splash is optional.
     */
    protected void hideSplashScreens(boolean animate) {
        if (splashView.getVisibility() == View.VISIBLE){
            hideSplash(splashView, animate, false);
        }

        if (secondsplashView != null && secondsplashView.getVisibility() == View.VISIBLE){
            hideSplash(secondsplashView, animate, true);
        }
    }

    /**
     * Clears the bitmap after hiding to free its memory. The touch block is lifted only when the
     * second splash is the one hidden or no second splash exists.
     */
    private void hideSplash(ImageView view, boolean animate, boolean isSecondSplashScreen) {
        if (animate) {
            Animation fadeOut = AnimationUtils.loadAnimation(this, RESOURCE_ID_ANIMATION_FADE_OUT);
            fadeOut.setFillAfter(true);
            view.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    view.setImageBitmap(null);
                    view.clearAnimation();
                    System.gc();

                    if (isSecondSplashScreen || secondSplashDoesNotExist){
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            });
        } else {
            view.setVisibility(View.GONE);
            view.setImageBitmap(null);
            System.gc();

            if (isSecondSplashScreen || secondSplashDoesNotExist){
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    /**
     * Retrieves the stored splash version from prefs
     */
    protected String getCurrentSplashVersion() {
        // Empty by default, so the first config with any version triggers a download.
        SharedPreferences prefs = super.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
        return prefs.getString("SplashVersion", "");
    }

    /**
     * Stores the splash version pref locally
     */
    protected void setCurrentSplashVersion(String version) {
        SharedPreferences prefs = super.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SplashVersion", version);
        editor.commit();
    }
/* End splash methods */

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A frame spinner marked ready by showLoadingSpinner starts animating here when window
        // focus changes.
        if (USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame == null || frame_spinner == null) {
                return;
            }

            if (frame_spinner.shouldBeAnimating()){
                frame_spinnerFrame.setVisibility(View.VISIBLE);
                frame_spinner.startFrameAnimation();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shows the loading spinner; does nothing while the spinner views are not set.
     */
    protected void showLoadingSpinner() {
        if (USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame == null || frame_spinner == null) {
                return;
            }

            // In frame mode this only marks the spinner ready; onWindowFocusChanged or showSpinner
            // starts the animation.
            frame_spinner.setReadyForAnimation(true);
            frame_spinner.announceForAccessibility(getString(com.belravel.common.android.R.string.loading));

            return;
        }

        // nothing to show if the spinner views are not set up
        if (spinnerFrame == null || spinner == null) {
            return;
        }

        spinnerFrame.setVisibility(View.VISIBLE);
        spinnerFrame.announceForAccessibility(getString(com.belravel.common.android.R.string.loading));
        // The spinner is hidden from accessibility while its frame announces loading.
        spinner.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        spinner.startAnimation();
    }

    public void showSpinner() {
        if (YinzMenuActivity.USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame != null && frame_spinner != null) {
                frame_spinnerFrame.setVisibility(View.VISIBLE);
                frame_spinner.startFrameAnimation();
            }
        }
        else
            showLoadingSpinner();
    }

    public void hideSpinner() {
        if (YinzMenuActivity.USE_FRAME_ANIMATION_SPINNER) {
            if (frame_spinnerFrame != null && frame_spinner != null) {
                frame_spinnerFrame.setVisibility(View.GONE);
                frame_spinner.stopFrameAnimation();
            }
        } else {
            if (spinnerFrame != null && spinner != null) {
                spinnerFrame.setVisibility(View.GONE);
                spinner.stopAnimation();
            }
        }
    }

    /**
     * The post variants let background threads show or hide the spinner.
     */
    public void postShowSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                showSpinner();
            }
        });
    }

    public void postHideSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSpinner();
            }
        });
    }
    /**
     * The dialog is created once. Pressing back marks userDismissedGeoCheck so the pending radio
     * start is skipped; a BadTokenException from a window that is gone is logged.
     */
    protected void showGeoFixingSpinner() {
        try {
        if (geoDialog == null) {
            geoDialog = new ProgressDialog(this) {
                @Override
                public void onBackPressed() {
                    DLog.v("Calling on back pressed in geo dialog");
                    if (geoDialogShowing) {
                        DLog.v("Found dialog showing and setting bools");
                        geoDialogShowing = false;
                        userDismissedGeoCheck = true;
                    }
                    super.onBackPressed();
                }
            };
            geoDialog.setIndeterminate(true);
            geoDialog.setMessage("Checking Location...");
            geoDialog.setCancelable(true);
        }
            if (geoDialogShowing) {
                geoDialog.dismiss();
            }
        geoDialog.show();
        geoDialogShowing = true;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is nulled after dismissal, so the next show builds a fresh one.
     */
    protected void hideGeoFixingSpinner() {
        if(geoDialog != null) {
                    try {
                        geoDialog.dismiss();
                        geoDialog = null;
                        geoDialogShowing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
        }
    }

    public void postShowGeoFixingSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public void postHideGeoFixingSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideGeoFixingSpinner();
            }
        });
    }

    /**
     * Built non-cancelable by ProgressDialog.show and then made cancelable.
     */
    protected void showSubscriptionSpinner() {
        try {
            if(subscriptionDialog == null) {
                subscriptionDialog = ProgressDialog.show(this, "", "Checking Subscription...", true, false);
            } else {
                subscriptionDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            DLog.e("Token exception trying to show SubscriptionDialog", e);
        }
        if (subscriptionDialog != null) {
            subscriptionDialog.setCancelable(true);
        }
    }

    protected void hideSubscriptionSpinner() {
        if(subscriptionDialog != null) {
            try {
                subscriptionDialog.dismiss();
                subscriptionDialog = null;
            } catch(Exception e) {
                DLog.e("Token exception trying to hide SubscriptionDialog", e);
            }
        }
    }

    public void postShowSubscriptionSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                showSubscriptionSpinner();
            }
        });
    }

    public void postHideSubscriptionSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSubscriptionSpinner();
            }
        });
    }

	@Override
	public void onLowMemory() {
		// The shared image cache is emptied when the system reports low memory.
		ImageCache.clearCache();
	}

	/**
	 * Close buttons hide their frames and end full-page analytics; taps on ad images open the ad;
	 * the radio button toggles when a stream is set; the titlebar, mode logo or arrow toggles the
	 * mode switcher.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(adButton)) {
			adFrame.setVisibility(View.GONE);
		} else if (v.equals(fullPageAdButton)) {
			fullPageAdFrame.setVisibility(View.GONE);
			AnalyticsManager.endFullPageAdView(fullPageAdKey);
		} else if( v.equals(fullScreenAdButton)) {
			fullScreenAdFrame.setVisibility(View.GONE);
			AnalyticsManager.endFullPageAdView(fullPageAdKey);
		} else if (v.equals(adView)) {
			handleAdClick(dynamic_ad);
		} else if (v.equals(fullPageAdView)) {
			handleAdClick(fullPageAd);
			AnalyticsManager.endFullPageAdView(fullPageAdKey);
		} else if (v.equals(radioTitlebarButton)) {
            if(currentRadioStream != null) {
                toggleRadio();
            }
		} else if (v.equals(titlebar) || v.equals(titlebarImageView) || (v.equals(arrow) && hasModeSwitcher())) {
			toggleModeSwitcherView();
		}
	}

    /**
     * Subclasses override this to change where ads come from or to return NONE.
     */
    protected AdSource defaultAdSource() {
        return AdSource.BELRAVEL;
    }

	/******************** Advertising *************************/
	/**
	 * Opens or plays the target of a clicked ad and registers the click with analytics.
	 */
	protected void handleAdClick(AdsData.Ad ad) {
		DLog.v("Handling Ad Click: " +
						"\nad type: " + ad.type
		);				
		switch (AdData.Type.fromString(ad.type)) {
			case WEBPAGE:
				// Web clicks with an empty URL still record the click; unsupported ad types return
				// before recording anything.
				if (!TextUtils.isEmpty(ad.clickthrough_url)) {
					// We will use UrlResolver in order to handle internal URLs
					// If it cannot resolve it, it will return null
					Intent webIntent = null;
					if(ad.clickthrough_url.startsWith("http")) {
					Uri.Builder uriBuilder = Uri.parse("yc://feature/WEB").buildUpon();
					uriBuilder.appendQueryParameter("url", ad.clickthrough_url);
					webIntent = BaseApplication.urlResolver.intentForUrl(uriBuilder.toString(), this, URLResolver.LaunchType.DO_NOT_LAUNCH);

						if (webIntent != null) {
							webIntent.putExtra(WEB_ACTIVITY_EXTRA_TITLE, ad.title);
                            webIntent.putExtra(WEB_ACTIVITY_EXTRA_URL, ad.clickthrough_url);
                            webIntent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MAJOR, AD_WEB_ANALYTICS_RES_MAJOR_STRING);
                            webIntent.putExtra(WEB_ACTIVITY_EXTRA_ANALYTICS_RES_MINOR, ad.id);

                        }
					}
					else {
						//non-http URLs are resolved directly
						webIntent = BaseApplication.urlResolver.intentForUrl(ad.clickthrough_url, this, URLResolver.LaunchType.DO_NOT_LAUNCH);
					}
					
					if (webIntent != null) {
						super.startActivity(webIntent);
					}
				}
				break;
			case VIDEO:
			case AUDIO:
			case YOUTUBE:
				if(adMediaListener!=null)adMediaListener.onMediaAdClicked(ad);
				break;

				default:
				return;
		}
		// Ads with a full-page type record a full-page click, all others a banner click.
		if (!TextUtils.isEmpty(ad.full_page_type))
			AnalyticsManager.registerFullPageAdClickEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), ad.id, getAnalyticsTeamId());

		else
			AnalyticsManager.registerBannerClickEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), ad.id, getAnalyticsTeamId());
	}

	/**
	 * Ads are on unless the source is null or NONE.
	 */
	protected boolean adsEnabled() {
		return (adSource != null && adSource != AdSource.NONE);
	}

    protected boolean childScreenTitlebarRadioEnabled() {
        return radioScreens.contains(getAnalyticsMajorString());
    }

    /**
     * Sets the global radio player's stream
     * @param rd
     */
    protected void setRadioStreamCustom(RadioData rd) {
        this.setRadioStream(rd);
        //Remove the titlebar radio button when the stream is outside the home market
        if ("O".equals(rd.getInHomeMarket())) {
            titlebar.removeView(radioTitlebarButton);
        }
    }
    /**
     * Stream data is stored only when this screen has a titlebar radio button. Empty data removes
     * the button and drops all radio listeners; otherwise the first stream becomes current and the
     * button shows when a stream is flagged for home or always_show_radio is set.
     */
    protected void setRadioStream(RadioData rd) {
        if (radioTitlebarButton != null) {
            if (rd.size() <= 0) {
                radioTitlebarButton.setVisibility(View.GONE);
                titlebar.removeView(radioTitlebarButton);
                radioButtonListeners = new ArrayList<RadioButtonListener>();
                return;
            }
            radioData = rd;
            Stream station = rd.get(0);
            currentRadioStream = station;
            if(has_titlebar_radio) {
                if (radioTitlebarLabel != null) {
                    radioTitlebarLabel.setText(station.label);
                }

                DLog.v("RADIO",
                        "Setting radioTitlebarButton to " + (radioData.hasStreamShowOnHome() || always_show_radio));

                if (radioData.hasStreamShowOnHome() || always_show_radio) {
                    if (radioTitlebarButton.getParent() == null) {
                        titlebar.addView(radioTitlebarButton);
                    }
                    radioTitlebarButton.setVisibility(View.VISIBLE);
                } else {
                    titlebar.removeView(radioTitlebarButton);
                }
            }
        }

        DLog.v("setRadioStream(): radio pending refresh: " + radio_launch_pending_refresh);
        // A successful in-market check left pending is finished here by restarting the radio with
        // the new stream.
        if(radio_launch_pending_refresh) {
            radio_launch_pending_refresh = false;
            DLog.v("Just set stream and re-initiatingRadioService()");
            initiateRadioService(radio_intent, currentRadioStream);
        }
    }

    /**
     * When wifi is off, offers the wifi settings screen; both buttons clear lbs_prompt_showing,
     * and cancel also sets userCancelledLBSWindow.
     */
    public void checkWifiSettings() {
        boolean wifiEnabled;
        WifiManager service = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(service == null) {
            wifiEnabled = false;
        } else {
            wifiEnabled = service.isWifiEnabled();
        }

        DLog.v("Wifi enabled? " + wifiEnabled);

        if(!wifiEnabled) {
            String title = getResources().getString(R.string.acl_wifi_popup_title);
            String message = getResources().getString(R.string.acl_wifi_popup_message);
            lbs_prompt_showing = true;

            Popup.actionPopup(this, title, message, new Runnable() {
                @Override
                public void run() {
                    lbs_prompt_showing = false;
                    final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    try {
                        int requestCode = REQUEST_CODE_SETTINGS_WIFI;
                        DLog.v("request code is: " + requestCode);
                        startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException e) {
                        // The settings activity may not be found.
                        DLog.e("Error trying to show settings", e);
                    }
                }
            }, getResources().getString(R.string.acl_settings), new Runnable() {
                @Override
                public void run() {
                    lbs_prompt_showing = false;
                    userCancelledLBSWindow = true;
                }
            }, getResources().getString(R.string.acl_cancel));
        }
    }

    /**
     * Returns true when the requested provider is enabled. Otherwise it returns false and, when
     * asked and no prompt is up, offers the location settings screen with the request code
     * matching the provider.
     */
    public boolean checkLbsSettings(final YinzLocationManager.Provider provider, boolean showPrompt) {
        final boolean networkEnabled = YinzLocationManager.networkEnabled();
        final boolean gpsEnabled = YinzLocationManager.gpsEnabled();

        DLog.v("Network enabled: " + networkEnabled + ", gps? " + gpsEnabled);

        if((provider == YinzLocationManager.Provider.NETWORK && networkEnabled) || (provider == YinzLocationManager.Provider.GPS && gpsEnabled)) {
            return true;
        } else {
            if(showPrompt && !lbs_prompt_showing) {
                String title = getResources().getString(R.string.acl_location_popup_title);
                String message = getResources().getString(R.string.acl_location_popup_message);
                lbs_prompt_showing = true;

                Popup.actionPopup(this, title, message, new Runnable() {
                    @Override
                    public void run() {
                        lbs_prompt_showing = false;
                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        try {
                            if (provider == YinzLocationManager.Provider.NETWORK)
                                startActivityForResult(intent, REQUEST_CODE_SETTINGS_NETWORK);
                            else
                                startActivityForResult(intent, REQUEST_CODE_SETTINGS_GPS);
                        } catch (ActivityNotFoundException e) {
                            // The Android SDK doc says that the location settings activity
                            // may not be found.
                            DLog.e("Error trying to show settings", e);
                        }
                    }
                }, getResources().getString(R.string.acl_settings), new Runnable() {
                    @Override
                    public void run() {
                        lbs_prompt_showing = false;
                        userCancelledLBSWindow = true;
                    }
                }, getResources().getString(R.string.acl_cancel));
            }

            return false;
        }
    }

    public boolean userCanceledLbsDialog() {
        return userCancelledLBSWindow;
    }

    /**
     * Network and GPS settings results only clear the prompt flag; an onboarding result hides the
     * splashes without animation; others go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DLog.v("GeoCheck", "onActivityResult returned with code: " + requestCode);

        if(requestCode == REQUEST_CODE_SETTINGS_NETWORK || requestCode == REQUEST_CODE_SETTINGS_GPS) {
            DLog.v("GeoCheck|Keepsake", "onActivityResult returned blocked");
            lbs_prompt_showing = false;
        } else if (requestCode == REQUEST_CODE_ONBOARDING) {
            //Onboarding
            hideSplashScreens(false);
            isShowingOnboarding = false;
            DLog.v("ModeManager", "Onboarding showing set to: " + isShowingOnboarding);
        } else {
            DLog.v("GeoCheck|Keepsake", "super onActivityResult called");
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Each time the framework prepares the options menu, the navigation menu's visibility is
        // toggled.
        if(navigationMenu != null) {
            navigationMenu.toggleShowing();
        }
        return true;
    }


    /**
     * Wraps the icon and applies the toolbar's icon tint list; tintMenuItemModeSwitch tints a
     * mutated copy with the primary color instead.
     */
    public static void tintMenuIcon(Context context, MenuItem item) {
        ColorStateList iconColorList = ContextCompat.getColorStateList(context, YinzToolbar.RESOURCE_ID_TITLEBAR_ICON_TINT);
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTintList(drawable, iconColorList);
        item.setIcon(drawable);
    }

    public static void tintMenuItemModeSwitch(Context context, MenuItem item) {
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTint(drawable.mutate(), Color.parseColor(BaseConfig.getPrimaryColor()));
        item.setIcon(drawable);
    }

    @Override
    public void startActivity(Intent intent) {
		// A nonzero titlebar color is forwarded so the next screen opens with the same bar color.
		if (titlebarColor != 0)
			intent.putExtra("YinzMenuActivity title bar color param", titlebarColor);


        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (titlebarColor != 0)
            intent.putExtra("YinzMenuActivity title bar color param", titlebarColor);
        super.startActivity(intent, options);
    }

    /**
     * Shows an Ad Manager full-page ad in place of the image ad: 540x720 on tablets and 320x480 on
     * phones, centered in the image frame. The close button stays hidden until the ad loads, and
     * %YCADSLOT% values become "interstitial".
     */
    private void showFullPageDFPAd(AdsData.Config dfp_config) {
		final AdManagerAdView adView = new AdManagerAdView(this);
		if(adView.getAdSize() == null) {
			if(BaseConfig.isTABLET) {
				adView.setAdSizes(new AdSize(540, 720));
			} else {
				adView.setAdSizes(new AdSize(320, 480));
			}
		}

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adding center rule
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        fullPageAdImageFrame.setLayoutParams(params);

        fullPageAdButton.setVisibility(View.GONE);
		if (adView.getAdUnitId() == null)
			adView.setAdUnitId(fullPageAd.doubleclick_id);

        fullPageAdFrame.setVisibility(View.VISIBLE);
        fullPageAdImageFrame.setVisibility(View.VISIBLE);
        fullPageAdView.setVisibility(View.GONE);
		fullPageAdImageFrame.addView(adView);

		AdManagerAdRequest.Builder builder =  new AdManagerAdRequest.Builder();

		if (dfp_config != null && dfp_config.dfp != null && dfp_config.dfp.custom_parameters!= null && !dfp_config.dfp.custom_parameters.isEmpty()) {
			for (Map.Entry<String, List<String>> param: dfp_config.dfp.custom_parameters.entrySet()) {
				for(int i = 0; i<param.getValue().size(); i++)
					if (param.getValue().get(i).equals("%YCADSLOT%"))
						param.getValue().set(i, "interstitial");
				builder.addCustomTargeting(param.getKey(), param.getValue());
			}
		}
		Bundle extras = new Bundle();
		extras.putString("npa", YCConsentManager.getInstance(this).getAdMobConsentStatus() ?  "0" : "1" );
		builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		adView.loadAd(builder.build());
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("Ads", "onAdLoaded() called unit id ["+adView.getAdUnitId()+"]");
				super.onAdLoaded();
                fullPageAdButton.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				super.onAdFailedToLoad(adError);
				DLog.v("Ads","Ad failed to load , Error code : "+adError.getMessage());
                fullPageAdButton.setVisibility(View.GONE);
			}
		});
        // The close button is brought in front of the ad view just added.
        fullPageAdButton.bringToFront();
	}

    public ViewGroup getFrame() {
        return frame;
    }

    /**
     * Starts an analytics session if none exists so the menu-open event can be recorded. With the
     * 3D menu it opens the reside menu, locks the drawer and hides it from accessibility;
     * otherwise it opens the drawer from the end edge.
     */
    @Override
    public void moreTabClicked() {
        Log.d("YinzMenuActivity", "moreTabClicked() called");

        if (!AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.startSession(this, true);
        }

        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerMenuOpened();
        }

        if (ExpandableNavigationMenu.isBottomNav() && ExpandableNavigationMenu.is3dMoreMenu()) {
            resideMenu.openMenu(1);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else if (ExpandableNavigationMenu.isBottomNav()) {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }

    }



    @Override
    public void onModesLoadComplete() {
        // Mode data may arrive off the UI thread, so the switcher is set up on it.
        runOnUiThread(this::setupModeSwitcher);
    }


    /**
     * Adds the switcher fragment hidden to its container and makes the titlebar, and in non-toggle
     * modes the logo and arrow, toggle it. commitAllowingStateLoss keeps the commit from throwing
     * when it runs after the state has been saved.
     */
    protected void setupModeSwitcher() {
        if (hasModeSwitcher()) {
            manager = getSupportFragmentManager();
            modeSwitcher = getModeSwitcherFragment();

            if (modeSwitcher != null) {
                manager.beginTransaction()
                        .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                        .hide(modeSwitcher)
                        .commitAllowingStateLoss();
            } else {
                Log.e("YinzMenuActivity", "Provide a mode switcher fragment by overriding getModeSwitcherFragment()");
                return;
            }

            titlebar.setOnClickListener(this);

            if (enableModeSwitcherTitleBarUI()) {
                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType())) {
                    if (titlebarImageView != null)
                        titlebarImageView.setOnClickListener(this);
                    if (arrow != null)
                        arrow.setOnClickListener(this);
                }

                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType())) {
                    if (arrow != null)
                        arrow.setRotation(0);
                }
            }

        } else {
            Log.e(this.getClass().getName(),"Mode switching fragment will not show. Mode switcher container not set by:"+this.getClass().getName());
        }
    }

    /**
     * Only DROPDOWN and APP_ICON mode types get a fragment; other types make setupModeSwitcher log
     * and return.
     */
    private Fragment getModeSwitcherFragment() {
        switch (ModeManager.getModeType()) {
            case DROPDOWN:
            case APP_ICON: return DropDownModeSwitcherFragment.newInstance();
            default: return null;
        }
    }

    private int getModeSwitcherContainerViewId() {
        return RESOURCE_ID_MODE_FRAME;
    }

    /**
     * Needs initialized modes and a nonzero container id.
     */
    public boolean hasModeSwitcher() {
        return ModeManager.isInitialized && getModeSwitcherContainerViewId() != 0;
    }

    /**
     * Ignored while a previous toggle is animating or when the titlebar hosts no switcher.
     */
    public void toggleModeSwitcherView() {
        if (!isSwitching && hasModeSwitcher()) {
            if (enableModeSwitcherTitleBarUI()) {
                isSwitching = true;
                Log.w("ModeManager", "CLICKED");
                shouldShowSwitcher = !shouldShowSwitcher;
                setSwitcherVisibility(shouldShowSwitcher, true);
            }
        }
    }

    /**
     * True on a home screen with no dynamic titlebar, or when the dynamic titlebar's middle view
     * is the mode switcher.
     */
    public Boolean enableModeSwitcherTitleBarUI(){
        if (dynamicTitleBarData == null && isHomeActivity())
            return true;

        return dynamicTitleBarData != null && dynamicTitleBarData.getMiddleViewType() == DynamicTitleBarData.Type.MODE_SWITCHER;
    }

    /**
     * Updates the accessibility action first. If the switcher is not set up yet, it sets it up and
     * returns without showing it. Animated changes clear isSwitching after the slide duration;
     * immediate changes clear it at once. In non-toggle modes the arrow turns to 180 degrees when
     * open and 0 when closed.
     */
    protected void setSwitcherVisibility(boolean show, boolean animated) {
        customizeModeSwitcherAction(null, show);

        if (manager == null || modeSwitcher == null) {
            isSwitching = false;
            setupModeSwitcher();
            return;
        }

        if (animated) {
            if (show) {
                if (modeSwitcher.isAdded())
                    manager
                            .beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .show(modeSwitcher)
                            .commit();
                else
                    manager.beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                            .show(modeSwitcher)
                            .commit();
                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                    arrow.setRotation(180);

                int time = getResources().getInteger(INT_SLIDE_UP_DURATION);

                 handler.postDelayed(() -> {
                     isSwitching = false;
                 }, time);

            } else {
                try {
                    if (modeSwitcher.isAdded())
                        manager
                                .beginTransaction()
                                .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                                .hide(modeSwitcher)
                                .commit();
                    else
                        manager.beginTransaction()
                                .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                                .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                                .hide(modeSwitcher)
                                .commit();
                    if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                        arrow.setRotation(0);

                    int time = getResources().getInteger(INT_SLIDE_DOWN_DURATION);
                    handler.postDelayed(() -> {
                        isSwitching = false;
                    }, time);

                } catch (IllegalStateException e) {
                    DLog.v("Mode switcher", "Attempting to close fragment that isn't shown");
                }
            }
        } else {
            if (show) {
                if (modeSwitcher.isAdded())
                    manager
                            .beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .show(modeSwitcher)
                            .commitAllowingStateLoss();
                else
                    manager.beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                            .show(modeSwitcher)
                            .commitAllowingStateLoss();
                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                    arrow.setRotation(180);

                isSwitching = false;
            } else {
                try {
                    if (modeSwitcher.isAdded())
                        manager
                                .beginTransaction()
                                .hide(modeSwitcher)
                                .commitAllowingStateLoss();
                    else
                        manager.beginTransaction()
                                .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                                .hide(modeSwitcher)
                                .commitAllowingStateLoss();
                    if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                        arrow.setRotation(0);

                    isSwitching = false;
                } catch (IllegalStateException e) {
                    DLog.v("Mode switcher", "Attempting to close fragment that isn't shown");
                }
            }
        }
    }

    /**
     * Defaults to the dynamic titlebar's middle image, else the mode logo, and labels its
     * accessibility action as collapse when open and expand when closed.
     */
    public void customizeModeSwitcherAction(@Nullable View view, boolean isVisible) {
        if (view == null) {
            if (titlebar.findViewById(R.id.title_bar_middle_image) != null) {
                view = titlebar.findViewById(R.id.title_bar_middle_image);
            } else
                view = titlebarImageView;
        }
        AccessibilityHelper.setCustomAccessibilityNodeInfo(view,
                null,
                isVisible ? getString(R.string.acc_app_mode_collapse_action) : getString(R.string.acc_app_mode_expand_action),
                false);
    }

    /**
     * Shows the mode's splash image for 2 seconds, unless onboarding or the startup splash is
     * showing, the URL is empty, or the second splash view is already visible.
     */
    private void modeSwitcherSplash(String splashUrl) {
        DLog.v("ModeManager", "Second splash called with onboarding showing: " + isShowingOnboarding);
        if (!isShowingOnboarding) {
            if (!TextUtils.isEmpty(splashUrl) && secondsplashView != null && !isShowingSplash) {
                if (secondsplashView.getVisibility() == View.VISIBLE)
                    return;

                Picasso.get().load(splashUrl).into(secondsplashView);
                secondsplashView.setVisibility(View.VISIBLE);

                Thread t = new Thread() {
                    public void run() {
                        try {
                            DLog.v("ModeManager", "Second splash showing for mode");
                            sleep(2000);

                        } catch (InterruptedException e) {
                            DLog.v("ModeManager", "Error calling sleep on thread with " + e.toString());
                        }
                        runOnUiThread(() -> {
                            YinzMenuActivity.this.hideSplashScreens(true);
                        });

                    }
                };
                t.start();
            }
        }
    }


    /**
     * Restyles the bar, arrow and spinners for the new mode, shows its splash, closes the
     * switcher, clears cached ad data and reloads ads and the 3D menu. Failures are only printed,
     * so a deep link still opens afterwards.
     */
    @Override
    public void onModeSwitched(Mode selectedMode, String deeplinkUrl) {
        try {
            if(hasModeSwitcher()) {
                Log.w("ModeManager", "NBAHomeActivity: onModeSwitched() called");

                AdobeManager.setCurrentMode(selectedMode);

                if (BaseConfig.isTABLET) {
                    modeSwitcherSplash(selectedMode.getTabletSplashUrl());
                } else {
                    modeSwitcherSplash(selectedMode.getMobileSplashUrl());
                }

                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()) && !TextUtils.isEmpty(selectedMode.getTitlebarLogoUrl()))
                    Picasso.get().load(selectedMode.getTitlebarLogoUrl()).into(titlebarImageView);

                backgroundColor = Color.parseColor(BaseConfig.getPrimaryColor());
                changeStatusBarColor(backgroundColor);

                if(titlebar != null)
                    titlebar.setBackgroundColor(Color.parseColor(BaseConfig.getPrimaryColor()));

                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                    DrawableCompat.setTint(arrow.getDrawable().mutate(), Color.parseColor(BaseConfig.getArrowColor()));

                try {
                    if (spinnerLogo != null && spinner != null) {
                        int id = getResources().getIdentifier((BaseConfig.getProgressSpinner()), "drawable", getPackageName());
                        spinner.setBackground(getResources().getDrawable(id));

                        id = getResources().getIdentifier((BaseConfig.getProgressSpinnerLogo()), "drawable", getPackageName());
                        spinnerLogo.setBackground(getResources().getDrawable(id));
                    }
                } catch (Exception e) {
                    int id = getResources().getIdentifier((BaseConfig.getDefaultProgressSpinner()), "drawable", getPackageName());
                    spinner.setBackground(getResources().getDrawable(id));

                    id = getResources().getIdentifier((BaseConfig.getDefaultProgressSpinnerLogo()), "drawable", getPackageName());
                    spinnerLogo.setBackground(getResources().getDrawable(id));
                }

                shouldShowSwitcher = false;
                setSwitcherVisibility(false, true);

                AdService.clearAdsData();

                updateAd(true);

                load3dMenuItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            BaseApplication.urlResolver.intentForUrl(deeplinkUrl, this, URLResolver.LaunchType.PUSH_TOP);
        }
    }

    protected ImageView getModeSwitcherView() {
        return titlebarImageView;
    }

    /**
     * Visibility follows the shouldHideTitlebar hook.
     */
    protected void hideOrShowTitlebar() {
        if (titlebar != null)
            titlebar.setVisibility(shouldHideTitlebar() ? View.GONE : View.VISIBLE);
    }

    public void setArrow(ImageView arrow) {
        this.arrow = arrow;
    }

    public void setTitlebarImageView(ImageView imageView) {
        this.titlebarImageView = imageView;
    }

    /**
     * showNavBars and hideNavBars toggle the titlebar and bottom tabs together and set
     * isFullScreen to match.
     */
    public void showNavBars() {
        showTitlebar();
        isFullScreen = false;
        if (sideMenu != null) {
            if (ExpandableNavigationMenu.isBottomNav()) {
                tabBar.setVisibility(View.VISIBLE);
                tabBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hide all navigation bar UI elements.
     */
    public void hideNavBars() {
        hideTitlebar();
        isFullScreen = true;
        if (sideMenu != null) {
            if (ExpandableNavigationMenu.isBottomNav()) {
                tabBar.setVisibility(View.GONE);
                tabBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only with radio data holding at least one enabled stream; passed to the dynamic
     * titlebar inflater.
     */
    private boolean hasRadioStream() {
        return radioData != null && radioData.hasEnabledStream();
    }


    public static interface InlineAdListener {
        void onInlineAdsReceived(AdsData.InlineAds InlineAdsResponse);
    }


    /**
     * Shows the sign-in gate and hides the content frame from accessibility; closeGate reverses
     * this on the UI thread and removes the gate fragment.
     */
    @Override
    public void openGate() {
        if (ssoFragmentContainer != null) {
            ssoFragmentContainer.setVisibility(View.VISIBLE);
            findViewById(RESOURCE_ID_FRAME).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void retryGate() {
        // Only a gate fragment that is an RxLoadingFragment can reload its data.
        if (ssoFragment != null && ssoFragment instanceof RxLoadingFragment) {
            ((RxLoadingFragment) ssoFragment).loadData();
        }
    }

    @Override
    public void closeGate() {
        if (ssoFragmentContainer != null && ssoFragment != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(RESOURCE_ID_FRAME).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    getSupportFragmentManager().beginTransaction().remove(ssoFragment).commitAllowingStateLoss();
                    ssoFragment = null;
                    ssoFragmentContainer.removeAllViews();
                    ssoFragmentContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        if (!TextUtils.isEmpty(this.analyticsMajorRes))
            return this.analyticsMajorRes;

        return super.getAnalyticsMajorString();
    }

    @Override
    public String getAnalyticsMinorString() {
        if (!TextUtils.isEmpty(this.analyticsMinorRes))
            return this.analyticsMinorRes;

        return super.getAnalyticsMinorString();
    }

    public String getmTitle() {
        return mTitle;
    }

    @Override
    public Map<String, String> getDFPOverrideParameters() {
        // Returning null keeps updateAd from overriding the server's custom Ad Manager parameters.
        return null;
    }

    @Override
    public boolean disableScreenRecording() {
        // Screen recording is disabled while either docked player shows.
        return dockedPlayerManager != null && (
                dockedPlayerManager.showAudioDockedPlayer() || dockedPlayerManager.showVideoDockedPlayer());
    }

    /**
     * Sum of the laid-out heights of the media player, sponsor image and ad frame;
     * reMeasureHeights tells the bottom tabs to flatten when this is above zero.
     */
    public int getPlayerWithSponsorHeight() {
        int height = 0;
        if (mediaPlayerContainer != null) {
            height += mediaPlayerContainer.getHeight();
        }
        if (sponsorImage != null) {
            height += sponsorImage.getHeight();
        }
        if (adFrame != null) {
            height += adFrame.getHeight();
        }
        return height;
    }

    private void cancelGeoFenceMonitor() {
    }

    private void registerGeoFenceMonitor() {
    }

    /**
     * Default hooks for subclasses: portrait lock, shown bottom nav and titlebar, geofenced menu
     * refresh, and not a home, loading or root screen.
     */
    public boolean getLockToPortrait() {
        return true;
    }

    protected boolean hideorshowBottomNav() {
        return true;
    }

    protected boolean hideorshowTitlebar() {
        return true;
    }

    protected boolean isGeoFencedMenuEnabled() {
        return true;
    }

    protected boolean isHomeActivity() {
        return false;
    }

    protected boolean isLoading() {
        return false;
    }

    protected boolean isRootActivity() {
        return false;
    }

    protected void modeSwitcherHidden() {
    }

    protected void modeSwitcherShown() {
    }

    protected void onLocationFixUpdate() {
    }

    @Override
    public void onMarketStatusUpdate() {
    }

    @Override
    public void onVenueStatusUpdate() {
    }

    protected void populateViews() {
    }

    @Override
    public void setAdSource(AdSource source) {
    }

    protected boolean shouldHideTitlebar() {
        return false;
    }

    protected boolean showTitlebarSponsorIcon() {
        return true;
    }


}
