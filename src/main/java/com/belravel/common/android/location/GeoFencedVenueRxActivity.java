package com.belravel.common.android.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that checks user location and then checks to see if they are in the venue.
 */
public abstract class GeoFencedVenueRxActivity<T> extends RxLoadingActivity<T> implements YinzLocationManager.GeoPositionFixClientListener {

    /**
     * Maximum amount time to wait for a network provided location before probing
     */
    private static final long NETWORK_FIX_TIMEOUT_MILLIS = 30 * 1000;

    /**
     * Maximum amount of time to wait for a GPS provided location before giving up
     */
    private static final long GPS_FIX_TIMEOUT_MILLIS = 60 * 1000;

    /**
     * Differentiate between the user's in/out of venue status and an unknown status
     */
    private static boolean IN_VENUE = false;
    private static BaseConfig.VenueStatus VENUE_STATUS = BaseConfig.VenueStatus.UNKNOWN;

    public static int CACHE_EXPIRATION_MILLIS = 60 * 90 * 1000; //90 minutes

    /**
     * The maximum age of a location to accept (from received fix, to check time)
     */
    public static long MAX_AGE_OF_FIX_MILLIS = 15 * 60 * 1000; //15 minutes

    public static float MIN_ACCURACY = 150;

    /**
     * ideal accuracy for a venue check
     */
    public static float DESIRABLE_VENUE_CHECK_ACCURACY = 50;

    public static String LOC_CHECK_URL;

    private Toast debugToast;
    private boolean locationUnknown = true;
    private String requestId;
    private boolean geoDialogShowing = false;
    private boolean activeLocationRequest = false;
    private Handler handler = new Handler();
    protected boolean enableLBSPopups = false;
    protected boolean showSpinner = false;
    private LocationUpdateListener listener = null;

    public static String LBS_SETTINGS_TITLE;
    public static String LBS_SETTINGS_DESCRIPTION;

    public static String WIFI_SETTINGS_TITLE;
    public static String WIFI_SETTINGS_DESCRIPTION;

    protected final int REQUEST_CODE_SETTINGS_NETWORK = 0;
    protected final int REQUEST_CODE_SETTINGS_GPS = 1;

    private boolean userCancelledLBSDialog = false;
    private boolean userCancelledWifiDialog = false;

    boolean hybrid_venue_trying_wifi = false;

    public abstract static class LocationUpdateListener {
        public abstract void onLocationUpdated(boolean resolved, boolean accepted);
    }

    /**
     * Check the location cache, if it's expired get a new one, and determine whether the location
     * is in the venue
     *
     * @param enableLBSPopups Set to true if you want popups if location services are not enabled, false if not
     */
    public void venueCheck(boolean enableLBSPopups, LocationUpdateListener listener, boolean bypass) {
        venueCheck(enableLBSPopups, false, listener, bypass);
    }

    /**
     * Check the location cache, if it's expired get a new one, and determine whether the location
     * is in the venue
     *
     * @param enableLBSPopups Set to true if you want popups if location services are not enabled, false if not
     * @param showSpinner     Set to true if you want a spinner shown while getting a geo fix
     */
    public void venueCheck(boolean enableLBSPopups, boolean showSpinner, LocationUpdateListener listener, boolean bypass) {
        this.showSpinner = showSpinner;
        this.enableLBSPopups = enableLBSPopups;
        this.listener = listener;

        // Wi-Fi-only venues always take the Wi-Fi path. Hybrid venues take it once first; the flag
        // keeps a hybrid venue from looping back here when the Wi-Fi check falls through to
        // updateLocation.
        if (!BaseConfig.VENUE_HAS_4G || (BaseConfig.VENUE_IS_HYBRID && !hybrid_venue_trying_wifi)) {
            if (BaseConfig.VENUE_IS_HYBRID) {
                // This is set before the check starts, so the Wi-Fi callback knows to fall back to
                // a location fix rather than fail.
                hybrid_venue_trying_wifi = true;
            }
            venueCheckForWifiOnlyVenue(bypass);
            return;
        }

        updateLocation(bypass);
    }

