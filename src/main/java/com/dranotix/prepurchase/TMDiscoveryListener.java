/*
 * Declares every callback through which the discovery web view, its client and its JavaScript
 * bridge report, on top of the analytics, cart and sign-in callbacks inherited from
 * UnifiedWebListener. Each group of reporting methods has a LiveData getter beside it. An
 * implementation turns the calls into values, and a screen observes the getters rather than the
 * calls themselves.
 */
package com.dranotix.prepurchase;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;

import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.foundation.UnifiedWebListener;
import com.dranotix.prepurchase.action.TMAnalyticsState;
import com.dranotix.prepurchase.action.TMDiscoveryState;
import com.dranotix.prepurchase.data.ArraySupportedUrl;
import com.dranotix.prepurchase.data.Error;
import com.dranotix.prepurchase.data.EventDetail;
import com.dranotix.prepurchase.data.Location;
import com.dranotix.prepurchase.data.Search;
import com.dranotix.prepurchase.data.SearchSuggestion;
import com.dranotix.promoted.model.PromotedJSON;

import java.util.Map;

import kotlin.Pair;

/**
 * What the discovery web view, its client and its JavaScript bridge report, and the live data a
 * screen observes to follow it (each page state comes with the URL it concerns).
 */
public interface TMDiscoveryListener extends UnifiedWebListener {

    void didPresentError(Error error);

    void didRequestSignIn();

    void didLoadEvent(EventDetail eventDetail);

    void didRequestCurrentLocation();

    void didUpdateCurrentLocation(Location location);

    void didSetTitle(String title);

    void didSearchWith(Search search);

    void didSelectSearchSuggestion(SearchSuggestion suggestion);

    void didShowSearch();

    void didDismissSearch();

    void didRequestNativeLocationSelector();

    void onTMPromotedClick(PromotedJSON promotedJSON);

    void didSetSupportedUrls(ArraySupportedUrl supportedUrls);

    /**
     * Returns nothing, so it cannot stop a load; TMDiscoveryListenerImpl only reports the URI as
     * an InterceptUrl state.
     */
    void shouldInterceptURL(Uri uri);

    void didLaunchExternalUrl(String url);

    void onPageCommitVisible(WebView view, String url);

    void didLoadHome(String url);

    void didLoadNonHome(String url);

    void onPageStarted(String url);

    void onPageFinished(String url);

    /**
     * In the Kotlin implementation all three arguments are nullable, and only main-frame failures
     * are reported.
     */
    void onWebViewError(WebView view, WebResourceRequest request, WebResourceError error);

    /**
     * States that concern no page, such as a sign-in request, carry an empty string in
     * TMDiscoveryListenerImpl.
     */
    LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> getDiscoveryStateLiveData();

    /**
     * The Boolean is the requested visibility; search show and dismiss send false and true.
     */
    LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> getVisibilityLiveData();

    LiveData<SingleLiveDataValue<EventDetail>> getLoadEventDetailLiveData();

    /**
     * Unlike most getters here, the value is not wrapped in SingleLiveDataValue; LiveData hands
     * its latest value to each new observer.
     */
    LiveData<String> getWebErrorLiveData();

    /**
     * Also unwrapped: the map is the page's own key–value payload, tagged with whether it was a
     * page view or an action.
     */
    LiveData<Pair<TMAnalyticsState, Map<String, String>>> getWebAnalyticsLiveData();

    LiveData<SingleLiveDataValue<Location>> getLocationUpdateLiveData();

    LiveData<SingleLiveDataValue<PromotedJSON>> getTmPromotedAdLiveData();
}
