/*
 * Holds the app-wide configuration as public static fields on top of BaseConfig, filled at startup
 * in two steps. loadStaticConfig needs no context. loadContextConfig reads the app id, the server,
 * feature and cards urls and the colours from resources, and then points the framework classes'
 * resource fields at this app's ids. The league checks all derive from APP_ID, so they answer for
 * this build only after loadContextConfig has run. The flags, urls and caches are plain statics
 * that any code can read or replace for the life of the process.
 */
package com.belravel.nba.mobile.util.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobileapp.R;

/**
 * The app's configuration: the league this build is for (from its app id), feature flags that the
 * application and screens set or read, the feature service urls and the shared data caches.
 */
public class Config extends BaseConfig {

    /** App id of this build, e.g. "NBA_POR"; its prefix names the league. */
    public static String APP_ID = "";

    /**
     * These are the flag defaults. Each one is a plain mutable static and is not saved anywhere
     * here. A value written by one screen is what every later reader in the process sees, and a
     * new process starts again from these declared values.
     */
    public static boolean useHomeTeamOnLeft = false;
    public static boolean readMediaOverlayDisable = false;
    public static boolean DISPLAY_MEDIA_READ_OVERLAY = true;
    public static boolean USE_HERO_PLAYER = false;
    public static boolean useLFPmediaCards = false;
    public static boolean USE_REDESIGN_FEATURE_PAGES = false;
    public static boolean USE_REDESIGN_CALENDAR = true;
    public static boolean USE_CARDS_MEDIA_OPTIONS = true;
    public static boolean USE_LIVE_ASSET_MEDIA_CARDS = true;
    public static boolean USE_TITLE_BAR_LOGO = false;
    public static boolean USE_METRIC = false;
    public static boolean TRUSTE_COMPLIANT = false;
    public static boolean GAMEDAY_ONLY = false;
    public static boolean VERSION_CHECK_ENABLED = false;
    public static boolean SHOW_APP_RATE_DIALOG = false;
    public static boolean RATE_APP_PROMPT_ENABLED = false;
    public static boolean NOTIFICATIONS_ENABLED = true;
    public static boolean HIDE_RADIO_BUTTON_FOR_OUT_OF_MARKET = false;
    public static boolean GEOFENCED_APP_EVENTS_ENABLED = true;
    /** Cards-style apps start on NBAHomeActivity, the others on HomeActivity. */
    public static boolean CARDS_STYLE_APP = true;

    /** Hosts of the feature web services; a web link on one of them opens the matching screen. */
    public static String MEDIA_URL = "";
    public static String JERSEY_URL = "";
    public static String NEW_LOYALTY_URL = "";
    public static String PICKS_URL = "";
    public static String PROMOTIONS_OFFERS_URL = "";
    public static String DIGITAL_COLLECTIBLES_URL = "";

    /**
     * Four separate caches are created when the class loads and kept for the whole process. Data
     * put in one is not visible through another, and loadContextConfig does not replace them.
     */
    public static GameStatsCache gameStatsCache = new GameStatsCache();
    public static GameStatsCache teamDataCache = new GameStatsCache();
    public static GameStatsCache playoffsDataCache = new GameStatsCache();
    public static GameStatsCache draftDataCache = new GameStatsCache();

    /**
     * A static method cannot override, so this one hides BaseConfig's method and only delegates to
     * it. It takes no context, so it can run before loadContextConfig.
     */
    public static void loadStaticConfig() {
        BaseConfig.loadStaticConfig();
    }

