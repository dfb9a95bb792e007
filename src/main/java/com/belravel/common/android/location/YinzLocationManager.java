/*
 * Obtains device location fixes for requests carried in GeoFixRecord objects, either from the
 * system's cached last-known fixes or by asking LocationManager for one new update delivered as a
 * broadcast. init must run first, since it sets the context, the LocationManager and the static
 * maps that the update and cancel paths read. updateSingleFix registers a per-record receiver and
 * PendingIntent in those maps; OneShotBroadcastRetriever removes both when the broadcast arrives
 * and hands the fix through OneShotLocationListener to YinzGeoDispatcher, while
 * cancelSingleFixRequest removes them if no broadcast comes.
 */
package com.belravel.common.android.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class YinzLocationManager
{
    /**
     * Thresholds for accepting a cached fix: min_accuracy is the exclusive upper bound on reported
     * accuracy in meters and max_age_of_fix the oldest fix allowed in milliseconds, both read by
     * getLastKnownLocationForProvider.
     */
    public static class Params{

        public float acceptible_accuracy;
        public float min_accuracy;
        public long max_age_of_fix;

        /**
         * 1000 * 60 * 15 = 900000 ms, a 15-minute age limit, with 200 m minimum and 50 m
         * acceptable accuracy.
         */
        public Params(){
            acceptible_accuracy = 50F;
            min_accuracy = 200F;
            max_age_of_fix = 1000 * 60 * 15;
        }

        /**
         * acceptible_accuracy is not set here, so it keeps the float default 0F.
         */
        public Params(long max_age_of_fix,  float x_min_accuracy){

            this.max_age_of_fix = max_age_of_fix;
            this.min_accuracy = x_min_accuracy;
        }

        public Params(long max_age_of_fix, float x_min_accuracy, float acceptable_accuracy){

            this.max_age_of_fix = max_age_of_fix;
            this.min_accuracy = x_min_accuracy;
            this.acceptible_accuracy = acceptable_accuracy;
        }
    }

    
    //                             0      1            2
    public enum Provider       { NETWORK, GPS , NETWORK_AND_GPS}

    /**
     * Both maps are keyed by GeoFixRecord id; updateSingleFix adds an entry and onReceive or
     * cancelSingleFixRequest removes it.
     */
    private static HashMap<String, PendingIntent> pendingIntents;
    private static HashMap<String, OneShotBroadcastRetriever> pendingReceivers;
	private static ArrayList<GeoFixRecord> pendingRecords;
    private static Location currentBestLocation;
    private static Handler mainHandler;
    private static Context context;
    private static LocationManager locationManager;
    
    public static final int ACCURACY_MAX_VALUE = 1000000 * 100;

    public static final boolean NEW_4G_VENUE_DEBUG = false;

    // Action for registered receiver
    protected static String SINGLE_LOCATION_UPDATE_ACTION = "com.belravel.SINGLE_LOCATION_UPDATE_ACTION";


    public static void init(Context ctx)
    {
    	context = ctx;
        mainHandler = new Handler(context.getApplicationContext().getMainLooper());
    	locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    	pendingRecords = new ArrayList<GeoFixRecord>();
        pendingReceivers = new HashMap<String, OneShotBroadcastRetriever>();
        pendingIntents = new HashMap<String, PendingIntent>();
    }
    
    /**
     * Comparators ordering fixes by time and by accuracy.
     */
    private static Comparator<Location> time_sort = new Comparator<Location>(){
                @Override
                public int compare(Location l1, Location l2) {
                    // Ascending by fix time, oldest first.
                    return Long.valueOf(l1.getTime()).compareTo(l2.getTime());
                }
            };

    private static Comparator<Location> accuracy_sort = new Comparator<Location>(){
                @Override
                public int compare(Location l1, Location l2) {
                    // Ascending by reported accuracy, so the smallest radius, the most precise
                    // fix, comes first.
                    return Float.valueOf(l1.getAccuracy()).compareTo(l2.getAccuracy());
                }
            };        

    /**
     * Returns a system-cached fix with a positive time and accuracy under 5000,
     * preferring the network provider over GPS.
     */
    public static Location getRoughLastKnownLocation(){
        // fixes are split into fresh and stale by time and accuracy
        List<String> available_providers = locationManager.getAllProviders();

        // Only the fresh map decides the result; a fix counts as fresh when its timestamp is
        // positive and its accuracy is below 5000, however old it is.
        List<Location> fresh_locations = new ArrayList<Location>();
        Map<String,Location> fresh_location_map = new HashMap<String,Location>();

        List<Location> stale_locations = new ArrayList<Location>();
        Map<String,Location> stale_location_map = new HashMap<String,Location>();

        Location lastKnown = null;
        // A SecurityException leaves lastKnown null so the provider is skipped below; any other
        // exception skips the provider directly.
        for(String providerName : available_providers){
            
            try{
                lastKnown = locationManager.getLastKnownLocation(providerName);
            } catch (SecurityException se) {
                DLog.v("SecurityException calling getLastKnownLocation");
                lastKnown = null;
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            if(lastKnown!=null){
                
                // age holds the fix's absolute time in epoch milliseconds, so age > 0 only rejects
                // fixes without a timestamp.
                long age = lastKnown.getTime();

                DLog.v("GeoCheck", "System-cached location from " + providerName + ": " + lastKnown.getLatitude() + ", " + lastKnown.getLongitude() + "(" + lastKnown.getAccuracy() + ") Expired: " + (age <= 0));

                float available_acc = lastKnown.getAccuracy();

                if((age>0)&&(available_acc<5000)){
                    fresh_locations.add(lastKnown);
                    fresh_location_map.put(providerName, lastKnown);
                } else {
                    stale_locations.add(lastKnown);
                    stale_location_map.put(providerName, lastKnown);
                }
            }
        }
        
        // Network wins; GPS is used only when network has no fresh fix, and null is returned when
        // neither does.
        Location g = fresh_location_map.get(LocationManager.NETWORK_PROVIDER);
        if(g==null){
            g = fresh_location_map.get(LocationManager.GPS_PROVIDER);
        }
        return g;
    }

    /**
     * Returns the selected provider's cached fix only if it is newer than max_age_of_fix and more
     * precise than min_accuracy, otherwise null; the other provider's fix is never substituted.
     */
    public static Location getLastKnownLocationForProvider( GeoFixRecord record ){
        // fixes are split into fresh and stale by age and the requested accuracy
        String provider_string = (record.request.provider== Provider.GPS) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;

        // Only Provider.GPS selects the GPS provider; NETWORK and NETWORK_AND_GPS both read the
        // network provider.
        DLog.v("GeoCheck", "------------ YinzLocationManager (Last Known Provider Fix Request - ["+ provider_string +"]) ----------------------");
        List<String> available_providers = locationManager.getAllProviders();
        List<Location> fresh_locations = new ArrayList<Location>();
        Map<String,Location> fresh_location_map = new HashMap<String,Location>();

        List<Location> stale_locations = new ArrayList<Location>();
        Map<String,Location> stale_location_map = new HashMap<String,Location>();

        Location lastKnown = null;

        // Example: with max_age_of_fix 900000 and now at T, the threshold is T - 900000; a fix
        // stamped T - 600000 passes it, and with accuracy 120 against min_accuracy 200 it is
        // fresh, while accuracy exactly 200 makes it stale.
        long expire_threshold = System.currentTimeMillis() - record.request.params.max_age_of_fix;

        for(String providerName : available_providers){
            
            try{
                lastKnown = locationManager.getLastKnownLocation(providerName);
            } catch (SecurityException se) {
                DLog.v("SecurityException calling getLastKnownLocation");
                lastKnown = null;
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            if(lastKnown!=null){

                long age = lastKnown.getTime();
                DLog.v("GeoCheck", "System-cached location from " + providerName + ": " + lastKnown.getLatitude() + ", " + lastKnown.getLongitude() + "(" + lastKnown.getAccuracy() + ") Expired: " + (age <= expire_threshold));

                float available_acc = lastKnown.getAccuracy();

                if((age>expire_threshold)&&(available_acc<record.request.params.min_accuracy)){
                    fresh_locations.add(lastKnown);
                    fresh_location_map.put(providerName, lastKnown);
                } else {
                    stale_locations.add(lastKnown);
                    stale_location_map.put(providerName, lastKnown);
                }
            }
        }

        if(provider_string.equals(LocationManager.GPS_PROVIDER)){
            return fresh_location_map.get(LocationManager.GPS_PROVIDER);
        } else {
            return fresh_location_map.get(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * Requests one new fix for the record, delivered as a broadcast that only this record's
     * receiver accepts; a null record is logged and ignored.
     */
    public static void updateSingleFix(GeoFixRecord x_record){

        if(x_record==null){
            DLog.v("GeoCheck", "updateSingleFix(): Record is NULL! CANNOT update fix!");
            return;
        }

        String provider_string = (x_record.request.provider== Provider.GPS) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Ending the action with the record's UUID makes each record's filter and PendingIntent
        // distinct even though every PendingIntent uses request code 0.
        String broadcast_action = SINGLE_LOCATION_UPDATE_ACTION + "|" + provider_string + "|" + x_record.id;

        DLog.v("GeoCheck", "System-cached location IS NOT sufficient, was force required?: " + x_record.request.force_update + ", Making new location request");

        IntentFilter single_loc_update_filter = new IntentFilter(broadcast_action);
        OneShotLocationListener listener = new OneShotLocationListener(x_record);
        OneShotBroadcastRetriever receiver = new OneShotBroadcastRetriever(listener);

        // Stored before registering so that cancelSingleFixRequest and onReceive can find the
        // receiver by record id.
        pendingReceivers.put(x_record.id, receiver);

        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver; the
        // PendingIntent's broadcast is sent as this package, so it still arrives.
        ContextCompat.registerReceiver(context, receiver, single_loc_update_filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        Intent locationUpdateIntent = new Intent(broadcast_action);
        locationUpdateIntent.setPackage(context.getPackageName());

        // Mutable so the system can attach the location extra to this package-scoped intent;
        // FLAG_UPDATE_CURRENT reuses any match, which the unique action keeps per record.
        PendingIntent requestSingleUpdatePendingIntent = PendingIntent.getBroadcast(context, 0, locationUpdateIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        pendingIntents.put(x_record.id, requestSingleUpdatePendingIntent);

        // A SecurityException is only logged, leaving the receiver registered and both map entries
        // in place; any other failure cancels at once, removing both.
        try{
            locationManager.requestSingleUpdate(provider_string, requestSingleUpdatePendingIntent);
        } catch (SecurityException se) {
            DLog.v("SecurityException calling requestSingleUpdate");
        } catch (Exception e) {
            cancelSingleFixRequest(x_record.id);
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the class; returns true only while a receiver is still pending for the id,
     * so after onReceive has removed it the call returns false and the PendingIntent lookup is
     * skipped.
     */
    public static synchronized boolean cancelSingleFixRequest(String x_record_id){
        DLog.v("GeoCheck", "Got cancel request for recordId: " + x_record_id);
        
        OneShotBroadcastRetriever receiver = pendingReceivers.get(x_record_id);
        
        if (receiver != null) {
            DLog.v("GeoCheck", "Unregistering single location update receiver");
            pendingReceivers.remove(x_record_id);
            try {
                // An IllegalArgumentException here means the receiver was already unregistered; it
                // is logged and cleanup continues.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                DLog.e("Broadcast receiver not registered", e);
            }

            PendingIntent pendingIntent = pendingIntents.get(x_record_id);

            if (pendingIntent != null) {
                DLog.v("GeoCheck", "Unregistering single location update pending intent");
                pendingIntents.remove(x_record_id);
                try {
                    locationManager.removeUpdates(pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            return true;
        } else {         
            DLog.v("GeoCheck", "Ignoring cancel request since original request is no longer pending");
            return false;
        }
    }

    /**
     * Gets the fix from OneShotBroadcastRetriever and passes it with its record to the
     * YinzGeoDispatcher singleton; the record's own listener field is not consulted.
     */
    protected static class OneShotLocationListener implements LocationListener
    {
        private GeoFixRecord record;
        
        public OneShotLocationListener(GeoFixRecord record){
            this.record = record;
        }
        
        @Override
        public void onLocationChanged(Location location) {
            DLog.v("GeoCheck", "NEW FIX RECEIVED FOR PROVIDER: " + (location!=null ? location.getProvider() : "null location"));
            YinzGeoDispatcher.getInstance().onAcceptiblePositionFix(location, record);
        }

        /**
         * The provider and status callbacks do nothing.
         */
        @Override
        public void onProviderDisabled(String provider)
        {
        }
        
        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

    }
    
    /**
     * Implemented by YinzGeoDispatcher, which receives the internal record; clients implement
     * GeoPositionFixClientListener and receive their public request instead.
     */
    public interface GeoPositionFixDispatchListener {
    	public void onAcceptiblePositionFix(Location result, GeoFixRecord record);
    }
    
    public interface GeoPositionFixClientListener {
        public void onAcceptiblePositionFix(Location result, GeoFixRequest request);
    }


    /**
     * Each construction gets a fresh random UUID as id; fields the constructor does not set, such
     * as monitorPeriod, tries and reason, keep their Java defaults.
     */
    public static class GeoFixRequest{
        public enum AcceptanceReason{ TIMEOUT, ACCURATE, GOOD_ENOUGH }
        public String id = "";
        public YinzGeoDispatcher.UseType useType;
        public GeoPositionFixClientListener listener;
        public Params params;
        public Provider provider;
        public long monitorPeriod;
        public long timeToFix;
        public int tries;
        public YinzGeoDispatcher.FixRequestType type;
        public AcceptanceReason reason;
        public boolean force_update;
        public long time_of_request;

        public GeoFixRequest( YinzGeoDispatcher.UseType purpose, GeoPositionFixClientListener x_listener, Provider x_provider, Params x_params, YinzGeoDispatcher.FixRequestType x_type){
            id = UUID.randomUUID().toString();
            this.useType = purpose;
            this.listener = x_listener;
            this.params = x_params;
            this.provider = x_provider;
            this.type = x_type;
            time_of_request = System.currentTimeMillis();
        }
    }

    /**
     * Has its own UUID, separate from its request's; YinzGeoDispatcher maps each id to the other
     * object, and the maps and broadcast actions here use the record id.
     */
    public static class GeoFixRecord{
        public String id = "";
        public GeoFixRequest request;
		public GeoPositionFixDispatchListener listener;

		public GeoFixRecord( GeoFixRequest x_request, GeoPositionFixDispatchListener x_listener ){
			id = UUID.randomUUID().toString();
			this.request = x_request;
			this.listener = x_listener;
        }

    }

    /**
     * Handles a single broadcast: it unregisters itself and drops its map entry before reading the
     * fix.
     */
    protected static class OneShotBroadcastRetriever extends BroadcastReceiver
    {
        private OneShotLocationListener listener;

        public OneShotBroadcastRetriever(OneShotLocationListener listener)
        {
            this.listener = listener;
        }
        
        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(this);
            pendingReceivers.remove(listener.record.id);
            // The fix travels in the KEY_LOCATION_CHANGED extra; when it is absent loc is null and
            // the listener is skipped, but the PendingIntent is still removed from the map and
            // from LocationManager.
            Location loc = intent.getExtras() != null ? (Location) intent.getExtras().get(LocationManager.KEY_LOCATION_CHANGED) : null;

            if (listener != null) {
                if (loc != null) {
                    listener.onLocationChanged(loc);
                }

                PendingIntent pendingIntent = pendingIntents.get(listener.record.id);
                if (pendingIntent != null) {
                    pendingIntents.remove(listener.record.id);
                    locationManager.removeUpdates(pendingIntent);
                }
            }
        }
    }

    /**
     * getProviders(true) lists only enabled providers, so this is true only if GPS is present and
     * switched on.
     */
    public static boolean gpsEnabled(){
        LocationManager local_loc_mgr = getLocationManager();
        if(local_loc_mgr==null)
            return false;
    	List<String> provider_list = local_loc_mgr.getProviders(true);
        if (provider_list.contains(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }
    
    public static boolean networkEnabled(){
        LocationManager local_loc_mgr = getLocationManager();
        if(local_loc_mgr==null)
            return false;
    	List<String> provider_list = local_loc_mgr.getProviders(true);
        if (provider_list.contains(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * getProviders(false) lists providers whatever their enabled state, so this reports whether
     * GPS exists, not whether it is on.
     */
    public static boolean hasGps(){
        LocationManager local_loc_mgr = getLocationManager();
        if(local_loc_mgr==null)
            return false;
    	List<String> provider_list = local_loc_mgr.getProviders(false);
        return (provider_list.contains(LocationManager.GPS_PROVIDER));
    }
    
    /**
     * True when either GPS or network location is enabled.
     */
    public static boolean lbsEnabled(){
        LocationManager local_loc_mgr = getLocationManager();
        if(local_loc_mgr==null)
            return false;
    	List<String> provider_list = local_loc_mgr.getProviders(true);
        return (provider_list.contains(LocationManager.GPS_PROVIDER) || provider_list.contains(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Whether the given fix came from the GPS provider.
     */
    public static boolean isGpsFix(Location l){
        // A null fix gives false.
        if (l == null)
            return false;
        return l.getProvider().equals(LocationManager.GPS_PROVIDER);
    }

    /**
     * 10000 is returned when no best fix is stored.
     */
    public static float getCurrentBestLocationAccuracy(){
        if(currentBestLocation==null){
            return 10000;
        } else {
            return currentBestLocation.getAccuracy();
        }
    }

    /**
     * Example: for a fix stamped at t and milliseconds 60000, this becomes true only once the
     * current time is strictly after t + 60000; with no stored fix it is true.
     */
    public static boolean isCurrentBestFixOlderThan(long milliseconds){
        if(currentBestLocation==null){
            return true;
        } else {
            Calendar expire_time = Calendar.getInstance();
            expire_time.setTimeInMillis(currentBestLocation.getTime() + milliseconds);

            Calendar right_now = Calendar.getInstance();

            return right_now.after(expire_time);
        }
    }

    /**
     * Fetches the system service lazily when init has not set it; context must already be set.
     */
    private static LocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }
}
