package com.dranotix.prepurchase.analytics

import android.webkit.JavascriptInterface
import org.json.JSONException

/**
 * Methods exposed to JavaScript running in a WebView; each receives a JSON string.
 */
interface IUnifiedAnalyticsJsInterface {

    /**
     * Only methods carrying this annotation are callable from page JavaScript; dropping it
     * silently hides the method from the page.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun appviewLogPageView(json: String)

    @JavascriptInterface
    fun appviewLogAction(json: String)

    @JavascriptInterface
    fun appviewTmPromotedClick(json: String)

    @JavascriptInterface
    fun appviewTransactionEvent(json: String)

    @JavascriptInterface
    fun appviewAddToCartEvent(json: String)

    /**
     * Unlike the analytics methods, this one asks the app to show its location selector.
     */
    @JavascriptInterface
    fun displayNativeLocationSelector(json: String)
}