    /** Reads the display metrics (BaseConfig), then the app id, server urls and feature hosts. */
    public static void loadContextConfig(Context context) {
        // The base step goes first. Any field below that the base also sets therefore ends up with
        // this app's value.
        BaseConfig.loadContextConfig(context);
        // The league checks read APP_ID, so they give this build's answer only from this line on.
        APP_ID = context.getString(R.string.app_id);
        // The current and default url ids both start as the app id. They match until something
        // changes CURRENT_URL_ID.
        CURRENT_URL_ID = APP_ID;
        DEFAULT_URL_ID = APP_ID;
        // DEFAULT_BASE_URL also builds the venue check url below. That url therefore always uses
        // the build's own server, whichever server a loaded mode later puts in place.
        DEFAULT_BASE_URL = context.getString(R.string.base_url);
        // The build's server is the base; a loaded mode's server wins over it (getBaseUrl), and without one, as
        // when the mode list cannot be fetched, this base is used.
        setBaseUrl(DEFAULT_BASE_URL);
        // The venue check asks the server's venue page, whose YinzNode tells whether the user is in the venue.
        com.belravel.common.android.location.GeoFencedVenueActivity.LOC_CHECK_URL = DEFAULT_BASE_URL + context.getString(R.string.LOADING_PATH_VENUE);
        // The app has onboarding (TrailBlazersApplication provides its config and screen); the home screen starts it.
        com.belravel.common.android.ui.menu.YinzMenuActivity.ONBOARDING_ENABLED = true;
        // The cards url is filled only when none is set, meaning null or empty. A value that is
        // already stored, from an earlier call or set before this one, is kept, so calling this
        // method again does not replace it.
        if (getCardsBaseUrl() == null || getCardsBaseUrl().isEmpty()) {
            setCardsBaseUrl(context.getString(R.string.cards_url));
        }
        // Unlike the cards url, these six hosts are read from resources on every call. Each one
        // overwrites whatever was assigned to it before.
        MEDIA_URL = context.getString(R.string.media_base_url);
        JERSEY_URL = context.getString(R.string.jersey_base_url);
        NEW_LOYALTY_URL = context.getString(R.string.new_loyalty_base_url);
        PICKS_URL = context.getString(R.string.picks_base_url);
        PROMOTIONS_OFFERS_URL = context.getString(R.string.promotions_offers_base_url);
        DIGITAL_COLLECTIBLES_URL = context.getString(R.string.digital_collectibles_base_url);
        // The primary and alternate colours come from string resources and vary per build. The
        // three setters below take fixed hex strings (black secondary, white primary text and
        // white arrows), which are the same in every build.
        setPrimaryColor(context.getString(R.string.primary_color));
        setAlternateColor(context.getString(R.string.alternate_color));
        setSecondaryColor("#000000");
        setPrimaryTextColor("#FFFFFF");
        setArrowColor("#FFFFFF");
        // The spinner images are passed by name as strings, not as resource ids.
        setProgressSpinner("progress_spinner");
        setProgressSpinnerLogo("progress_spinner_logo");
        // This runs last, on every call. It copies only compile-time R ids, so it could also be
        // called without the rest of this method.
        loadResourceDependencies();
    }

