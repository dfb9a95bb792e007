package com.belravel.common.android.loading;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.location.BetterGeoLocationManager;
import com.belravel.common.android.location.GeoDispatcher;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.ThemeManager;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public abstract class LoadingActivity extends YinzMenuActivity implements View.OnClickListener, AutoupdateManager.AutoupdatingActivity, Animation.AnimationListener, BetterGeoLocationManager.GeoPositionFixClientListener, YinzNodeListener
{
	//Instance stuff
	private volatile boolean loading;
	private boolean pageLoadMode;			//False =-- pageView mode.  Make sure to set this to false after a pageView of the page
	private String groupId; 				// for group activities
	protected String groupQueryParamName = GROUP_PARAM_KEY; // set a custom group param name as String, otherwise the default teamId will be used as param name
	private HashMap<String, Long> durationTimes, readTimes; //used for http cache policy
	private boolean geo_refresh = false;
	private boolean forceRefreshOnResume = false;
	
	// Force refresh
	private Subscription forceReloadSubscription;
	
	private String baseUrl, cardsServerUrl, adsServerUrl, urlId; // saved for multiple urls case
	
	// Static Constants
	public static final String SOBEK_SHARED_PREFERENCES = "Loading activity sobek shared preferences";
	public static final String SOBEK_TIMEOUT_KEY = "Sobek Timeout Key";
	public static final String EXTRA_GROUP_PARAM_VALUE = "Extra string group id parameter value";
    public static String GROUP_PARAM_KEY = "teamId";	
	
	public static final String SAVE_DATA_BASE_URL = "Loading activity save isntnace base url";
	public static final String SAVE_DATA_BASE_URL_ID = "Loading activity save isntnace base url id";
	
	//Autorefresh Resources
	public static int RESOURCE_ID_AUTOREFRESH_ICON;
	public static int RESOURCE_ID_AUTOREFRESH_ANIMATION;
	public static int RESOURCE_ID_AUTOREFRESH_ICON_DARK;
	public static int RESOURCE_ID_AUTOREFRESH_ICON_LIGHT;
	public static int RESOURCE_ID_REFRESH_ICON;
	public static int RESOURCE_ID_REFRESH_ICON_DARK;
	public static int RESOURCE_ID_REFRESH_ICON_LIGHT;

	public static int RESOURCE_ID_REFRESH_ICON_ACC_DESC;
	public static int RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID;
	public static int RESOURCE_ID_REFRESH_ICON_ACC_LOADING_DESC;
	
	private Animation autorefreshAnimation;
    protected IconButton refreshButton;
	
	private BetterGeoLocationManager.GeoFixRequest geoRequest;
	public static boolean DEBUG_4G = false;
	private static final int MAX_CHECK_COUNT = 10;

	public static double IN_VENUE_CENTER_LAT;
	public static double IN_VENUE_CENTER_LONG;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);

		// Save url params for multiple urls, that is so the correct url is used
		// If the user navigates to a different url and then backs back into the page
		if (BaseConfig.MULTIPLE_URLS)
			recordLoadingParams();
		
        Intent i = getIntent();

        // Without the extra, no group parameter is ever sent.
        if (i.hasExtra(EXTRA_GROUP_PARAM_VALUE)) {
        	groupId = i.getStringExtra(EXTRA_GROUP_PARAM_VALUE);
        } else {
        	groupId = null;
        }

		durationTimes = new HashMap<String, Long>();
		readTimes = new HashMap<String, Long>();

        this.loading = false;

        // Modes
        pageLoadMode = loadRequired();
        
 		// Mark the initial load as a geo refresh
 		setGeoRefresh(true);
		// Marks the first load as a geo refresh and permits the cache.
		dispatchLoad(true);
		
		// Force reload bus
		forceReloadSubscription = RxBus.getNamedInstance("MODE_UPDATE_BUS")
		        .register(ForceRefreshDataEvent.class, new Action1<ForceRefreshDataEvent>() {
			@Override
			public void call(ForceRefreshDataEvent event) {
				dispatchLoad(false); // don't use cache for reloads otherwise we will just reload same data
			}
		});        
	}
	
	protected void recordLoadingParams() {
		// Captured once at creation. These are the values restored on every resume.
		baseUrl = BaseConfig.getBaseUrl(this.overrideLeague);
		cardsServerUrl = BaseConfig.getCardsBaseUrl();
		adsServerUrl = BaseConfig.getAdsBaseUrl();
		urlId = BaseConfig.CURRENT_URL_ID;
	}
	
	protected void restoreLoadingParams() {
		BaseConfig.setBaseUrl(baseUrl);
		BaseConfig.setCardsBaseUrl(cardsServerUrl);
		BaseConfig.setAdsBaseUrl(adsServerUrl);
		BaseConfig.CURRENT_URL_ID = urlId;
	}	
	
	
	//Analytics + Refresh on Resume + Autorefresh
	@Override
	protected void onResume() {
		super.onResume();
		
		// Puts back the URLs saved in onCreate, since another screen may have switched them
		// globally before the user came back.
		if (BaseConfig.MULTIPLE_URLS)
			restoreLoadingParams();
		
		if (shouldAutoupdate())
			AutoupdateManager.startUpdating(this, mainHandler);
		else
			AutoupdateManager.stopUpdating();		
		
		// Analytics and resume refreshes are skipped across configuration changes, matching the
		// skipped end call in onPause.
		if (!configHasChanged) {
			
			if (pageLoadMode)
				analyticsKeyPageLoad = AnalyticsManager.startPageLoad(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), this.getAnalyticsGanString(), this.getAnalyticsTeamId());
			else
				analyticsKeyPageView = AnalyticsManager.startPageView(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), this.getAnalyticsGanString(), this.getAnalyticsTeamId());
		
			if ((this.shouldRefreshOnResume()) || forceRefreshOnResume) {
				setGeoRefresh(true);
				// The cache is skipped whenever a position fix comes with the load, so
				// location-dependent data is fetched again.
				refresh(false, !requestPositionFixWithLoad());
				
				if (forceRefreshOnResume)
					forceRefreshOnResume = false;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		//Stop autoupdating
		AutoupdateManager.stopUpdating();
		
		// Pairs with the configHasChanged check in onResume, so a rotation does not end and
		// restart the page load.
		if (!configChangePending) {
		
			if (pageLoadMode) {
				AnalyticsManager.endPageLoad(analyticsKeyPageLoad);
				// Only the first visible period counts as a page load. Every later resume starts a
				// page view instead.
				pageLoadMode = false;
			} else 
				AnalyticsManager.endPageView(analyticsKeyPageView);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The bus keeps the listener until unsubscribed. Without this, a destroyed activity would
		// still reload on force-refresh events.
		if (forceReloadSubscription != null && !forceReloadSubscription.isUnsubscribed())
			forceReloadSubscription.unsubscribe();
	}
	
	protected void populate() {
		//Override while using LoadingActivity.load 
	}
	
	protected void loadWithNode(Node node) {
		//Override while using LoadingActivity.load
	}
	
	//Titlebar
	protected boolean usesRefreshButton() { return false; }
	
	@Override
	protected void populateTitlebar() {
		// NOTE: Default implementation simply populates titlebar
		// No widget initialization --> leaves this to children
		// NOTE: If refresh button enabled, make sure onClick is implemented by child to handle it
		if (usesRefreshButton() && !showAvatarIconInTitleBar) {
			DLog.v("Setting right icon button");
			// The icon follows the dark or light theme of the current URL when multiple themes are
			// on. Nothing is added when the avatar occupies the title bar.
			this.refreshButton = titlebar.setRightIconButton((MULTIPLE_THEMES ? (ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? RESOURCE_ID_REFRESH_ICON_DARK : RESOURCE_ID_REFRESH_ICON_LIGHT) : RESOURCE_ID_REFRESH_ICON), this, BaseConfig.RESOURCE_VERSION);
			// The accessibility description is set on the inner view, which animateRefreshButton
			// later switches to the loading text.
			refreshButton.findViewById(RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID).setContentDescription(getString(RESOURCE_ID_REFRESH_ICON_ACC_DESC));
		}
		
		super.populateTitlebar();
	}
	
	// Urls
	//Canned
	protected int getCannedLoadingId() { return 0; }
	protected boolean cannedEnabled() { return (getCannedLoadingId() != 0); }
	
	protected String buildLoadingUrl() {
		String cannedPrefix = getLoadingUrl();		//If cannedPrefix != null, use it instead
		
		DLog.v("Loading", "getLoadingURL(): " + cannedPrefix);
		
		// In canned mode the resource id itself, as a string, serves as the URL. An explicit
		// getLoadingUrl is ignored there.
		if (BaseConfig.CANNED && cannedEnabled())
			return String.valueOf(getCannedLoadingId());
		else if (cannedPrefix != null) {
			DLog.v("Loading", "Passing url: " + cannedPrefix);
			return cannedPrefix;
		} else {
			DLog.v("Loading", "Found url null");
			// Base URL for the league, then the path string resource, then the optional loading id
			// appended with nothing in between.
			return BaseConfig.getBaseUrl(this.getOverrideLeagueString()) + buildLoadingPath();
		}
	}
	
	protected String getLoadingUrl() { return null; }		//If this returns something != null, it is used as the loading url
	protected int getLoadingPath() { return 0; }
	
	@Override
	protected String getAnalyticsGanString() {
		// The default getLoadingPath of 0 is not a valid resource, so analytics falls back to an
		// empty string.
		try {
			return buildLoadingPath();
		} catch (Resources.NotFoundException e) {
			return "";
		}
	}
	
	private String buildLoadingPath() {
		String separator = getResources().getString(getLoadingPath());
		String id = getLoadingId();
		if (id != null)
			return separator + id;
		else
			return separator;
	}
	
	protected String getLoadingId() { return null; }
	
	//Group Id
	private KeyValuePair<String> getLoadingGroupParameter() {
		KeyValuePair<String> kvp;
		
		// Both must be set. A subclass overriding getLoadingGroup still gets no parameter unless
		// the intent carried a group id.
		if ((groupId != null) && (getLoadingGroup() != null))
			kvp = new KeyValuePair<String>(groupQueryParamName, getLoadingGroup());
		else
			kvp = null;
		
		return kvp;
	}
	protected String getLoadingGroup() { return groupId; }

	
	// Group Dispatch Load + 404's

	protected boolean loadRequired() {
		return true;
	}

	protected void dispatchLoad() {
		dispatchLoad(false);
	}
	
	protected void dispatchLoad(boolean useCache) {

		DLog.v("Loading", "Dispatching load");		
			
		if (loadRequired()) {					
			loading = true;
			
			// Spin refresh button during first load if necessary
			if (this.usesRefreshButton())
				animateRefreshButton();

			load (
					buildLoadingUrl(),
					new LoadFunctionWrapper() {

						@Override
						public void populateCallback() {
							populate();
						}

						@Override
						public void loadCallback(Node root) {
							updateYinzNode(root);
							loadWithNode(root);
						}
					},
					pageLoadMode,
					true,
					true,
					useCache
				);

		} else {

			DLog.v("Loading", "Found loading required is false");

            // Screens that need no network data still populate, on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    populate();
                }
            });
		}	
			
	}
	
	public void updateYinzNode(Node root) {
		if (root.hasChildWithName("YinzNode")) {
			Node yinzNode = root.getChildWithName("YinzNode");
			boolean userInVenue = yinzNode.getBooleanAttributeWithName("InVenue");
			GeoFencedVenueActivity.setInVenue(userInVenue);
		}
	}	
	
	// Intrinsic loading state method (used for topbar spinner)
	@Override
	public boolean isLoading() {
		return loading;
	}
	
	public abstract class LoadFunctionWrapper {
		
		protected LoadFunctionWrapper() {}
		
		public abstract void loadCallback(Node rootNode);
		public abstract void populateCallback();
		
		public final Runnable populateRunnable = new Runnable() {
            public void run() {
                populateCallback();
            }
        };
	}
	
	protected abstract class JSONLoadFunctionWrapper extends LoadFunctionWrapper {
		public abstract void loadJSONCallback(String jsonData);
	}

	@SuppressWarnings("deprecation")
	protected void loadWithPath(final int loadingPathId, final LoadFunctionWrapper functionWrapper, final boolean usesAnalytics, final boolean popupError, final boolean showSpinner, boolean useCache) {
		
		String url;
		
		if (BaseConfig.CANNED)
			url = String.valueOf(loadingPathId);
		else {
			url = BaseConfig.getBaseUrl(this.overrideLeague) + getResources().getString(loadingPathId);
		}
		
		load(url, functionWrapper, usesAnalytics, popupError, showSpinner, useCache);
		
	}

	protected void load (final String urlAddress, final LoadFunctionWrapper functionWrapper, final boolean usesAnalytics, final boolean popupError, final boolean showSpinner, final boolean useCache) {
		
		// Every call starts its own thread. loadCallback therefore runs off the UI thread, and
		// populate is posted back to the UI thread.
		Thread loadingThread = new Thread() {
			public void run() {
				loadSync(urlAddress, functionWrapper, usesAnalytics, popupError, showSpinner, useCache);
			}
		};
		
		loadingThread.start();
		
	}

	protected boolean useHttpCachePolicy() { return true; }
	
	protected boolean reportLocationParameters() { return false; }
	
	// If we use cache don't show spinner and function wrapper for fetching is the same as populating
	protected void loadSync(final String urlAddress, final LoadFunctionWrapper functionWrapper, final boolean usesAnalytics, final boolean popupError, final boolean showSpinner, boolean useCache) {
		
		if (showSpinner)
			runOnUiThread(new Runnable() {public void run() {showLoadingSpinner();}});
		
		Connection connection;
		
		// On a cache hit no callback runs, so the screen keeps whatever it last populated. The
		// first dispatch from onCreate always misses because the maps start empty.
		if (useCache && checkCacheStatus(urlAddress)) {
			loading = false;
			setGeoRefresh(false);	
			return;		//Throw out loading thread
		}
		
		// Some screens might have more than one group parameter
		Map<String, String> params = addOptionalParameters();
		
		// Group parameters are null when no group applies.
		connection = ConnectionFactory.getConnection(urlAddress, ConnectionFactory.RequestMethod.GET, null, null, params, true, true, reportLocationParameters());
		
		if (connection.code == Connection.HTTP_OK && connection.data != null) {
			
			setCacheParams(urlAddress, connection.dateHeaderTime, connection.expireHeaderTime);
			
			if (functionWrapper instanceof JSONLoadFunctionWrapper) {
				
				JSONLoadFunctionWrapper jsonWrapper = (JSONLoadFunctionWrapper)functionWrapper;
				
				jsonWrapper.loadJSONCallback(new String(connection.data));	//TODO: bad to do this without a try-catch block
				
				loading = false;
				
				setGeoRefresh(false);
				
				if (showSpinner)
					runOnUiThread(new Runnable() {public void run() {hideSpinner();}});
				
				this.runOnUiThread(jsonWrapper.populateRunnable);
			
			} else {
				Node baseNode = NodeFactory.nodeFromBytes(connection.data);		//TODO: Error handling.
				
				// A 200 response without a YinzNode child is handled as a server error.
				if (baseNode.hasChildWithName("YinzNode")) {
                    //Extract static data (incl. error status, but unused now)
                    Node yinzNode = baseNode.getChildWithName("YinzNode");
                    YinzNodeHandler.updateNode(yinzNode, this);
					// The node is handed over on the loading thread before populate is posted, so
					// loadWithNode finishes before populate reads its results.
					functionWrapper.loadCallback(baseNode);
					
					if (showSpinner)
						runOnUiThread(new Runnable() {public void run() {hideSpinner();}});
					
                    // Cleared before populate is posted, so refresh calls made from populate are
                    // not rejected as already loading.
                    loading = false;
					setGeoRefresh(false);
					
					//Allows for detached page views upon errors, etc.
					if (usesAnalytics)
						AnalyticsManager.loadedPageLoad(analyticsKeyPageLoad, GeoFencedVenueActivity.userIsInVenue());
					super.runOnUiThread(functionWrapper.populateRunnable);

				} else {
				
					//Else proceed to the error
					serverError(connection, usesAnalytics, popupError);
					
					if (showSpinner)
						runOnUiThread(new Runnable() {public void run() {hideSpinner();}});
					
                    loading = false;
					setGeoRefresh(false);	
				
				}
			}
			
		} else {
			
			DLog.v("Loading", "Error connecting to (" + urlAddress + ") [" + connection.code + "]");
			
			if (ConnectionFactory.ENHANCED_DIAGNOSTICS)
				serverError(connection, usesAnalytics, popupError);
			else
				serverError(connection, usesAnalytics, popupError);
			
			loading = false;
			setGeoRefresh(false);
			
			if (showSpinner)
				runOnUiThread(new Runnable() {public void run() {hideSpinner();}});
		}
	}
	
	private synchronized boolean checkCacheStatus(final String urlAddress){
		
		// A URL never loaded maps to 0, which the check below treats as not cached.
		long expiration = durationTimes.containsKey(urlAddress) ? durationTimes.get(urlAddress) : 0;
		long readTime = readTimes.containsKey(urlAddress) ? readTimes.get(urlAddress) : 0;			
		
		// Subclasses returning false here make every load go to the network, even when the caller
		// passes useCache.
		if (!useHttpCachePolicy()) 				// Always refresh
			return false;
		
		// Fresh only when both times were recorded and now is before read time plus duration.
		// Example: Date 10:00:00 and Expires 10:05:00 give a 300000 ms duration, so a read at t is
		// served from cache until t + 300000. A zero or negative duration never counts as fresh.
		return (( (expiration != 0) && (readTime != 0) ) && System.currentTimeMillis() < (readTime + expiration) );  

	}
	
	
	private Map<String, String> addOptionalParameters() {
		Map<String, String> params = null;

		// Returns null, not an empty map, when there is no group id or no group value.
		if (groupId != null) {
			KeyValuePair<String> groupParam =  getLoadingGroupParameter();
			if (groupParam != null) {
				params = new HashMap<String, String>();

				params.put(groupParam.getKey(), groupParam.getValue());
			}
		}		
		
		return params;
	}
	
	private synchronized void setCacheParams(String urlAddress, long dateHeaderTime, long expireHeaderTime) {
		long current = System.currentTimeMillis();
		readTimes.put(urlAddress, current);
		// Stores the lifetime as Expires minus Date instead of an absolute expiry, and counts it
		// from the device clock at read time, so a difference between the server and device clocks
		// does not shift the window.
		durationTimes.put(urlAddress, expireHeaderTime - dateHeaderTime);
	}
	
