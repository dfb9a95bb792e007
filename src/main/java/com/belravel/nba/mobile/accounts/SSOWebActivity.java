/*
 * Shows a single sign-on web page in a WebActivity and exposes a JavaScript bridge to it under the
 * name "YinzNativeApplication". Links whose URL contains "pay.app.goo" open in an external viewer,
 * and links with a scheme containing "yc" go to the app's URL resolver, which can also close this
 * screen. The page loads either straight from populateViews when Adobe ACP is disabled, or later
 * from adobeAsyncComplete. The bridge created in populateViews is released in onDestroy.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

public class SSOWebActivity extends WebActivity implements AdobeManager.AdobeAsyncListener{

    private YCNativeWebInterface ssoWebInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate so the listener field is already set while the base
        // onCreate runs.
        adobeAsyncListener = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews()
    {
        super.populateViews();

        ssoWebInterface = new YCNativeWebInterface(this, webView);

        webView.addJavascriptInterface(ssoWebInterface, "YinzNativeApplication");

        // Both overloads apply the same routing: the request-based one on newer API levels and the
        // string-based one on older ones.
        webView.setWebViewClient(new WebViewClient() {
            // Payment links open externally; app-scheme ("yc") links are resolved in-app
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("pay.app.goo")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(intent);
                    return true;
                } else if (request.getUrl().getScheme() != null && request.getUrl().getScheme().contains("yc")){
                    YCUrlResolver.get().resolveUrl(request.getUrl().toString(), view.getContext());

                    YCUrl yournextgamecalendarurl = new YCUrl(request.getUrl().toString());
                    // After the URL is resolved, the activity closes only when actionAfterSSO
                    // equals "close", ignoring case.
                    boolean actionAfterSSO = yournextgamecalendarurl.getQueryParameter("actionAfterSSO").equalsIgnoreCase("close");

                    if (actionAfterSSO)
                    {
                        finish();
                    }

                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String urlStr) {
                Uri url = Uri.parse(urlStr);
                if (urlStr.contains("pay.app.goo")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent);
                    return true;
                } else if (url.getScheme() != null && url.getScheme().contains("yc")){
                    YCUrlResolver.get().resolveUrl(url.toString(), view.getContext());

                    YCUrl yournextgamecalendarurl = new YCUrl(url.toString());
                    boolean actionAfterSSO = yournextgamecalendarurl.getQueryParameter("actionAfterSSO").equalsIgnoreCase("close");

                    if (actionAfterSSO)
                    {
                        finish();
                    }

                    return true;
                }
                return super.shouldOverrideUrlLoading(view, urlStr);
            }
        });

        // With ACP enabled, loading waits for adobeAsyncComplete, so the page loads once on either
        // path.
        if(!AdobeManager.acpEnabled())
        {
            load();
        }

        postHideSpinner();
    }

    public static void launchLandingPage(Context context, String url)
    {
        // The url argument is not read; the landing activity class comes only from LoyaltyManager.
        Class activityClass = LoyaltyManager.initLandingPage(context, false);

        NavigationManager.replaceTopActivity(context, activityClass, true);
    }

    @Override
    protected void onDestroy()
    {
        // Relies on populateViews having created the bridge before the activity is destroyed.
        ssoWebInterface.release();
        super.onDestroy();
    }

    @Override
    public void adobeAsyncComplete()
    {
        load();
    }

    @Override
    protected boolean deferLoad() {
        return true;
    }
}
