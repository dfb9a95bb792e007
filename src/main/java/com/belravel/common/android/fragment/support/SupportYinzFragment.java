/*
 * Base fragment that inflates a layout and gives subclasses hooks for filling views and naming
 * analytics screens. onAttach stores a LayoutInflater for the activity, and onCreate makes a
 * Handler and a ViewFormatter and records the orientation. onCreateView inflates getLayoutId with
 * the stored inflater, and onActivityCreated then calls populateViews. The analytics helpers turn
 * resource ids into strings, with 0 meaning none.
 */
package com.belravel.common.android.fragment.support;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

public abstract class SupportYinzFragment extends Fragment {

	/**
	 * Static, so one assignment serves every subclass that does not override getLayoutId.
	 */
	public static int LAYOUT_FRAGMENT_BASE;

	protected LayoutInflater inflate;
	protected boolean attached;
	protected Handler handler;
	protected ViewFormatter format;

	protected int rotation;


	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.inflate = LayoutInflater.from(activity);
		attached = true; 
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-argument Handler binds to the looper of the thread running onCreate, normally the
		// main thread; postOnUiThread does nothing before this line runs.
		handler = new Handler();
		format = new ViewFormatter();
		// Read once here and never updated afterwards in this class, so the orientation checks
		// below reflect the value at creation.
		rotation = getResources().getConfiguration().orientation;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DLog.v("ADS", "calling onCreateVIew in yinz frag");
		// Uses the inflater stored in onAttach rather than the parameter; attachToRoot is false
		// because the fragment manager adds the returned view itself.
		return inflate.inflate(getLayoutId(), container, false);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		populateViews();
	}
		
	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	protected int getLayoutId() {
		return LAYOUT_FRAGMENT_BASE;
	}

	public void postOnUiThread(Runnable runnable) {
		if (handler != null) {
			handler.post(runnable);
		}
	}

	protected String getAnalyticsMajorString() {
		int major = getAnalyticsMajorResource();
		return (major == 0) ? null : getResources().getString(major);
	}

	protected String getAnalyticsMinorString() {
		int minor = getAnalyticsMinorResource();
		return (minor == 0) ? null : getResources().getString(minor);
	}

	protected void populateViews() {

	}

	protected boolean usesSimpleAnalytics() {
		return true;
	}

	protected int getAnalyticsMajorResource() {
		return 0;
	}

	protected int getAnalyticsMinorResource() {
		return 0;
	}

	protected String getAnalyticsTeamId() {
		return BaseConfig.MULTIPLE_URLS ? BaseConfig.CURRENT_URL_ID : null;
	}

	protected String getAnalyticsGanString() {
		String major = getAnalyticsMajorString();
		String minor = getAnalyticsMinorString();
		// With no major string, the minor text is not appended and null is returned.
		if (major != null && minor != null && minor.length() > 0) {
			major += minor;
		}
		if (major == null) {
			return null;
		}
		// Example: major Scores and minor Live give ScoresLive/, while a major of Scores/ with no
		// minor is returned unchanged.
		if (major.charAt(major.length() - 1) != '/') {
			return major + "/";
		}
		return major;
	}

	protected boolean isLandscapeOrientation() {
		return rotation == 2;
	}

	protected boolean isPortraitOrientation() {
		// In Android's Configuration, 1 is portrait and 0 is undefined, so an undefined
		// orientation counts as portrait here; 2 is landscape.
		return rotation == 1 ? true : (rotation == 0);
	}

}
