/*
 * Fragment that reports its load lifecycle to the hosting activity and forwards node events to it.
 * onAttach keeps the activity as up to three listeners, one per interface it implements, and each
 * callback is skipped while its listener is null. Once the activity exists, the base populateViews
 * runs, then initLoaders and dispatchLoaders announce that a load has begun. Subclasses fill the
 * empty load hooks and call populate or populateRefresh to announce completion. onResume and
 * refresh announce a non-pull refresh through dispatchLoadersRefresh.
 */
package com.belravel.common.android.fragment.support;

import android.app.Activity;
import android.os.Bundle;

import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

public class SupportLoadingFragment extends SupportYinzFragment implements YinzNodeListener {

	protected LoadListener loadListener;
	protected LoadTypeListener loadTypeListener;
	protected YinzNodeListener nodeListener;

	public static interface LoadListener {
		void onLoadBegin();

		void onLoadComplete();
	}

	public static interface LoadTypeListener {
		void onLoadBegin(boolean pullToRefresh);

		void onLoadComplete(int id);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DLog.v("calling on create in loading frag, already returned from yinz frag"); 
		

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Each interface is checked on its own, so one activity can fill all three listener
		// fields.
		if (activity instanceof LoadListener) {
			loadListener = (LoadListener) activity;
		}

		if (activity instanceof LoadTypeListener) {
			loadTypeListener = (LoadTypeListener) activity;
		}

		if (activity instanceof YinzNodeListener) {
			DLog.v("YinzNode", "Setting nodeListener in laoding fragment to be: "+activity.getLocalClassName());
			nodeListener = (YinzNodeListener) activity;
		} else {
			DLog.v("YinzNode", "DID NOT set nodeListener in loading fragment");
		}
	}

	/**
	 * super runs populateViews first, so views are populated before loaders are initialized and
	 * the begin callbacks fire.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initLoaders();
		dispatchLoaders();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (shouldRefreshOnResume()) {
			dispatchLoadersRefresh(false);
		}
	}

	public void refresh() {
		dispatchLoadersRefresh(false);
	}

	protected void dispatchLoaders() {
		if (loadListener != null) {
			loadListener.onLoadBegin();
		}
		if (loadTypeListener != null) {
			// The first dispatch always reports pullToRefresh as true to the type listener, while
			// refresh and onResume pass false.
			loadTypeListener.onLoadBegin(true);
		}
	}

	protected void dispatchLoadersRefresh(boolean pullToRefresh) {
		if (loadListener != null) {
			loadListener.onLoadBegin();
		}
		if (loadTypeListener != null) {
			loadTypeListener.onLoadBegin(pullToRefresh);
		}
	}

	protected void initLoaders() {
	}

	protected void loadWithJSON(int loaderId, String json) {
	}

	protected void loadWithNode(int loaderId, Node node) {
	}

	protected void loadRefreshWithJSON(int loaderId, String json) {
	}

	protected void loadRefreshWithNode(int loaderId, Node node) {
	}

	/**
	 * Returning false keeps onResume from reloading; override this to refresh on every resume.
	 */
	protected boolean shouldRefreshOnResume() {
		return false;
	}

	/**
	 * isLoading is always false in this class, so completion fires on every call unless a subclass
	 * overrides isLoading to hold it back while other loads are still running.
	 */
	protected void populate(int id) {
		if (loadListener != null && !isLoading()) {
			loadListener.onLoadComplete();
		}
		if (loadTypeListener != null && !isLoading()) {
			loadTypeListener.onLoadComplete(id);
		}
	}

	protected void populateRefresh(int id) {
		if (loadListener != null && !isLoading()) {
			loadListener.onLoadComplete();
		}
		if (loadTypeListener != null && !isLoading()) {
			loadTypeListener.onLoadComplete(id);
		}
	}

	public boolean isLoading() {
		return false;
	}


	/**
	 * Node events are dropped when the activity does not implement YinzNodeListener.
	 */
	@Override
	public void onVenueStatusUpdate() {
		if(nodeListener != null){
			nodeListener.onVenueStatusUpdate();
		}
	}

	@Override
	public void onMarketStatusUpdate() {
    	if(nodeListener != null){
    		nodeListener.onMarketStatusUpdate();
    	}   
		
	}

	@Override
	public void setAdSource(YinzMenuActivity.AdSource adSource) {
		if (nodeListener != null){
			DLog.v("YinzNode", "setting ad source in nodeListener");
			nodeListener.setAdSource(adSource);
		}

	}



}
