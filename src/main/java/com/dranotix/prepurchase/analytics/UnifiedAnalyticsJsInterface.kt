/*
 * Receives analytics calls as JSON strings from page JavaScript and forwards them as cleaned maps
 * and typed objects to a UnifiedAnalyticsListener. Methods marked @JavascriptInterface can be
 * called by page script once the object is added to a WebView. Each handler parses its JSON,
 * reduces it through UalUtils, and passes the result to the listener. Events are dropped when the
 * listener is null.
 */
package com.dranotix.prepurchase.analytics

import android.webkit.JavascriptInterface
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.UnifiedAnalyticsListener
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.foundation.entity.transaction.TransactionEvent
import org.json.JSONException
import timber.log.Timber

internal open class UnifiedAnalyticsJsInterface(
    listener: UnifiedAnalyticsListener,
    private val mapper: UALPageViewMapper
) : IUnifiedAnalyticsJsInterface {
    /**
     * Kept nullable so setListener can replace or clear it. Each handler uses a safe call, so a
     * cleared listener silently drops events.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        Timber.i("UnifiedAnalyticsJsInterface.appviewLogPageView")
        // Page views go through the mapper rather than JsonFlattener before cleaning.
        val mapDirty = mapper.jsonStringToMap(json)
        val map = UalUtils.cleanMap(mapDirty)
        listener?.didViewPage(map)
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        Timber.i("UnifiedAnalyticsJsInterface.appviewLogAction")
        // JsonFlattener turns nested JSON into one level with dotted keys; for example,
        // {"a":{"b":1}} becomes "a.b" to 1.
        val mapDirty = JsonFlattener.flattenAsMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(mapDirty))
    }

    /**
     * Only logs; the JSON is not read.
     */
    override fun displayNativeLocationSelector(json: String) {
        Timber.i("International Requesting Native Location Selector")
    }

    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        Timber.i("UnifiedAnalyticsJsInterface.appviewTransactionEvent")
        // The typed parse supplies the transaction and product list. If getTransaction returns
        // null, nothing reaches the listener.
        val transactionEvent = Gson().fromJson(json, TransactionEvent::class.java)
        val transaction = UalUtils.getTransaction(transactionEvent)
        if (transaction != null) {
            val mapDirty = JsonFlattener.flattenAsMap(json)
            // The product list combines the typed products with the flattened map of the same
            // JSON.
            val products = UalUtils.cleanProductsList(transactionEvent.transaction?.products, mapDirty)
            val map = UalUtils.cleanTransaction(mapDirty)
            listener?.didTransaction(transaction, products, map)
        }
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        Timber.i("UnifiedAnalyticsJsInterface.appviewAddToCartEvent")
        // Mirrors the transaction handler: the typed parse supplies the cart, and a null cart
        // stops the event.
        val addToCartEvent = Gson().fromJson(json, AddToCartEvent::class.java)
        val cart = UalUtils.getCart(addToCartEvent)
        if (cart != null) {
            val mapDirty = JsonFlattener.flattenAsMap(json)
            val products = UalUtils.cleanProductsList(addToCartEvent.cart?.products, mapDirty)
            val addToCart = UalUtils.cleanAddToCart(mapDirty)
            listener?.didAddToCart(cart, products, addToCart)
        }
    }

    /**
     * Only logs; nothing is forwarded to the listener.
     */
    override fun appviewTmPromotedClick(json: String) {
        Timber.i("International Requesting Native Location Selector")
    }
}
