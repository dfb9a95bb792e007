/*
 * Holds app-wide configuration in static fields and provides static getters that layer overrides
 * on top of those fields. loadContextConfig reads device facts once: display metrics, a numeric OS
 * version, camera presence and install source. updateDisplayMetrics refreshes only the display
 * values. URL, colour and spinner getters resolve their value on every call. The order is a
 * per-league map entry where one applies, then the current Mode from ModeManager once it is
 * initialized, then the stored default. getBaseUrl also applies an optional preference override.
 * The nested enums parse venue and market codes, and a stack of league ids pushed and popped by
 * callers takes precedence over CURRENT_URL_ID in the league prefix checks.
 */
package com.belravel.common.android.util.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Contains configuration settings that enable basic information about the
 * device/ state of the application in an easily accessible manner
 */
public class BaseConfig
{
	/**
	 * Venue state parsed from the one-letter codes given to setVenueStatus; it is stored in
	 * VENUE_STATUS and read back through venueStatus().
	 */
	public static enum VenueStatus {
        /**
         * Inside the venue
         */
        IN_VENUE,

        /**
         * Outside of the venue
         */
        OUT_OF_VENUE,

        /**
         * Venue status unknown
         */
		UNKNOWN;

        /**
         * Matches case-insensitively: "i" gives IN_VENUE, "o" gives OUT_OF_VENUE, and "u" or the
         * empty string give UNKNOWN. Any other text throws IllegalArgumentException, and a null
         * argument throws NullPointerException at the first toUpperCase call.
         */
        public static VenueStatus fromString(String str){
            if(str.toUpperCase().equals("U")){
                return VenueStatus.UNKNOWN;
            }
            if(str.toUpperCase().equals("O")){
                return VenueStatus.OUT_OF_VENUE;
            }
            if(str.toUpperCase().equals("I")){
                return VenueStatus.IN_VENUE;
            }
            if(str.toUpperCase().equals("")){
                return VenueStatus.UNKNOWN;
            }
            throw new IllegalArgumentException("Illegal Argument for MarketMode");
        }
	};

	/**
	 * Market state, parsed the same way as VenueStatus and stored in MARKET by setMarket.
	 */
	public static enum MarketMode {
        /**
         * Inside the market
         */
		IN_MARKET, 

        /**
         * Outside the market
         */
        OUT_OF_MARKET,

        /**
         * Market status unknown
         */
        UNKNOWN;

        /**
         * Same mapping as VenueStatus.fromString: "I" gives IN_MARKET, "O" gives OUT_OF_MARKET,
         * "U" or "" give UNKNOWN, and anything else throws IllegalArgumentException.
         */
        public static MarketMode fromString(String str){
            if(str.toUpperCase().equals("U")){
                return MarketMode.UNKNOWN;
            }
            if(str.toUpperCase().equals("O")){
                return MarketMode.OUT_OF_MARKET;
            }
            if(str.toUpperCase().equals("I")){
                return MarketMode.IN_MARKET;
            }
            if(str.toUpperCase().equals("")){
                return MarketMode.UNKNOWN;
            }
            throw new IllegalArgumentException("Illegal Argument for MarketMode");
        }
	}

    /**
     * Retrieve the https version of BaseUrl's http string
     * @return the https string version of BaseUrl
     */
    public String baseUrlToHttps(){
        if(BaseConfig.BASE_URL.startsWith("http:")){
			return BaseConfig.BASE_URL.replace("http:", "https:");}
        return BaseConfig.BASE_URL;
    }
    
    /** The collection of possible urls for the app **/
	public static HashMap<String, String> URL_MAP = new HashMap<String, String>();
	
	/** The collection of possible resources for the app **/
	public static HashMap<String, String> ID_MAP = new HashMap<String, String>();
	
	/** A boolean flag indicating whether or not the application has more than one url to switch between **/
	public static boolean MULTIPLE_URLS = false;
	
	/** The base url for the server currently in use */
	private static String BASE_URL = "";
	
	/** The id of the current server */
	public static String CURRENT_URL_ID = "";
	
	/** The default id of the current server - used to reset the app later on if the user wants */
	public static String DEFAULT_URL_ID = "";
	
	/** The default base url - used to reset the app later on if the user wants */
	public static String DEFAULT_BASE_URL = "";
	
	public static boolean RTSPX_STREAMING = false;
	
