/*
 * Hosts a configurable WebView screen whose URL, request method, headers and WebView settings all
 * come from launch Intent extras. onCreate copies those extras into fields and may rewrite the URL
 * with query parameters built from a map of parameter types. populateViews then sets up the
 * WebView, its clients and a JavaScript bridge, and starts the page load. That load is either
 * immediate or follows an asynchronous Identity.getUrlVariables request. Lifecycle callbacks start
 * and stop cookie syncing, map rotation to full-screen or normal chrome, and hand file-chooser and
 * camera results back to the chrome client's pending callbacks.
 */
package com.belravel.nba.mobile.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Identity;
import com.belravel.common.android.activity.landscape.LandscapeEligibleActivity;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.YinzWebChromeClient;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends LandscapeEligibleActivity  {
	/**
	 * Intent extra keys that callers put values under; onCreate and populateViews read them back
	 * under the same strings.
	 */
	public static final String EXTRA_HTTP_POST = "Web activity http post";
	public static final String EXTRA_HTTP_POST_DATA = "Web activity http post data";
	public static final String EXTRA_HEADERS = "Web activity extra headers";
	public static final String EXTRA_IS_SSO = "Web activity extra is sso";
	public static final String EXTRA_USE_CACHE = "Web activity extra use cache";
	public static final String EXTRA_DEFAULT_ZOOM = "Web Activity extra default zoom";
	public static final String EXTRA_WIDE_VIEWPORT = "Web Activity extra wide viewport";
	public static final String EXTRA_OVERVIEW_MODE = "Web Activity extra overview mode";
	public static final String EXTRA_ENABLE_GEO = "Web Activity extra enable geolocation";
	public static final String EXTRA_ENABLE_STORAGE = "Web Activity extra enable storage";
	public static final String EXTRA_ENABLE_BUILT_IN_ZOOM = "Web Activity extra enable built in zoom";
	public static final String EXTRA_ENABLE_CAMERA_CAPTURE = "Web Activity extra enable camera capture";
	public static final String EXTRA_LOCK_PORTRAIT = "Web Activity extra lock portrait";
	public static final String EXTRA_CALLBACK_URL = "Web activity extra callback url";
	public static final String EXTRA_PAGE_LOAD_JS_CALL = "Web Activity extra page load js call";
	public static final String EXTRA_MAP = "Web activity extra map";
	public static final String EXTRA_SHOW_BOTTOM_NAV = "Web Activity extra show bottom nav menu";
	public static final String EXTRA_SEND_SSO_TICKET_ON_LOGOUT = "Web Activity send sso ticket on log out";

    /**
     * When non-null, this listener is notified in each branch of handleAdobeParamsAndLoad, once
     * its load step has run.
     */
    protected AdobeManager.AdobeAsyncListener adobeAsyncListener;
	protected WebView webView;
	protected YinzWebViewClient webViewClient;
	protected YCNativeWebInterface webInterface;
	protected boolean popup;

	protected boolean isPost;
	/**
	 * Used as the request body only when isPost is true; it is null when the extra is absent.
	 */
	protected byte[] postData;
	/**
	 * After onCreate this is never null: it holds an empty map when no headers extra was given.
	 */
	protected HashMap<String, String> headers;
	protected boolean isSSO;
	protected boolean useCache = true;
	/**
	 * A null value here means initWebSettings falls back to ZoomDensity.FAR.
	 */
	protected WebSettings.ZoomDensity default_zoom = null;
	protected boolean wide_viewport, overview_mode, enable_geo, enable_storage, enable_camera_capture, lock_portrait;
	protected String callback_url;
	protected String pageLoadJSCall;
	private YinzWebChromeClient webChromeClient;
    protected boolean sendTicketLoggedOut = false;

	/**
	 * Keys are query parameter names; each value selects a ParamType, or is itself the literal
	 * value for the custom type.
	 */
	protected HashMap<String, String> map;

	public enum ParamType {
		TYPE_UNIQUE, TYPE_VENUE, TYPE_CUSTOM;

		/**
		 * Matches constant names exactly, and every other string counts as custom. For example
		 * "TYPE_VENUE" gives TYPE_VENUE, while "red" or "type_venue" gives TYPE_CUSTOM. A null
		 * argument throws NullPointerException.
		 */
		public static ParamType fromString(String paramType) {

			if (paramType.equals(TYPE_UNIQUE.name())) {
				return TYPE_UNIQUE;
			} else if (paramType.equals(TYPE_VENUE.name())) {
				return TYPE_VENUE;
			} else {
				return TYPE_CUSTOM;
			}
		}


	}

	@Override
    protected void onCreate(Bundle instance) {		
		
    	// These launcher extras fill inherited fields before super.onCreate runs further down.
    	Intent i = getIntent();
        if (i.hasExtra("YinzMenuActivity title param"))
            mTitle = i.getStringExtra("YinzMenuActivity title param");
        if (i.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = i.getStringExtra("YinzMenuActivity major res param");
        if (i.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = i.getStringExtra("YinzMenuActivity minor res param");
        if (i.hasExtra("YinzMenuActivity path param"))
            path = i.getStringExtra("YinzMenuActivity path param");
        if (i.hasExtra("YinzMenuActivity id param"))
            idParam = i.getStringExtra("YinzMenuActivity id param");
        if (i.hasExtra("YinzMenuActivity url param"))
            url = i.getStringExtra("YinzMenuActivity url param");

		isPost = i.getBooleanExtra(EXTRA_HTTP_POST, false);
        postData = (byte[]) i.getSerializableExtra(EXTRA_HTTP_POST_DATA);

        if (i.hasExtra(EXTRA_HEADERS))
        	headers = (HashMap<String, String>)i.getSerializableExtra(EXTRA_HEADERS);
        else
        	headers = new HashMap<String, String>();
        
        isSSO = i.getBooleanExtra(EXTRA_IS_SSO, false);
        
        if (analyticsMajorRes != null)
        	DLog.v("AnalyticsMajorRes: " + analyticsMajorRes);

        // valueOf needs an exact ZoomDensity constant name such as "FAR", "MEDIUM" or "CLOSE"; any
        // other string throws IllegalArgumentException.
        if (i.hasExtra(EXTRA_DEFAULT_ZOOM))
        	default_zoom = WebSettings.ZoomDensity.valueOf(i.getStringExtra(EXTRA_DEFAULT_ZOOM));
        wide_viewport = i.getBooleanExtra(EXTRA_WIDE_VIEWPORT, false);
        overview_mode = i.getBooleanExtra(EXTRA_OVERVIEW_MODE, false);
        // Geolocation and storage default to on when the extra is missing, while camera capture
        // and the portrait lock default to off.
        enable_geo = i.getBooleanExtra(EXTRA_ENABLE_GEO, true);
		enable_storage = i.getBooleanExtra(EXTRA_ENABLE_STORAGE, true);
        enable_camera_capture = i.getBooleanExtra(EXTRA_ENABLE_CAMERA_CAPTURE, false);
        lock_portrait = i.getBooleanExtra(EXTRA_LOCK_PORTRAIT, false);
        useCache = i.getBooleanExtra(EXTRA_USE_CACHE, true);
        callback_url = i.getStringExtra(EXTRA_CALLBACK_URL);
        pageLoadJSCall = i.getStringExtra(EXTRA_PAGE_LOAD_JS_CALL);
        sendTicketLoggedOut = i.getBooleanExtra(EXTRA_SEND_SSO_TICKET_ON_LOGOUT, false);
        map = (HashMap<String, String>) i.getSerializableExtra(EXTRA_MAP);

		// Must come after enable_geo and enable_camera_capture are read, because
		// getWebChromeClient passes both into the constructor; moved earlier, it would pass false
		// for both.
		webChromeClient = getWebChromeClient();

		// Worked case: url "/page" with map {v=TYPE_VENUE, c=red}, user inside the venue, gives
		// "/page?v=1&c=red&", and the trailing ampersand is then removed. Entry order follows
		// HashMap iteration, so it is not fixed. url must be non-null on this path.
		if (map != null) {
			StringBuffer urlWithParams = new StringBuffer(url);
			if (!url.contains("?")) {
				urlWithParams.append("?");
			} else {
				urlWithParams.append("&");
			}

			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (ParamType.fromString(entry.getValue()) == ParamType.TYPE_VENUE) {
					Log.d("param", "type venue");
					Log.d("param", "In Venue = " + GeoFencedVenueActivity.userIsInVenue());
					// The value is 1 when the geofence reports the user inside the venue,
					// otherwise 0.
					String venue = !GeoFencedVenueActivity.userIsInVenue() ? "=0&" : "=1&";
					urlWithParams.append(entry.getKey() + venue);
				} else if (ParamType.fromString(entry.getValue()) == ParamType.TYPE_UNIQUE) {
					Log.d("param", "type unique id");
					String uniqueId = "=" + AnalyticsManager.getUserId(getApplicationContext()) + "&";
					urlWithParams.append(entry.getKey() + uniqueId);
				} else {
					Log.d("param", "custom type");
					String custom = "=" + entry.getValue() + "&";
					urlWithParams.append(entry.getKey() + custom);
				}
			}

			// remove last &
			urlWithParams.deleteCharAt(urlWithParams.lastIndexOf("&"));
			url = urlWithParams.toString();
			Log.d("param", "url = " + url);
		}

        // The instance created here must exist before onResume and onPause call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
		


		// Runs only after every extra is read and url is final, so the base class sees the
		// rewritten url.
		super.onCreate(instance);

        // With lock_portrait, tablets use NOSENSOR and phones are forced to portrait. Without it,
        // FULL_SENSOR allows all four rotations.
        if (lock_portrait) {
            if (BaseConfig.isTabletApp || BaseConfig.isTABLET) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }
		
	@Override 
	protected void onResume() 
	{
		// Cookie syncing follows the activity's visibility. webView can still be null here if
		// populateViews has not assigned it.
		CookieSyncManager.getInstance().startSync();
		if (webView != null)
			webView.onResume();

		super.onResume();
	}	

	@Override
	protected void onPause() 
	{
		CookieSyncManager.getInstance().stopSync();
		if (webView != null)
			webView.onPause();
		super.onPause();
	}	
	
	
	
	/**
	 * Called from populateViews after the zoom-control block. JavaScript must be on here for the
	 * page to reach the bridge added later.
	 */
	protected void initWebSettings() {
		// setup settings for webpage
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultZoom(default_zoom == null ? WebSettings.ZoomDensity.FAR : default_zoom);
        settings.setUseWideViewPort(wide_viewport);
        settings.setLoadWithOverviewMode(overview_mode);

        settings.setMediaPlaybackRequiresUserGesture(false);

		settings.setJavaScriptEnabled(true);
		if (!useCache)
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// setup local storage
		if (enable_storage) {
			settings.setDatabaseEnabled(true);
			// The database path is built from the package name, so it sits in the app's own data
			// directory.
			String databasePath = "/data/data/" + this.getApplicationContext().getPackageName() + "/databases";
			DLog.v("Loyalty|Hub", "Setting loyalty hub db path to: " + databasePath);
			settings.setDatabasePath(databasePath);
			settings.setDomStorageEnabled(true);
		}
		
		// setup geolocation
		if (enable_geo)
        {
            DLog.v("Enabling geo in webview");
			settings.setGeolocationEnabled(true);
        }
        else
        {
            DLog.v("NOT enabling geo in webview");
        }
		
        settings.setPluginState(WebSettings.PluginState.ON);
	}

	/**
	 * An overridable factory that onCreate calls before super.onCreate, so an override may only
	 * use fields already read from the Intent at that point.
	 */
	protected YinzWebChromeClient getWebChromeClient() {
		return new YinzWebChromeClient(this, enable_geo, enable_camera_capture);
	}

    protected void setUseWideViewPort(WebSettings settings) {

	}

    protected void setLoadWithOverviewMode(WebSettings settings) {
		
	}

	/**
	 * Passes webView into the client, so it is only valid once populateViews has assigned webView.
	 */
	protected YinzWebViewClient getWebViewClient() {
		return new YinzWebViewClient(this, webView);
	}
	
	/**
	 * Landscape sets the full-screen flag and hides the nav bars; any other orientation restores a
	 * stable layout and shows them.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			runOnUiThread(new Runnable() {
				public void run() {
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
					hideNavBars();
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					showNavBars();
				}
			});
		}
	}

	@Override
	protected void populateViews() {
		// The order matters: layout, zoom, settings, clients, bridge, spinner and then load, so
		// the page never starts before its clients and bridge are attached.
		setContentView(R.layout.web_activity);
        webView = (WebView)findViewById(R.id.web_activity_web);

        if (getIntent() != null && getIntent().hasExtra(EXTRA_ENABLE_BUILT_IN_ZOOM)) {
            if (!getIntent().getBooleanExtra(EXTRA_ENABLE_BUILT_IN_ZOOM, true)) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }
        } else {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

		initWebSettings();

		webView.setWebChromeClient(webChromeClient);
		webViewClient = getWebViewClient();
		// The callback URL and page-load JS call are set on the client before it is attached to
		// the WebView.
		webViewClient.setCallbackUrl(callback_url);
		webViewClient.setPageLoadJSCall(pageLoadJSCall);
		webView.setWebViewClient(webViewClient);

		// getJSInterface fills webInterface, which page scripts then reach as the global object
		// YinzNativeApplication.
		getJSInterface();
		webView.addJavascriptInterface(webInterface, "YinzNativeApplication");

		// turn on scrollbar overlay
		webView.setVerticalScrollbarOverlay(true);
		webView.overlayVerticalScrollbar();
		
		showSpinner();

		// When acpEnabled is true, loading goes through handleAdobeParamsAndLoad; otherwise it
		// happens here unless deferLoad says to wait.
		if (AdobeManager.acpEnabled()) {
            handleAdobeParamsAndLoad();
        } else {
            if (!deferLoad())
                load();
        }
	}

    /**
     * With a cached URL parameter, it appends the parameter to url and loads synchronously.
     * Otherwise it asks Identity.getUrlVariables. On success the result is cached first, so later
     * calls take the synchronous path; on failure url loads unchanged. Both callbacks post to
     * webView, so url changes and load run on the UI thread.
     */
    protected void handleAdobeParamsAndLoad() {

        if (!TextUtils.isEmpty(AdobeManager.getAdobeMCUrlParam())) {
            url = AdobeManager.appendAdobeUrlParam(url);
            Log.d("ADOBE_CHECK", "call() called with: urlWithAdobeVisitorInfo = [" + AdobeManager.getAdobeMCUrlParam() + "]");
            if (!deferLoad())
                load();
            if (adobeAsyncListener != null) {
                adobeAsyncListener.adobeAsyncComplete();
            }
            return;
        }

        Identity.getUrlVariables(new AdobeCallbackWithError<String>() {
            @Override
            public void fail(AdobeError adobeError) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!deferLoad())
                            load();

                        if (adobeAsyncListener != null) {
                            adobeAsyncListener.adobeAsyncComplete();
                        }

                    }
                });
            }

            @Override
            public void call(String urlWithAdobeVisitorInfo) {
                AdobeManager.setAdobeMCUrlParam(urlWithAdobeVisitorInfo);
                webView.post(new Runnable() {
                    @Override
                    public void run() {

                        url = AdobeManager.appendAdobeUrlParam(url);
                        Log.d("ADOBE_CHECK", "call() called with: urlWithAdobeVisitorInfo = [" + urlWithAdobeVisitorInfo + "]");
                        if (!deferLoad())
                            load();
                        if (adobeAsyncListener != null) {
                            adobeAsyncListener.adobeAsyncComplete();
                        }
                    }
                });
            }
        });
    }


		
	private static boolean isImageAcceptType(String[] acceptTypes) {
		if (acceptTypes != null && acceptTypes.length > 0) {
			for (String acceptType : acceptTypes) {
				if (acceptType.contains("image")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A hook for subclasses: returning true skips every automatic load() call in this class,
	 * leaving the subclass to call load itself.
	 */
	protected boolean deferLoad() {
		return false;
	}
	
	/**
	 * Precedence is POST first, then SSO, then plain GET. The POST branch ignores headers and SSO,
	 * and the SSO branch ignores headers. Only the GET branch finishes the activity on a null url.
	 */
	protected void load() {
		if (webView != null) {
            if (isPost) {
                DLog.v("Calling postUrl is WebVew: url: postData is null:" + (postData == null));
                webView.postUrl(url, postData);
            } else if (isSSO) {
                String ticket;
                // The ticket header goes only when the user is authenticated or
                // sendTicketLoggedOut is set, and the cached ticket is non-empty; otherwise the
                // URL loads without it.
                if ((BelravelAccountManager.isUserAuthenticated() || sendTicketLoggedOut) && !TextUtils.isEmpty((ticket = BelravelAccountManager.getCachedAccessTicket()))) {
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("X-BelraVel-Ticket", ticket);

                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
			} else {
				DLog.v("Calling url in WebView: url: " + url);
				if (url == null)
					finish();
				else if (headers != null && headers.size() > 0)
					webView.loadUrl(url, headers);
				else
					webView.loadUrl(url);
			}

		}
	}
		
	protected void getJSInterface() {
		webInterface = new YCNativeWebInterface(this, webView);
	}
	
	/**
	 * Back first steps through the WebView history and only falls through to the base behaviour
	 * when there is none.
	 */
	@Override
	public void handleBackPress() {
		if (webView.canGoBack())
			webView.goBack();
		else
			super.handleBackPress();
	}	
	
	/**
	 * The file chooser gets a one-element Uri array, or null when the user cancels or no data
	 * comes back, and its callback is cleared after that single delivery. For camera results, the
	 * newer callback takes priority over the old-API one. Success delivers the stored picture Uri,
	 * failure delivers null, and both branches clear the stored Uri and the used callback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// file chooser result
		if (requestCode == YinzWebChromeClient.FILE_CHOOSER_REQUEST) {
			if (webChromeClient.getFileChooserCallback() != null) {
				if (resultCode == RESULT_OK && data != null && data.getData() != null)
					webChromeClient.getFileChooserCallback().onReceiveValue(new Uri[]{data.getData()});
				else
					webChromeClient.getFileChooserCallback().onReceiveValue(null);
				webChromeClient.setFileChooserCallback(null);
			}
		}
		
		// camera capture result
		if (requestCode == YinzWebChromeClient.CAMERA_CAPTURE_REQUEST) {
			if (resultCode == RESULT_OK)
			{
				if (webChromeClient.getCameraCaptureCallback() != null) {
					webChromeClient.getCameraCaptureCallback().onReceiveValue(new Uri[]{webChromeClient.getCurrentPictureUrl()});
					webChromeClient.setCurrentPictureUrl(null);
					webChromeClient.setCameraCaptureCallback(null);
				} else if(webChromeClient.getOldApiCameraCaptureCallback() != null) {					
					webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(webChromeClient.getCurrentPictureUrl());
					webChromeClient.setCurrentPictureUrl(null);
					webChromeClient.setOldApiCameraCaptureCallback(null);
				}
			} else {
				if (webChromeClient.getCameraCaptureCallback() != null) {
					webChromeClient.getCameraCaptureCallback().onReceiveValue(null);
					webChromeClient.setCurrentPictureUrl(null);
					webChromeClient.setCameraCaptureCallback(null);
				} else if(webChromeClient.getOldApiCameraCaptureCallback() != null) {
					webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(null);
					webChromeClient.setCurrentPictureUrl(null);
					webChromeClient.setOldApiCameraCaptureCallback(null);
				}
			}
		}
	}
	
	@Override 
	protected void populateTitlebar() {
		// Relies on webViewClient already being created in populateViews; the title is handed to
		// it before the base titlebar is built.
		webViewClient.setTitle(mTitle);
		super.populateTitlebar();
	}
	
	@Override
	public java.lang.String getAnalyticsMajorString()
	{	
		// Empty or null major resource becomes "WEBSITE", so this method never returns null.
		if (TextUtils.isEmpty(analyticsMajorRes)) 
			return "WEBSITE";
		else
			return analyticsMajorRes;
	}
	
	@Override
	public java.lang.String getAnalyticsMinorString()
	{
		return analyticsMinorRes;
		
	}

	@Override
	protected HashMap<String, String> getAdobeExtraVars() {
		// Starts from the base map, or a new one, then adds three keys that overwrite any
		// same-named base entries.
		HashMap<String, String> adobeMap = super.getAdobeExtraVars();
		if (adobeMap == null) {
			adobeMap = new HashMap<>();
		}
		adobeMap.put("pageId", analyticsMajorRes);
		adobeMap.put("dynamicType", "webpage");
		adobeMap.put("friendlyName", mTitle);
		return adobeMap;
	}
		
	private boolean isWebNewsStory()
	{
		// getAnalyticsMajorString never returns null, so this equals call cannot throw.
		return getAnalyticsMajorString().equals(getResources().getString(R.string.analytics_res_major_web_news));

	}

	@Override
	protected void onDestroy() {
        // The WebView is destroyed and the bridge released before the base teardown runs.
        webView.destroy();
		webInterface.release();
		super.onDestroy();
    	
    }
}
