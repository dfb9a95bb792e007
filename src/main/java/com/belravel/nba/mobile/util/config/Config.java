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

    public static GameStatsCache gameStatsCache = new GameStatsCache();
    public static GameStatsCache teamDataCache = new GameStatsCache();
    public static GameStatsCache playoffsDataCache = new GameStatsCache();
    public static GameStatsCache draftDataCache = new GameStatsCache();

    public static void loadStaticConfig() {
        BaseConfig.loadStaticConfig();
    }

    /** Reads the display metrics (BaseConfig), then the app id, server urls and feature hosts. */
    public static void loadContextConfig(Context context) {
        BaseConfig.loadContextConfig(context);
        APP_ID = context.getString(R.string.app_id);
        CURRENT_URL_ID = APP_ID;
        DEFAULT_URL_ID = APP_ID;
        DEFAULT_BASE_URL = context.getString(R.string.base_url);
        if (getBaseUrl() == null || getBaseUrl().isEmpty()) {
            setBaseUrl(DEFAULT_BASE_URL);
        }
        if (getCardsBaseUrl() == null || getCardsBaseUrl().isEmpty()) {
            setCardsBaseUrl(context.getString(R.string.cards_url));
        }
        MEDIA_URL = context.getString(R.string.media_base_url);
        JERSEY_URL = context.getString(R.string.jersey_base_url);
        NEW_LOYALTY_URL = context.getString(R.string.new_loyalty_base_url);
        PICKS_URL = context.getString(R.string.picks_base_url);
        PROMOTIONS_OFFERS_URL = context.getString(R.string.promotions_offers_base_url);
        DIGITAL_COLLECTIBLES_URL = context.getString(R.string.digital_collectibles_base_url);
    }

    /** The league of this build: the app id up to its first underscore. */
    public static String getLeague() {
        int i = APP_ID.indexOf('_');
        return i < 0 ? APP_ID : APP_ID.substring(0, i);
    }

    private static boolean isLeague(String league) {
        return getLeague().equalsIgnoreCase(league);
    }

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

    public static boolean isCardsStyleApp() {
        return CARDS_STYLE_APP;
    }

    public static boolean isVersionCheckEnabled() {
        return VERSION_CHECK_ENABLED;
    }

    /** Takes the last known position into the best location when fine location is granted. */
    public static void initializeLocationState(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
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
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
    }
}
