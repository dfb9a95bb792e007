/*
 * Shows a web page inside a fragment and builds its request from the fragment arguments. onCreate
 * reads those arguments, adds any extra query parameters to the URL and creates the chrome client.
 * onViewCreated finds the WebView, applies settings, clients and a JavaScript bridge, and can
 * first wait for Adobe visitor URL parameters before calling load(). load() chooses a POST, an SSO
 * request with a ticket header, or a GET with any extra headers. onActivityResult returns file
 * chooser and camera results to the chrome client's pending callbacks. The lifecycle methods start
 * and stop cookie syncing and pause and resume the WebView.
 */
package com.belravel.nba.mobile.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Identity;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.YinzWebChromeClient;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A fragment for simple web views needed within the apps.
 * For SSO loads the cached access ticket is added as the header "X-BelraVel-Ticket".
 */
public class WebFragment extends Fragment {

    /**
     * Request code checked in onActivityResult to recognise a camera capture result, as opposed to
     * the chrome client's file chooser request.
     */
    private static final int PICURE_CAPTURE_REQUEST = 99;
    /**
     * Starts as the argument URL and may be rewritten twice: once in onCreate with the extra-map
     * parameters, then with the Adobe visitor parameter before loading.
     */
    protected String url;
    /**
     * Body sent by load() only when isPost is true; it can be null.
     */
    protected byte[] postData;
    protected boolean isPost;
    protected boolean isSSO;
    protected String title;
    protected String analyticsMajorRes, analyticsMinorRes;
    protected boolean popup;
    /**
     * Query parameters to append, keyed by parameter name; each value is either a special type
     * name or the literal value to send.
     */
    protected HashMap<String, String> map;
    /**
     * Never null after onCreate, so load() can test its size to decide whether to pass headers.
     */
    private HashMap<String, String> headers;
    /**
     * When false, initWebSettings turns off the WebView cache; when true the default cache mode is
     * left alone.
     */
    protected boolean useCache = true;
    protected String callback_url;
    protected String pageLoadJSCall;

    protected boolean wide_viewport;
    protected boolean overview_mode;
    protected boolean enable_geo;
    protected boolean enable_storage;
    protected boolean enable_camera_capture;
    protected boolean lock_portrait;
    protected WebSettings.ZoomDensity default_zoom = null;

    protected ValueCallback<Uri[]> cameraCaptureCallback = null;
    protected ValueCallback<Uri> oldApiCameraCaptureCallback = null;
    protected Uri currentPictureUrl = null;
    private YinzWebChromeClient webChromeClient;
    protected WebView webView;
    protected YinzWebViewClient webViewClient;
    private YCNativeWebInterface webInterface;
    /**
     * Lets load() send the cached SSO ticket even when the user is not authenticated.
     */
    protected boolean sendTicketLoggedOut = false;
    /**
     * Told once the Adobe step has ended and load() has been called or deferred, on the success
     * path and the failure path alike.
     */
    protected AdobeManager.AdobeAsyncListener adobeAsyncListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read fragment arguments
        final Bundle arguments = getArguments();

        url = arguments.getString("YinzMenuActivity url param");
        title = arguments.getString("YinzMenuActivity title param");

        isPost = arguments.getBoolean("Web activity http post", false);
        // The POST body is stored as a Serializable byte array under this key.
        postData = (byte[]) arguments.getSerializable("Web activity http post data");

        analyticsMajorRes = arguments.getString("YinzMenuActivity major res param");
        analyticsMinorRes = arguments.getString("YinzMenuActivity minor res param");
        if (arguments.containsKey("Web activity extra headers"))
            headers = (HashMap<String, String>) arguments.getSerializable("Web activity extra headers");
        else
            headers = new HashMap<String, String>();

        isSSO = arguments.getBoolean("Web activity extra is sso", false);

        if (analyticsMajorRes != null)
            DLog.v("AnalyticsMajorRes: " + analyticsMajorRes);