	/** Indicates whether any in venue diagnostics are occurring */
	public static boolean IN_VENUE_DIAGNOSTICS = false;
	
	/** The id of the canned contest */
	public static String CANNED_ID = "";
	
	/** Indicates whether the app is in venue for games to get selected */
	private static boolean IN_VENUE = false;

	/** Indicates the current venue status as it relates to networking */
	private static VenueStatus VENUE_STATUS = VenueStatus.UNKNOWN;

    /**
     * The current Market Mode
     */
	private static MarketMode MARKET = MarketMode.UNKNOWN;
		
	/** A boolean indicating whether selected game contest is canned */
	public static boolean CANNED = false;
	
	/** boolean to simulate a slower network - only for testing */
	public static boolean SIMULATE_SLOW_NETWORK = false;
	
	public static boolean IN_MARKET_SPONSOR = false;
	
	/** Flag indicating which venue check to use */
	public static int VENUE_CHECK_VERSION = 1;
	
	public static boolean VENUE_HAS_4G = false;
    public static boolean VENUE_IS_HYBRID = false;

	
	/** Flag indicating which market check to use **/
	public static int MARKET_CHECK_VERSION;
		
	public static boolean isMDPI;
	
	public static boolean isTABLET;
	
	public static boolean isTabletApp = false;
	
	/**
	 * All four stay 0 until loadContextConfig or updateDisplayMetrics runs. Width and height are
	 * pixels of the default display, and the factor is the scale against 160 dpi, so 480 dpi gives
	 * 3.0.
	 */
	public static int DISPLAY_WIDTH = 0;
	public static int DISPLAY_HEIGHT = 0;
	public static int DISPLAY_DPI = 0;
	public static float DISPLAY_DENSITY_FACTOR = 0;
	
	
	
	/**
	 * Reads the display metrics, OS version, camera availability and app store origin
	 */
	public static void loadContextConfig(Context context){
		//check display density
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		DLog.v("Config", "xDisplay density ("+metrics.density+") ("+metrics.densityDpi+") ("+metrics.scaledDensity+")");
		// True only for the 160 dpi medium bucket; a 240 dpi screen leaves it false.
		isMDPI = metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM;
		
		DISPLAY_WIDTH = metrics.widthPixels;
		DISPLAY_HEIGHT = metrics.heightPixels;
		DISPLAY_DPI = metrics.densityDpi;
		DISPLAY_DENSITY_FACTOR = metrics.density;
		DLog.v("Config", "Display Width: " + DISPLAY_WIDTH + " Display Height: " + DISPLAY_HEIGHT);
		// Each of these three calls sets its own static flags and reads none of the display
		// values, so they only need to run once per load.
		getOSVersion();
		checkCameraHardware(context);
		checkAppStoreOrigin(context);
	}

	public static boolean isFromPlayStore = false;
	public static boolean isFromAmazonStore = false;

	private static String ADS_BASE_URL = "";

	private static String CARDS_BASE_URL = "";

	private static String PRIMARY_COLOR = "";

	private static String SECONDARY_COLOR = "";

	private static String ALTERNATE_COLOR = "";

	private static String SPINNER_DRAWABLE;

	/**
	 * Sets isFromPlayStore and isFromAmazonStore from the package that installed the app, falling
	 * back to the app's own package name.
	 */
	public static void checkAppStoreOrigin(Context context)
	{
	    String installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
	    // getInstallerPackageName can return null; that case goes to the package-name fallback
	    // below.
	    if (installerName != null)
	    {
            DLog.v("installerName = "+installerName);
            // For this one installer, as in the null case, the package name decides: a name
            // containing ".amz" sets isFromAmazonStore, and any other name sets isFromPlayStore,
            // so exactly one flag ends up true.
            if (installerName.equals("io.crash.air")) {
                isFromPlayStore = !context.getPackageName().contains(".amz");
                isFromAmazonStore = context.getPackageName().contains(".amz");
            } else {
	            // Here each flag comes from its own prefix test on the installer name, so an
	            // installer matching neither prefix leaves both flags false.
	            isFromAmazonStore = installerName.startsWith("com.amazon");
                DLog.v("isFromAmazonStore = "+isFromAmazonStore);
                isFromPlayStore = installerName.startsWith("com.android")||installerName.startsWith("com.google.android");
                DLog.v("isFromPlayStore = "+isFromPlayStore);
            }
	    } else {
	        DLog.v("installerName is null");
	        isFromAmazonStore = context.getPackageName().contains(".amz");
            isFromPlayStore = !context.getPackageName().contains(".amz");
        }
	}

