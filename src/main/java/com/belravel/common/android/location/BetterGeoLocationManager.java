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
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/*
 * Client-side helper for obtaining a location fix that satisfies a set of
 * criteria (age, accuracy, provider, maximum time to wait).
 *
 * Call init() once at application startup, then post requests through
 * registerRecord() (continuous monitoring until a fix is acceptable or the
 * request times out) or registerSingleFixRecord() (single update).
 */
@Deprecated
public class BetterGeoLocationManager
{
	// Class constants.
	public static final int ACCURACY_MAX_VALUE = 100000000;

	// Types.
	public enum Provider { NETWORK, GPS, NETWORK_AND_GPS };

	// Geocheck parameters
	public static class Params
	{
		// The default position is not guaranteed to be safe for very long.
		public long out_of_date = 1 * 60000; // 1 minute.

		// Used in determining if there is significant improvement in the
		// estimate of position.
		public float significant_accuracy = 100; // meters.

		// For how long should we try to monitor for
		// an improved location fix?
		public long max_fix_duration = 1 * 60000; // 1 minute.

		// This is the accuracy the user is happy with;
		// keep checking until this target is met.
		public float acceptible_accuracy = 1500;

		// This is how frequently to monitor the LocationListener
		// for location updates.
		public long check_interval;

		// Constructor
		public Params() { }
		public Params(int acceptible_accuracy, long max_fix_duration) {

			this();
			this.acceptible_accuracy = acceptible_accuracy;
			this.max_fix_duration = max_fix_duration;
		}
	}

	// Monitors the location found be Android's LocationManager
	public static class GeoLocationListener implements LocationListener
	{
		// Members
		public LocationManager locationManager;
		public GeoFixRecord record;

		// Constructor
		public GeoLocationListener(GeoFixRecord record, LocationManager locman)
		{
			this.record = record;
			this.locationManager = locman;
		}

		// Stops the monitoring of position updates.
		public void removeUpdates()
		{
			try{
				// Uses the shared manager, not the locationManager field. Both normally refer to
				// the same system service.
				BetterGeoLocationManager.getLocationManager().removeUpdates(this);
			}
			catch(SecurityException e) {
				DLog.v("SecurityException calling removeUpdates");
			}
		}
		// Location stuff
		public void onLocationChanged(Location loc) {

			// Log this update.
			DLog.v("GeoCheck", "BetterGeoLocationManager------- Location update: accuracy: " + loc.getAccuracy() + " lat: " + loc.getLatitude() + " long: " + loc.getLongitude());

			boolean is_better = false;

			// Check to see if this update is better than our current best
			// estimate.
			is_better = BetterGeoLocationManager.isBetterLocation(loc, BetterGeoLocationManager.currentBestLocation, record.request.params);

			// Set a flag if this routine is executing in the context of
			// a timed-out geo-check request.
			long cal_time = loc.getTime();
			// Compares the fix's own timestamp, not the wall clock, with the request start. A fix
			// stamped 61000 ms after a request with max_fix_duration 60000 counts as a timeout
			// even if it arrives early.
			long diff = cal_time - record.request.time_of_request;
			boolean is_timeout = (diff > this.record.request.params.max_fix_duration);

			DLog.v("GeoCheck", "Timeout: " + is_timeout + "  loc time: " + cal_time + " req start: " + this.record.request.time_of_request + " : req diff: " + (cal_time - this.record.request.time_of_request));

			// Update the current best estimate.
			if (is_better) {
				// The best location is shared by every listener and request. An update for one
				// record can satisfy another record's later good-enough check.
				BetterGeoLocationManager.currentBestLocation = loc;
			}

			// Is the accuracy of our estimate, by itself, OK?
			boolean is_accurate = BetterGeoLocationManager.currentBestLocation.getAccuracy() < this.record.request.params.acceptible_accuracy;

			// Is the current best estimate a GPS fix?
			boolean is_gps_fix = BetterGeoLocationManager.isGpsFix(BetterGeoLocationManager.currentBestLocation);

			// Get the current OS-reported time.
			long curr_time = System.currentTimeMillis();

			// At this point, we have seen that the system is ready to
			//   - give up immediately (timeout), or
			//   - has a final (good enough) location, or
			//   - is sufficiently good that we can take action on it
			// (or all of the above!)
			if (is_timeout)
			{
				// Don't care whether it is accurate or a GPS fix,
				// keep all info relevant to this geo fix request.
				this.record.request.reason = GeoFixRequest.AcceptanceReason.TIMEOUT;
				// timeToFix is measured by the wall clock, while is_timeout is measured by the
				// fix's timestamp. The two can disagree.
				this.record.request.timeToFix = curr_time - this.record.request.time_of_request;

				if (this.record.listener != null) {
					this.record.listener.onAcceptiblePositionFix(BetterGeoLocationManager.currentBestLocation, this.record.id);
				}

				// Stop getting location updates for this record
				try{
					// Removes this listener from every provider it was registered with, both
					// network and GPS for NETWORK_AND_GPS.
					this.locationManager.removeUpdates(this);
				}
				catch(SecurityException e) {
					DLog.v("SecurityException calling removeUpdates");
				}

				// ArrayList.remove uses equals. GeoFixRecord does not override it, so this removes
				// this exact instance.
				BetterGeoLocationManager.pendingRecords.remove(this.record);
			}
			else if (is_accurate)
			{
				this.record.request.reason = GeoFixRequest.AcceptanceReason.ACCURATE;
				this.record.request.timeToFix = curr_time - this.record.request.time_of_request;

				// If this request prefers a GPS backed fix then don't cancel
				// pending requests yet, otherwise make the callback.
				if (this.record.request.prefersGpsFix)
				{
					// Accept a non-GPS fix once we are within 5s of the max fix duration.
					if (is_gps_fix || (this.record.request.timeToFix > (this.record.request.params.max_fix_duration - 5000)))
					{
						if (this.record.listener != null) {
							this.record.listener.onAcceptiblePositionFix(BetterGeoLocationManager.currentBestLocation, this.record.id);
						}

						// Stop getting location updates for this record
						try{
							this.locationManager.removeUpdates(this);
						}
						catch(SecurityException e) {
							DLog.v("SecurityException calling removeUpdates");
						}

						BetterGeoLocationManager.pendingRecords.remove(this.record);
					}
				}
				else // Request couldn't care less about GPS backing 
				{
					if (this.record.listener != null) {
						this.record.listener.onAcceptiblePositionFix(BetterGeoLocationManager.currentBestLocation, this.record.id);
					}

					// Stop getting location updates for this record
					try{
						this.locationManager.removeUpdates(this);
					}
					catch(SecurityException e) {
						DLog.v("SecurityException calling removeUpdates");
					}
					BetterGeoLocationManager.pendingRecords.remove(this.record);
				}
			}
		}
		public void onProviderDisabled(String provider) { }
		public void onProviderEnabled(String provider) { }
		public void onStatusChanged(String provider, int status, Bundle extras) { }
	}

