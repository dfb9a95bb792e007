package com.belravel.common.android.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class GeoFencedVenueActivity extends LoadingActivity implements YinzLocationManager.GeoPositionFixClientListener {

    /**
     * Venue properties.
     */
    private static boolean IN_VENUE = false;

    /**
     * Static, so the status is shared by every activity in the process and outlives this instance.
     */
    private static BaseConfig.VenueStatus VENUE_STATUS = BaseConfig.VenueStatus.UNKNOWN;

    public static int CACHE_EXPIRATION_MILLIS = 1000 * 60 * 5;

    public static long MAX_AGE_OF_FIX_MILLIS = 1000 * 60 * 15;

    public static float MIN_ACCURACY = 150;

    public static float DESIRABLE_VENUE_CHECK_ACCURACY = 50;

    public static String WIFI_SETTINGS_TITLE; //custom title of confirmation dialog for Wi-Fi

    public static String WIFI_SETTINGS_DESCRIPTION; //custom description of confirmation dialog for Wi-Fi

    public static String LBS_SETTINGS_TITLE; //custom title of confirmation dialog for LBS

    public static String LBS_SETTINGS_DESCRIPTION; //custom description of confirmation dialog for LBS

    public static String LOC_CHECK_URL; //BelraVel URL for determining check status from Yinz Central

    private Toast debugToast;
    private static final long GPS_FIX_TIMEOUT_MILLIS = 1000 * 60; //give the GPS one minute max to resolve a location
    private static final long NETWORK_FIX_TIMEOUT_MILLIS = 1000 * 80; //give the network 80 seconds max to resolve a location

    private boolean locationUnknown = true;

    private boolean geoDialogShowing = false;

    private boolean activeLocationRequest = false;

    private Handler handler = new Handler();

    protected boolean enableLBSPopups = false, showSpinner = false;

    private LocationUpdateListener listener = null;

    //request codes
    protected final int REQUEST_CODE_SETTINGS_NETWORK = 0, REQUEST_CODE_SETTINGS_GPS = 1;

    private String requestId;

    /**
     * Checks the location of a user in order to perform a venue check on a 4G-equipped device.
     * @param enableLBSPopups whether to show prompts to turn on Wi-Fi, LBS, etc.
     * @param bypassCache whether to bypass the cache entirely with a forced refresh (true) or potentially return
     *                    a cached response (false)
     */
    public void venueCheck(boolean enableLBSPopups, LocationUpdateListener listener, boolean bypassCache) {

        venueCheck(enableLBSPopups, false, listener, bypassCache);

    }

    /**
     * Checks the location of a user in order to perform a venue check on a 4G-equipped device.
     * @param enableLBSPopups whether to show prompts to turn on Wi-Fi, LBS, etc.
     * @param bypassCache whether to bypass the cache entirely with a forced refresh (true) or potentially return
     *                    a cached response (false)
     */
    public void venueCheck(boolean enableLBSPopups, boolean showSpinner, LocationUpdateListener listener, boolean bypassCache) {
        this.showSpinner = showSpinner;
        this.enableLBSPopups = enableLBSPopups;
        this.listener = listener;

        //if 4g is available and either the venue isn't hybrid or we're already trying over Wifi first
        if (BaseConfig.VENUE_HAS_4G && (!BaseConfig.VENUE_IS_HYBRID || hybrid_venue_trying_wifi)) {

            updateLocation(bypassCache);

        //if it is not 4g equipped, or it is hybrid and Wifi hasn't been tried yet
        } else {
            if (BaseConfig.VENUE_IS_HYBRID) {
                // Set before the Wi-Fi check starts so its callback knows to fall back to a
                // location-based check instead of failing.
                hybrid_venue_trying_wifi = true;
            } //set flag to try hybrid over 4g if wifi check does not work

            venueCheckForWifiOnlyVenue(bypassCache);

        }
    }

    protected void updateLocation(boolean bypassCache) {
        // A bypass forces a new fix even when the cache is still valid; a cache older than
        // CACHE_EXPIRATION_MILLIS (1000 * 60 * 5 = 300000 ms, five minutes) also forces one.
        if (LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS) || (bypassCache)) {
            if (bypassCache) {
                DLog.v("GeoCheck", "CACHE BYPASSED: Starting new request");
            } else {
                DLog.v("GeoCheck", "CACHE EXPIRED: Starting new request");
            }

            activeLocationRequest = true;

            // The stale entry is cleared first so other components reading LocationCache during
            // the new request do not pick it up.
            LocationCache.clear(this);

            //notify user of our actions if needed
            if (showSpinner) {

                // geoDialogShowing stops a second spinner from being posted while one is already
                // up. It is reset in onLocationSuccess and onLocationFailure.
                if (!geoDialogShowing) {
                    geoDialogShowing = true;
                    postShowGeoFixingSpinner();
                }
            }

            getNewLocation();

        } else {

            Location location = LocationCache.retrieve(this);

            if (location != null) {

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(location.getTime());

                // A cached location is treated as already checked against the server, so success
                // is reported without another venue check.
                BaseConfig.updateBestLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), cal);

                DLog.v("GeoCheck", "CACHE VALID: Using Cached Location from : " + cal.toString());

                onLocationSuccess();
            } else {
                DLog.v("GeoCheck", "CACHE IS EMPTY: Starting new request");

                activeLocationRequest = true;

                LocationCache.clear(this);

                //notify user of our actions if needed
                if (showSpinner) {

                    if (!geoDialogShowing) {
                        geoDialogShowing = true;
                        postShowGeoFixingSpinner();
                    }
                }

                getNewLocation();
            }

        }
    }

    protected void getNewLocation() {

        // Fixes older than MAX_AGE_OF_FIX_MILLIS (1000 * 60 * 15 = 900000 ms, fifteen minutes) or
        // less accurate than MIN_ACCURACY (150 m) are not accepted; DESIRABLE_VENUE_CHECK_ACCURACY
        // (50 m) is the target.
        YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);

        // Every new check starts with the network provider; GPS is only tried after the server
        // says the network fix is not good enough.
        getNewLocation(YinzLocationManager.Provider.NETWORK, params, enableLBSPopups);

    }

    /**
     * Used to initiate a new location request from this, or another listener
     */
    protected void getNewLocation(YinzLocationManager.Provider provider, YinzLocationManager.Params params, boolean showLbsPopups) {

        getNewLocation(provider, params, showLbsPopups, false);

    }

    /**
     * Used to initiate a new location request from this, or another listener
     * @param provider
     * @param params
     */
    protected void getNewLocation(YinzLocationManager.Provider provider, YinzLocationManager.Params params, boolean showLbsPopups, boolean forceFix) {

        getNewLocation(provider, params, showLbsPopups, forceFix, null);

    }

    protected void getNewLocation(YinzLocationManager.Provider provider, YinzLocationManager.Params params, boolean showLbsPopups, boolean forceFix, YinzLocationManager.GeoFixRequest originalRequest) {

        DLog.v("GeoCheck", "GEOFENCED: Requesting new location fix for GeoFencedActivity for provider: " + provider.toString());

        //qucik check to make sure we can use network geolocation
        //make sure the requested location provider is available
        if (!checkLbsSettings(provider, showLbsPopups)) {
            // The failure is reported with changed=false because no new location was obtained.
            onLocationFailure(false);
            activeLocationRequest = false;

            return;
        }

        DLog.v("GeoCheck", "GEOFENCED: Dispatching new request from getNewLocation");

        final long timeout;

        //add the timeout
        if (provider == YinzLocationManager.Provider.GPS) {

            timeout = GPS_FIX_TIMEOUT_MILLIS;

        } else {

            timeout = NETWORK_FIX_TIMEOUT_MILLIS;
        }

        // Reusing the original request carries its provider and params forward, so the next server
        // check can tell which stage of the NETWORK, GPS, forced NETWORK sequence it came from.
        if (originalRequest != null) {
            requestId = YinzGeoDispatcher.getInstance().requestSingleFix(originalRequest, forceFix);

        } else {
            requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.LIVE_VIDEO, params, this, provider, forceFix);

        }

        // The timeout fires only if the dispatcher still holds this request; if a fix already
        // arrived and the request was cancelled in onLocationSuccess or onLocationFailure,
        // cancelSingleFixRequest returns false and no second failure is reported.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                DLog.v("GeoCheck", "Cancelling [" + provider.name() + "] listener after fix request timed out");
                // requestId is read when the timer fires; earlier pending timeouts are removed
                // before a new one is posted, so only the current request's timer runs here.
                if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {

                    //fix request timed-out
                    onLocationFailure(true);
                }

            }

        }, timeout);
    }

    /**
     * Called by the location dispatcher when an acceptable position fix has been returned; the location is then
     * checked against the BelraVel server
     *
     * @param l the current location, may be null
     */
    @Override
    public void onAcceptiblePositionFix(Location l, YinzLocationManager.GeoFixRequest originalRequest) {

        if (l != null) {
            DLog.v("GeoCheck", "GEOFENCED: Acceptible position returned [provider: " + l.getProvider() + "]");
        } else {
            DLog.v("GeoCheck", "GEOFENCED: Acceptible position returned, location is null");
        }

        checkExistingLocation(originalRequest, l);

    }

    /**
     * Checks a location against the BelraVel server
     *
     * @param location the location to check
     */
    private void checkExistingLocation(final YinzLocationManager.GeoFixRequest originalRequest, Location location) {

        DLog.v("GeoCheck", "GEOFENCED: Checking existing location at /YinzNode for GeoFencedActivity");

        String url = LOC_CHECK_URL;

        url = ConnectionFactory.urlToHttps(url);

        VenueCheckLocationThread gt = new VenueCheckLocationThread(url, location, new CheckLocationCallback() {

            @Override
            public void onCheckLocationComplete(int responseCode, Node response, double lat, double lon, double acc, Calendar time) {

                // A null response means the connection failed or the body did not parse; it is
                // reported as a failure, so the listener and spinner are updated.
                if (response == null) {
                    DLog.v("GeoCheck", "RESPONSE FROM CHECK WAS NULL");
                    onLocationFailure(true);
                    return;
                }

                if (responseCode == Connection.HTTP_OK && response.hasChildWithName("YinzNode")) {
                    //parse the response from the server
                    Node n = response.getChildWithName("YinzNode");

                    DLog.v("Geo", "Yinz node: " + n.toNetworkString());

                    updateNode(n);
                } else if (responseCode == CheckLocationThread.RESPONSE_CODE_NULL_LOCATION) {
                    DLog.v("GeoCheck", "LOCATION WAS NULL");
                }

                DLog.v("GeoCheck", "GEOFENCED: BelraVel server returned code " + responseCode + " status = " + venueStatus().name());


                //if the venue status is known
                if (responseCode != CheckLocationThread.RESPONSE_CODE_NULL_LOCATION && venueStatusKnown()) {

                    //set best location
                    BaseConfig.updateBestLocation(lat, lon, (float) acc, time);

                    DLog.v("GeoCheck", "Persisting location in cache for known venue status");
                    // The cache timestamp is the time of the check, not the time of the fix, so
                    // expiry is measured from when the server confirmed the status.
                    Date currentTime = new Date();

                    //persist the location in case other components want it
                    LocationCache.persist(GeoFencedVenueActivity.this, lat, lon, acc, currentTime);

                    onLocationSuccess();

                    return;

                } else {

                    DLog.v("GeoCheck", "GEOFENCED: BelraVel server says location accuracy insufficient");

                    //swap providers if needed, or fail if all else fails
                    if (originalRequest != null) {

                        //if we're dealing with the network provider and we don't want to force an updated location (to save battery power)
                        if (originalRequest.provider == YinzLocationManager.Provider.NETWORK && !originalRequest.force_update) {

                            DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");

                            YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);

                            originalRequest.params = params;
                            originalRequest.provider = YinzLocationManager.Provider.GPS;

                            //try geolocating again, using gps - show popups if necessary
                            getNewLocation(YinzLocationManager.Provider.GPS, params, enableLBSPopups, false, originalRequest);

                        //if the GPS fix was insufficient, try forcing an update with the network provider
                        } else if (originalRequest.provider == YinzLocationManager.Provider.GPS && !originalRequest.force_update) {

                            DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");

                            YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);

                            originalRequest.params = params;
                            originalRequest.provider = YinzLocationManager.Provider.NETWORK;

                            //try geolocating again, using the network - show popups if necessary
                            getNewLocation(YinzLocationManager.Provider.NETWORK, params, enableLBSPopups, true, originalRequest);

                        } else if (originalRequest.provider == YinzLocationManager.Provider.NETWORK) {

                            DLog.v("GeoCheck", "GEOFENCED: Have exhausted network provider attempts, requesting GPS fix");

                            YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);

                            originalRequest.params = params;
                            originalRequest.provider = YinzLocationManager.Provider.GPS;

                            //try geolocating again, using gps - show popups if necessary
                            getNewLocation(YinzLocationManager.Provider.GPS, params, enableLBSPopups, true);

                        } else {

                            //notify failure
                            onLocationFailure(true);

                        }
                    } else {

                        DLog.v("GeoCheck", "GEOFENCED: getting first fix");

                        YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);

                        //try geolocating using the network
                        getNewLocation(YinzLocationManager.Provider.NETWORK, params, enableLBSPopups, false);

                    }
                }
            }
        });

        gt.start();
    }


    //member flag only used for hybrids to check wifi and then try 4g
    boolean hybrid_venue_trying_wifi = false;
    /**
     * bypassCacheIfHybrid only matters when the venue is hybrid; it is handed on to updateLocation
     * for the 4G fallback.
     */
    private void venueCheckForWifiOnlyVenue(boolean bypassCacheIfHybrid) {
        DLog.v("GeoCheck", "WIFI-ONLY OR HYBRID: Checking yinz node without a location");
        //create a location with 0 degrees lat and 0 degrees lon (middle of the ocean) just to test if the venue is in an unknown state
        Location location = new Location("Wi-Fi");
        location.setLatitude(0);
        location.setLongitude(0);
        location.setTime(System.currentTimeMillis());
        // Accuracy is in metres; 100000000 means the position carries no useful information.
        // onLocationFailure uses the same value.
        location.setAccuracy(100000000);

        CheckLocationThread gt = new VenueCheckLocationThread(LOC_CHECK_URL, location, new CheckLocationCallback() {

            @Override
            public void onCheckLocationComplete(int responseCode, Node response, double lat, double lon, double acc, Calendar time) {

                if (response == null) {
                    DLog.v("GeoCheck", "RESPONSE FROM WIFI CHECK WAS NULL");
                    onLocationFailure(true);
                } else {
                    if (responseCode == Connection.HTTP_OK) {
                        //parse the response from the server
                        if (response.hasChildWithName("YinzNode")) {
                            Node n = response.getChildWithName("YinzNode");

                            updateNode(n);
                        }
                    }

                    //log out the current venue status
                    DLog.v("GeoCheck", "WIFI-ONLY OR HYBRID: BelraVel server returned code " + responseCode + " status = " + venueStatus().name());

                    //update the status for the wifi-first hybrid venue
                    if (venueStatusKnown()) {
                         onLocationSuccess();
                    } else {

                        // Cleared before updateLocation so a second unknown result on the location
                        // path goes to failure rather than looping back here.
                        if (hybrid_venue_trying_wifi) {
                            hybrid_venue_trying_wifi = false;
                            updateLocation(bypassCacheIfHybrid);
                        } else {
                            onLocationFailure(true);
                        }
                    }



                }

            }

        });

        gt.start();
    }

    private boolean userCancelledLBSDialog = false, userCancelledWifiDialog = false;

    /**
     * The fix request is cancelled after the listener is notified. Clearing requestId makes a
     * pending timeout's cancel call return false, so it stays silent.
     */
    private void onLocationSuccess() {
        DLog.v("GeoCheck", "GEOFENCED: Location is acceptable");

        activeLocationRequest = false;

        hybrid_venue_trying_wifi = false;

        locationUnknown = false;

        postHideGeoFixingSpinner();

        geoDialogShowing = false;

        AdService.SEND_LOCATION_PARAMS = true;

        AdService.LOCATION_RESOLVED = true;

        //notify location listener
        if (listener != null) {

            //alert the listener that the location has been updated
            listener.onLocationUpdated(true, true);

            // The listener is cleared so it is told only once per venueCheck call.
            listener = null;

        }
        //cancel the location request
        if (requestId != null) {
            YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);

            requestId = null;
        }

    }

    private void onLocationFailure(boolean changed) {
        DLog.v("GeoCheck", "GEOFENCED: Location not acceptable, leaving in unknown state");
        activeLocationRequest = false;

        hybrid_venue_trying_wifi = false;

        locationUnknown = true;

        LocationCache.clear(this);

        // The best location is reset to the same no-information placeholder used by the Wi-Fi
        // check, with a null time.
        BaseConfig.updateBestLocation(0, 0, 100000000, null);

        // LOCATION_RESOLVED is set even on failure, so ads stop waiting; SEND_LOCATION_PARAMS
        // stays false so the placeholder coordinates are not sent.
        AdService.LOCATION_RESOLVED = true;

        AdService.SEND_LOCATION_PARAMS = false;

        postHideGeoFixingSpinner();

        geoDialogShowing = false;

        //notify location listener
        if (listener != null) {

            listener.onLocationUpdated(changed, false);

            listener = null;

        }

        //cancel the location request
        if (requestId != null) {
            YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);
            requestId = null;
        }

        // Only after a failed check does the user get offered Wi-Fi settings, which can improve
        // network location accuracy.
        checkWifiSettings(enableLBSPopups);

    }

    /**
     * Only reports whether the cached location has expired; it never clears locationUnknown when
     * the cache is valid.
     */
    public boolean locationIsUnknown(){
        if(LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS)){
            locationUnknown = true;
            return true;
        }
        return false;
    }

    public void updateWithoutCache(boolean showSpinner) {

        refresh(showSpinner, false);

    }

    public abstract static class LocationUpdateListener {

        /**
         * Called when the location has been updated (either via change  or un-changed) by the venue check, thus
         * allowing client content with timestamps or validation to be re-validated portably.
         *
         * @param changed true if the location has been changed by the venue check, false if it hasn't
         * @param resolved whether the location was resolved accurately (true) or there was some error and the location was not
         *                 in fact resolved
         */
        public abstract void onLocationUpdated(boolean changed, boolean resolved);
    }

    protected void checkWifiSettings(boolean showPrompt) {

        //check the WiFi settings
        WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        boolean enabled;

        if (wifiMan == null) {
            enabled = false;
        } else {
            enabled = wifiMan.isWifiEnabled();
        }

        DLog.v("Wifi enabled? " + enabled);

        // lbs_prompt_showing is shared with the LBS prompt, so at most one settings dialog is on
        // screen at a time. Once the user cancels, the Wi-Fi prompt is not shown again for this
        // activity instance.
        if (!enabled && showPrompt && !userCancelledWifiDialog && !lbs_prompt_showing) {

            String title = WIFI_SETTINGS_TITLE;

            if (title == null) {
                title = "Enable Wi-Fi for Location Services";
            }

            String msg = WIFI_SETTINGS_DESCRIPTION;

            if (msg == null) {
                msg = "Your location is required in order to determine whether you are inside the venue due to rights restrictions." +
                        "  For best results, enable Wi-Fi on your device in addition to location services to obtain sufficient accuracy.  Would you like to enable Wi-Fi in your device Settings?";
            }

            lbs_prompt_showing = true;

            Popup.actionPopup(this, title, msg, new Runnable() {

                @Override
                public void run() {

                    lbs_prompt_showing = false;

                    //show the Wi-Fi settings activity
                    Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);

                    try {
                        GeoFencedVenueActivity.this.startActivityForResult(i, 0);
                    } catch (ActivityNotFoundException exc) {
                        DLog.e("Error trying to show settings", exc);
                    }
                }
            }, "Settings", new Runnable() {

                @Override
                public void run() {

                    lbs_prompt_showing = false;

                    userCancelledWifiDialog = true;
                }
            }, "Cancel");
        }
    }

    /**
     * Checks GPS and network settings
     *
     * @return true if the requested provider is enabled, otherwise false
     */
    @Override
    public boolean checkLbsSettings(YinzLocationManager.Provider provider, boolean showPrompt) {

        boolean networkEnabled = YinzLocationManager.networkEnabled();
        boolean gpsEnabled = YinzLocationManager.gpsEnabled();

        DLog.v("Network enabled: " + networkEnabled + ", gps? " + gpsEnabled);

        // A provider counts as available only if it is the one requested. An enabled GPS does not
        // satisfy a network request.
        if ((provider == YinzLocationManager.Provider.NETWORK && networkEnabled) || (provider == YinzLocationManager.Provider.GPS && gpsEnabled)) {
            return true;
        }

        //if we are a module that should show popups
        if (showPrompt && !userCancelledLBSDialog && !lbs_prompt_showing) {

            String title = LBS_SETTINGS_TITLE;

            if (title == null) {
                title = "Enable Location Services";
            }

            String msg = LBS_SETTINGS_DESCRIPTION;

            if (msg == null) {
                msg = "Your location is required in order to determine whether you are inside the venue due to rights restrictions. " +
                        " For best results, please enable Wi-Fi and GPS in addition to network-only location based services.  " +
                        "You may also need to toggle the location settings on and off.  Would you like to go to LBS Settings now?";
            }

            lbs_prompt_showing = true;

            Popup.actionPopup(this, title, msg, new Runnable() {

                @Override
                public void run() {

                    lbs_prompt_showing = false;

                    //if the LBS settings are disabled, show the settings activity for the provider
                    Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    try {
                        // The request code tells onActivityResult which provider the user was sent
                        // to fix: 0 for network and 1 for GPS, matching
                        // REQUEST_CODE_SETTINGS_NETWORK and REQUEST_CODE_SETTINGS_GPS.
                        if (provider == YinzLocationManager.Provider.NETWORK) {
                            GeoFencedVenueActivity.this.startActivityForResult(i, 0);
                        } else {
                            GeoFencedVenueActivity.this.startActivityForResult(i, 1);
                        }
                    } catch (ActivityNotFoundException exc) {
                        DLog.e("Error trying to show settings", exc);
                    }
                }
            }, "Settings", new Runnable() {

                @Override
                public void run() {

                    lbs_prompt_showing = false;

                    userCancelledLBSDialog = true;
                }
            }, "Cancel");
        }

        //location services not ready
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DLog.v("GeoCheck", "onActivityResult returned with code: " + requestCode);
        // Cleared here as well as in the button handlers, so returning from a settings screen
        // always lets a prompt show again.
        lbs_prompt_showing = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refresh() {
        super.refresh(true, false);
    }

    /***************************************************************************
     *
     *                    General Implementation Methods
     *
     ***************************************************************************/

    public static void updateNode(Node n) {

        // InVenue and VenueStatus are stored separately; userIsInVenue accepts either one.
        setInVenue(n.getBooleanAttributeWithName("InVenue"));

        setVenueStatus(n.getAttributeWithName("VenueStatus"));
    }

    public static boolean userIsInVenue() {

        return inVenue() || inVenueStatus();
    }

    public static boolean inVenue() {

        return IN_VENUE;
    }

    public static BaseConfig.VenueStatus venueStatus() {

        return VENUE_STATUS;
    }

    public static boolean inVenueStatus() {

        return VENUE_STATUS == BaseConfig.VenueStatus.IN_VENUE;
    }

    public static boolean venueStatusKnown() {

        return venueStatus() == BaseConfig.VenueStatus.IN_VENUE || venueStatus() == BaseConfig.VenueStatus.OUT_OF_VENUE;
    }

    public static void setInVenue(boolean inVenue) {

        DLog.v("GeoCheck", "Setting inVenue vallue in setter: " + inVenue);
        IN_VENUE = inVenue;
    }

    public static void setVenueStatus(String venueStatus) {

        DLog.v("Geo", "Venue status string: " + venueStatus);

        // Whatever fromString returns for a missing or unrecognised attribute becomes the status.
        // Any value other than IN_VENUE or OUT_OF_VENUE counts as unknown in venueStatusKnown.
        VENUE_STATUS = BaseConfig.VenueStatus.fromString(venueStatus);

        DLog.v("Loading|GeoCheck", "Venue status set to: " + VENUE_STATUS.name());

    }

    /***************************************************************************
     *
     *                   Internal Classes/Interfaces
     *
     ***************************************************************************/

    /**
     * Defines callback behavior for a location check
     *
     */
    public static abstract class CheckLocationCallback {

        /**
         * Called after the check location action has completed
         *
         * @param responseCode the http response code from the location check URL
         * @param response the node conatined within the response
         * @param lat the latitude used for the location check
         * @param lon the longitude used for the location check
         * @param acc the accuracy of the fix used for the location check
         * @param time the time that the location was determined/resolved
         */
        public abstract void onCheckLocationComplete(int responseCode, Node response, double lat, double lon, double acc, Calendar time);
    }

    public static class VenueCheckLocationThread extends CheckLocationThread {

        public VenueCheckLocationThread(String url, Location location, CheckLocationCallback callback) {
            super(url, location, callback);
        }

        @Override
        public void run() {

            //report a null-location response when there is no location to check
            if (location == null) {

                DLog.v("Geo", "FOund null location in check thread");

                // An empty Node, rather than null, is passed so the callback's null-response
                // branch is not taken, and RESPONSE_CODE_NULL_LOCATION identifies this case. The
                // accuracy is set to Integer.MAX_VALUE to mark it as unusable.
                callback.onCheckLocationComplete(RESPONSE_CODE_NULL_LOCATION, new Node(), 0, 0, Integer.MAX_VALUE,  Calendar.getInstance());
                return;
            }

            //create a set of request params based on 3-parameter location check
            float acc = location.getAccuracy();

            //the coordinaates for the geolocation request
            HashMap<String, String> params = new HashMap<String, String>(3);


            //project is equipped with 4g - standard location check
            if (BaseConfig.VENUE_HAS_4G && !"Wi-Fi".equals(location.getProvider()))
            {
                //core check location
                double a = location.getLatitude() - location.getLongitude();

                //core check location
                double b = location.getLatitude() + location.getLongitude();

                //set the decimal format to USA (no commas or euro dot-commas)
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                // The decimal separator is forced to '.' so locales that use ',' still produce
                // values the server can parse.
                symbols.setDecimalSeparator('.');

                // At most five decimal places, with no trailing zeros; 120.450001 becomes
                // "120.45".
                DecimalFormat format = new DecimalFormat("#.#####", symbols);

                String a_s = format.format(a);
                String b_s = format.format(b);

                // Accuracy is sent as a whole number; 48.6 becomes "49" under the default
                // half-even rounding.
                DecimalFormat acc_format = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));

                String accuracy = acc_format.format(acc);

                DLog.v("GeoCheck", "Checking a/b/error: a=" + a_s + " b=" + b_s + " error=" + accuracy);

                params.put("a", a_s);
                params.put("b", b_s);
                params.put("error", accuracy);

            //project is wifi only or hybrid and trying wifi first
            } else {
                DLog.v("GeoCheck", "Skipping loc params on a wifi-only (or hybrid wifi-first) venue check");
            }

            Connection conn = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, params, true, true, false);

            Calendar cal = Calendar.getInstance();

            // The reported time is the fix time, not the time of the request.
            cal.setTimeInMillis(location.getTime());

            DLog.v("GeoCheck", "Check connection data valid: " + conn.successfulResponse());

            Node node = null;

            if (conn.successfulResponse()) {
                // A node is built only for a successful response; otherwise the callback gets null
                // along with conn.code.
                node = NodeFactory.nodeFromBytes(conn.data);
            }

            if (node != null) {
                DLog.v("GeoCheck", "Check connection responnse network string: " + node.toNetworkString());
            }

            callback.onCheckLocationComplete(conn.code, node, location.getLatitude(), location.getLongitude(), location.getAccuracy(), cal);
        }
    }
}