	public static boolean isAmazonDevice()
	{
		// Upper-cases Build.MANUFACTURER before comparing, so any capitalisation of the maker name
		// matches; it tells nothing about the install source, which isFromAmazonStore reports.
		return (Build.MANUFACTURER.toUpperCase().equals("AMAZON"));
	}

	public static boolean isFromAmazonStore()
	{
		return isFromAmazonStore;
	}

	/**
	 * Repeats only the metric part of loadContextConfig; the stored fields are otherwise frozen at
	 * their last read, so call this when the display may have changed.
	 */
	public static void updateDisplayMetrics(Context context){
		//check display density
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		DLog.v("Config", "xDisplay density ("+metrics.density+") ("+metrics.densityDpi+") ("+metrics.scaledDensity+")");
		isMDPI = metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM;
		
		DISPLAY_WIDTH = metrics.widthPixels;
		DISPLAY_HEIGHT = metrics.heightPixels;
		DISPLAY_DPI = metrics.densityDpi;
		DISPLAY_DENSITY_FACTOR = metrics.density;
	}
	
	/**
	 * Reads the width fresh on each call without writing DISPLAY_WIDTH, so the two can differ if
	 * the display changed since the last update.
	 */
	public static int getCurrentDisplayWidth(Context context)
	{
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static boolean memoryRichDevice()
	{
		// maxMemory is in bytes, so dividing by 1024 gives kilobytes, compared against 64000 KB; a
		// 64 MB heap (65536 KB) passes and a 48 MB heap (49152 KB) does not.
		return ( Runtime.getRuntime().maxMemory() / 1024 ) > 64000;
	}
	
    public static boolean memoryGreaterThan(int heapSize)
    {
        // heapSize is in kilobytes to match the division; memoryGreaterThan(64000) gives the same
        // answer as memoryRichDevice().
        return ( Runtime.getRuntime().maxMemory() / 1024 ) > heapSize;
    }
	
	public static long maxMemory()
	{
		// Maximum heap in kilobytes, the unit the two checks above compare.
		return Runtime.getRuntime().maxMemory() / 1024;
	}
	
	public static float getXmlVersion(Context context)
	{
		
		float numeric_xml_version = 0;

		// The string resource is looked up by name and a zero id is treated as absent, so the
		// method returns 0 when the resource is missing.
		int id_urls_valid_xml_version = ResourceCache.retrieveStringResourceId(context, "new_url_parameter_xml_version");
		if(id_urls_valid_xml_version != 0)
		{
			try{
				String xml_version = context.getResources().getString(id_urls_valid_xml_version);
				// A value of "2.5" yields 2.5f; text that is not a number is caught and leaves 0,
				// so callers cannot tell a bad or missing value from an explicit zero.
				numeric_xml_version = Float.parseFloat(xml_version);
			}catch(NumberFormatException ex)
			{
				ex.printStackTrace();
			}catch(Resources.NotFoundException ex)
			{
				ex.printStackTrace();
			}

		}
		
		return numeric_xml_version;
	}
	
	public static float OS_VERSION = 0f;
	public static boolean HAS_CAMERA;
	
	/**
	 * Checks for camera hardware on the device and sets HAS_CAMERA boolean
	 * @param context
	 */
	private static void checkCameraHardware(Context context){
	    PackageManager pm = context.getPackageManager();
	    // FEATURE_CAMERA refers to a back-facing camera, so a device with only a front camera sets
	    // HAS_CAMERA false.
	    if(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) 
	    	HAS_CAMERA = true;
	    else{
	    	DLog.v("No camera found");
	    	HAS_CAMERA = false;
	    }
	}

	public static boolean IS_GINGERBREAD;
	/** Parses out OS string to a float value */
	private static void getOSVersion(){
		try{
			String release = Build.VERSION.RELEASE;
			DLog.v("Config","OS Version: " + release);
			IS_GINGERBREAD = false;
			
			// Keeps the first three characters so a dotted release parses as a float: "4.4.2"
			// becomes "4.4", giving 4.4, and "12.1" becomes "12.", which Float.valueOf reads as
			// 12.0. A two-character "10" is used as is, and on a parse failure OS_VERSION keeps
			// its prior value, 0 on the first run.
			String releasePrefix = release;
			try{
				if(release.length() > 2)
					releasePrefix = release.substring(0,3);
			}catch(IndexOutOfBoundsException e){e.printStackTrace();}
			
			try{OS_VERSION = Float.valueOf(releasePrefix);}catch(NumberFormatException e){e.printStackTrace();}
			DLog.v("Config","Numerical OS Version: " + OS_VERSION);
		}catch(Exception e){}
	}
	
	@Deprecated
	public static boolean inVenueStatus()
	{
		return true;
	}
	
	@Deprecated
	public static VenueStatus venueStatus()
	{
	    // Holds the last status set by setVenueStatus, and UNKNOWN before any call.
	    return VENUE_STATUS;
	}

    @Deprecated
    public static boolean venueStatusKnown()
    {
        VenueStatus venueStatus = venueStatus();
        // Only the two definite states count; UNKNOWN, including one set from an empty code, gives
        // false.
        return venueStatus == VenueStatus.IN_VENUE || venueStatus == VenueStatus.OUT_OF_VENUE;
    }

    @Deprecated
    public static MarketMode marketMode()
    {
        return MARKET;
    }

    @Deprecated
    public static boolean inMarket()
    {
        // UNKNOWN counts as not in market here.
        return MARKET == MarketMode.IN_MARKET;
    }

    public static enum VenueMode{
    	/**
    	 * Show venue icons only inside the venue
    	 */
    	INSIDE,
    	
    	/**
    	 * Show icon inside and outside of venue
    	 */
    	OUTSIDE,
    	
    	/**
    	 * Show icon depending on whether or not the venue is in 3G mode or not
    	 * Inside 3G --> Only 4G venue icon
    	 * Outside 3G --> Only non 4G venue icon
    	 */
    	BOTH;
    	
    	/**
    	 * Matches whole words case-insensitively; unlike the one-letter parsers there is no
    	 * empty-string case, so "" throws IllegalArgumentException.
    	 */
    	public static VenueMode fromString(String str)
    	{
    		if(str.toLowerCase().equals("both"))
    			return BOTH;
    		if(str.toLowerCase().equals("outside"))
    			return OUTSIDE;
    		if(str.toLowerCase().equals("inside"))
    			return INSIDE;
    		
    		throw new IllegalArgumentException("Illegal Argument for VenueMode");
    	}
    }
    
    public static VenueMode VENUE_MODE = VenueMode.BOTH;
    
    @Deprecated
    public static boolean MODE_4G_VENUE_CHECK = false;
    
    @Deprecated
    public static void setInVenue(boolean value)
    {
    	// A canned contest forces IN_VENUE to true whatever value is passed, so a false from a
    	// real check cannot clear it while CANNED is set.
    	if (CANNED)
    	{
    		IN_VENUE = true;
    	}
    	else
    	{
    		IN_VENUE = value;
    	}
    }
    
    @Deprecated
	public static void setVenueStatus(String status) {
		// An unrecognised code throws inside fromString before the assignment, so the previous
		// status stays in place.
		VENUE_STATUS = VenueStatus.fromString(status);
		DLog.v("Loading", "Venue status set to: "+VENUE_STATUS.name());
	}

    @Deprecated
	public static void setMarket(String market) {
		// As with setVenueStatus, an invalid code throws and MARKET keeps its old value.
		MARKET = MarketMode.fromString(market);
	}


	public static String urlWithPath(Context context, int resourceId)
	{
		return urlWithPath(context.getResources().getString(resourceId));
	}

	public static String urlWithPath(String path)
	{
		return BASE_URL  + path;
	}

	public static boolean EXCLUSIVE_CARRIER_ENABLED = false;
	
	public static CarrierData.WirelessCarrier EXCLUSIVE_CARRIER;

	public static boolean VZW_SPONSORED_CLUB = false;

	public static String EXCLUSIVE_CARRIER_BADGE_URL;

	public static boolean isBB10 = false;
	
	/**
	 * Last fix passed to updateBestLocation; BEST_LOCATION_TIMESTAMP stays null until the first
	 * update.
	 */
	public static double BEST_LAT = 0.0;
	public static double BEST_LONG = 0.0;
	public static Calendar BEST_LOCATION_TIMESTAMP = null;
	public static boolean SERVER_GEO_REPORTING_ENABLED = false;
	public static float CURRENT_ACCURACY;
	
	/**
	 * When true, updateBestLocation still records the real fix in the BEST_ fields but sends
	 * FIXED_LAT and FIXED_LON to ConnectionFactory.
	 */
	public static boolean USE_FIXED_LOCATION = false;
	public static double FIXED_LAT = 0.0;
	public static double FIXED_LON = 0.0;
	
	public static void updateBestLocation(double lat, double lon, float accuracy){
		// Stamps the fix with the current time from Calendar.getInstance().
		updateBestLocation(lat,lon,accuracy,Calendar.getInstance());
	}
	
	public static void updateBestLocation(double lat, double lon, float accuracy, Calendar updateTime){
		DLog.v("GeoCheck", "updateBestLocation called");
		BEST_LAT = lat;
		BEST_LONG = lon;
		CURRENT_ACCURACY = accuracy;
		BEST_LOCATION_TIMESTAMP = updateTime;
		// The fixed location is reported with accuracy 1.0, whatever accuracy the real fix had.
		if(USE_FIXED_LOCATION)
			ConnectionFactory.setLocationParameters(FIXED_LAT, FIXED_LON, 1.0f);
		else
			ConnectionFactory.setLocationParameters(lat, lon, accuracy);
	}
	
	/**
	 * The current version of the resources
	 */
	public static int RESOURCE_VERSION = 0;
	
	public static void setBaseUrlFromKey(String key){
		// A key not in URL_MAP makes get return null, so BASE_URL becomes null; CURRENT_URL_ID is
		// not updated here.
		BASE_URL = URL_MAP.get(key);
	}

	public static void loadStaticConfig() {
	}
	
	public static Set<String> getId(){
		// Returns the live key view of URL_MAP, so later map changes show through and removing a
		// key from the set removes the entry.
		return URL_MAP.keySet();
	}
	
	public static boolean CHROMECAST_ENABLED = false;

	/**
	 * Override this flag when base url is picked from prferences dynamically
	 */
	public static boolean OVERRIDE_BASE_URL = false;

	/**
	 * getBaseUrl uses this only while OVERRIDE_BASE_URL is true and the value is non-empty.
	 */
	private static String overridenBaseUrl = null;

    /**
     * Null until initLeagueUrlMap runs; every lookup checks for null, so an unset map simply means
     * no league entries.
     */
    private static Map<String, String> leagueUrlMap;
	
	
	/* League-Specific Overrides */
	protected static Stack<String> leagueOverrides = new Stack<String>();
	
	public static String getCurrentResourceId(){
		// Null when ID_MAP has no entry for CURRENT_URL_ID.
		return ID_MAP.get(CURRENT_URL_ID);
	}

	public static boolean ACCESSIBILITY_MODE_ENABLED = false;
	
	public static boolean isNHLFeature(){
		// The top league override, when present, is tested instead of CURRENT_URL_ID. Only the
		// start of the id is compared, so any suffix after the prefix still matches; the checks
		// below work the same way.
		return (leagueOverrides.empty() ? CURRENT_URL_ID : leagueOverrides.peek()).startsWith("NHL");
	}
	
	public static boolean isNFLFeature(){
		return (leagueOverrides.empty() ? CURRENT_URL_ID : leagueOverrides.peek()).startsWith("NFL");
	}
	
	public static boolean isNBAFeature(){
		return (leagueOverrides.empty() ? CURRENT_URL_ID : leagueOverrides.peek()).startsWith("NBA");
	}

	public static boolean isNZLFeature()
	{
		return (leagueOverrides.empty() ? CURRENT_URL_ID : leagueOverrides.peek()).startsWith("RU_NZL");
	}
	
	
	public static boolean isVenueFeature(){
		return (leagueOverrides.empty() ? CURRENT_URL_ID : leagueOverrides.peek()).startsWith("VENUE");
	}

	public static void initLeagueUrlMap(Map<String, String> providedLeagueUrlMap) {
		// Keeps the caller's map object itself, so later changes to that map are seen by the URL
		// getters.
		leagueUrlMap = providedLeagueUrlMap;
	}

	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl;
	}

