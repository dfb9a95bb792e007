package com.belravel.common.android.ui.menu;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.analytics.events.AnalyticsInMarketStatus;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.RadioListenStartedEvent;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.CheckLocationThread;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.YinzGeoDispatcher;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import java.util.ArrayList;
import java.util.Calendar;

public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener, DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {
	public static long MARKET_MAX_AGE_OF_FIX_MILLIS = 1800000; // 30 minutes
	public static float MARKET_MIN_ACCURACY = 1000;

	public static int RESOURCE_STRING_RESOURCE_MAJOR_LIVE_EVENT_AUDIO;
	public static int RESOURCE_STRING_RESOURCE_MAJOR_RADIO_STREAM;

	public static String LOC_CHECK_URL;

	private static BaseConfig.MarketMode RADIO_MARKET = BaseConfig.MarketMode.UNKNOWN;
	private static BaseConfig.MarketMode MARKET = BaseConfig.MarketMode.UNKNOWN;
	private static Stream currentRadioStream;
	private static RadioData radioData;
	protected static YinzLocationManager.GeoFixRequest latest_request;
	private static boolean radio_launch_pending_refresh = false;
	private CheckLocationThread mCheckLocationThread;
	private boolean userDismissedGeoCheck;
	private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<>();

	/**
	 * Maps the market code I, U, O or empty to RADIO_MARKET, leaving it unchanged for any other
	 * code, then asks the user to pick one of the enabled streams.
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
		// The array is sized by the enabled-stream count and filled from the enabled-stream list,
		// so both must agree.
		CharSequence[] cs = new CharSequence[radioData.getEnabledStreamCount()];
		final ArrayList<Stream> streams = radioData.getEnabledStreams();
		for (int i = 0; i < streams.size(); i++) {
			cs[i] = streams.get(i).label;
		}
		builder.setTitle(getResources().getString(com.belravel.common.android.R.string.acl_select_stream))
				.setItems(cs, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen stream is kept statically before initiateRadio runs, so it
						// outlives this activity instance.
						currentRadioStream = streams.get(which);
						DLog.v("RADIO", "which = " + which + " stream = " + currentRadioStream.label);
						initiateRadio();
					}
				});
		builder.show();
	}

	protected void initiateRadioService(Intent streamIntent, Stream stream) {
		DLog.v("Checking Market Mode in initiateRadioService(): " + radioMarketStatus().toString());
		// A geo check the user dismissed swallows exactly one start attempt, and the flag is
		// cleared so the next attempt goes through.
		if (userDismissedGeoCheck){
			userDismissedGeoCheck = false;
			DLog.v("Found user dismissed GeoCheck and returning");
			return;
		}

		if (stream.is_fenced)
		{
			// Server-fenced streams start at once when the cached market is IN_MARKET; otherwise a
			// fix is requested, and the stream is not started here.
			if (stream.fence_type == Stream.FenceType.SERVER)
			{
				if (inRadioMarket()) {
					DLog.v( "Authorized, starting radio");
					postHideGeoFixingSpinner();
					startRadioService(streamIntent, stream);
					return;
				}
				// Forcing the fix after a previous out-of-market result avoids reusing a cached
				// location that was already judged outside the market.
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

		// Reached on every path that did not return early, so a stale dismissal never outlives one
		// attempt.
		userDismissedGeoCheck = false;
	}

	private void initiateRadioCheck(boolean showSpinner, boolean force_update) {
		if(showSpinner)
			postShowGeoFixingSpinner();
		requestSingleRadioFix(new YinzLocationManager.Params(MARKET_MAX_AGE_OF_FIX_MILLIS,
				MARKET_MIN_ACCURACY), force_update);
	}

	private void requestSingleRadioFix(YinzLocationManager.Params params, boolean force_update) {
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.RADIO, params, geoRadioCallback, YinzLocationManager.Provider.NETWORK, force_update);
		// Watchdog five minutes (300000 ms) out: if the request can still be cancelled, no result
		// arrived in time, and the check is reported as a timeout failure.
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {
					onRadioMarketUpdateFailure(true);
				}
			}
		}, 300000L);
	}

	/**
	 * Reuses an existing request, so a changed provider or force flag set by the retry ladder
	 * carries into the new attempt.
	 */
	private void requestSingleRadioFix(YinzLocationManager.GeoFixRequest request, boolean forceUpdate) {
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(request, forceUpdate);
		// Same five-minute watchdog as the params overload; each retry starts its own timer.
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId)) {
					onRadioMarketUpdateFailure(true);
				}
			}
		}, 300000L);
	}

	/**
	 * Checks the package's own grant rather than a runtime request; a GPS fix is tried only when
	 * this returns true.
	 */
	public boolean hasFineLocationPermission(){
		boolean hasfinePermission = false;
		if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED)
			hasfinePermission = true;
		DLog.v("GeoCheck", "APP HAS FINE LOC: " + hasfinePermission);
		return hasfinePermission;
	}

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
				}  else if (responseCode == 200 && response.hasChildWithName("YinzNode")) {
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
						// Retry ladder, first rung: a network fix not yet forced moves to GPS when
						// fine permission is granted, otherwise the same network request is
						// repeated with force_update true.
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

	protected void onRadioMarketUpdateSuccess() {
		DLog.v("GeoCheck", "onRadioMarketUpdateSuccess()");
		// A launch stays pending only while in market; being out of market also marks the next
		// radio check as a forced update.
		radio_launch_pending_refresh = inRadioMarket();
		previouslyOutOfRadioMarket = !inRadioMarket();
		postHideGeoFixingSpinner();
		geoDialogShowing = false;
		postHideGeoFixingSpinner();
		// An out-of-market result is sent on as an unauthorized location, using the latest
		// request, which may be null.
		if (!inRadioMarket()) geoRadioCallback.onUnauthorizedLocation(latest_request);

		// Clean up request now we know it worked
		if (latest_request != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(latest_request.id);
			latest_request = null;
		}
	}

	protected void onRadioMarketUpdateFailure(boolean timeout) {
		DLog.v("GeoCheck", "Market update failed");

		radio_launch_pending_refresh = false;
		// A failure counts as out of market, so the next radio check forces a fresh fix.
		previouslyOutOfRadioMarket = true;

		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		if (latest_request != null) {
			// The request is tagged as a timeout before the callback, whatever the timeout
			// argument says.
			latest_request.reason = YinzLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT;
			geoRadioCallback.onUnauthorizedLocation(latest_request);
			// Remove request from index and set the pointer to NULL
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(latest_request.id);
			latest_request = null;
		}
		checkWifiSettings();
	}

	/**
	 * Registers each listener with the service at most once, skipping nulls and listeners already
	 * registered.
	 */
	private void setRadioListeners() {
		for (RadioButtonListener rbl : radioButtonListeners) {
			if (rbl != null && !RadioService.isRegisteredListener(rbl)) {
				RadioService.addRadioListener(rbl);
			}
		}
	}

	/**
	 * A null stream or a null or empty URL shows the unavailable popup and starts nothing.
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
		RadioService.url = stream.url;
		RadioService.streamName = stream.label;

		if(stream != null) {
			DLog.v("START!!! Attempting to START radio service: is_fenced: " +stream.is_fenced+ " url: "+ stream.url);
		}
		// YCURL streams open through the URL resolver instead of the foreground service, so no
		// radio animation starts for them.
		if(stream.streamType.equals(Stream.StreamType.YCURL)){
			BaseApplication.urlResolver.intentForUrl(stream.url, this, URLResolver.LaunchType.PUSH_TOP);
		} else {
			ContextCompat.startForegroundService(this, radio_service_intent);
			startRadioAnimations();
		}
		// Fenced streams keep a geofence monitor running while they play; stopRadioService cancels
		// it.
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
	 * A null stream only re-registers the listeners, and the service is not stopped.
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

	private void resumeRadioAnimationIfBuffering() {
		if (RadioService.BUFFERING) {
			setRadioListeners();
			startRadioAnimations();
		}
	}

	/**
	 * Re-reads the home-market code on every call; a null code keeps the last RADIO_MARKET.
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
	 * The string goes through MarketMode.fromString, unlike the I, U and O letter mapping in
	 * radioMarketStatus.
	 */
	public static void setRadioMarket(String radioMarket) {
		RADIO_MARKET = BaseConfig.MarketMode.fromString(radioMarket);
	}

	public static void updateRadioMarketFromNode(Node radioNode) {
		setRadioMarket(radioNode.getAttributeWithName("InHomeMarket"));
	}

	/**
	 * A null stream maps to the radio-stream label; an unlisted stream type gives an empty string.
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

	private boolean previouslyOutOfRadioMarket = false;
	private boolean geoDialogShowing = false;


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
	 * Every market change, repeats included, posts an analytics status event.
	 */
	public static void setMarket(String market) {
		MARKET = BaseConfig.MarketMode.fromString(market);
		RxBus.getInstance().post(new AnalyticsInMarketStatus(MARKET));
	}

	public static void updateMarketFromNode(Node m) {
		setMarket(m.getAttributeWithName("InHomeMarket"));
	}

	/**
	 * Only a user action shows the spinner; the first fix is never forced, and attemptNo and c go
	 * unused here.
	 */
	protected void initiateMarketCheck(final Context c, boolean isUserAction, final int attemptNo) {
		DLog.v("MarketCheck", "Intiating market check");
		if (isUserAction) postShowGeoFixingSpinner();
		requestSingleMarketFix(new YinzLocationManager.Params(MARKET_MAX_AGE_OF_FIX_MILLIS, MARKET_MIN_ACCURACY), false);
	}

	private void requestSingleMarketFix(YinzLocationManager.Params params, boolean force_update) {
		DLog.v("MarketCheck", "requesting market fix: force:"+force_update);
		final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.MARKET_CHECK, params, marketCheckCallback, YinzLocationManager.Provider.NETWORK, force_update);
		// The five-minute watchdog reports a timeout with a null request, so onMarketUpdateFailure
		// has no request id to cancel.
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
				 else if (responseCode == 200 && response.hasChildWithName("YinzNode")) {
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
						// Same provider and force ladder as the radio check, but failures pass the
						// request on so it can be cancelled.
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
	 * Cancelling the finished request keeps its five-minute watchdog from reporting a failure
	 * later.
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

	/**
	 * Failure still calls onMarketStatusUpdate, so listeners see whatever MARKET held before.
	 */
	protected void onMarketUpdateFailure(YinzLocationManager.GeoFixRequest request, boolean timeout) {
		DLog.v("MarketCheck", "Market update failed");

		postHideGeoFixingSpinner();
		geoDialogShowing = false;

		if (request != null) {
			YinzGeoDispatcher.getInstance().cancelSingleFixRequest(request.id);
		}
		onMarketStatusUpdate();
	}
}
