/*
 * Exposes the discovery page's appview* calls to JavaScript and forwards each one to the
 * DiscoveryListener, turning JSON arguments into typed data first; the same listener is also
 * passed to the UnifiedAnalyticsJsInterface superclass. WebView runs @JavascriptInterface methods
 * on a background thread, so listener code that touches views must move to the main thread itself.
 */
package com.dranotix.mobile.discovery

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import org.json.JSONObject

/** The discovery page's bridge ("android" in the page): each call is handed to the listener. */
class DiscoveryJsInterface(private val listener: DiscoveryListener) : UnifiedAnalyticsJsInterface(listener) {

    /**
     * A new Gson is made per call; malformed JSON throws JsonSyntaxException back out of the
     * bridge, and the JSON text null gives a null Error.
     */
    @JavascriptInterface
    fun appviewPresentError(json: String) = listener.didPresentError(Gson().fromJson(json, Error::class.java))

    @JavascriptInterface
    fun appviewSetSupportedURLs(json: String) =
        listener.didSetSupportedUrls(Gson().fromJson(json, ArraySupportedUrl::class.java))

    /**
     * The json argument is ignored; only the request itself is reported.
     */
    @JavascriptInterface
    fun appviewSignIn(json: String) = listener.didRequestSignIn()

    @JavascriptInterface
    fun appviewShowSignIn(json: String) = listener.onShowSignIn(json)

    @JavascriptInterface
    fun appviewShowSignIn() = listener.onShowSignIn()

    @JavascriptInterface
    fun appviewUpdateLogin() = listener.onUpdateLogin()

    @JavascriptInterface
    fun appviewGetLoginStatus() = listener.onLoginStatusRequested()

    @JavascriptInterface
    fun appviewInitMFA(json: String) = listener.onInitMFA(json)

    @JavascriptInterface
    fun appviewSignOut() = listener.didSignOut()

    /**
     * optString yields an empty string when eventID is missing, and text that is not a JSON object
     * makes JSONObject throw.
     */
    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) = listener.didLoadEvent(JSONObject(json).optString("eventID"))

    @JavascriptInterface
    fun appviewGetCurrentLocation() = listener.didRequestCurrentLocation()

    @JavascriptInterface
    fun appviewLocationDidChange(json: String) =
        listener.didUpdateCurrentLocation(Gson().fromJson(json, Location::class.java))

    @JavascriptInterface
    fun appviewSetTitle(json: String) = listener.didSetTitle(JSONObject(json).optString("title"))

    @JavascriptInterface
    fun appviewDidSearch(json: String) = listener.didSearchWith(Gson().fromJson(json, Search::class.java))

    @JavascriptInterface
    fun appviewDidSelectSearchSuggest(json: String) =
        listener.didSelectSearchSuggestion(Gson().fromJson(json, SearchSuggestion::class.java))

    /**
     * Both search visibility calls ignore their argument.
     */
    @JavascriptInterface
    fun appviewSearchDidAppear(json: String) = listener.didShowSearch()

    @JavascriptInterface
    fun appviewSearchDidDisappear(json: String) = listener.didDismissSearch()
}
