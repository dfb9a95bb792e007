/*
 * Routes location-fix requests to BetterGeoLocationManager and routes accepted fixes back to each
 * client's listener. Each request is wrapped in a GeoFixRecord whose id keys request_map, and the
 * manager reports fixes back through onAcceptiblePositionFix with that id. Single fixes are
 * dropped from the map after their first callback. Monitors keep their entry and use a daemon
 * Timer that re-registers the record on the main thread each period. init must run before the
 * default-parameter overloads or any monitor, since it builds the default Params and the
 * main-thread Handler.
 */
package com.belravel.common.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.belravel.common.android.location.BetterGeoLocationManager.GeoFixRecord;
import com.belravel.common.android.location.BetterGeoLocationManager.GeoFixRequest;
import com.belravel.common.android.location.BetterGeoLocationManager.GeoPositionFixClientListener;
import com.belravel.common.android.location.BetterGeoLocationManager.GeoPositionFixDispatchListener;
import com.belravel.common.android.location.BetterGeoLocationManager.Params;
import com.belravel.common.android.location.BetterGeoLocationManager.Provider;
import com.belravel.common.android.util.DLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class GeoDispatcher implements GeoPositionFixDispatchListener
{	
	/**
	 * Selects which default Params set getDefaultParams hands out when a caller supplies none.
	 */
	public enum UseType
	{
		RADIO,
		LIVE_VIDEO,
		CHECKIN,
		GEOFENCE_LOW,
		GEOFENCE_MED,
		GEOFENCE_HIGH
	};
	
	public enum FixRequestType
	{
		SINGLE_FIX,
		MONITOR
	};
	
	public static final int DEFAULT_HIGH_ACC_VALUE = 100;
	
	public static final int DEFAULT_MED_ACC_VALUE = 1000;
	
	/**
	 * Evaluates to 10000, ten times the medium value.
	 */
	public static final int DEFAULT_LOW_ACC_VALUE = DEFAULT_MED_ACC_VALUE * 10;
	
	public static Params DEFAULT_RADIO_PARAMS;
	
	public static Params DEFAULT_LIVE_VIDEO_PARAMS;
	
	public static Params DEFAULT_GEOFENCE_LOW_ACC_PARAMS;
	
	public static Params DEFAULT_GEOFENCE_MED_ACC_PARAMS;
	
	public static Params DEFAULT_GEOFENCE_HIGH_ACC_PARAMS;
	
	public static Params DEFAULT_CHECKIN_PARAMS;
	
	private static Handler mainThreadHandler;
	
	/**
	 * Filled during class initialization by calling getInstance, so the instance exists before
	 * init is called.
	 */
	private static GeoDispatcher instance = getInstance();

	/**
	 * 60 * 1000 * 60 gives 3,600,000, the period used by the three-argument requestMonitor.
	 */
	private static final long DEFAULT_MONITOR_PERIOD = 60 * 1000 * 60;
	
	public static void init(Context maincontext)
	{	
		DEFAULT_RADIO_PARAMS = new Params(DEFAULT_MED_ACC_VALUE, 15000);
		// 900000 here; the geofence sets below use 1000 * 60 * 60 * 24, which is 86,400,000.
		DEFAULT_RADIO_PARAMS.out_of_date = (long)900000;
		
		DEFAULT_LIVE_VIDEO_PARAMS = new Params(150, 30000);
		DEFAULT_LIVE_VIDEO_PARAMS.out_of_date = (long)1000;
		
		// Assigns the same Params object, so changing a field on one default changes the other.
		DEFAULT_CHECKIN_PARAMS = DEFAULT_RADIO_PARAMS;
		
		DEFAULT_GEOFENCE_LOW_ACC_PARAMS = new Params(DEFAULT_LOW_ACC_VALUE, 60 * 1000 * 60 * 24);
		DEFAULT_GEOFENCE_LOW_ACC_PARAMS.out_of_date = (long)(1000 * 60 * 60 * 24);
		
		DEFAULT_GEOFENCE_MED_ACC_PARAMS = new Params(DEFAULT_MED_ACC_VALUE, 60 * 1000 * 60 * 24);
		DEFAULT_GEOFENCE_MED_ACC_PARAMS.out_of_date = (long)(1000 * 60 * 60 * 24);
		
		DEFAULT_GEOFENCE_HIGH_ACC_PARAMS = new Params(DEFAULT_HIGH_ACC_VALUE, 60 * 1000 * 60 * 24);
		DEFAULT_GEOFENCE_HIGH_ACC_PARAMS.out_of_date = (long)(1000 * 60 * 60 * 24);
		
		// Monitor tasks post to this Handler, so re-registration happens on the looper of the
		// Context passed here.
		mainThreadHandler = new Handler(maincontext.getMainLooper());
	}
	
	/**
	 * Keyed by GeoFixRecord id, which is the id the manager passes back in
	 * onAcceptiblePositionFix.
	 */
	private Map<String, GeoFixRequest> request_map;
	
	/**
	 * Holds each monitor's Timer so cancelMonitor can stop it; single-fix requests never get an
	 * entry.
	 */
	private Map<GeoFixRequest, Timer> active_monitors;
	
	private Map<String, GeoFixRequest> request_lookup;
	
	protected GeoDispatcher()
	{
		request_map = new HashMap<String, GeoFixRequest>();
		active_monitors = new HashMap<GeoFixRequest, Timer>();
		request_lookup = new HashMap<String, GeoFixRequest>();
	}
	
	public void requestFix(UseType useType, Params request_params, GeoPositionFixClientListener listener, Provider desired_provider)
	{
		GeoFixRequest request = new GeoFixRequest(useType, listener, desired_provider, request_params, FixRequestType.SINGLE_FIX);
		GeoFixRecord gfr = new GeoFixRecord(request, instance);
		// The entry must exist before registration so a callback for this id can find its request.
		request_map.put(gfr.id, request);
		DLog.v("GeoCheck", "Registering Fix request with BetterGeo for record id: " + gfr.id + " request id: " + request.id);
		BetterGeoLocationManager.registerRecord(gfr);
	}
	
	public void requestFix(UseType useType, GeoPositionFixClientListener listener, Provider desired_provider)
	{
		requestFix(useType, getDefaultParams(useType), listener, desired_provider);
	}
	
	/**
	 * Returns the record id, which callers can pass to cancelSingleFixRequest.
	 */
	public String requestSingleFix(UseType useType, Params request_params, GeoPositionFixClientListener listener, Provider desired_provider, boolean forceUpdate)
	{
		GeoFixRequest request = new GeoFixRequest(useType, listener, desired_provider, request_params, FixRequestType.SINGLE_FIX);
		request.force_update = forceUpdate;
		GeoFixRecord gfr = new GeoFixRecord(request, instance);
		request_map.put(gfr.id, request);
		DLog.v("GeoCheck", "Registering SINGLE Fix request with BetterGeo for record id: " + gfr.id + " request id: " + request.id);
		BetterGeoLocationManager.registerSingleFixRecord(gfr);
		return gfr.id;
	}
	
	public String requestSingleFix(UseType useType, GeoPositionFixClientListener listener, Provider desired_provider)
	{
		// Defaults come from getDefaultParams, which returns null for every use type until init
		// has run.
		return requestSingleFix(useType, getDefaultParams(useType), listener, desired_provider, false);
	}
	
	public String requestSingleFix(UseType useType, GeoPositionFixClientListener listener, Provider desired_provider, boolean forceUpdate)
	{
		return requestSingleFix(useType, getDefaultParams(useType), listener, desired_provider, forceUpdate);
	}
	
	public boolean cancelSingleFixRequest(String request_id)
	{
		return BetterGeoLocationManager.cancelSingleFixRequest(request_id);
	}
	
	public void requestFix(GeoFixRequest request)
	{
		// A null request is ignored rather than registered.
		if(request == null)
			return;
		
		GeoFixRecord gfr = new GeoFixRecord(request, instance);
		request_map.put(gfr.id, request);
		DLog.v("GeoCheck", "Registering FIx request with BEtterGEo for record id: " + gfr.id + " request id: " + request.id);
		BetterGeoLocationManager.registerRecord(gfr);
	}
	
	public void requestSingleFix(GeoFixRequest request)
	{
		if(request == null)
		return;

		GeoFixRecord gfr = new GeoFixRecord(request, instance);
		request_map.put(gfr.id, request);
		DLog.v("GeoCheck", "Registering FIx request with BEtterGEo for record id: " + gfr.id + " request id: " + request.id);
		BetterGeoLocationManager.registerSingleFixRecord(gfr);
	}
	
	public String requestMonitor(UseType useType, Params request_params, GeoPositionFixClientListener listener, Provider desired_provider, long monitor_period)
	{
		GeoFixRequest request = new GeoFixRequest(useType, listener, desired_provider, request_params, FixRequestType.MONITOR);
		request.monitorPeriod = monitor_period;
		GeoFixRecord gfr = new GeoFixRecord(request, instance);
		request_map.put(gfr.id, request);
		// A daemon Timer, so a monitor does not keep the JVM alive.
		Timer monitor = new Timer(true);
		active_monitors.put(request, monitor);
		// The first run comes after one full period, because the delay equals the period, so no
		// fix is requested at once. With the default, the first re-registration happens after an
		// hour.
		monitor.schedule(new MonitorTimerTask(gfr, mainThreadHandler), request.monitorPeriod, request.monitorPeriod);
		return gfr.id;
	}
	
	public String requestMonitor(UseType useType, GeoPositionFixClientListener listener, Provider desired_provider)
	{
		return requestMonitor(useType, getDefaultParams(useType), listener, desired_provider, DEFAULT_MONITOR_PERIOD);	
	}

	public void cancelMonitor(String request_id)
	{
		// Takes the record id returned by requestMonitor. It returns quietly when the id or its
		// timer is unknown, and removing the timer makes later calls no-ops.
		GeoFixRequest request = request_map.get(request_id);
		if(request == null)
			return;
		
		Timer monitor = active_monitors.get(request);
		
		if(monitor == null)
			return;
		
		// Purge clears cancelled tasks from the queue, then cancel stops the timer thread and any
		// future runs.
		monitor.purge();
		monitor.cancel();
		active_monitors.remove(request);
	}
	
	public static GeoDispatcher getInstance()
	{
		if(instance == null)
			instance = new GeoDispatcher();
		
		return instance;
	}
	
	
	private static Params getDefaultParams(UseType stack_id)
	{	
		switch(stack_id)
		{
		case RADIO:
		{		
			return GeoDispatcher.DEFAULT_RADIO_PARAMS;
		}
		
		case LIVE_VIDEO:
		{	
			return GeoDispatcher.DEFAULT_LIVE_VIDEO_PARAMS; 
		}
		
		case CHECKIN:
			return GeoDispatcher.DEFAULT_CHECKIN_PARAMS;
		case GEOFENCE_LOW:
			return GeoDispatcher.DEFAULT_GEOFENCE_LOW_ACC_PARAMS;
		case GEOFENCE_MED:
			return GeoDispatcher.DEFAULT_GEOFENCE_MED_ACC_PARAMS;
		case GEOFENCE_HIGH:
			return GeoDispatcher.DEFAULT_GEOFENCE_HIGH_ACC_PARAMS;
		}
		
		
		// Reached only when no case matches; a null use type throws in the switch before getting
		// here.
		return GeoDispatcher.DEFAULT_LIVE_VIDEO_PARAMS;
	}
	
	@Override
	public void onAcceptiblePositionFix(Location fix, String request_id) 
	{

		// Unknown ids, including single fixes already answered, are ignored.
		GeoFixRequest request = request_map.get(request_id);
		
		if(request == null)
			return;

		DLog.v("GeoCheck", "Trying calling back for record id: " + request_id);
		
		if(request.listener != null)
			request.listener.onAcceptiblePositionFix(fix, request);
		else
			DLog.v("GeoCheck", "Found null listener");	
		
		// A single fix is forgotten after its one callback. A monitor keeps its entry so later
		// timer re-registrations still route here, unless it has no listener, in which case the
		// monitor is cancelled.
		if(request.type == FixRequestType.SINGLE_FIX)
		{
			request_map.remove(request_id);
		}
		else if(request.listener == null)
		{
			DLog.v("GeoCheck", "Listener found null in Dispatcher callback, cnacelling monitor for: " + request_id);
			this.cancelMonitor(request_id);
		}
		else
		{
			DLog.v("GeoCheck", "Resetting timer for geo monitor");
		}

	}
	
	
	/**
	 * Runs on the Timer's thread and only updates the request time there, leaving the manager call
	 * to the handler's thread.
	 */
	class MonitorTimerTask extends TimerTask
	{	
		private GeoFixRecord gfr;
		
		private Handler handler;
		
		public MonitorTimerTask(GeoFixRecord monitor, Handler handler)
		{
			super();
			
			this.gfr = monitor;
			this.handler = handler;
		}
		
		/**
		 * Re-registers the monitored record on the handler's thread each period,
		 * or cancels itself once the record is gone.
		 */
		@Override
		public void run() 
		{
			// A record or request that is missing cancels only this task; the Timer stays in
			// active_monitors until cancelMonitor is called.
			if(gfr == null || gfr.request == null)
			{
				this.cancel();
				return;
			}
			else
			{
				// Stamps the request time before posting, so each periodic registration carries
				// the time of its timer tick.
				gfr.request.time_of_request = System.currentTimeMillis();

				DLog.v("Registering monitor check for: " + gfr.id);
				
				handler.post(new Runnable()
				{
					@Override
					public void run() 
					{
						// Registers the same record each time, so fixes keep arriving under the id
						// stored in request_map.
						BetterGeoLocationManager.registerRecord(gfr);
					}
				});
			}
			
		}
		
	}


}