// ****** Overrides inherited from Autoupdate Activity **** //
	@Override
	public boolean shouldAutoupdate() { return false; }
	
	@Override
	public void autoupdate() {
		// An autoupdate uses the cache and shows no error popup.
		refresh(false);
	}

// ****** Overrides inherited from YinzMenuActivity **** //
	
	// Convenience overload that allows use of the cache
	protected void refresh(boolean popupError) {
		refresh(popupError, true);
	}
	
	// Method to control whether to use cache or not for a given refresh
	protected void refresh(boolean popupError, boolean useCache) {
		// NOTE: This is a generic refresh:
		//	- Great to use for button refresh taps
		//	- Great for auto-updating data (.e.g Game-center box scores)
		//	- If a particular view variant only wants to use refreshes for subtle updates to data
		//		(aside for the 1st fetch), then usesSimpleRefresh needs to be disabled in order to have
		//		a seperate entry-point from the initial fetch.
		
		//Check if currently loading, to avoid double auto-refreshes + only shuffle refresh icons if same kind of loading anim. is in progress
		if (loading) {
			DLog.v("Attempted to refresh but is already loading");
			return;
		}		
		
		DLog.v("Got past loading flag in refresh in LoadingActivity");
		
		loading = true;
		
		if (this.usesRefreshButton())
			animateRefreshButton();
		
		load (
				buildLoadingUrl(),
				new LoadFunctionWrapper() {
					
					@Override
					public void populateCallback() {
						// With usesSimpleRefresh disabled, refreshes go to populateRefresh and
						// loadRefreshWithNode, keeping them separate from the first fetch.
						if (usesSimpleRefresh())
							populate();
						else
							populateRefresh();
					}
					
					@Override
					public void loadCallback(Node rootNode) {
						if (usesSimpleRefresh())
							loadWithNode(rootNode);
						else
							loadRefreshWithNode(rootNode);
					}
				},
				false,
				popupError,
				false,
				useCache
			);

	}
	
	protected boolean usesSimpleRefresh() { return true; }
	
	protected void populateRefresh( ) {
		//Override while using LoadingActivity.refresh (with usesSimpleRefresh disabled)
		//Note: this shouldn't reuse a Runnable reference to the instance's load callback method (i.e. loadWithNode) because the autocasting won't coerce to the right subtype
	}
	
	protected void loadRefreshWithNode(Node node) {
		//Override while using LoadingActivity.refresh (with usesSimpleRefresh disabled)
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(refreshButton)) {
			setGeoRefresh(true);
			// The same rule as on resume: a manual tap bypasses the cache when a position fix is
			// requested with the load.
			refresh(true, !requestPositionFixWithLoad());
		}
		
		//super.onClick(v) must be called even if override does not process click
		super.onClick(v);
	}
	
	private void setGeoRefresh(boolean geoRefresh) {
		this.geo_refresh = geoRefresh;
	}
	
	protected boolean shouldRefreshOnResume() { 
		return true; 
	}	
	
	// Handles failed requests: custom error handling, error popup and analytics
	protected void serverError(final Connection connection, boolean usesAnalytics, boolean popupError) {
		
		if (customErrorHandling()) {
			// A final copy so the UI-thread runnable can read it.
			final boolean popupLocalCopy = popupError;
			runOnUiThread( new Runnable() { public void run() {
				customErrorHandlingCallback(connection.code, popupLocalCopy);
			}});
			
			// Don't popup error for 'No Internet Connection' because of caching.  Caching is dealt with by subclasses.
			if (popupError && !this.suppressPopupsWithCustomErrorHandling() && (connection.code != OkConnectionFactory.CUSTOM_ERROR_CODE)) 
				Popup.popup(this, Connection.errorPopupTitle(connection), Connection.errorPopupMessage(connection));
			
		} else if (popupError && (connection.code != OkConnectionFactory.CUSTOM_ERROR_CODE)) {
			// Don't popup error for 'No Internet Connection' because of caching.  Caching is dealt with by subclasses.
			Popup.popup(this, Connection.errorPopupTitle(connection), Connection.errorPopupMessage(connection));
		
		}
		
		// Records the response code as the error for the page-load analytics key.
		if (usesAnalytics)
			AnalyticsManager.errorPageLoad(analyticsKeyPageLoad, String.valueOf(connection.code));
	}
	
	protected void customErrorHandlingCallback(int code, boolean popupLocalCopy) {
		//Override to provide alternate error handling
	}
	
	protected void animateRefreshButton() {
		//Don't animate refresh if it doesn't exist
		if (refreshButton == null)
			return;
		
		refreshButton.setImageResource((MULTIPLE_THEMES ? (ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? RESOURCE_ID_AUTOREFRESH_ICON_DARK : RESOURCE_ID_AUTOREFRESH_ICON_LIGHT) : RESOURCE_ID_AUTOREFRESH_ICON));
		// A new Animation each time, so the equals check in onAnimationEnd matches only the latest
		// one.
		autorefreshAnimation = AnimationUtils.loadAnimation(this, RESOURCE_ID_AUTOREFRESH_ANIMATION);
		autorefreshAnimation.setAnimationListener(this);
		refreshButton.animateIcon(autorefreshAnimation);

		// Change refreshing loading description
		View   refreshButtonContentView = refreshButton.findViewById(RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID);
		refreshButtonContentView.setContentDescription(getString(RESOURCE_ID_REFRESH_ICON_ACC_LOADING_DESC));
	}
	
	protected boolean customErrorHandling() { return false; }
	
	// Targeted primarily at home page errors --> Use case is if error is slightly modified and procesing of subsequent popups/Toasts should occur
	protected boolean suppressPopupsWithCustomErrorHandling() { return false; }
	
	// Can include loading children loading animations
	protected boolean childIsLoading() { return false; }
	
	// Animator delegation
	@Override
	public void onAnimationEnd(Animation animation) {
		
		// The animation is restarted on every end while this screen or a child is loading, which
		// makes it loop. When all loading is done, the static refresh icon and its description
		// come back.
		if (animation.equals(autorefreshAnimation)) {
			
			// Animation always loops unless all loading in container modes have finished.  E.g. when all home page cells done with their requests.
			boolean moreAnimating = loading || childIsLoading();
			
			if (moreAnimating)
				animateRefreshButton();
			else {
				if (refreshButton != null) {		//Extra precaution
					refreshButton.setImageResource((MULTIPLE_THEMES ? (ThemeManager.darkThemed(BaseConfig.CURRENT_URL_ID) ? RESOURCE_ID_REFRESH_ICON_DARK : RESOURCE_ID_REFRESH_ICON_LIGHT) : RESOURCE_ID_REFRESH_ICON));

					// Change refreshing loading description
					View   refreshButtonContentView = refreshButton.findViewById(RESOURCE_ID_REFRESH_ICON_ACC_VIEW_ID);
					refreshButtonContentView.setContentDescription(getString(RESOURCE_ID_REFRESH_ICON_ACC_DESC));
				}
			}
			
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationStart(Animation animation) { }

	// //// ******** GEODISPATCHER METHODS **********/////////////////
	
	@Override
	public void onVenueStatusUpdate() {

		if (BaseConfig.MODE_4G_VENUE_CHECK && (BaseConfig.VENUE_CHECK_VERSION <= 0)) {

			BaseConfig.VenueStatus status = BaseConfig.venueStatus();
			
			int tries = 0;
			// With no request yet there is nothing to time out, so this stays false.
			boolean timedOut = this.geoRequest == null ? false : this.geoRequest.reason == BetterGeoLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT;
			if (geoRequest != null)
				tries = this.geoRequest.tries;

			// Stops polling once the status is known, after MAX_CHECK_COUNT (10) counted tries, or
			// when the last fix was accepted on timeout. The request is dropped so the next check
			// starts a new one.
			if (BaseConfig.venueStatusKnown() || (tries >= MAX_CHECK_COUNT) || timedOut) {
				DLog.v("GeoCheck|LiveCheck", "Venue status determined: " + BaseConfig.venueStatus().name() + " OR max tries: " + (tries >= MAX_CHECK_COUNT) + " OR timed out: " + timedOut);
				this.geoRequest = null;
				geo_refresh = false;
				postHideGeoFixingSpinner();

			} else {
				DLog.v("GeoCheck|LiveCheck", "Venue status still UNKNOWN, continuing");
				
				// Fixes are requested only when the subclass asks for them, the status is unknown
				// or a geo refresh is pending, and location settings allow network and GPS.
				if (this.requestPositionFixWithLoad() && ((status == BaseConfig.VenueStatus.UNKNOWN) || this.geo_refresh) && checkLbsSettings(YinzLocationManager.Provider.NETWORK_AND_GPS, true)) {
					
					if ((status == BaseConfig.VenueStatus.UNKNOWN) || (status == BaseConfig.VenueStatus.OUT_OF_VENUE && this.geo_refresh))  {
						DLog.v("Showing geo spinner()");
						postShowGeoFixingSpinner();
					} else
						postHideGeoFixingSpinner();
						
					if (geoRequest != null) {
						DLog.v("GeoCheck|LiveCheck", "Recalling requestFix with SAME GEO REQUEST");
						DLog.v("GeoCheck|LiveCheck", "Current Best Accuracy: " + BetterGeoLocationManager.getCurrentBestLocationAccuracy());

						//Count geo check attempts
						if (status == BaseConfig.VenueStatus.UNKNOWN) {
							// Tries are counted only while the status is UNKNOWN. Re-checks made
							// for an OUT_OF_VENUE status during a geo refresh do not use up
							// MAX_CHECK_COUNT.
							geoRequest.tries++;
							DLog.v("GeoCheck|LiveCheck", "Geo check count: " + geoRequest.tries);
						}

						// Reuses the same request so its try count carries over, and waits 2000 ms
						// between attempts.
						mainHandler.postDelayed(new Runnable() { public void run() {
							GeoDispatcher.getInstance().requestFix(geoRequest);
						} }, 2000);

					} else {
						DLog.v("GeoCheck|LiveCheck", "Calling requestFix() from onVenueStatusUpdate() for FIRST time");
						// The first request is still posted through the main handler, even with no
						// delay, so it runs after the current callback returns.
						mainHandler.postDelayed(new Runnable() { public void run() {
							GeoDispatcher.getInstance().requestFix(GeoDispatcher.UseType.LIVE_VIDEO, LoadingActivity.this, BetterGeoLocationManager.Provider.NETWORK_AND_GPS);
						} } , 0);
					}
				}
			}
		}
	} 
	

	@Override
	public void onMarketStatusUpdate() {
		if (BaseConfig.IN_MARKET_SPONSOR) {
			runOnUiThread(new Runnable() { @Override public void run() {
				DLog.v("MarketCheck", "UPDATING SPONSOR LOGO");
				// Inside this branch IN_MARKET_SPONSOR is already true, so the logo follows
				// inMarket() unless the flag changes before the runnable runs.
				LoadingActivity.this.updateNavSponsorLogo(!BaseConfig.IN_MARKET_SPONSOR || inMarket());
			}});
		}
	}	
	
	@Override
	protected void onRadioMarketUpdateSuccess() {
		super.onRadioMarketUpdateSuccess();

		if (inRadioMarket()) {
			// Refresh data to get new stream URLS
			DLog.v("Found in Radio Market and refreshing page data to get radio stream urls");
			runOnUiThread(new Runnable() { public void run() {
				// Always bypasses the cache so the new stream URLs are fetched.
				LoadingActivity.this.refresh(false, false);
			}});
		}

	}	
	
	@Deprecated
	protected boolean requestPositionFixWithLoad() { return false; }
	
	// Ads
	
	@Override
	protected final AdSource defaultAdSource() { return null; }
	
	@Override
	public final void setAdSource(AdSource source) {
		
		// The ad is redrawn only when a source is set for the first time. Later assignments just
		// replace the source, and the next updateAd picks it up.
		if (this.adSource == null) {
			this.adSource = source;
			runOnUiThread (new Runnable() { public void run() {
                LoadingActivity.this.updateAd();
            }});
		} else
			this.adSource = source;
	}
	
	@Override
	protected void onLocationFixUpdate() {
		
		super.onLocationFixUpdate();
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new location fix can change server data, so the cache is bypassed.
				LoadingActivity.this.refresh(false, false);
			}
		});		
		
	}	
	
	@Override
	public void onAcceptiblePositionFix(Location fix, BetterGeoLocationManager.GeoFixRequest request) {
		DLog.v("GeoCheck|LiveCheck", "Calling onAcceptibleFix() in LoadingActivity and hiding geo spinner()");
		DLog.v("GeoCheck|LiveCheck", "onAcceptibleFix(): Updated fix accuracy: " + fix.getAccuracy());
		DLog.v("LiveCheck", "onAcceptibleFix(): Fix Acceptance Reason: " + request.reason.name());

		// Kept so onVenueStatusUpdate can read the try count and acceptance reason.
		this.geoRequest = request;
		
		BaseConfig.updateBestLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy());		
		
		this.onLocationFixUpdate();

		if (DEBUG_4G) {
			float[] results = new float[3];
			// Only results[0], the distance in metres, is read below.
			Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), IN_VENUE_CENTER_LAT, IN_VENUE_CENTER_LONG, results);

			float distanceCenter = results[0];
			float accuracy = fix.getAccuracy();
			// Distance to the venue center plus and minus the fix accuracy gives the range the
			// true position may fall in. Example: 120 m with 50 m accuracy gives 70 to 170 m.
			float distancePlusAccuracy = Math.abs(distanceCenter + accuracy);
			float distanceMinusAccuracy = Math.abs(distanceCenter - accuracy);

			final Toast toast = Toast.makeText(this, getResources().getString(com.belravel.common.android.R.string.acl_loading_activity_location_toast, distanceCenter, fix.getLatitude(), fix.getLongitude(), accuracy, distanceMinusAccuracy, distancePlusAccuracy, fix.getProvider()), Toast.LENGTH_LONG);
			DLog.v("Queue Toast");

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					toast.show();
				}
			});
		}
	}
	
	@Override
	protected boolean usesSimpleAnalytics() { return false; }
}
