/*
 * Receives analytics calls from JavaScript in a WebView and forwards cleaned data to the current
 * listener. Page views and actions are flattened and cleaned directly; transaction and add-to-cart
 * events are first parsed into typed models, and only when UalUtils accepts the model is the JSON
 * flattened and the listener called. While the listener is null, every event is dropped.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface

import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

open class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener) : IUnifiedAnalyticsJsInterface {
    /**
     * Nullable so setListener(null) can detach the receiver without replacing this object.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        val flatAttributes: Map<String, Any> = JsonFlattener.flattenAsMap(json)
        listener?.didViewPage(UalUtils.cleanMap(flatAttributes))
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        val flatAttributes: Map<String, Any> = JsonFlattener.flattenAsMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(flatAttributes))
    }

    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        // Parsed twice: the typed model decides whether the event is valid and supplies the
        // products, while the flattened map below supplies attributes keyed by path.
        val transactionUal = Gson().fromJson(json, TransactionEvent::class.java)
        val txn: Transaction? = UalUtils.getTransaction(transactionUal)
        txn?.let {
            val flatAttributes: Map<String, Any> = JsonFlattener.flattenAsMap(json)
            val products = UalUtils.cleanProductsList(transactionUal.transaction?.products, flatAttributes)
            // The raw JSON string is forwarded alongside the cleaned values.
            listener?.didTransaction(it, products, UalUtils.cleanTransaction(flatAttributes), json)
        }
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val addToCartEvent =
                Gson().fromJson(json, AddToCartEvent::class.java)
        val cart: Cart? = UalUtils.getCart(addToCartEvent)
        cart?.let {
            val flatAttributes: Map<String, Any> = JsonFlattener.flattenAsMap(json)
            val products = UalUtils.cleanProductsList(addToCartEvent.cart?.products, flatAttributes)
            listener?.didAddToCart(it, products, UalUtils.cleanAddToCart(flatAttributes))
        }
    }
}