        // valueOf needs the exact name of a ZoomDensity constant; any other string throws
        // IllegalArgumentException.
        if (arguments.containsKey("Web Activity extra default zoom"))
            default_zoom = WebSettings.ZoomDensity.valueOf(arguments.getString("Web Activity extra default zoom"));
        wide_viewport = arguments.getBoolean("Web Activity extra wide viewport", false);
        overview_mode = arguments.getBoolean("Web Activity extra overview mode", false);
        enable_geo = arguments.getBoolean("Web Activity extra enable geolocation", false);
        // Storage defaults to on and caching defaults to on, while the other feature flags default
        // to off.
        enable_storage = arguments.getBoolean("Web Activity extra enable storage", true);
        enable_camera_capture = arguments.getBoolean("Web Activity extra enable camera capture", false);
        lock_portrait = arguments.getBoolean("Web Activity extra lock portrait", false);
        useCache = arguments.getBoolean("Web activity extra use cache", true);

        callback_url = arguments.getString("Web activity extra callback url");
        pageLoadJSCall = arguments.getString("Web Activity extra page load js call");

        sendTicketLoggedOut = arguments.getBoolean("Web Activity send sso ticket on log out", false);

        map = (HashMap<String, String>) arguments.getSerializable("Web activity extra map");
        if (map != null) {
            StringBuffer buffer = new StringBuffer(url);

            // Uses "&" when the URL already has a query string, so the new pairs extend it rather
            // than starting a second one.
            if (!url.contains("?")) {
                buffer.append("?");
            } else {
                buffer.append("&");
            }

            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> element = it.next();
                // A venue-type entry sends 1 or 0, depending on whether the user is inside the
                // geofenced venue when the fragment is created.
                if (WebActivity.ParamType.fromString(element.getValue()) == WebActivity.ParamType.TYPE_VENUE) {
                    Log.d("param", "type venue");
                    Log.d("param", "In Venue = " + GeoFencedVenueActivity.userIsInVenue());
                   String venueParamString = "=0&";
                    if(GeoFencedVenueActivity.userIsInVenue()) {
                        venueParamString = "=1&";
                    }

                    buffer.append(element.getKey() + venueParamString);
                    continue;
                }
                // A unique-type entry sends the analytics user id instead of the map value.
                if (WebActivity.ParamType.fromString(element.getValue()) == WebActivity.ParamType.TYPE_UNIQUE) {
                    Log.d("param", "type unique id");
                    buffer.append(element.getKey() + "=" + AnalyticsManager.getUserId(getContext()) + "&");
                    continue;
                }

                Log.d("param", "custom type");
                buffer.append(element.getKey() + "=" + element.getValue() + "&");
            }