    /** Points the framework's "R Resource Dependencies" fields at this app's resources. */
    public static void loadResourceDependencies() {
        // Each line writes one public static field of a framework class with one of this app's R
        // ids. The values are constants, so running the method again leaves the same state. Which
        // class reads which field is left to those classes.
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_LAYOUT = R.layout.yinz_side_menu_activity;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_BOTTOM_BAR_ITEMS = R.integer.common_bottom_bar_items;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_SIDE_ROOT = R.id.yinz_menu_activity_sliding_root;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_RADIO_ICON_ON = R.drawable.nav_radio_icon_on;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_RADIO_ICON_OFF = R.drawable.nav_radio_icon_off;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_RADIO_ERROR_TITLE = R.string.default_radio_unavailable_title;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_RADIO_ERROR_MSG = R.string.default_radio_unavailable_message;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SIDE_MENU_BACKGROUND_IMAGE = R.id.yinz_side_menu_activity_menu_bg;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SIDE_MENU = R.id.yinz_side_menu_activity_menu;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SIDE_MENU_CONTAINER = R.id.yinz_side_menu_activity_menu_container;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_MENU_ICON = R.drawable.titlebar_drawer;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SPONSOR_IMAGE = R.id.yinz_menu_activity_sponsor_header;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SPINNER = R.id.yinz_menu_activity_spinner;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SPINNER_LOGO = R.id.yinz_menu_activity_spinner_logo;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SPINNER_FRAME = R.id.yinz_menu_activity_spinner_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_OVERLAY = R.id.yinz_menu_activity_overlay;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_OVERLAY_HEADER = R.id.yinz_menu_activity_overlay_header;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_OVERLAY_LABEL = R.id.yinz_menu_activity_overlay_label;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_OVERLAY_SPONSOR = R.id.yinz_menu_activity_overlay_sponsor;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_OVERLAY = R.id.yinz_menu_activity_full_screen_overlay;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_OVERLAY_LABEL = R.id.yinz_menu_activity_full_screen_overlay_label;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_ACTIVITY_TAB_BAR = R.id.yinz_activity_tab_bar;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_ACTIVITY_TAB_BAR_LAYOUT = R.id.yinz_activity_tab_bar_layout;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FRAME = R.id.yinz_menu_activity_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FRAME_ROOT = R.id.yinz_menu_activity_frame_size_root;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_MODE_FRAME = R.id.yinz_menu_activity_mode_switcher;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_NETWORK_STATUS = R.id.yinz_network_status_container;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_NETWORK_STATUS_TEXT = R.id.yinz_network_status_text;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_NETWORK_STATUS_ONLINE = R.id.yinz_network_status_online;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_NETWORK_STATUS_OFFLINE = R.id.yinz_network_status_offline;
        // These are R.color resource ids, not ARGB values. They must be resolved through the
        // resources before they are used as colours.
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_NETWORK_STATUS_ONLINE_COLOR = R.color.green;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_NETWORK_STATUS_OFFLINE_COLOR = R.color.red;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_STRING_DRAWER_OPEN = R.string.common_drawer_open;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_STRING_DRAWER_CLOSE = R.string.common_drawer_close;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_DRAWER_LAYOUT = R.id.drawer_layout;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SSO_FRAGMENT_CONTAINER = R.id.sso_fragment_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_STATUS_BAR = R.id.yinz_menu_status_bar;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SPLASH = R.id.yinz_menu_activity_splash;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SECONDSPLASH = R.id.yinz_menu_activity_secondsplash;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH = R.id.yinz_menu_activity_video_splash;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH_CONTAINER = R.id.yinz_menu_activity_video_splash_container;
        // There are three ad kinds: an ad view, a full-page ad and a full-screen ad. The ad view
        // and the full-page ad each have a frame, an image frame and a close button. The
        // full-screen ad has a frame, a web view and a close button instead of an image frame.
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_AD_VIEW = R.id.yinz_menu_activity_ad_view;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_PAGE_AD_VIEW = R.id.yinz_menu_activity_full_page_ad_view;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_AD_FRAME = R.id.yinz_menu_activity_ad_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_AD_IMAGE_FRAME = R.id.yinz_menu_activity_ad_image_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_AD_BUTTON = R.id.yinz_menu_activity_ad_button_close;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_PAGE_AD_FRAME = R.id.yinz_menu_activity_full_page_ad_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_PAGE_AD_IMAGE_FRAME = R.id.yinz_menu_activity_full_page_ad_image_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_PAGE_AD_BUTTON = R.id.yinz_menu_activity_full_page_ad_button_close;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_SCREEN_AD_FRAME = R.id.yinz_menu_activity_full_screen_ad_frame;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_SCREEN_AD_WEB_VIEW = R.id.yinz_menu_activity_full_screen_ad_web_view;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_FULL_SCREEN_AD_BUTTON = R.id.yinz_menu_activity_full_screen_ad_button_close;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_MEDIA_PLAYER = R.id.media_player;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR = R.id.yinz_menu_activity_titlebar;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR_DEFAULT_LOGO = R.drawable.titlebar_logo;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_ARROW_DOWN = R.drawable.icon_dropdown;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY = R.id.common_titlebar_radio_play;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP = R.id.common_titlebar_radio_stop;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER = R.id.common_titlebar_radio_buffer;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO = R.id.common_titlebar_radio_logo;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL = R.id.common_titlebar_radio_label;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON = R.layout.common_titlebar_radio_button;
        // Only string ids are given here. The text for the radio stream and live event audio
        // resource majors is read from resources wherever these fields are used.
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM = R.string.common_analytics_radio_stream;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO = R.string.common_analytics_live_event_audio;
        // Slide down uses the common animation and slide up uses the app's own animation.
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SLIDE_DOWN_ANIM = R.anim.common_slide_down;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_SLIDE_UP_ANIM = R.anim.slide_up;
        // The switcher's slide takes 300 ms (common_slide_down, slide_up); the toggle lock waits the medium time.
        com.belravel.common.android.ui.menu.YinzMenuActivity.INT_SLIDE_DOWN_DURATION = android.R.integer.config_mediumAnimTime;
        com.belravel.common.android.ui.menu.YinzMenuActivity.INT_SLIDE_UP_DURATION = android.R.integer.config_mediumAnimTime;
        // ATTRS is a styleable array and each ATTR_ field is an index into it. An index is
        // meaningful only together with the array it belongs to.
        com.belravel.common.android.ui.fonts.FontTextView.ATTRS = R.styleable.FontTextView;
        com.belravel.common.android.ui.fonts.FontTextView.ATTR_TEXT_STYLE = R.styleable.FontTextView_android_textStyle;
        com.belravel.common.android.ui.fonts.FontTextView.ATTR_USE_TYPE = R.styleable.FontTextView_useType;
        // FontButton reuses the FontTextView styleable. Its text style index is valid only because
        // ATTRS is that same array. No use-type index is set for it here.
        com.belravel.common.android.ui.fonts.FontButton.ATTRS = R.styleable.FontTextView;
        com.belravel.common.android.ui.fonts.FontButton.ATTR_TEXT_STYLE = R.styleable.FontTextView_android_textStyle;
        com.belravel.common.android.ui.menu.YinzMenuActivity.RESOURCE_ID_ANIMATION_FADE_OUT = R.anim.fade_out;
        // The title-bar tint and, further down, the radio button's colour state list share
        // color_tint_icon, so editing that resource recolours both.
        com.belravel.common.android.ui.menu.YinzToolbar.RESOURCE_ID_TITLEBAR_ICON_TINT = R.color.color_tint_icon;
        // All seven refresh and autorefresh icon fields, the dark and light ones included, point
        // at the same drawable, so the icon does not change between the dark and light variants.
        // The autorefresh animation is the same common_spin that the radio animators use.
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_AUTOREFRESH_ICON = R.drawable.icon_refresh;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_AUTOREFRESH_ICON_DARK = R.drawable.icon_refresh;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_AUTOREFRESH_ICON_LIGHT = R.drawable.icon_refresh;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_AUTOREFRESH_ANIMATION = R.anim.common_spin;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_REFRESH_ICON = R.drawable.icon_refresh;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_REFRESH_ICON_DARK = R.drawable.icon_refresh;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_REFRESH_ICON_LIGHT = R.drawable.icon_refresh;
        // Accessibility for the refresh button: its description, the view that carries it, and the
        // description used while loading.
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_DESC = R.string.acc_titlebar_button_refresh;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID = R.id.view_button_titlebar_icon;
        com.belravel.common.android.loading.LoadingActivity.RESOURCE_ID_REFRESH_ICON_ACC_LOADING_DESC = R.string.common_refresh_loading;
        // The navigation menu's entries come from a raw resource file, not from code.
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_CONFIG_FILE = R.raw.common_navigation_menu;
        // One layout, common_nav_menu_item, serves as the item, image, divider and team-logo row.
        // It is also used below for every expandable child, radio child, parent and heading row.
        // The header label and the heading views are given the same ids as the item's label, icon
        // and indicator.
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_IMAGE = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_DIVIDER = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_TEAM_LOGO = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_LABEL = R.id.common_nav_menu_item_label;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_ICON = R.id.common_nav_menu_item_icon;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_INDICATOR = R.id.common_nav_menu_item_indicator;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_MENU_LIST_HEADER_LABEL = R.id.common_nav_menu_item_label;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_IMAGE_VIEW = R.id.common_nav_menu_item_image;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_ITEM_BG_SELECTED = R.drawable.nav_panel_item_sel;
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_ITEM_BG_STATE = R.drawable.nav_panel_item_state;
        // The item background colour is the transparent colour resource, so the state drawables
        // above set the look.
        com.belravel.common.android.ui.menu.NavigationMenu.RESOURCE_ID_ITEM_BG_COLOR = R.color.transparent;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_CHILD = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_RADIO_CHILD = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_PARENT = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_ITEM_EXPAND_ICON = R.id.common_nav_menu_item_expand;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_ITEM_PARENT_BG_STATE = R.drawable.nav_panel_item_parent_state;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_ITEM_CHILD_BG_STATE = R.drawable.nav_panel_item_child_state;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_ITEM_PARENT_BG_EXPANDED = R.drawable.nav_panel_item_expand;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_EXPAND_ICON_COLLAPSED = R.drawable.nav_caret_state;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_EXPAND_ICON_EXPANDED = R.drawable.nav_panel_expand;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_LAYOUT_MENU_LIST_ITEM_HEADING = R.layout.common_nav_menu_item;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_HEADING_ICON = R.id.common_nav_menu_item_icon;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_HEADING_LABEL = R.id.common_nav_menu_item_label;
        com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu.RESOURCE_ID_MENU_LIST_ITEM_HEADING_INDICATOR = R.id.common_nav_menu_item_indicator;
        // The standard, pill and bump tabs all use common_bottom_tab_item.
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_TAB_LAYOUT = R.layout.common_bottom_tab_item;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_TAB_PILL_LAYOUT = R.layout.common_bottom_tab_item;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_TAB_BUMP_LAYOUT = R.layout.common_bottom_tab_item;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_TAB_CONTAINER = R.id.common_bottom_tab_container;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_ICON = R.id.common_bottom_tab_icon;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_ICON_MORE = R.drawable.icon_more;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_ICON_MORE_TEXT = R.string.more;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_LABEL = R.id.common_bottom_tab_label;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_TAB_LINE = R.id.common_bottom_tab_line;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_BUMP_SELECTED = R.id.common_bottom_tab_bump_selected;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_BUMP_RING = R.id.common_bottom_tab_bump_ring;
        com.belravel.common.android.ui.tabs.YinzBottomTabBar.RESOURCE_ID_BUMP_RING_BG = R.id.common_bottom_tab_bump_ring_bg;
        // RadioButtonAnimator and RadioButtonListener each keep their own animation field, so both
        // are set, and to the same spin.
        com.belravel.common.android.radio.RadioButtonAnimator.RESOURCE_ID_RADIO_ANIMATION = R.anim.common_spin;
        com.belravel.common.android.radio.RadioButtonAnimator.RESOURCE_ID_BUTTON_COLOR_STATE_LIST = R.color.color_tint_icon;
        com.belravel.common.android.radio.RadioButtonListener.RESOURCE_ID_RADIO_ANIMATION = R.anim.common_spin;
    }

