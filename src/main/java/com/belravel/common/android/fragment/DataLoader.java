package com.belravel.common.android.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.YinzAnalyticsInterface;
import com.belravel.common.android.loading.YinzNodeHandler;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;

/*
 * This class aims to standardize the load logic used across fragments and activities.
 * Subclasses override the protected methods to choose what to load.
 * 
 * ********************* Adding a New Loader to a Fragment *********************
 * 1) Create a class that extends DataLoader and pass the fragment as its parent
 * 2) Override the protected methods
 * 	  * (optional) use getLoadingUrl/getCannedLoadingId to use a different loading path
 *    * Navigate to the population in the fragment that should occur, instantiate a LoadFunctionWrapper()
 *    * Override loadCallback and populateCallback() with population logic
 * 		
 * 3) In the parent fragment, instantiate the data loader, and call dispatchLoad()
 */
public class DataLoader {

	// Activity and Fragment load logic
	private YinzAnalyticsInterface analyticsInterface;
	private LoadingFragment parent_fragment;
	private boolean isFragmentParent;
	private boolean isActivityParent;
	private YinzActivity activity;
	protected String loadingId = null;
	private boolean loading;
	private int loader_type;
	public boolean nodeUpdater = true;

	// Passed to the connection so that location information is reported with the request
	private boolean reportGeo;

	public DataLoader(int loader_type, YinzActivity context){
		this.loader_type = loader_type;
		this.activity = context;
		this.isActivityParent = true;
	}
	public DataLoader(int loader_type, YinzAnalyticsInterface context, boolean isActivityOwner){		
		this.loader_type = loader_type;
		this.analyticsInterface = context;
		this.isActivityParent = isActivityOwner;
	}
	public DataLoader(int loader_type, YinzAnalyticsInterface context, boolean isActivityOwner,boolean jsonResponse){
		this.loader_type = loader_type;
		this.analyticsInterface = context;
		this.isActivityParent = isActivityOwner;
		this.jsonResponse = jsonResponse;
	}
	public DataLoader(int loader_type, LoadingFragment fragment){
		this.loader_type = loader_type;
		this.parent_fragment = fragment;
		this.isFragmentParent = true;
	}
	public DataLoader(int loader_type, LoadingFragment fragment, boolean jsonResponse){
		this.loader_type = loader_type;
		this.parent_fragment = fragment;
		this.jsonResponse = jsonResponse;
		this.isFragmentParent = true;
	}

	// When enabled, the connection is asked to include location parameters with the request
	public void reportLocationParameters(boolean report)
	{
		reportGeo = report;
	}
	
	// A fragment is only usable for loading once it is added to its activity
	public boolean parentFragmentAvailable(Fragment f)
	{
		if (f == null)
			return false;
		
		return f.isAdded();
	}

	// Subclasses should override this with their unique loading id
	protected String getLoadingId(){
		return loadingId;
	}

	protected boolean cannedEnabled(){
		return getCannedLoadingId() != 0;
	}

	// loadingPath and load Id are built together into one string, which is overridden
	// if getLoadingUrl() returns a value in the implementing subclass
	private String buildLoadingUrl(){
		// loadingUrl is the full URL path, if this is set it will override the loading path & loading id,
		// if it is not set, it will use those ones
		String loadingUrl = getLoadingUrl();
		// A canned id takes priority over both an explicit URL and the resource path, and the
		// canned id itself is returned in place of a URL.
		if(BaseConfig.CANNED && cannedEnabled()){ 
			return String.valueOf(getCannedLoadingId());
		}else if(loadingUrl != null){ 
			return loadingUrl;
		}else if(buildLoadingPath() != null){
			// buildLoadingPath runs twice here, once for the null check and once for the value, so
			// an overridden getLoadingId is also called twice.
			return BaseConfig.getBaseUrl(getOverrideLeague()) + buildLoadingPath();
		}else{
			return null;
		}
	}

	private String getOverrideLeague() {
		// A fragment's own league param wins over the league string of its hosting activity; an
		// unattached fragment yields no override.
		if (isFragmentParent && parentFragmentAvailable(parent_fragment)){
			if(parent_fragment.leagueParam != null){
				return parent_fragment.leagueParam;
			}else if(parent_fragment.getActivity() instanceof YinzActivity){
				return ((YinzActivity) parent_fragment.getActivity()).getOverrideLeagueString();
			}
		} else if (isActivityParent){
			if (activity != null && activity instanceof YinzActivity) { 
				return activity.getOverrideLeagueString();	
			} else if (analyticsInterface != null && analyticsInterface instanceof YinzActivity) {
				return ((YinzActivity) analyticsInterface).getOverrideLeagueString();
			}
		}
		return null;
	}
	