            // Removes the separator left after the last pair that was appended.
            buffer.deleteCharAt(buffer.lastIndexOf("&"));
            url = buffer.toString();
            Log.d("param", "url = " + url);
        }

        // Must come before onResume, which gets the same instance through getInstance to start
        // syncing.
        CookieSyncManager.createInstance(getContext());

        super.onCreate(savedInstanceState);

        // Built here because its constructor takes the geo and camera flags read above. It exists
        // before the view so onActivityResult can use it.
        webChromeClient = getWebChromeClient();

        // Registered as enabled, so it always takes the back press. A YinzActivity host handles
        // it; any other host gets no back action from this callback.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (requireActivity() instanceof YinzActivity) {
                    ((YinzActivity) requireActivity()).handleBackPress();
                }
            }
        };
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(WebFragment.this, backPressedCallback);
    }

    @Override
    public void onResume() {
        CookieSyncManager.getInstance().startSync();
        // The WebView is only assigned in onViewCreated, so it can be null here.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        CookieSyncManager.getInstance().stopSync();
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The bridge is created in onViewCreated, so it is null if no view was ever built.
        if (webInterface != null) {
            webInterface.release();
        }
        super.onDestroyView();
    }

    /**
     * Sets relevant webSettings.  Override if you need to set additional settings
     */
    protected void initWebSettings() {
        // Called from onViewCreated after the zoom-control settings, so builtInZoomControls is
        // always true once this runs.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Falls back to FAR when no zoom argument was given.
        webSettings.setDefaultZoom(default_zoom == null ? WebSettings.ZoomDensity.FAR : default_zoom);
        webSettings.setUseWideViewPort(wide_viewport);
        webSettings.setLoadWithOverviewMode(overview_mode);
        webSettings.setJavaScriptEnabled(true);

        if (!useCache) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if (enable_storage) {
            webSettings.setDatabaseEnabled(true);
            // The database path comes from the package name; package "com.example" gives
            // "/data/data/com.example/databases".
            String databasePath = "/data/data/" + getContext().getPackageName() + "/databases";
            DLog.v("Loyalty|Hub", "Setting loyalty hub db path to: " + databasePath);
            webSettings.setDatabasePath(databasePath);
            webSettings.setDomStorageEnabled(true);
        }

        if (enable_geo) {
            DLog.v("Enabling geo in webview");
            webSettings.setGeolocationEnabled(true);
        } else {
            DLog.v("NOT enabling geo in webview");
        }

        webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * A cached visitor parameter is appended at once. If there is none, it is fetched from Adobe
     * Identity, cached, and appended inside a Runnable posted to the WebView.
     */
    protected void handleAdobeParamsAndLoad() {
        if (!TextUtils.isEmpty(AdobeManager.getAdobeMCUrlParam())) {
            url = AdobeManager.appendAdobeUrlParam(url);
            Log.d("ADOBE_CHECK", "call() called with: urlWithAdobeVisitorInfo = [" + AdobeManager.getAdobeMCUrlParam() + "]");
            if (!deferLoad())
                load();
            if (adobeAsyncListener != null)
                adobeAsyncListener.adobeAsyncComplete();
        } else {
            Identity.getUrlVariables(new AdobeCallbackWithError<String>() {
                @Override
                public void fail(AdobeError adobeError) {
                    // On failure the page still loads, but without the visitor parameter.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!deferLoad())
                                load();
                            if (adobeAsyncListener != null)
                                adobeAsyncListener.adobeAsyncComplete();
                        }
                    });
                }

                @Override
                public void call(final String urlParams) {
                    // Caching the result lets later fragments take the synchronous branch above.
                    AdobeManager.setAdobeMCUrlParam(urlParams);
                    // Posting to the WebView moves the URL change and load onto its UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            url = AdobeManager.appendAdobeUrlParam(url);
                            Log.d("ADOBE_CHECK", "call() called with: urlWithAdobeVisitorInfo = [" + urlParams + "]");
                            if (!deferLoad())
                                load();
                            if (adobeAsyncListener != null)
                                adobeAsyncListener.adobeAsyncComplete();
                        }
                    });
                }
            });
        }
    }

    // for optional interaction that needs to occur before load()
    // if this returns true, it's the child's responsibility to call load() when desired
    protected boolean deferLoad() {
        // The default false makes every path call load() as soon as the view and any Adobe
        // parameters are ready.
        return false;
    }

    /**
     * Overridable hook. Because it reads enable_geo and enable_camera_capture, it has to run after
     * onCreate parses those arguments.
     */
    protected YinzWebChromeClient getWebChromeClient() {
        return new YinzWebChromeClient(this, enable_geo, enable_camera_capture);
    }

    /**
     * Overridable hook that receives webView, so onViewCreated calls it only after the WebView is
     * found.
     */
    protected YinzWebViewClient getWebViewClient() {
        return new YinzWebViewClient(getActivity(), webView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.web_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable root consumes touches, so they do not reach views underneath the fragment.
        getView().setClickable(true);
        webView = (WebView) getView().findViewById(R.id.web_activity_web);

        //hide on-screen zoom controls unless the built in zoom extra is set to true
        if (getArguments() != null && getArguments().containsKey("Web Activity extra enable built in zoom")) {
            if (!getArguments().getBoolean("Web Activity extra enable built in zoom", true)) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }
        } else {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        // Runs after the zoom-control setup and before the clients are attached and the first
        // load.
        initWebSettings();

        //set transparent bg
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebChromeClient(webChromeClient);
        webViewClient = getWebViewClient();
        webView.setWebViewClient(webViewClient);
        // Adds ycDismissWebView to the shared bridge; page JavaScript calls it to remove this
        // fragment from the host activity.
        webInterface = new YCNativeWebInterface(getActivity(), webView) {
            @JavascriptInterface
            public void ycDismissWebView() {
                WebFragment.this.requireActivity().getSupportFragmentManager().beginTransaction().remove(WebFragment.this).commit();
            }
        };
        // Page scripts reach the bridge under the global name YinzNativeApplication.
        webView.addJavascriptInterface(webInterface, "YinzNativeApplication");

        webView.setVerticalScrollbarOverlay(true);

        webView.overlayVerticalScrollbar();
        // With Adobe enabled, loading waits for the visitor parameter step; otherwise it happens
        // straight away unless deferLoad() returns true.
        if (AdobeManager.acpEnabled()) {
            handleAdobeParamsAndLoad();
        } else {
            if (!deferLoad())
                load();
        }
    }

    protected void load() {
        // POST takes priority over SSO, and SSO over a plain GET; only one branch runs.
        if (isPost) {
            DLog.v("Calling postUrl is WebVew: url: postData is null:" + (postData == null));
            webView.postUrl(url, postData);
        } else if (isSSO) {
            String cachedTicket = BelravelAccountManager.getCachedAccessTicket();
            // Adds the ticket header only when the ticket is non-empty and the user is
            // authenticated or sendTicketLoggedOut is set; otherwise the URL loads with no
            // headers.
            if ((BelravelAccountManager.isUserAuthenticated() || sendTicketLoggedOut) && !TextUtils.isEmpty(cachedTicket)) {
                Map<String, String> header = new HashMap<String, String>();
                header.put("X-BelraVel-Ticket", cachedTicket);
                webView.loadUrl(url, header);
            } else if (url != null) {
                webView.loadUrl(url);
            }
        } else {
            DLog.v("Calling url in WebView: url: " + url);
            if (url != null) {
                // Extra headers from the arguments apply only to this non-SSO GET branch.
                if (headers.size() > 0)
                    webView.loadUrl(url, headers);
                else
                    webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // file chooser result
        if (requestCode == YinzWebChromeClient.FILE_CHOOSER_REQUEST
                && resultCode == Activity.RESULT_OK && webChromeClient.getFileChooserCallback() != null) {
            webChromeClient.getFileChooserCallback().onReceiveValue(new Uri[]{data.getData()});
            webChromeClient.setFileChooserCallback(null);
        } else if (requestCode == YinzWebChromeClient.FILE_CHOOSER_REQUEST && webChromeClient.getFileChooserCallback() != null) {
            webChromeClient.getFileChooserCallback().onReceiveValue(null);
            webChromeClient.setFileChooserCallback(null);
        }

        // The newer Uri[] callback is checked before the older single-Uri callback. The stored
        // picture URI is cleared whichever of them is answered.
        if (requestCode == PICURE_CAPTURE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (webChromeClient.getCameraCaptureCallback() != null) {
                    webChromeClient.getCameraCaptureCallback().onReceiveValue(new Uri[]{webChromeClient.getCurrentPictureUrl()});
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setCameraCaptureCallback(null);
                } else if (webChromeClient.getOldApiCameraCaptureCallback() != null) {
                    webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(webChromeClient.getCurrentPictureUrl());
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setOldApiCameraCaptureCallback(null);
                }
            } else {
                if (webChromeClient.getCameraCaptureCallback() != null) {
                    webChromeClient.getCameraCaptureCallback().onReceiveValue(null);
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setCameraCaptureCallback(null);
                } else if (webChromeClient.getOldApiCameraCaptureCallback() != null) {
                    webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(null);
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setOldApiCameraCaptureCallback(null);
                }
            }
        }
    }

    public String getAnalyticsMajorString() {
        // Returns "WEBSITE" for null or empty.
        if (TextUtils.isEmpty(analyticsMajorRes))
            return "WEBSITE";
        else
            return analyticsMajorRes;
    }

    public String getAnalyticsMinorString() {
        // May be null when no minor analytics argument was supplied.
        return analyticsMinorRes;
    }
}
