/*
 * Implements TMDiscoveryListener by turning each callback into a value on one of seven private
 * MutableLiveData, exposed read-only through the getters. Page and navigation events become
 * (TMDiscoveryState, URL) pairs, search show and dismiss become toolbar visibility, and event,
 * location and promoted-ad payloads are wrapped in SingleLiveDataValue. Errors and analytics go
 * out unwrapped. Callbacks with nothing for the screen, such as titles, searches, transactions and
 * login updates, are only logged. Every emission goes through send, so callers may be on any
 * thread.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.promoted.model.PromotedJSON
import timber.log.Timber

/**
 * Turns what the discovery web view reports into live data for the screen: page states with their
 * URL, toolbar visibility, event, location and promoted-ad requests, errors and analytics.
 */
class TMDiscoveryListenerImpl : TMDiscoveryListener {

    /**
     * One stream for all page and navigation states; observers tell them apart by the
     * TMDiscoveryState in the pair.
     */
    private val discoveryState = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>()
    private val visibility = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>()
    private val loadEventDetail = MutableLiveData<SingleLiveDataValue<EventDetail>>()
    /**
     * Holds text rather than an Error, so bridge errors and WebView load failures share one
     * stream.
     */
    private val webError = MutableLiveData<String>()
    private val webAnalytics = MutableLiveData<Pair<TMAnalyticsState, Map<String, String>>>()
    private val locationUpdate = MutableLiveData<SingleLiveDataValue<Location>>()
    private val tmPromotedAd = MutableLiveData<SingleLiveDataValue<PromotedJSON>>()

    /** The web view client calls on the main thread, the JavaScript bridge on its own thread. */
    private fun <T> MutableLiveData<T>.send(value: T) {
        // On the main thread the value is set at once, and back-to-back calls each reach
        // observers. Elsewhere postValue queues it for the main thread, and if two posts come
        // before it runs, only the last is delivered. Calling setValue off the main thread would
        // throw.
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    /**
     * States with no page URL pass an empty string; e.g. didRequestSignIn sends (LoginRequested,
     * "").
     */
    private fun state(state: TMDiscoveryState, url: String) = discoveryState.send(SingleLiveDataValue(Pair(state, url)))

    override fun getDiscoveryStateLiveData(): LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> = discoveryState
    override fun getVisibilityLiveData(): LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> = visibility
    override fun getLoadEventDetailLiveData(): LiveData<SingleLiveDataValue<EventDetail>> = loadEventDetail
    override fun getWebErrorLiveData(): LiveData<String> = webError
    override fun getWebAnalyticsLiveData(): LiveData<Pair<TMAnalyticsState, Map<String, String>>> = webAnalytics
    override fun getLocationUpdateLiveData(): LiveData<SingleLiveDataValue<Location>> = locationUpdate
    override fun getTmPromotedAdLiveData(): LiveData<SingleLiveDataValue<PromotedJSON>> = tmPromotedAd

    /**
     * message is nullable in the bridge payload; when it is null the data class's toString,
     * Error(message=null), is sent, so observers still get text.
     */
    override fun didPresentError(error: Error) = webError.send(error.message ?: error.toString())

    override fun didRequestSignIn() = state(TMDiscoveryState.LoginRequested, "")

    override fun didLoadEvent(eventDetail: EventDetail) = loadEventDetail.send(SingleLiveDataValue(eventDetail))

    override fun didRequestCurrentLocation() = state(TMDiscoveryState.GetCurrentLocation, "")

    override fun didUpdateCurrentLocation(location: Location) = locationUpdate.send(SingleLiveDataValue(location))

    override fun didSetTitle(title: String) = Timber.i("Page title: $title")

    override fun didSearchWith(search: Search) = Timber.i("Search: ${search.term}")

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) = Timber.i("Search suggestion: ${suggestion.name}")

    /** The search overlay takes the screen: the toolbar hides until it is dismissed. */
    override fun didShowSearch() = visibility.send(SingleLiveDataValue(Pair(TMDiscoveryState.ToolbarVisibility, false)))

    /**
     * Pairs with didShowSearch: dismissing the overlay brings the toolbar back.
     */
    override fun didDismissSearch() = visibility.send(SingleLiveDataValue(Pair(TMDiscoveryState.ToolbarVisibility, true)))

    override fun didRequestNativeLocationSelector() = state(TMDiscoveryState.OpenLocationSelector, "")

    override fun onTMPromotedClick(promotedJSON: PromotedJSON) = tmPromotedAd.send(SingleLiveDataValue(promotedJSON))

    /**
     * Hands the page's URL list to DiscoveryUtils.createSupportedUrlMatcher; no live data is
     * updated here.
     */
    override fun didSetSupportedUrls(supportedUrls: ArraySupportedUrl) = DiscoveryUtils.createSupportedUrlMatcher(supportedUrls.urls)

    override fun shouldInterceptURL(uri: Uri) = state(TMDiscoveryState.InterceptUrl, uri.toString())

    override fun didLaunchExternalUrl(url: String) = state(TMDiscoveryState.ExternalURL, url)

    override fun onPageCommitVisible(view: WebView?, url: String?) {}

    override fun didLoadHome(url: String) = state(TMDiscoveryState.BrowsingDiscovery, url)

    /**
     * Non-home loads emit no state; page progress still reaches the screen through onPageStarted
     * and onPageFinished.
     */
    override fun didLoadNonHome(url: String) {}

    override fun onPageStarted(url: String) = state(TMDiscoveryState.PageStarted, url)

    override fun onPageFinished(url: String) = state(TMDiscoveryState.PageFinished, url)

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // request?.isForMainFrame != false is true for a main-frame request and also when request
        // is null, so only subresource failures such as images or scripts are dropped. A null
        // description is sent as an empty string.
        if (request?.isForMainFrame != false) webError.send(error?.description?.toString() ?: "")
    }

    /**
     * Page views and actions share webAnalytics and differ only by TMAnalyticsState; a later
     * emission replaces an earlier one for late observers.
     */
    override fun didViewPage(pageView: Map<String, String>) = webAnalytics.send(Pair(TMAnalyticsState.ViewPage, pageView))

    override fun didPerformActionWith(action: Map<String, String>) = webAnalytics.send(Pair(TMAnalyticsState.PerformAction, action))

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) =
        Timber.i("Transaction: $transaction")

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) =
        Timber.i("Add to cart: $cart")

    /**
     * Both UnifiedWebListener sign-in prompts, with or without JSON, take the bridge's own sign-in
     * path, so observers see one LoginRequested state; the json is not read.
     */
    override fun onShowSignIn() = didRequestSignIn()

    override fun onShowSignIn(json: String) = didRequestSignIn()

    override fun onUpdateLogin() = Timber.i("Login updated by the page")

    override fun onLoginStatusRequested() = Timber.i("Login status requested by the page")

    override fun onInitMFA(json: String) = Timber.i("MFA requested by the page")
}