	// GET THE ID FOR THE RESOURCE OF THE LOADING PATH
	private String buildLoadingPath(){
		// first verify that if this is a load by fragment, the fragment is available
		if (isFragmentParent && !parentFragmentAvailable(parent_fragment)){
			DLog.v("DATA LOADER CANNOT LOAD - PARNET FRAGMENT WAS NULL OR WAS NOT YET ADDED TO ACTIVITY");
			return null;
		}
		else if (isActivityParent && (activity == null && analyticsInterface == null)){
			DLog.v("DATA LOADER CANNOT LOAD - ACTIVITY IS NULL");
			return null;
		}

		// first get the base path from the resources from either the fragment or the activity
		String basePath = "";
		// The fragment is checked before the activity even when the loader was built for an
		// activity, since the parent flags are not consulted here.
		if (parent_fragment != null)
			basePath = parent_fragment.getResources().getString(getLoadingPath());
		else if(activity != null){
			basePath = activity.getResources().getString(getLoadingPath());
		} else if (analyticsInterface != null && isActivityParent)
		{
			// Assumes the analytics interface is an Activity; any other implementation throws
			// ClassCastException.
			basePath = ((Activity)analyticsInterface).getResources().getString(getLoadingPath());
		}

		String loadingId = getLoadingId();

		// The id is appended with no separator, so the path resource must already end with
		// whatever divides it from the id.
		if (loadingId != null)	// append the id if need be
			return basePath + loadingId;
		else	// just return the base path
			return basePath;
	}

	/**
	 * Starts a background load for the parent fragment, or populates it directly if no load is required
	 */

	public void dispatchLoad(final boolean forceErrorPopup){

		// Activity-owned loaders have no fragment callbacks to fall back on, so they must use the
		// overload that takes a wrapper.
		if(isActivityParent) //this path is only used for fragment-based loads, not activity loads
			return;

		// loading is set only once a URL has been built, so a null URL does not block later
		// refresh calls.
		if(loadRequired()){
			final String urlPath = buildLoadingUrl(); // if this returns null, the data loader will just ignore this load
			if (urlPath != null){
				loading = true;
				load(urlPath, new LoadFunctionWrapper() {

					@Override
					public void populateCallback() {
						parent_fragment.populate(loader_type);

					}

					@Override
					public void loadCallback(Node node) {
						parent_fragment.loadWithNode(loader_type,node);
					}

					@Override
					public void loadJSONCallback(String json) {
						parent_fragment.loadWithJSON(loader_type,json);
					}
				}, pageLoadMode, forceErrorPopup,true);
			}
		}else if(parentFragmentAvailable(parent_fragment)) {
			// With no load required, populate still runs, posted to the UI thread and only when
			// the fragment is attached.
			parent_fragment.postOnUiThread(new Runnable() {

				@Override
				public void run() {
					parent_fragment.populate(loader_type);					
				}

			});
		}

	}	
	
	public void dispatchLoad(final LoadFunctionWrapper wrapper, final boolean forceErrorPopup)
	{
		if(loadRequired()){
			final String urlPath = buildLoadingUrl(); // if this returns null, the data loader will just ignore this load
			if (urlPath != null){
				loading = true;
				load(urlPath, wrapper, pageLoadMode, forceErrorPopup,true);
			}
		}else if (isFragmentParent){
			if(parentFragmentAvailable(parent_fragment)) {
				parent_fragment.postOnUiThread(wrapper.populateRunnable);	
			}
		}
		else if (isActivityParent) {
			// Uses the YinzActivity field, or the analytics interface as an Activity when that
			// field is null.
			if (activity != null)
				activity.runOnUiThread(wrapper.populateRunnable);
			else
				((Activity)analyticsInterface).runOnUiThread(wrapper.populateRunnable);
		}
	}
	
	public void dispatchLoad(String overrideID, final LoadFunctionWrapper wrapper, final boolean forceErrorPopup)
	{
		// The override id stays in loadingId, so later loads and refreshes keep using it.
		loadingId = overrideID;
		dispatchLoad(wrapper,forceErrorPopup);
	}
	
	public void dispatchLoad(String overrideID, final boolean forceErrorPopup)
	{
		if(isActivityParent)
			return;
		loadingId = overrideID;
		dispatchLoad(forceErrorPopup);
	}

	public boolean isLoading(){
		return loading;
	}

