/*
 * Callbacks a discovery screen implements to hear from DiscoveryWebView's page-load hooks and from
 * the page's JavaScript bridge, plus the analytics calls it inherits. Page-load calls arrive on
 * the main thread and bridge calls arrive on a background thread.
 */
package com.dranotix.mobile.discovery;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsListener;
import com.dranotix.mobile.discovery.data.ArraySupportedUrl;
import com.dranotix.mobile.discovery.data.Error;
import com.dranotix.mobile.discovery.data.FavoriteState;
import com.dranotix.mobile.discovery.data.Location;
import com.dranotix.mobile.discovery.data.Search;
import com.dranotix.mobile.discovery.data.SearchSuggestion;

/** What the discovery web view and its page report to the screen hosting them. */
public interface DiscoveryListener extends UnifiedAnalyticsListener {
    /**
     * DiscoveryWebView picks one of these two after each finished load, choosing home when the
     * URL's path is empty or "/".
     */
    void didLoadHome(String url);
    void didLoadNonHome(String url);
    /**
     * The id may be empty when the page's JSON lacks eventID.
     */
    void didLoadEvent(String eventId);
    void didPresentError(Error error);
    void didSearchWith(Search query);
    void didSelectSearchSuggestion(SearchSuggestion suggestion);
    void didShowSearch();
    void didDismissSearch();
    void onUpdateLogin();
    void onLoginStatusRequested();
    void onInitMFA(String json);
    void didRequestSignIn();
    void onShowSignIn(String json);
    void onShowSignIn();
    void didSetTitle(String title);
    void didRequestCurrentLocation();
    void didUpdateCurrentLocation(Location location);
    void didSignOut();
    void didSetSupportedUrls(ArraySupportedUrl urls);
    void didLaunchExternalUrl(String url);
    void showShareButton();
    void hideShareButton();
    void showFavState(FavoriteState favoriteState);
    void onPageStarted(String url);
    void onPageFinished(String url);
    /**
     * The view and url come straight from WebViewClient and may be null.
     */
    void onPageCommitVisible(WebView view, String url);
    void onWebViewError(WebView view, WebResourceRequest request, WebResourceError error);
}