    /** The league of this build: the app id up to its first underscore. */
    public static String getLeague() {
        // The league is the text before the first underscore. For example, "NBA_POR" has its
        // underscore at index 3, which gives "NBA", and "NBADL_X" gives "NBADL". An id with no
        // underscore is returned whole.
        int i = APP_ID.indexOf('_');
        return i < 0 ? APP_ID : APP_ID.substring(0, i);
    }

    private static boolean isLeague(String league) {
        // Case is ignored, so "nba_por" also counts as NBA. The whole prefix must match, so an
        // NBADL id is not reported as an NBA app.
        return getLeague().equalsIgnoreCase(league);
    }

    /**
     * Each check compares the same prefix with a different literal. At most one of them is true
     * for a given APP_ID, and none is true when the prefix is not in this list.
     */
    public static boolean isNBAApp() { return isLeague("NBA"); }
    public static boolean isNBADLeagueApp() { return isLeague("NBADL"); }
    public static boolean isWNBAApp() { return isLeague("WNBA"); }
    public static boolean isNHLApp() { return isLeague("NHL"); }
    public static boolean isAHLApp() { return isLeague("AHL"); }
    public static boolean isNFLApp() { return isLeague("NFL"); }
    public static boolean isCFLApp() { return isLeague("CFL"); }
    public static boolean isAFLApp() { return isLeague("AFL"); }
    public static boolean isNRLApp() { return isLeague("NRL"); }
    public static boolean isNBLApp() { return isLeague("NBL"); }
    public static boolean isMLSApp() { return isLeague("MLS"); }
    public static boolean isNCAAApp() { return isLeague("NCAA"); }
    public static boolean isBigEastApp() { return isLeague("BIGEAST"); }
    public static boolean isAllBlacksApp() { return isLeague("RU"); }
    public static boolean isLFPApp() { return isLeague("LFP"); }
    public static boolean isVenueApp() { return isLeague("VENUE"); }

    /**
     * These return the field's current value, so a flag changed at run time is what they report.
     */
    public static boolean isCardsStyleApp() {
        return CARDS_STYLE_APP;
    }

    public static boolean isVersionCheckEnabled() {
        return VERSION_CHECK_ENABLED;
    }

    /** Takes the last known position into the best location when fine location is granted. */
    public static void initializeLocationState(Context context) {
        // A coarse-only grant also stops here. Reading a last known location without the
        // permission would throw a SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService may return null, and then there is nothing to read.
        if (lm == null) {
            return;
        }
        // Only enabled providers are asked, in the order the system lists them. The first provider
        // with a cached fix wins even if a later one is more accurate, and its accuracy is passed
        // along with the position. If no provider has a cached fix, nothing is updated.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null) {
                updateBestLocation(l.getLatitude(), l.getLongitude(), l.getAccuracy());
                return;
            }
        }
    }

    /** Asks for fine location; the activity's onRequestPermissionsResult takes the answer. */
    public static void addLocationPermissionPopUp(Activity activity) {
        // The call returns at once, and the user's answer arrives later with 1001 as its request
        // code. The handler must check for that code to tell this request apart from others.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
    }
}