	// LOAD FUNCTION REQUIRED FOR DATA, THIS IS THE MAIN LOADING FUNCTION
	// RUNS ON A THREAD TO PREVENT FREEZING THE UI DURING THE DOWNLOAD
	protected void load(final String url, final LoadFunctionWrapper functionWrapper, final boolean usesAnalytics, final boolean forceErrorPopup, final boolean loadContext){
		// A new thread per call with no cancellation; callbacks may arrive after the parent has
		// been detached.
		Thread thread = new Thread(){
			@Override
			public void run() {
				loadSync(url, functionWrapper, usesAnalytics, forceErrorPopup,loadContext);		
			}
		};
		thread.start();
	}

	private boolean jsonResponse;

	protected void loadSync(final String url, final LoadFunctionWrapper functionWrapper, final boolean usesAnalytics, final boolean forceErrorPopup, final boolean loadContext){		

			Connection conn =  ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, ConnectionFactory.DEFAULT_HEADERS, null, true, true, reportGeo);
			
			// Any status other than 200, or a 200 with no body, goes to serverError and populate
			// is not posted.
			if(conn.code == Connection.HTTP_OK && conn.data != null){
				if (jsonResponse){
					functionWrapper.loadJSONCallback(new String(conn.data));
					// loading is cleared before populate is posted, so a refresh can start while
					// the UI is still being filled.
					loading = false;
				}else{
					Node node =  NodeFactory.nodeFromBytes(conn.data);

					// XML responses must contain a YinzNode child, otherwise they are treated as a
					// server error even with status 200.
					if(node.hasChildWithName("YinzNode")){
						Node yinzNode = node.getChildWithName("YinzNode");

						ArrayList<YinzNodeListener> listeners = new ArrayList<YinzNodeListener>();
						// Fragment listeners are notified before activity listeners because they
						// are added to the list first.
						if(parent_fragment != null && parent_fragment instanceof YinzNodeListener){
							listeners.add((YinzNodeListener)parent_fragment);

							FragmentActivity fragActivity = parent_fragment.getActivity();
							if(fragActivity != null && fragActivity instanceof YinzNodeListener){
								listeners.add((YinzNodeListener)fragActivity);
							}
						}

						if(activity != null) {
							if (activity instanceof YinzNodeListener) {
								listeners.add((YinzNodeListener) activity);
							}
						}
						else if (analyticsInterface != null && isActivityParent)
						{
							Activity a = (Activity)analyticsInterface;
							if (a instanceof YinzNodeListener)
								listeners.add((YinzNodeListener)a);
						}
						
						// nodeUpdater can be turned off to skip shared node handling while still
						// passing the node to loadCallback.
						if (nodeUpdater)
							YinzNodeHandler.updateNode(yinzNode, listeners);
						
						functionWrapper.loadCallback(node);
						loading = false;						
					}else {					
						serverError(conn, usesAnalytics, forceErrorPopup);
						loading = false;
						return;
					}
				}
			}else{
				DLog.v("Error connecting to (" + url + ") ["  + conn.code + "]");
				serverError(conn, usesAnalytics, forceErrorPopup);
				loading = false;
				return;
			}			

			if (AnalyticsManager.ANALYTICS_ENABLED && usesAnalytics){
				if (isFragmentParent && parent_fragment != null){

					AnalyticsManager.loadedPageLoad(parent_fragment.getAnalyticsKeyFragLoad(), GeoFencedVenueActivity.userIsInVenue());
				}
				else if (isActivityParent && activity != null){
					AnalyticsManager.loadedPageLoad(activity.getAnalyticsKeyPageLoad(), GeoFencedVenueActivity.userIsInVenue());
				}	
			}

			// NOW THAT THE DATA IS LOADED, WE WILL POPULATE THE INTERFACE FOR BOTH FRAGMENTS, AND ACTIVITES