	// A GeoFixRecord pairs a fix request with the listener that
	// receives its result, so concurrent requests can be tracked.
	public static class GeoFixRecord
	{
		public String id;
		public GeoPositionFixDispatchListener listener;
		public GeoFixRequest request;

		public GeoFixRecord(GeoFixRequest request, GeoPositionFixDispatchListener listener) 
		{
			// This placeholder is overwritten on the next line, so id is always a random UUID.
			this.id = "";
			this.id = UUID.randomUUID().toString();
			this.request = request;
			this.listener = listener;
		}
	}

	// Results on a single geo fix request
	public static class GeoFixRequest
	{
		public enum AcceptanceReason { TIMEOUT, ACCURATE, GOOD_ENOUGH };

		public GeoPositionFixClientListener listener;
		public long time_of_request;
		public Params params;
		public Provider provider;
		public long timeToFix;
		public long monitorPeriod;
		public boolean prefersGpsFix;
		public String id;
		public AcceptanceReason reason;
		public GeoDispatcher.FixRequestType type;
		public GeoDispatcher.UseType useType;
		public int tries;
		public boolean force_update;

		public GeoFixRequest(GeoDispatcher.UseType useType, GeoPositionFixClientListener listener, Provider provider, Params params, GeoDispatcher.FixRequestType type) 
		{
			this.id = "";
			this.prefersGpsFix = false; 
			this.id = UUID.randomUUID().toString();
			this.useType = useType;
			this.listener = listener;
			this.params = params;
			this.provider = provider;
			// Stamped at construction. A request that is queued before registerRecord is still
			// timed from this moment.
			this.time_of_request = System.currentTimeMillis();
			this.type = type;
		}
	}

	// The location manager is a static, created in init() or at first reference.
	private static LocationManager locationManager;
	
	// Best current location estimate we have.
	private static Location currentBestLocation;
	