    @SuppressWarnings("deprecation")
    protected void updateLocation(boolean bypass) {
        // bypass forces a fresh fix even when the cache is still valid.
        if (LocationCache.isExpired(GeoFencedVenueRxActivity.this, CACHE_EXPIRATION_MILLIS) || bypass) {
            if (bypass) {
                DLog.v("GeoCheck", "CACHE BYPASSED: Starting new request");
            } else {
                DLog.v("GeoCheck", "CACHE EXPIRED: Starting new request");
            }
            activeLocationRequest = true;
            // The cache is cleared before requesting, so a failed or timed-out request cannot
            // leave an old location that looks valid.
            LocationCache.clear(this);

            if (showSpinner && !geoDialogShowing) {
                geoDialogShowing = true;
                postShowGeoFixingSpinner();
            }
            getNewLocation();
        } else {
            Location location = LocationCache.retrieve(this);

            if (location == null) {
                DLog.v("GeoCheck", "CACHE IS EMPTY: Starting new request");
                activeLocationRequest = true;
                LocationCache.clear(this);

                if (showSpinner && !geoDialogShowing) {
                    geoDialogShowing = true;
                    postShowGeoFixingSpinner();
                }

                getNewLocation();

            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(location.getTime());

                // A valid cached fix is reused without asking the server again; the venue status
                // kept from the last check stands.
                BaseConfig.updateBestLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), cal);
                DLog.v("GeoCheck", "CACHE VALID: Using Cached Location from : " + cal.toString());

                onLocationSuccess();
            }
        }
    }

    protected void getNewLocation() {
        YinzLocationManager.Params p = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);
        // try with the network first
        getNewLocation(YinzLocationManager.Provider.NETWORK, p, enableLBSPopups);
    }

    protected void getNewLocation(YinzLocationManager.Provider providerToTry, YinzLocationManager.Params params, boolean checkLBS) {
        getNewLocation(providerToTry, params, checkLBS, false);
    }

    protected void getNewLocation(YinzLocationManager.Provider providerToTry, YinzLocationManager.Params params, boolean checkLBS, boolean singleFix) {
        getNewLocation(providerToTry, params, checkLBS, singleFix, null);
    }

    /**
     * Requests a new location
     */
    protected void getNewLocation(YinzLocationManager.Provider providerToTry, YinzLocationManager.Params params, boolean checkLBS, boolean singleFix, YinzLocationManager.GeoFixRequest lastRequest) {
        DLog.v("GeoCheck", "GEOFENCED: Requesting new location fix for GeoFencedActivity for provider: " + providerToTry.toString());

        // When the provider is disabled the request fails at once, without a Wi-Fi prompt flag.
        // Any settings popup is left to checkLbsSettings.
        if (!checkLbsSettings(providerToTry, checkLBS)) {
            onLocationFailure(false);
            activeLocationRequest = false;
            return;
        }

        DLog.v("GeoCheck", "GEOFENCED: Dispatching new request from getNewLocation");

        // GPS gets 60 s and network 30 s before the request is cancelled.
        long timeout = providerToTry == YinzLocationManager.Provider.GPS ? GPS_FIX_TIMEOUT_MILLIS : NETWORK_FIX_TIMEOUT_MILLIS;

        //Request the location
        if (lastRequest != null) {
            // Reusing lastRequest keeps the request's provider and params, which the caller has
            // already changed, under a new id.
            requestId = YinzGeoDispatcher.getInstance().requestSingleFix(lastRequest, singleFix);
        } else {
            requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.LIVE_VIDEO, params, this, providerToTry, singleFix);
        }

        //Set a timeout to kill the request
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DLog.v("GeoCheck", "Cancelling [" + providerToTry.name() + "] listener after fix request timed out");
                boolean alreadyStopped = YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);

                if (alreadyStopped) {
                    onLocationFailure(true);
                }
            }
        }, timeout);
    }

    /**
     * Checks the returned fix against the location check server
     */
    @Override
    public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest originalRequest) {
        if (location != null) {
            DLog.v("GeoCheck", "GEOFENCED: Acceptible position returned [provider: " + location.getProvider() + "]");
        } else {
            DLog.v("GeoCheck", "GEOFENCED: Acceptible position returned, location is null");
        }
        checkExistingLocation(originalRequest, location);
    }

    /**
     * Posts a request to the location check server to verify the given location is accurate and also check where the user is in the venue
     */
    private void checkExistingLocation(final YinzLocationManager.GeoFixRequest originalRequest, Location location) {

        DLog.v("GeoCheck", "GEOFENCED: Checking existing location at /YinzNode for GeoFencedActivity");
        String url = ConnectionFactory.urlToHttps(LOC_CHECK_URL);

        VenueCheckLocationThread checkLocationThread = new VenueCheckLocationThread(url, location, new GeoFencedVenueActivity.CheckLocationCallback() {
            @Override
            public void onCheckLocationComplete(int code, Node yinzNode, double phoneLat, double phoneLon, double phoneAccuracy, Calendar checkLocaitonTime) {
                // A null node is reported as a failure, so the listener and spinner are updated.
                if (yinzNode == null) {
                    DLog.v("GeoCheck", "RESPONSE FROM CHECK WAS NULL");
                    onLocationFailure(true);
                    return;
                } else if (code == HttpURLConnection.HTTP_OK && yinzNode.hasChildWithName("YinzNode")) {
                    Node Yinz = yinzNode.getChildWithName("YinzNode");
                    DLog.v("Geo", "Yinz node: " + Yinz.toNetworkString());
                    updateNode(Yinz);
                } else if (code == CheckLocationThread.RESPONSE_CODE_NULL_LOCATION) {
                    DLog.v("GeoCheck", "LOCATION WAS NULL");
                }

                DLog.v("GeoCheck", "GEOFENCED: BelraVel server returned code " + code + " status = " + venueStatus().name());

                // If the status is known, then we have the accuracy we need to be considered in/not-in a venue
                if (code != CheckLocationThread.RESPONSE_CODE_NULL_LOCATION && venueStatusKnown()) {

                    //Update global location
                    BaseConfig.updateBestLocation(phoneLat, phoneLon, (float) phoneAccuracy, checkLocaitonTime);
                    DLog.v("GeoCheck", "Persisting location in cache for known venue status");
                    Date fixDate = new Date();
                    LocationCache.persist(GeoFencedVenueRxActivity.this, phoneLat, phoneLon, phoneAccuracy, fixDate);
                    onLocationSuccess();
                } else {
                    // otherwise, we want a better/perferred accuracy/location
                    DLog.v("GeoCheck", "GEOFENCED: BelraVel server says location accuracy insufficient");

                    // if there was an original request, we've already fired off a request yet we're still having accuracy issues
                    if (originalRequest != null) {

                        // Retry ladder, for fixes without force_update: network switches to GPS,
                        // and GPS switches back to network as a single fix. Once force_update is
                        // set, network makes a last fresh GPS request, and GPS gives up.
                        if (originalRequest.provider == YinzLocationManager.Provider.NETWORK && !originalRequest.force_update) {

                            //Send a new request using GPS
                            DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");

                            YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);
                            // The shared request object is changed in place, so later callbacks
                            // see the provider it was switched to.
                            originalRequest.params = params;
                            originalRequest.provider = YinzLocationManager.Provider.GPS;

                            getNewLocation(YinzLocationManager.Provider.GPS, params, enableLBSPopups, false, originalRequest);
                        } else if (originalRequest.provider == YinzLocationManager.Provider.GPS && !originalRequest.force_update) {

                            //Send a new request using the network provider
                            DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");

                            YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);
                            originalRequest.params = params;
                            originalRequest.provider = YinzLocationManager.Provider.NETWORK;

                            getNewLocation(YinzLocationManager.Provider.NETWORK, params, enableLBSPopups, true, originalRequest);
                        } else if (originalRequest.provider == YinzLocationManager.Provider.NETWORK) {

                            // Since we've timed-out trying to get a network location, and the original location isn't accurate
                            // enough to be determined in a venue or not, lets send a new request for a gps fix
                            DLog.v("GeoCheck", "GEOFENCED: Have exhausted network provider attempts, requesting GPS fix");

                            YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);
                            originalRequest.params = params;
                            originalRequest.provider = YinzLocationManager.Provider.GPS;

                            // No lastRequest is passed, so this starts a brand-new GPS request
                            // instead of reusing originalRequest.
                            getNewLocation(YinzLocationManager.Provider.GPS, params, enableLBSPopups, true);
                        } else {
                            // gps must have timed out and we're in an unknown state - tough luck user
                            // since we can only poll for a new fix if the request mode is one-shot, we can be secure
                            // that there's no current request, so post failure and don't worry about "canceling" the
                            // request
                            onLocationFailure(true);
                        }
                    } else {
                        DLog.v("GeoCheck", "GEOFENCED: getting first fix");
                        // lets just be real safe, if the request is null in the following local callback, we'll
                        // at least have something to work with
                        YinzLocationManager.Params params = new YinzLocationManager.Params(MAX_AGE_OF_FIX_MILLIS, MIN_ACCURACY, DESIRABLE_VENUE_CHECK_ACCURACY);
                        // With no original request, the check starts over from the network
                        // provider.
                        getNewLocation(YinzLocationManager.Provider.NETWORK, params, enableLBSPopups);
                    }
                }
            }
        });
        checkLocationThread.start();
    }

    //////////////////////////////////////////////////////////////////////////
    //Wi-Fi Only Venue Check
    //////////////////////////////////////////////////////////////////////////

    private void venueCheckForWifiOnlyVenue(boolean bypass) {
        DLog.v("GeoCheck", "WIFI-ONLY OR HYBRID: Checking yinz node without a location");

        // since the venue was configured as a wifi-only venue, the location isn't needed to wait
        Location dummyLocation = new Location("Wi-Fi");
        dummyLocation.setLatitude(0);
        dummyLocation.setLongitude(0);
        dummyLocation.setTime(System.currentTimeMillis());
        // The huge accuracy makes the server unable to place the user by position, so any known
        // status must come from the network side. The 0,0 coordinates are never sent, because the
        // check thread skips location params when the venue has no 4G.
        dummyLocation.setAccuracy(100000000); //accuracy of 100 million for hybrid/wifi only venues since it will always be rejected but still put wifi in front of user

        CheckLocationThread wifiOnlyCheckThread = new VenueCheckLocationThread(ConnectionFactory.urlToHttps(LOC_CHECK_URL), dummyLocation, new GeoFencedVenueActivity.CheckLocationCallback() {
            @Override
            public void onCheckLocationComplete(int code, Node yinzNode, double phoneLat, double phoneLon, double phoneAccuracy, Calendar checkLocaitonTime) {
                if (yinzNode != null) {
                    if (code == HttpURLConnection.HTTP_OK && yinzNode.hasChildWithName("YinzNode")) {
                        Node Yinz = yinzNode.getChildWithName("YinzNode");
                        updateNode(Yinz);
                    }

                    DLog.v("GeoCheck", "WIFI-ONLY OR HYBRID: BelraVel server returned code " + code + " status = " + venueStatus().name());

                    if (venueStatusKnown()) {
                        onLocationSuccess();
                    } else if (hybrid_venue_trying_wifi) {
                        hybrid_venue_trying_wifi = false;
                        updateLocation(bypass);
                    } else {
                        onLocationFailure(true);
                    }
                } else {
                    DLog.v("GeoCheck", "RESPONSE FROM WIFI CHECK WAS NULL");
                    onLocationFailure(true);
                }
            }
        });
        wifiOnlyCheckThread.start();
    }

    /**
     * Called when the location is returned and accepted
     */
    private void onLocationSuccess() {
        DLog.v("GeoCheck", "GEOFENCED: Location is acceptable");
        handler.removeCallbacksAndMessages(null);

        // Clearing these flags ends the hybrid Wi-Fi-first cycle, so the next venueCheck on a
        // hybrid venue tries Wi-Fi again.
        activeLocationRequest = false;
        hybrid_venue_trying_wifi = false;
        locationUnknown = false;

        postHideGeoFixingSpinner();
        geoDialogShowing = false;

        //Used to send appropriate "geo" params for ads
        AdService.SEND_LOCATION_PARAMS = true;
        AdService.LOCATION_RESOLVED = true;

        // update the listener
        if (listener != null) {
            listener.onLocationUpdated(true, true);
            // The listener is dropped after one call, so each venueCheck reports at most once.
            listener = null;
        }

        // listener could be done, but we still need to cancel the request!
        if (requestId != null) {
            YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);
            requestId = null;
        }
    }

    /**
     * Called when NO location is returned in time
     * <p/>
     * Sets the status to unknown for duplicated caution
     */
    private void onLocationFailure(boolean wifi_prompt) {
        DLog.v("GeoCheck", "GEOFENCED: Location not acceptable, leaving in unknown state");
        handler.removeCallbacksAndMessages(null);

        activeLocationRequest = false;
        hybrid_venue_trying_wifi = false;

        //Could not determine location, leave in unknown state
        locationUnknown = true;
        LocationCache.clear(this);
        BaseConfig.updateBestLocation(0, 0, 100000000, null);

        //Used to send appropriate "geo" params for ads
        AdService.LOCATION_RESOLVED = true;
        AdService.SEND_LOCATION_PARAMS = false;

        postHideGeoFixingSpinner();
        geoDialogShowing = false;

        // update the listener
        if (listener != null) {
            // wifi_prompt goes through as the listener's "resolved" flag. A disabled provider
            // reports false, and timeouts and unknown results report true.
            listener.onLocationUpdated(wifi_prompt, false);
            listener = null;
        }

        // listener could be done, but we still need to cancel the request!
        if (requestId != null) {
            YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId);
            requestId = null;
        }

        // The Wi-Fi prompt shows only when popups were enabled for this check.
        checkWifiSettings(enableLBSPopups);
    }

    /**
     * This reports unknown only when the cache has expired. The locationUnknown field is set here
     * but never read when deciding the result.
     */
    public boolean locationIsUnknown() {
        if (LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS)) {
            locationUnknown = true;
            return true;
        } else {
            return false;
        }
    }


    protected void checkWifiSettings(boolean checkLBS) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager == null ? false : wifiManager.isWifiEnabled();

        DLog.v("Wifi enabled? " + wifiEnabled);
        // The Wi-Fi prompt is skipped while another settings prompt is showing, and for the rest
        // of this activity's life once the user cancels it.
        if (!wifiEnabled && checkLBS && !userCancelledWifiDialog && !lbs_prompt_showing) {

            String title = WIFI_SETTINGS_TITLE != null ? WIFI_SETTINGS_TITLE : "Enable Wi-Fi for Location Services";
            String desc = WIFI_SETTINGS_DESCRIPTION != null ? WIFI_SETTINGS_DESCRIPTION : "Your location is required in order to determine whether you are inside the venue due to rights restrictions.  For best results, enable Wi-Fi on your device in addition to location services to obtain sufficient accuracy.  Would you like to enable Wi-Fi in your device Settings?";

            lbs_prompt_showing = true;
            Popup.actionPopup(this, title, desc, new Runnable() {
                @Override
                public void run() {
                    lbs_prompt_showing = false;
                    Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    try {
                        startActivityForResult(myIntent, REQUEST_CODE_SETTINGS_NETWORK);
                    } catch (ActivityNotFoundException e) {
                        DLog.e("Error trying to show settings", e);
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
     * Checks to make sure LBS settings are enabled
     *
     * @param promptIfDisabled Set to true if you want a popup to prompt user to go to settigns
     * @return true if the requested provider is enabled, false otherwise
     */
    @Override
    public boolean checkLbsSettings(final YinzLocationManager.Provider provider, boolean promptIfDisabled) {
        boolean networkEnabled = YinzLocationManager.networkEnabled();
        boolean gpsEnabled = YinzLocationManager.gpsEnabled();

        DLog.v("Network enabled: " + networkEnabled + ", gps? " + gpsEnabled);

        // Only the requested provider matters. Enabled GPS does not satisfy a network request.
        if (
            //network provider required, network enabled
                (provider == YinzLocationManager.Provider.NETWORK && networkEnabled) ||
                        //gps enabled
                        (provider == YinzLocationManager.Provider.GPS && gpsEnabled)
                ) {
            return true;
        } else if (promptIfDisabled && !userCancelledLBSDialog && !lbs_prompt_showing) {
            String title = LBS_SETTINGS_TITLE != null ? LBS_SETTINGS_TITLE : "Enable Location Services";
            String desc = LBS_SETTINGS_DESCRIPTION != null ? LBS_SETTINGS_DESCRIPTION : "Your location is required in order to determine whether you are inside the venue due to rights restrictions.  For best results, please enable Wi-Fi and GPS in addition to network-only location based services.  You may also need to toggle the location settings on and off.  Would you like to go to LBS Settings now?";

            lbs_prompt_showing = true;
            Popup.actionPopup(this, title, desc, new Runnable() {
                @Override
                public void run() {
                    lbs_prompt_showing = false;
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    try {

                        if (provider == YinzLocationManager.Provider.NETWORK) {
                            startActivityForResult(myIntent, REQUEST_CODE_SETTINGS_NETWORK);
                        } else {
                            startActivityForResult(myIntent, REQUEST_CODE_SETTINGS_GPS);
                        }
                    } catch (ActivityNotFoundException e) {
                        DLog.e("Error trying to show settings", e);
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

        // The result is false whether or not a prompt was shown. Returning from settings does not
        // retry the location request here.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DLog.v("GeoCheck", "onActivityResult returned with code: " + requestCode);
        // The prompt flag is cleared on any activity result, so a later check can prompt again.
        lbs_prompt_showing = false;

        super.onActivityResult(requestCode, resultCode, data);
    }

    /////////////////////////////////////////////////////////////////////////
    //Getters & Setters
    ////////////////////////////////////////////////////////////////////////

    public static void updateNode(Node Yinz) {
        // The in-venue flag and the status are stored separately in static state, shared across
        // every instance of this activity. userIsInVenue is true if either says the user is in the
        // venue.
        setInVenue(Yinz.getBooleanAttributeWithName("InVenue"));
        setVenueStatus(Yinz.getAttributeWithName("VenueStatus"));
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
        if (venueStatus() == BaseConfig.VenueStatus.IN_VENUE || venueStatus() == BaseConfig.VenueStatus.OUT_OF_VENUE) {
            return true;
        }
        return false;
    }

    public static void setInVenue(boolean in_venue) {
        DLog.v("GeoCheck", "Setting inVenue vallue in setter: " + in_venue);
        IN_VENUE = in_venue;
    }

    public static void setVenueStatus(String status) {
        DLog.v("Geo", "Venue status string: " + status);
        VENUE_STATUS = BaseConfig.VenueStatus.fromString(status);
        DLog.v("Loading|GeoCheck", "Venue status set to: " + VENUE_STATUS.name());
    }

    public static class VenueCheckLocationThread extends CheckLocationThread {

        public VenueCheckLocationThread(String url, Location location, GeoFencedVenueActivity.CheckLocationCallback callback) {
            super(url, location, callback);
        }

        @Override
        public void run() {

            // A null location never reaches the server. The callback still fires, with an empty
            // node and Integer.MAX_VALUE accuracy, so callers always get an answer.
            if (location == null) {
                DLog.v("Geo", "FOund null location in check thread");
                callback.onCheckLocationComplete(RESPONSE_CODE_NULL_LOCATION, new Node(), 0, 0, Integer.MAX_VALUE, Calendar.getInstance());
                return;
            }

            // The fix time is read before the request so the reported check time is the time the
            // location was taken, not the time the server answered.
            long startTime = location.getTime();

            Map<String, String> params = new HashMap<String, String>(3);

            // Venues without 4G send no location parameters, so the server decides on the request
            // alone.
            if (BaseConfig.VENUE_HAS_4G) {
                //Create the A and B parameters
                double a = location.getLatitude();
                double b = location.getLongitude();

                // Only the difference and sum of latitude and longitude are sent, never the raw
                // pair. For example, lat 40.4 and lon -80.0 give a=120.4 and b=-39.6.
                double sub = a - b;
                double add = a + b;

                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                // The separator is forced to '.' so the values parse the same whatever the device
                // locale; a comma locale would otherwise send "120,4".
                symbols.setDecimalSeparator('.');
                // Five decimal places at most, and trailing zeros are dropped, so 120.400000 goes
                // out as "120.4".
                DecimalFormat df = new DecimalFormat("#.#####", symbols);
                String subString = df.format(sub);
                String addString = df.format(add);

                // Accuracy is sent as a whole number of meters. This format keeps the default
                // locale symbols, unlike the a/b format above.
                DecimalFormat error = new DecimalFormat("#");
                String errorString = error.format(location.getAccuracy());

                DLog.v("GeoCheck", "Checking a/b/error: a=" + subString + " b=" + addString + " error=" + errorString);
                params.put("a", subString);
                params.put("b", addString);
                params.put("error", errorString);
            } else {
                DLog.v("GeoCheck", "Skipping loc params on a wifi-only (or hybrid wifi-first) venue check");
            }

            //Make the request
            Connection request = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, params, true, true, false);
            Calendar locationtime = Calendar.getInstance();
            locationtime.setTimeInMillis(startTime);

            DLog.v("GeoCheck", "Check connection data valid: " + request.successfulResponse());
            // A failed response becomes a null node, which callers treat as "no answer".
            Node yinzNode = request.successfulResponse() ? NodeFactory.nodeFromBytes(request.data) : null;

            if (yinzNode != null) {
                DLog.v("GeoCheck", "Check connection responnse network string: " + yinzNode.toNetworkString());
            }

            callback.onCheckLocationComplete(request.code, yinzNode, location.getLatitude(), location.getLongitude(), location.getAccuracy(), locationtime);
        }
    }
}