			if (isFragmentParent && parent_fragment != null){
				// Population is always posted to the UI thread because this method runs on the
				// background thread.
				parent_fragment.postOnUiThread(functionWrapper.populateRunnable);
			}			
			else if (isActivityParent && activity != null){
				activity.runOnUiThread(functionWrapper.populateRunnable);
			} 
			else if (isActivityParent && analyticsInterface != null){
				((Activity)analyticsInterface).runOnUiThread(functionWrapper.populateRunnable);
			} 
	}


	// OPTIONAL METHOD CALL FOR REFRESHING LOAD DATA, SEPARATE FROM THE INITIAL LOAD SO THAT BACKGROUND UPDATES CAN HAPPEN WHILE THE USER IS VIEWING THE PAGE
	// refreshing uses either the simple populate/load methods or the separate refresh methods of the fragment
	public void refresh(final boolean forceErrorPopup){
		// Refreshes are skipped while a load is in progress so two loads for the same loader never
		// overlap; a null URL is not checked here.
		if(isActivityParent || loading) // if this data loader is used for an activity, than this should never be called
			return;
		final String urlPath = buildLoadingUrl();
		// Refresh reports no page load analytics and passes false for the final flag.
		load(urlPath, new LoadFunctionWrapper() {

			@Override
			public void populateCallback() {

				if(usesSimpleRefresh()){
					parent_fragment.populate(loader_type);
				}else{
					parent_fragment.populateRefresh(loader_type);
				}
			}

			@Override
			public void loadCallback(Node node) {
				if(usesSimpleRefresh()){
					parent_fragment.loadWithNode(loader_type, node);
				}else{
					parent_fragment.loadRefreshWithNode(loader_type, node);
				}

			}

			@Override
			public void loadJSONCallback(String json){
				if(usesSimpleRefresh()){
					parent_fragment.loadWithJSON(loader_type, json);
				}else{
					parent_fragment.loadRefreshWithJSON(loader_type, json);
				}
			}
		}, false, forceErrorPopup,false);

	}
	
	public void refresh(final LoadFunctionWrapper wrapper, final boolean forceErrorPopup)
	{
		if(loading)
			return;
		final String urlPath = buildLoadingUrl();
		load(urlPath, wrapper, false, forceErrorPopup,false);
	}

	protected void serverError(Connection conn, boolean usesAnalytics, boolean forceErrorPopup){
		try {
		// get the base activity from the fragment or from the activity
		Activity activity = null;

		// serverError can run on the background thread, so the popup below is expected to marshal
		// to the UI itself.
		if (isFragmentParent && (parent_fragment != null))
			activity = parent_fragment.getActivity();
		else if (isActivityParent && this.activity != null)
			activity = this.activity;
		else if (isActivityParent && analyticsInterface != null)
			activity = (Activity)analyticsInterface;

		if(forceErrorPopup){
			// Status 800 never shows a popup even when one is forced.
			if(activity!= null && conn.code != OkConnectionFactory.CUSTOM_ERROR_CODE)
				Popup.popup(activity, Connection.errorPopupTitle(conn), Connection.errorPopupMessage(conn));
		}

		// if the activity is an instance of LoadListener, then pass it the required onLoadComplete method
		if(activity!= null && activity instanceof LoadingFragment.LoadListener){
			((LoadingFragment.LoadListener)activity).onLoadComplete();		

		}

		if (AnalyticsManager.ANALYTICS_ENABLED && usesAnalytics){
			if(isFragmentParent && parent_fragment != null){

				AnalyticsManager.errorPageLoad(parent_fragment.getAnalyticsKeyFragLoad(), String.valueOf(conn.code));
			}else if (isActivityParent && this.activity != null){

				AnalyticsManager.errorPageLoad(this.activity.getAnalyticsKeyPageLoad(), String.valueOf(conn.code));
			}
			else if (isActivityParent && analyticsInterface instanceof YinzActivity){
				AnalyticsManager.errorPageLoad(((YinzActivity)analyticsInterface).getAnalyticsKeyPageLoad(), String.valueOf(conn.code));
			} 
		}
		}
		catch (Exception e)
		{
			// Any exception while reporting is swallowed so a failed error report cannot crash the
			// loader thread.
			e.printStackTrace();
		}
	}

	// PLEASE OVERRIDE ALL VALUES IN THE SUBCLASS CORRESPONDING TO YOUR SPECIFIC FRAGMENT OR ACTIVITY
	// --------------------------------------------------------------

	protected int getCannedLoadingId(){
		return 0;
	}

	/**
	 * Must be a string resource id; the default of zero is not a valid resource and fails when
	 * used.
	 */
	protected int getLoadingPath(){
		return 0;
	}

	protected String getLoadingUrl(){
		return null;
	}

	protected boolean loadRequired(){
		return true;
	}

	protected boolean usesSimpleRefresh(){
		return true;
	}	

	// --------------------------------------------------------------
	private boolean pageLoadMode;

	// FRAGMENT USES CALLBACK WRAPPERS TO DETERMINE WHICH POPULATE AND LOAD METHODS
	// TO CALL FOR THE DATA LOADER.
	public static abstract class LoadFunctionWrapper
	{
		public abstract void populateCallback();
		/**
		 * One Runnable per wrapper so the same instance can be posted to either a fragment or an
		 * activity.
		 */
		public final Runnable populateRunnable= new Runnable()
		{
			@Override
			public void run()
			{
				populateCallback();
			}
		};

		public abstract void loadCallback(Node node);
		public abstract void loadJSONCallback(String json);
	}
}