	// List of location update requests the user has posted.
	private static ArrayList<GeoFixRecord> pendingRecords;

	// Source Context
	private static Context context;
	
	private static HashMap<String, OneShotBroadcastRetriever> pendingReceivers;

	private static HashMap<String, PendingIntent> pendingIntents;

	/**
	 * The record id and provider are appended to this prefix, so each single-fix request gets its
	 * own broadcast action.
	 */
	protected static String SINGLE_LOCATION_UPDATE_ACTION = "com.belravel.SINGLE_LOCATION_UPDATE_ACTION";

	/**
	 * Must run before any register or cancel call. The lists, maps and context are only created
	 * here, and getLocationManager depends on context.
	 */
	public static void init( Context c )
	{
		BetterGeoLocationManager.context = c;
		BetterGeoLocationManager.locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		BetterGeoLocationManager.pendingRecords = new ArrayList<BetterGeoLocationManager.GeoFixRecord>();
		BetterGeoLocationManager.pendingReceivers = new HashMap<String, BetterGeoLocationManager.OneShotBroadcastRetriever>();
		BetterGeoLocationManager.pendingIntents = new HashMap<>();
	}

	public static void registerRecord(GeoFixRecord gcr)
	{
		// Check to make sure this wouldn't be a duplicate
		if (BetterGeoLocationManager.pendingRecords.contains(gcr) == true)
			return;

		DLog.v("------------BetterGeoLocationManager----------------------");

		// Remember this request.
		BetterGeoLocationManager.pendingRecords.add(gcr);

		// First, check to see if the requester has timed out
		long res_time = System.currentTimeMillis();
		long diff = res_time - gcr.request.time_of_request;
		// A request already older than max_fix_duration is answered straight away with the current
		// best, which may be null.
		boolean is_timeout = (diff > gcr.request.params.max_fix_duration);

		DLog.v("GeoCheck", "Timeout Check: now: " + res_time + " rec start: " + gcr.request.time_of_request + " : rec diff: " + (res_time - gcr.request.time_of_request)  + " max allowable: " + gcr.request.params.max_fix_duration + " TIMEOUT: " + is_timeout);
		if (is_timeout)
		{
			gcr.request.reason = GeoFixRequest.AcceptanceReason.TIMEOUT;
			gcr.request.timeToFix = res_time - gcr.request.time_of_request;

			if (gcr.listener != null) {
				gcr.listener.onAcceptiblePositionFix(BetterGeoLocationManager.currentBestLocation, gcr.id);
			}
			BetterGeoLocationManager.pendingRecords.remove(gcr);
		}
		else // If not, check to see if the current best estimate is good enough
		{
			boolean next_recent_enough = BetterGeoLocationManager.currentBestIsGoodEnough(gcr) ;

			if (next_recent_enough) 
			{
				DLog.v("GeoCheck", "Current Best Location was good enough for record id: "  + gcr.id);

				gcr.request.timeToFix = System.currentTimeMillis() - gcr.request.time_of_request;
				gcr.request.reason = GeoFixRequest.AcceptanceReason.GOOD_ENOUGH;

				// Call the listener with the current best estimate.
				if (gcr.listener != null) {
					gcr.listener.onAcceptiblePositionFix(BetterGeoLocationManager.currentBestLocation, gcr.id);
				}

				BetterGeoLocationManager.pendingRecords.remove(gcr);
			}
			else // If location is not recent enough, register an update
			{  
				// Listen for location updates for this record
				LocationManager lm = BetterGeoLocationManager.getLocationManager();
				GeoLocationListener gl = new GeoLocationListener(gcr, lm );


				// Register for client-acceptible values of locations from GPS
				// and network
				try {
					switch (gcr.request.provider) 
					{
						case NETWORK: 
							// check_interval defaults to 0 and the distance is 0, so updates
							// arrive as often as the provider delivers them.
							lm.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, gcr.request.params.check_interval, 0, gl);
							break;
	
						case GPS:
							lm.requestLocationUpdates( LocationManager.GPS_PROVIDER, gcr.request.params.check_interval, 0, gl);
							break;
	
						case NETWORK_AND_GPS:
							lm.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, gcr.request.params.check_interval, 0, gl );
							// GPS is only requested when the device reports the provider at all.
							// Otherwise this request relies on the network only.
							if (BetterGeoLocationManager.hasGps())
							{
								lm.requestLocationUpdates( LocationManager.GPS_PROVIDER, gcr.request.params.check_interval, 0, gl);
							}
							break;
	
						default:
							break;
					}
				}
				catch(SecurityException e) {
					DLog.v("Security exception trying to request location");
				}

				// A provider that gives no fix, e.g. GPS indoors, ends this record as a timeout once
				// its max fix duration has passed, unless a fix or a new registration came first.
				final long requested = gcr.request.time_of_request;
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!BetterGeoLocationManager.pendingRecords.contains(gcr) || gcr.request.time_of_request != requested)
							return;
						gcr.request.reason = GeoFixRequest.AcceptanceReason.TIMEOUT;
						gcr.request.timeToFix = System.currentTimeMillis() - gcr.request.time_of_request;
						if (gcr.listener != null) {
							gcr.listener.onAcceptiblePositionFix(BetterGeoLocationManager.currentBestLocation, gcr.id);
						}
						gl.removeUpdates();
						BetterGeoLocationManager.pendingRecords.remove(gcr);
					}
				}, gcr.request.params.max_fix_duration - diff);
			}
		}
	}

	public static void registerSingleFixRecord(GeoFixRecord gcr)
	{
		DLog.v("GeoCheck","------------BetterGeoLocationManager (SingleFixRequest) ----------------------");

		float bestAccuracy = Float.MAX_VALUE;
		// Example: with out_of_date 60000, only last-known fixes newer than one minute before now
		// are considered.
		long earliestGoodTime = System.currentTimeMillis() - gcr.request.params.out_of_date;
		long bestLocationTime = Long.MIN_VALUE;
		Location bestResult = null;
		
		List<String> matchingProviders = BetterGeoLocationManager.locationManager.getAllProviders();
		for (String provider : matchingProviders )
		{
			Location location = null;
			try{
				location = BetterGeoLocationManager.locationManager.getLastKnownLocation(provider);
			}
			catch(SecurityException e) {
				DLog.v("Security exception trying to getLastKnownLocation");
			}
			if (location != null)
			{
				DLog.v("GeoCheck", "Got location from " + provider + " provider: " + location.getLatitude() + ", " + location.getLongitude() + "(" + location.getAccuracy() + ")");
				float accuracy = location.getAccuracy();
				long time = location.getTime();

				DLog.v("GeoCheck", "Location time: " + time + ", earliest time location is good: " + earliestGoodTime);


				// Among recent fixes, the smallest accuracy radius wins. Ties keep the provider
				// seen first.
				if ((time > earliestGoodTime) && (accuracy < bestAccuracy) )
				{
					DLog.v("GeoCheck", "Setting new best location value");
					bestResult = location;
					bestAccuracy = accuracy;
					bestLocationTime = time;
				}
			}
			else {
				DLog.v("GeoCheck", "Got null location for " + provider + " provider");
			}
		}

		DLog.v("GeoCheck", "Accuracy is : " + bestAccuracy + " vs acceptible: " + gcr.request.params.acceptible_accuracy );

		// Use the existing location if it is recent and accurate enough, otherwise make a one-time update request
		DLog.v("GeoCheck", "Has existing location? " + (bestResult != null) + ", best time after min? " + (bestLocationTime > earliestGoodTime) + ", best acc better than acceptable? " + (bestAccuracy <=  gcr.request.params.acceptible_accuracy));
		// bestLocationTime stays at Long.MIN_VALUE when no fix qualified, so this fails and a
		// fresh update is requested. force_update always skips the cached fix.
		if (!gcr.request.force_update && bestLocationTime > earliestGoodTime && bestAccuracy <= gcr.request.params.acceptible_accuracy)
		{
			DLog.v("GeoCheck", "Existing location is sufficient " + bestResult.getLatitude() + ", " + bestResult.getLongitude());
			// Reports to the request's client listener, not to the record's dispatch listener.
			gcr.request.listener.onAcceptiblePositionFix(bestResult, gcr.request);
		}
		else 
		{
			DLog.v("GeoCheck", "Making new location request");

			// Any provider other than NETWORK, including NETWORK_AND_GPS, listens on GPS only.
			final String listenProvider = gcr.request.provider == Provider.NETWORK ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
			String action = SINGLE_LOCATION_UPDATE_ACTION + "|" + listenProvider + "|" + gcr.id;

			// Filter intents for this action
			IntentFilter intentFilter = new IntentFilter(action);
			
			OneShotLocationListener locationListener = new OneShotLocationListener(gcr);
			OneShotBroadcastRetriever oneShotBroadcastRetriever = new OneShotBroadcastRetriever(locationListener);
			pendingReceivers.put(gcr.id, oneShotBroadcastRetriever);
			// The receiver is not exported and the intent is limited to this package, so only this
			// app's broadcasts reach it.
			ContextCompat.registerReceiver(BetterGeoLocationManager.context, oneShotBroadcastRetriever, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

			Intent singleUpdateIntent = new Intent(action);
			singleUpdateIntent.setPackage(context.getPackageName());
			// Mutable so the location service can add the location extra. Request code 0 is shared.
			// The unique action string is what keeps each request's PendingIntent distinct.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(BetterGeoLocationManager.context, 0, singleUpdateIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			pendingIntents.put(gcr.id, pendingIntent);
			
			try {
				BetterGeoLocationManager.locationManager.requestSingleUpdate(listenProvider, pendingIntent);
			}
			catch(SecurityException e) {
				DLog.v("SecurityException calling requestSingleUpdate");
			}
		}
	}

	/**
	 * The first successful cancel removes the receiver entry, so a second cancel for the same id
	 * returns false.
	 */
	public synchronized static boolean cancelSingleFixRequest( String id )
	{
		DLog.v("GeoCheck", "Got cancel request for recordId: " + id);

		OneShotBroadcastRetriever oneShotBroadcastRetriever = pendingReceivers.get(id);
		if( oneShotBroadcastRetriever != null )
		{
			DLog.v("GeoCheck", "Unregistering single location update receiver");
			pendingReceivers.remove(id);
			try {
				context.unregisterReceiver(oneShotBroadcastRetriever);
			} catch(IllegalArgumentException e) {
				DLog.e("Broadcast receiver not registered", e);
			}
			
			PendingIntent pendingIntent = pendingIntents.get(id);
			if (pendingIntent != null) {
				DLog.v("GeoCheck", "Unregistering single location update pending intent");
				// The PendingIntent entry is left in the map here. The receive path removes it
				// only when a fix arrives.
				BetterGeoLocationManager.locationManager.removeUpdates(pendingIntent);
			}
			return true;
		}
		DLog.v("GeoCheck", "Ignoring cancel request since original request is no longer pending");

		return false;
	}

	public static boolean gpsEnabled()
	{
		return getLocationManager().getProviders(true).contains(LocationManager.GPS_PROVIDER);
	}
	public static boolean networkEnabled()
	{
		return getLocationManager().getProviders(true).contains(LocationManager.NETWORK_PROVIDER);
	}
	
	// Is there GPS on the phone?
	public static boolean hasGps()
	{
		return getLocationManager().getProviders(false).contains(LocationManager.GPS_PROVIDER);
	}

	public static boolean lbsEnabled()
	{
		LocationManager lm = getLocationManager();
		if (lm == null)
			return false;
		
		List<String> providers = lm.getProviders(true);
		return providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER);  
	}

	// Was this location determined from a satellite update?
	public static boolean isGpsFix(Location loc) 
	{
		// Throws if the provider is null.
		return loc.getProvider().equals(LocationManager.GPS_PROVIDER);
	}
	
	public static Location getLastKnownLocation()
	{
		LocationManager lManager = getLocationManager();
		Location location = null;
		
		try{
			location = lManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null)
				location = lManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			
			if (location == null)
				location = lManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
			
			// Seeds the shared best only when there is none yet. It never replaces an existing
			// best.
			if (currentBestLocation == null)
				currentBestLocation = location;
		}
		catch(SecurityException e) {
			DLog.v("SecurityException calling getLastKnownLocation");
		}

		return location;
	}
	
	public static float getCurrentBestLocationAccuracy()
	{
		// With no best location, the reported accuracy is 10000.
		return currentBestLocation == null ? 10000 : currentBestLocation.getAccuracy();
	}
	
	
	// ---------------- UTILS ----------------
	

	private static LocationManager getLocationManager() 
	{
		// Lazily fetched if init was skipped, but that needs context, which only init sets.
		if (BetterGeoLocationManager.locationManager == null)
			BetterGeoLocationManager.locationManager = (LocationManager) BetterGeoLocationManager.context.getSystemService(Context.LOCATION_SERVICE);

		return BetterGeoLocationManager.locationManager;
	}
	
	private static boolean currentBestIsGoodEnough(GeoFixRecord gcr) 
	{
		Location loc = BetterGeoLocationManager.currentBestLocation;

		DLog.v("GeoCheck", "Checking Best is Good engouh");

		if (loc == null) 
		{
			DLog.v("GeoCheck", "Current Best is null");
			return false;
		}
		else 
		{
			DLog.v("GeoCheck", "Current Best estimate: " + BetterGeoLocationManager.currentBestLocation.getLatitude() + "  " + BetterGeoLocationManager.currentBestLocation.getLongitude() + " " + BetterGeoLocationManager.currentBestLocation.getAccuracy() + " ");

			// Is this estimate *too old* to call the request fulfilled?
			long diff = gcr.request.time_of_request - loc.getTime();
			DLog.v("GeoCheck", "Expiration check: request: " + gcr.request.time_of_request + " fix time: " + loc.getTime() + " diff: " + (gcr.request.time_of_request - loc.getTime()));
			boolean not_expired = (diff < gcr.request.params.out_of_date);

			// Is this estimate's accuracy within bounds? (accuracy is a radius, so we want <)
			boolean accurate =  loc.getAccuracy() < gcr.request.params.acceptible_accuracy;

			DLog.v("GeoCheck", "Not expired: " + not_expired + " accurate: " + accurate);

			// If the request prefers GPS, the estimate must also be a GPS fix.
			return not_expired && accurate && ((!gcr.request.prefersGpsFix) || (gcr.request.prefersGpsFix && BetterGeoLocationManager.isGpsFix(loc)));
		}
	}

	// Determine if the 'next' location fix is better than 'current'
	private static boolean isBetterLocation(Location next, Location current, Params params) {

		if (current == null) {
			return true;
		}

		// Check if the next fix is newer 
		// (really, you should take signal strength into account.)
		long time_delta = next.getTime() - current.getTime();
		// With out_of_date 60000, a fix more than one minute newer always wins and one more than a
		// minute older always loses, whatever its accuracy.
		boolean is_updated = (time_delta > params.out_of_date);
		boolean is_stale = (time_delta < -params.out_of_date);

		boolean is_newer = (time_delta > 0);

		// A much newer fix always wins; a much older one never does.
		if (is_updated)
		{
			return true;
		}
		if (is_stale)
		{
			return false;
		}

		// Again, this should be a signal strength type of measure
		int accuracy_delta = (int) (next.getAccuracy() - current.getAccuracy());
		boolean is_less_accurate = accuracy_delta > 0;
		boolean is_more_accurate = accuracy_delta < 0;

		if (is_more_accurate) 
		{
			return true;
		}

		return is_newer && !is_less_accurate;
	} 
	
	// Compares two provider names, treating two nulls as equal
	private static boolean isSameProvider(String provider1, String provider2) 
	{
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}
	
	// Extended LocationListener class meant
	// to receive only a single location update
	protected static class OneShotLocationListener implements LocationListener
	{
		private GeoFixRecord record;
		
		public OneShotLocationListener( GeoFixRecord record )
		{	
			this.record = record;
		}

		public void onLocationChanged(Location location) {
			this.record.request.listener.onAcceptiblePositionFix(location, this.record.request);
		}
	
		public void onProviderDisabled(String s) {}
		public void onProviderEnabled(String s) {}
		public void onStatusChanged(String s, int i, Bundle b) {}
	}
	
	// Broadcast receiver for single update requests
	protected static class OneShotBroadcastRetriever extends BroadcastReceiver
	{	
		private OneShotLocationListener listener;
		
		public OneShotBroadcastRetriever( OneShotLocationListener listener )
		{	
			this.listener = listener;
		}
	
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Unregisters first, so this receiver handles at most one broadcast.
			context.unregisterReceiver( this );

			// A broadcast without a location skips the callback but still clears the pending
			// intent.
			Location location = intent.getExtras() != null ? (Location) intent.getExtras().get( LocationManager.KEY_LOCATION_CHANGED ) : null;
			if (this.listener != null && location != null)
				this.listener.onLocationChanged( location );
			
			// Keyed by record id, which matches the key used when the intent was stored.
			PendingIntent pendingIntent = pendingIntents.get(this.listener.record.id);
			if (pendingIntent != null) {
				pendingIntents.remove(this.listener.record.id);
				BetterGeoLocationManager.locationManager.removeUpdates(pendingIntent);
			}
		}
	}

	// Public
	public interface GeoPositionFixClientListener {
		public void onAcceptiblePositionFix(Location location, GeoFixRequest request);
	}
    public interface GeoPositionFixDispatchListener {
		public void onAcceptiblePositionFix(Location location, String requestId);
	}
};