	public static void setCardsBaseUrl(String cardsBaseUrl) {
		CARDS_BASE_URL = cardsBaseUrl;
	}

	public static void setAdsBaseUrl(String adsBaseUrl) {
		ADS_BASE_URL = adsBaseUrl;
	}

	public static void setOverridenBaseUrl(String overridenBaseUrl) {
		BaseConfig.overridenBaseUrl = overridenBaseUrl;
	}

	public static String getOverridenBaseUrl() {
		return overridenBaseUrl;
	}

	public static String getBaseUrl() {
		return getBaseUrl(null);
	}

	public static String getBaseUrl(String sportLeague) {
		// Resolution order: a league entry returns at once; otherwise the current mode's app
		// server URL for its own league replaces BASE_URL if it is non-empty. With BASE_URL "a",
		// mode URL "b" and an active override "c", the result is "c".
		if (!TextUtils.isEmpty(sportLeague) && leagueUrlMap != null && leagueUrlMap.containsKey(sportLeague)) {
			return leagueUrlMap.get(sportLeague);
		}
		String url = BASE_URL;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getAppserverBaseUrl(currentMode.getLeague()))) {
				url = currentMode.getAppserverBaseUrl(currentMode.getLeague());
			}
		}
		// The preference override is applied last and beats both the mode URL and BASE_URL, but
		// not a league entry, which already returned above.
		url = OVERRIDE_BASE_URL && !TextUtils.isEmpty(overridenBaseUrl) ? overridenBaseUrl : url;
		return url;
	}

	public static String getCardsBaseUrl() {
		// The stored default is replaced by the current mode's cards URL only when ModeManager is
		// initialized and that value is non-empty.
		String url = CARDS_BASE_URL;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getCardsBaseUrl())) {
				url = currentMode.getCardsBaseUrl();
			}
		}
		Log.w("Mode", "Returning cards base url in BaseConfig" + url);
		return url;
	}

	public static String getCardsBaseUrl(String sportLeague) {
		String url = CARDS_BASE_URL;
		// leagueUrlMap is the same map getBaseUrl reads, so one league entry yields the same URL
		// from the base, cards and ads getters for that league.
		if (!TextUtils.isEmpty(sportLeague) && leagueUrlMap != null && leagueUrlMap.containsKey(sportLeague)) {
			return leagueUrlMap.get(sportLeague);
		}
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(ModeManager.getCurrentMode().getCardsBaseUrl())) {
				url = currentMode.getCardsBaseUrl();
			}
		}
		return url;
	}

	public static String getAdsBaseUrl() {
		// Same mode-over-default rule as getCardsBaseUrl(), applied to the ads URL.
		String url = ADS_BASE_URL;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getAdsBaseUrl())) {
				url = currentMode.getAdsBaseUrl();
			}
		}
		Log.w("Mode", "Returning ads base url in BaseConfig" + url);
		return url;
	}

	public static String getAdsBaseUrl(String sportLeague) {
		String url = ADS_BASE_URL;
		// A league entry returns before the mode check, exactly as in getCardsBaseUrl(String).
		if (!TextUtils.isEmpty(sportLeague) && leagueUrlMap != null && leagueUrlMap.containsKey(sportLeague)) {
			return leagueUrlMap.get(sportLeague);
		}
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(ModeManager.getCurrentMode().getAdsBaseUrl())) {
				url = currentMode.getAdsBaseUrl();
			}
		}
		return url;
	}

    public static void pushLeagueOverride(String leagueId){
        DLog.v("LEAGUESTACK","Pushing: "+leagueId);
        // A different id replaces the current top rather than stacking on it, while a repeat of
        // the same id stacks. Pushing "A", then "B", leaves only "B"; pushing "B" again gives two
        // "B" entries.
        if (!leagueOverrides.empty() && !leagueOverrides.peek().equals(leagueId))
        {
            leagueOverrides.pop();
        }
        leagueOverrides.push(leagueId);
    }
    
    public static void popLeagueOverride(String leagueId){
        // Pops only when the given id is on top, so a mismatched id leaves the stack alone, and an
        // id pushed twice needs two pops before the one below it shows again.
        if (!leagueOverrides.empty() && leagueOverrides.peek().equals(leagueId)){
            leagueOverrides.pop();
        }
    }

    public static String getCurrentOverrideLeague(){
        // Null when no override is active.
        return leagueOverrides.empty() ? null : leagueOverrides.peek();
    }

	public static String getPrimaryColor() {
		// Shared pattern for the theme getters below: start from the stored value and take the
		// current mode's value only when ModeManager is initialized, a mode exists and its value
		// is non-empty.
		String color = PRIMARY_COLOR;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getPrimaryColor())) {
				color = currentMode.getPrimaryColor();
			}
		}
		Log.w("Mode", "Tint color: Returning primary color in BaseConfig" + color);
		return color;
	}

	public static void setPrimaryColor(String primaryColor) {
		PRIMARY_COLOR = primaryColor;
	}

	public static String getSecondaryColor() {
		String color = SECONDARY_COLOR;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getSecondaryColor())) {
				color = currentMode.getSecondaryColor();
			}
		}
		Log.w("Mode", "Returning secondary color in BaseConfig" + color);
		return color;
	}

	public static void setSecondaryColor(String secondaryColor) {
		SECONDARY_COLOR = secondaryColor;
	}

	public static String getAlternateColor() {
		String color = ALTERNATE_COLOR;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getAlternateColor())) {
				color = currentMode.getAlternateColor();
			}
		}
		Log.w("Mode", "Tint color: Returning alternate color in BaseConfig" + color);
		return color;
	}

	public static void setAlternateColor(String alternateColor) {
		ALTERNATE_COLOR = alternateColor;
	}

	public static String getProgressSpinner() {
		// Appends "_" and the mode id lower-cased with Locale.ROOT, so device language does not
		// change the name. Base "spinner" with id "ABC" gives "spinner_abc"; without a mode the
		// base name is returned, which is null until setProgressSpinner runs.
		String spinnerWrapper = SPINNER_DRAWABLE;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getId())) {
				spinnerWrapper = SPINNER_DRAWABLE + "_" + currentMode.getId().toLowerCase(Locale.ROOT);
			}
		}
		Log.w("Mode", "Tint color: Returning alternate color in BaseConfig" + spinnerWrapper);
		return spinnerWrapper;
	}

	private static String SPINNER_LOGO_DRAWABLE;

	public static void setProgressSpinner(String spinnerDrawable) {
		SPINNER_DRAWABLE = spinnerDrawable;
	}

	private static String ARROW_COLOR = "";

	private static String PRIMARY_TEXT_COLOR = "";

	public static String getPrimaryTextColor() {
		String color = PRIMARY_TEXT_COLOR;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getPrimaryTextColor())) {
				color = currentMode.getPrimaryTextColor();
			}
		}
		Log.w("Mode", "Tint color: Returning primary text color in BaseConfig" + color);
		return color;
	}

	public static String getProgressSpinnerLogo() {
		// Same suffixing as getProgressSpinner, applied to the logo drawable name.
		String logoWrapper = SPINNER_LOGO_DRAWABLE;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getId())) {
				logoWrapper = SPINNER_LOGO_DRAWABLE + "_" + currentMode.getId().toLowerCase(Locale.ROOT);
			}
		}
		Log.w("Mode", "Tint color: Returning alternate color in BaseConfig" + logoWrapper);
		return logoWrapper;
	}

	public static void setPrimaryTextColor(String primaryTextColor) {
		PRIMARY_TEXT_COLOR = primaryTextColor;
	}

	public static String getArrowColor() {
		String color = ARROW_COLOR;
		if (ModeManager.isInitialized) {
			Mode currentMode = ModeManager.getCurrentMode();
			if (currentMode != null && !TextUtils.isEmpty(currentMode.getArrowColor())) {
				color = currentMode.getArrowColor();
			}
		}
		Log.w("Mode", "Tint color: Returning alternate color in BaseConfig" + color);
		return color;
	}

	public static void setProgressSpinnerLogo(String spinnerLogoDrawable) {
		SPINNER_LOGO_DRAWABLE = spinnerLogoDrawable;
	}

	public static void setArrowColor(String arrowColor) {
		ARROW_COLOR = arrowColor;
	}

	public static String getDefaultProgressSpinner() {
		// Returns the stored name without the mode suffix that getProgressSpinner adds.
		return SPINNER_DRAWABLE;
	}

	public static String getDefaultProgressSpinnerLogo() {
		return SPINNER_LOGO_DRAWABLE;
	}
	
}
