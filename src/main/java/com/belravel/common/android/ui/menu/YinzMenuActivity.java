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

/**
 * Abstract base for screens that carry the shared navigation chrome: title bar, side or drawer
 * menu, bottom tab bar, ads, radio controls, splash views and loading overlays. Most behavior is
 * configured through the public static fields below, so every value assigned to them affects every
 * instance of every subclass in the process.
 */
public abstract class YinzMenuActivity extends YinzActivity
        implements NavigationMenu.NavigationMenuListener,
        View.OnClickListener, YinzNodeListener,
        ModeManager.OnModeSwitchListener,
        YinzBottomTabBar.BottomTabListener,
        DFPCustomParametersProvider,
        SSOGateListener,
        ModeManager.OnModesLoadCompleteListener {

    public static final String GOOGLE_PLAY_APP_URL = "market://details?id=";

    public static final String TITLEBAR_COLOR_PARAM = "YinzMenuActivity title bar color param";
    public static final String TITLE_PARAM = "YinzMenuActivity title param";
    public static final String MAJOR_RES_PARAM = "YinzMenuActivity major res param";
    public static final String MINOR_RES_PARAM = "YinzMenuActivity minor res param";
    public static final String PATH_PARAM = "YinzMenuActivity path param";
    public static final String URL_PARAM = "YinzMenuActivity url param";
    public static final String ID_PARAM = "YinzMenuActivity id param";
    public static final String FULL_SCREEN_PARAM = "YinzMenuActivity full screen param";
    public static final String EXTRA_LOW_LEVEL_FEATURE = "Yinz Menu Activity is low level feature";

    /**
     * Negative sentinel for a missing container ID. It cannot collide with a generated resource
     * ID, because those are always positive.
     */
    public static final int INVALID_CONTAINER = -4;
    /**
     * The request codes are distinct so that results from the Wi-Fi, network, GPS and onboarding
     * screens can be told apart when they return. Any new code must not reuse one of these values.
     */
    protected static final int REQUEST_CODE_SETTINGS_WIFI = 11111;
    protected static final int REQUEST_CODE_SETTINGS_NETWORK = 22222;
    protected static final int REQUEST_CODE_SETTINGS_GPS = 33333;

    public static final int REQUEST_CODE_ONBOARDING = 44444;

    /**
     * These are global switches with no locking. They are meant to be set once during startup,
     * before any activity reads them.
     */
    public static boolean TEST_TRANSPARENT_TITLEBAR = false;
    public static boolean always_show_radio = true;
    public static boolean USES_NAV_DRAWER = false;
    public static boolean MULTIPLE_THEMES = false;
    public static boolean NETWORK_MENU_CONFIG = false;
    public static boolean ONBOARDING_ENABLED = false;
    public static boolean USE_FRAME_ANIMATION_SPINNER = false;

    public static String RADIO_MSG_LEAVING;
    public static String RADIO_MSG_UNAUTH;
    public static String LOC_CHECK_URL;

    // Values for Side Menu Resource IDs, and developer's testing features
    public static boolean SIDE_MENU_MODE = false;
    public static boolean SIDE_MENU_TEST = false;

    public interface PrerollConfigListener {
        void onPrerollConfigLoaded(PrerollConfig prerollConfig);
    }

    /*
     * Interface for creating Intents for an entry in the Navigation menu.
     * Subclasses should set YinzMenuActivity.INTENT_RESOLVER to an implementation of this
     */
    public interface NavigationMenuIntentResolver {
        Intent intentForEntry(Context context, NavigationMenuEntry entry);

        Intent intentForEntryNoAnalytics(Context context, NavigationMenuEntry entry);
    }

    /**
     * Stays null until a subclass or application setup assigns a resolver, so code that reads it
     * must either run after that assignment or handle null.
     */
    public static NavigationMenuIntentResolver INTENT_RESOLVER = null;

    /*
        If a subclass is implemented, GET_YCURL must be set to an instance of that subclass
        derived from YinzMenuActivityYCUrlResolver
     */
    public interface YinzMenuActivityYCUrlResolver {
        String getYCUrlforIntent(Intent intent);
    }

    /**
     * Stays null until assigned, as with INTENT_RESOLVER, so readers must cope with null before
     * setup has run.
     */
    public static YinzMenuActivityYCUrlResolver GET_YCURL = null;

    public static String PAGE_ID;
    /**
     * This default is a single space, not an empty string, so an empty check will not treat it as
     * unset.
     */
    public static String RESOURCE_3D_BACKGROUND = " ";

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
    public static int RESOURCE_ID_FRAME_ROOT;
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

    public static int RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM;
    public static int RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO;
    public static String RESOURCE_STRING_RESOURCE_MAJOR_AD;
    public static String RESOURCE_STRING_EVENT_MINOR_AD;
    public static int RESOURCE_ID_APP_SERVER_BASE_URL;
    public static int RESOURCE_ID_CARDS_SERVER_BASE_URL;
    public static String RESOURCE_STRING_GOOGLE_DOUBLECLICK_AD_UNIT_ID;
    public static int RESOURCE_STRING_RADIO_BRANDING_LOGO_URL = 0;

    public static int RESOURCE_ID_ARROW_DOWN = 0;

    public static int RESOURCE_ID_SLIDE_DOWN_ANIM = 0;
    public static int INT_SLIDE_DOWN_DURATION = 0;
    public static int RESOURCE_ID_SLIDE_UP_ANIM = 0;
    public static int INT_SLIDE_UP_DURATION = 0;

    public static boolean has_menu_radio = false;
    public static boolean has_titlebar_radio = false;
    public static String AD_NRL_SITE;

    public static boolean EXPAND_MENU_MODE = false;

    public static boolean SUPPRESS_TRANSITIONS = false;

    /**
     * Radio retry settings: up to 10 attempts, 2000 ms apart, with RADIO_FIX_TIMEOUT of 300000 ms,
     * which is 5 minutes. At most, the retries wait 10 × 2 s = 20 s in total.
     */
    public static final int MAX_RADIO_RETRIES = 10;
    public static final int RETRY_DELAY = 2 * 1000;
    public static final long RADIO_FIX_TIMEOUT = 300000L;


    /**
     * Shared static list used across all activities in the process. It is an ordinary ArrayList,
     * so changes to it should be made from one thread.
     */
    public static ArrayList<String> radioScreens = new ArrayList<>();


    //DOUBLECLICK properties
    public static boolean ADS_ENABLED = false;
    public static boolean GOOGLE_ADS_TESTING = false;
    public static String AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING;
    public static String AD_WEB_ANALYTICS_RES_MAJOR_STRING;
    public static final String AD_CLOSE_STRING = "YinzMenuActivity ad close button";

    /**
     * Market location settings. 30 * 60 * 1000 = 1,800,000 ms, or 30 minutes, for both the cache
     * expiry and the maximum age of a location fix. The minimum accuracy is 1000 meters. The cache
     * value is an int and the age is a long. Both hold this product without overflow.
     */
    public static int MARKET_CACHE_EXPIRATION_MILLIS = 30 * 60 * 1000; // 30 min
    public static long MARKET_MAX_AGE_OF_FIX_MILLIS = 30 * 60 * 1000; // 30 min
    public static float MARKET_MIN_ACCURACY = 1000; // in meters

    public static int RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH;
    public static int RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH_CONTAINER;

    /**
     * Radio state is held in static fields so it survives moving between activities, and it lasts
     * until the process dies.
     */
    private static boolean radio_launch_pending_refresh = false;

    private static Intent radio_intent;


    private static final boolean DEBUG_DFP_SMART_ADS = false;
    /**
     * Width-to-height ratio for the web ad view. For example, a 320 px wide view is 320 / 6.4 = 50
     * px tall.
     */
    private static final float WEB_ADVIEW_ASPECT_RATIO = 6.4F;

    protected static String currentId;

    //class to hold and share radio team-related data received from the server
    private static RadioData radioData;
    //currently playing radio stream...
    private static Stream currentRadioStream;
    public static boolean RADIO_ANIM_PULSE = false;
    public static boolean FADE_SPLASH = false;
    public static long SPLASH_DURATION = 5000L;
    public static boolean SECONDSPLASH_ENABLED = false;
    protected static File secondsplashFile;
    public static String SECONDSPLASH_URL;
    public static String SECONDSPLASH_CONFIGSERVER_URL;
    public static long SECONDSPLASH_DURATION;
    public static AdExtrasInterface adExtrasInterface;

    private static final String splash_name = "splash.jpg";
    private static final String market_splash_name = "market_splash.jpg";

    public static final String APP_IMAGES_DIRECTORY = "Images";
    /**
     * Both market modes start as UNKNOWN until a location check sets them.
     */
    private static BaseConfig.MarketMode RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
    private static BaseConfig.MarketMode MARKET = BaseConfig.MarketMode.UNKNOWN;
    private static boolean usingMarketSplash = false;

    public YinzToolbar titlebar;
    public int titlebarColor;

    protected ExpandableNavigationMenu sideMenu;
    protected FrameLayout sideMenuContainer;
    protected boolean isNFLFeature;
    protected boolean isNHLFeature;
    protected boolean isNBAFeature;

    protected NavigationMenu menu_2;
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
     * Declared volatile because the list may be replaced from a non-UI thread. Only the reference
     * is published safely this way; the contents of the list are not guarded.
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

    private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<>();

    private ImageView radioTitlebarPlay;
    private ImageView radioTitlebarStop;
    private ImageView radioTitlebarBuffer;
    private TextView radioTitlebarLabel;
    private RadioButtonListener radioTitlebarListener;
    private RadioButtonListener radioMenuListener;
    private boolean previouslyOutOfRadioMarket = false;
    private boolean shouldAddMoreMenu;
    private View fullScreenAdButton;
    private WebView fullScreenAdWebView;
    private ViewGroup fullScreenAdFrame;

    private FrameLayout frame;
    private DrawerLayout mDrawerLayout;
    public Fragment ssoFragment;
    public FrameLayout ssoFragmentContainer;
    protected String analyticsMajorRes = "";
    protected String analyticsMinorRes = "";
    protected String path = "";
    protected String id_2 = "";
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
     * Holds the Rx subscriptions owned by this activity. They need to be unsubscribed when the
     * activity is torn down so that callbacks do not reach views that have been destroyed.
     */
    protected CompositeSubscription subscriptions;
    protected Observable<AdsData> adsDataConnectableObservable;
    private Subscription menuSubscription;
    private Subscription navMenuRefreshSub;
    public static VideoSplashHelper videoSplashHelper;
    ViewGroup root;
    private AdsData.Ad dynamic_ad;
    private AdsData.Ad fullPageAd;
    private DynamicTitleBarData dynamicTitleBarData;
    private String fullPageAdKey;
    private VideoSplashView secondSplashVideoView;
    private ViewGroup secondSplashVideoViewContainer;
    boolean isEnoughSpaceAvailable = true;
    public boolean secondSplashDoesNotExist = false;
    public String mTitle = "";
    public int ALTERNATE_TOOLBAR_ID = 0;
    public boolean showAvatarIconInTitleBar = false;
    public static DockedPlayerManager dockedPlayerManager;
    private boolean userCancelledLBSWindow;
    private boolean hideTitleBarOnScroll = false;
    private boolean showTitlebar = true;
    private boolean transparentMode = false;
    private float touchY = 0.0F;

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

    protected Resources resources;

    public static AdService.AdMediaListener adMediaListener;
    protected boolean isFullScreen = false;
    /**
     * Shared by all instances. It holds the most recent geo-fix request, or null if none has been
     * made.
     */
    protected static YinzLocationManager.GeoFixRequest latest_request = null;

    private ViewGroup yinzNetworkStatus;
    private ImageView yinzNetworkStatusOnlineIcon;
    private ImageView yinzNetworkStatusOfflineIcon;
    private TextView yinzNetworkStatusText;
    private Subscription yinzNetworkStatusSub;
    private boolean userDismissedGeoCheck;
    private Subscription geoFencedMenuReloadSubscription;
    private int backgroundColor;
    private ImageView arrow;
    private int tintColor;
    private Handler handler;
    private ViewGroup mediaPlayerContainer;
    private CheckLocationThread mCheckLocationThread;
    private ProgressDialog geoDialog;
    protected boolean lbs_prompt_showing = false;
    private ThirdPartyAnalyticsInterface thirdPartyAnalyticsListener;


    public interface AdExtrasInterface {
        public Bundle getAdExtras();
    }


}
