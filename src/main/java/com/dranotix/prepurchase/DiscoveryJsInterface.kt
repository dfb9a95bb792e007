/*
 * Receives calls from page JavaScript through the WebView bridge and forwards each one to the
 * TMDiscoveryListener. Methods that take a JSON payload decode it with a new Gson instance into a
 * data class before calling the listener. The others ignore their argument and only signal the
 * event. Bridge methods run on a WebView background thread rather than the main thread, so the
 * listener callbacks made here arrive on that thread.
 */
package com.dranotix.prepurchase

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.PageTitle
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.unified.UnifiedJsInterface
import com.dranotix.promoted.model.PromotedJSON

internal class DiscoveryJsInterface(private val listener: TMDiscoveryListener, mapper: UALPageViewMapper) :
    UnifiedJsInterface(listener, mapper) {

    @JavascriptInterface
    fun appviewPresentError(errorString: String) {
        // Gson throws JsonSyntaxException on malformed JSON, and that exception is raised inside
        // the bridge call before the listener is reached.
        val error = Gson().fromJson(errorString, Error::class.java)
        listener.didPresentError(error)
    }

    @JavascriptInterface
    fun appviewSetSupportedURLs(urlString: String) {
        Log.i("DiscoveryJsInterface","disco sdk: appviewSetSupportedURLs:$urlString")
        val url = Gson().fromJson(urlString, ArraySupportedUrl::class.java)
    }

    @JavascriptInterface
    fun appviewSignIn(json: String) = listener.didRequestSignIn()


    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) {
        val eventDetail = Gson().fromJson(json, EventDetail::class.java)
        listener.didLoadEvent(eventDetail)
    }

    /**
     * The JSON argument is not read; the listener only learns that a location was requested.
     */
    @JavascriptInterface
    fun appviewGetCurrentLocation(json: String) {
        listener.didRequestCurrentLocation()
    }

    /**
     * This no-argument overload lets page scripts call appviewGetCurrentLocation with or without a
     * payload and still reach the same listener call.
     */
    @JavascriptInterface
    fun appviewGetCurrentLocation() {
        listener.didRequestCurrentLocation()
    }

    @JavascriptInterface
    fun appviewLocationDidChange(json: String) {
        val location = Gson().fromJson(json, Location::class.java)
        listener.didUpdateCurrentLocation(location)
    }

    /**
     * Only the title field of the parsed JSON reaches the listener.
     */
    @JavascriptInterface
    fun appviewSetTitle(json: String) {
        val pageTitle = Gson().fromJson(json, PageTitle::class.java)
        listener.didSetTitle(pageTitle.title)
    }

    @JavascriptInterface
    fun appviewDidSearch(json: String) {
        val search = Gson().fromJson(json, Search::class.java)
        listener.didSearchWith(search)
    }

    @JavascriptInterface
    fun appviewDidSelectSearchSuggest(json: String) {
        val suggest = Gson().fromJson(json, SearchSuggestion::class.java)
        listener.didSelectSearchSuggestion(suggest)
    }

    @JavascriptInterface
    fun appviewSearchDidAppear(json: String) {
        listener.didShowSearch()
    }

    @JavascriptInterface
    fun appviewSearchDidDisappear(json: String) {
        listener.didDismissSearch()
    }

    /**
     * Overrides the base class handler so the request goes straight to the listener without
     * reading the payload.
     */
    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        listener.didRequestNativeLocationSelector()
    }
    
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        // The decoded PromotedJSON is passed on as is, so any field missing from the JSON arrives
        // at the listener as that field's Gson default.
        listener.onTMPromotedClick(Gson().fromJson(json, PromotedJSON::class.java))
    }
}
