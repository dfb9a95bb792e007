/*
 * Two bridge objects that the checkout web page calls into. CheckoutJavaScriptInterfaceImpl passes
 * on app-view requests such as opening a URL, setting the title, cart timer updates, errors and
 * animations. CheckoutWebListenerImpl parses analytics and commerce JSON into page views, user
 * actions, transactions and carts before passing them on. Each object keeps one nullable callback
 * per page method, and a setter stores or replaces it. A page call that arrives before its setter
 * has run is dropped. WebView runs @JavascriptInterface methods on its own background thread, so
 * every callback runs there too.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.mobile.discovery.analytics.UalUtils
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper

/**
 * The checkout page's bridge ("android" in the page): each method the page calls runs the
 * callback the view model set for it.
 */
interface CheckoutJavaScriptInterface {
    /**
     * This is a separate object held here. Its methods are reachable from the page only if that
     * object is itself added to the web view; holding it here does not expose them.
     */
    val checkoutWebListener: CheckoutWebListener
    fun setAppViewOpenUrl(callback: (String) -> Unit)
    fun setAppviewSetTitle(callback: (String) -> Unit)
    fun setOnAppviewGoToMyEvents(callback: (String) -> Unit)
    fun setOnCartTimerUpdated(callback: (String) -> Unit)
    fun setOnOrderCompleted(callback: (String) -> Unit)
    fun setOnShowError(callback: (String) -> Unit)
    fun setOnStartAnimation(callback: () -> Unit)
    fun setOnStopAnimation(callback: () -> Unit)
    fun setOnViewBilling(callback: () -> Unit)
    fun setOnViewShipping(callback: () -> Unit)
    fun setOnViewUpsell(callback: () -> Unit)
}

/** The unified web layer's analytics and commerce events on the checkout page. */
interface CheckoutWebListener {
    fun setOnPageViewed(callback: (UALPageView) -> Unit)
    fun setOnActionPerformed(callback: (UALUserAction) -> Unit)
    fun setOnTransactionComplete(callback: (Transaction, List<Product>, Map<String, String>, String) -> Unit)
    fun setOnICCPTransactionComplete(callback: (String) -> Unit)
    fun setOnCartAdded(callback: (Cart, List<Product>, Map<String, String>) -> Unit)
}

/**
 * Parses before passing events on. Page views and actions go through a flattened key map and the
 * mappers. Transactions and carts are read twice: once by Gson into a typed event, and once
 * flattened for their attributes.
 */
class CheckoutWebListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : CheckoutWebListener {
    /**
     * Each callback is null until its setter runs; a page call that arrives earlier is ignored.
     */
    private var onPageViewed: ((UALPageView) -> Unit)? = null
    private var onActionPerformed: ((UALUserAction) -> Unit)? = null
    private var onTransactionComplete: ((Transaction, List<Product>, Map<String, String>, String) -> Unit)? = null
    private var onICCPTransactionComplete: ((String) -> Unit)? = null
    private var onCartAdded: ((Cart, List<Product>, Map<String, String>) -> Unit)? = null

    override fun setOnPageViewed(callback: (UALPageView) -> Unit) { onPageViewed = callback }
    override fun setOnActionPerformed(callback: (UALUserAction) -> Unit) { onActionPerformed = callback }
    override fun setOnTransactionComplete(callback: (Transaction, List<Product>, Map<String, String>, String) -> Unit) {
        onTransactionComplete = callback
    }
    override fun setOnICCPTransactionComplete(callback: (String) -> Unit) { onICCPTransactionComplete = callback }
    override fun setOnCartAdded(callback: (Cart, List<Product>, Map<String, String>) -> Unit) { onCartAdded = callback }

    /**
     * Turns nested JSON into dot-path keys, e.g. {"page":{"name":"Home"}} becomes page.name ->
     * Home. A string that is not a JSON object throws from the JSONObject constructor inside the
     * mapper.
     */
    private fun flatten(json: String): Map<String, Any> = ualPageViewMapper.jsonStringToMap(json)

    @JavascriptInterface
    fun pageViewed(json: String) {
        // Uses the foundation module's UalUtils, not the imported discovery one, to clean the
        // flattened map before the mapper reads the page name.
        onPageViewed?.invoke(ualPageViewMapper.fromMap(com.dranotix.foundation.UalUtils.cleanPageView(flatten(json))))
    }

    @JavascriptInterface
    fun actionPerformed(json: String) {
        // Actions are cleaned by the imported discovery UalUtils instead.
        onActionPerformed?.invoke(ualUserActionMapper.fromMap(UalUtils.cleanAction(flatten(json))))
    }

    @JavascriptInterface
    fun transactionComplete(json: String) {
        // Malformed JSON makes Gson throw here, before any callback runs.
        val event = Gson().fromJson(json, TransactionEvent::class.java)
        // When no transaction can be taken from the event, the whole call is dropped, so
        // onTransactionComplete never receives a partial purchase.
        val transaction = UalUtils.getTransaction(event) ?: return
        val attributes = flatten(json)
        // Product entries come from the typed event, and the flattened attributes are passed
        // alongside so the cleaner can read extra fields by key.
        val products = UalUtils.cleanProductsList(event.transaction?.products, attributes)
        // The raw JSON string is passed on unchanged as the last argument.
        onTransactionComplete?.invoke(transaction, products, UalUtils.cleanTransaction(attributes), json)
    }

    @JavascriptInterface
    fun iccpTransactionComplete(json: String) {
        // Nothing is parsed here; the international checkout's JSON goes through exactly as it
        // arrived.
        onICCPTransactionComplete?.invoke(json)
    }

    @JavascriptInterface
    fun cartAdded(json: String) {
        val event = Gson().fromJson(json, AddToCartEvent::class.java)
        // As with transactions, a cart that cannot be read drops the event.
        val cart = UalUtils.getCart(event) ?: return
        val attributes = flatten(json)
        val products = UalUtils.cleanProductsList(event.cart?.products, attributes)
        onCartAdded?.invoke(cart, products, UalUtils.cleanAddToCart(attributes))
    }
}

/**
 * Only passes calls on: every page method forwards its string, or nothing, to the matching
 * callback without parsing.
 */
class CheckoutJavaScriptInterfaceImpl(
    override val checkoutWebListener: CheckoutWebListener
) : CheckoutJavaScriptInterface {
    private var openUrl: ((String) -> Unit)? = null
    private var setTitle: ((String) -> Unit)? = null
    private var goToMyEvents: ((String) -> Unit)? = null
    private var cartTimerUpdated: ((String) -> Unit)? = null
    private var orderCompleted: ((String) -> Unit)? = null
    private var showError: ((String) -> Unit)? = null
    private var startAnimation: (() -> Unit)? = null
    private var stopAnimation: (() -> Unit)? = null
    private var viewBilling: (() -> Unit)? = null
    private var viewShipping: (() -> Unit)? = null
    private var viewUpsell: (() -> Unit)? = null

    override fun setAppViewOpenUrl(callback: (String) -> Unit) { openUrl = callback }
    override fun setAppviewSetTitle(callback: (String) -> Unit) { setTitle = callback }
    override fun setOnAppviewGoToMyEvents(callback: (String) -> Unit) { goToMyEvents = callback }
    override fun setOnCartTimerUpdated(callback: (String) -> Unit) { cartTimerUpdated = callback }
    override fun setOnOrderCompleted(callback: (String) -> Unit) { orderCompleted = callback }
    override fun setOnShowError(callback: (String) -> Unit) { showError = callback }
    override fun setOnStartAnimation(callback: () -> Unit) { startAnimation = callback }
    override fun setOnStopAnimation(callback: () -> Unit) { stopAnimation = callback }
    override fun setOnViewBilling(callback: () -> Unit) { viewBilling = callback }
    override fun setOnViewShipping(callback: () -> Unit) { viewShipping = callback }
    override fun setOnViewUpsell(callback: () -> Unit) { viewUpsell = callback }

    /**
     * The argument is passed through raw; no JSON is read here despite the parameter name.
     */
    @JavascriptInterface
    fun appviewOpenUrl(json: String) { openUrl?.invoke(json) }

    @JavascriptInterface
    fun appviewSetTitle(title: String) { setTitle?.invoke(title) }

    @JavascriptInterface
    fun appviewGoToMyEvents(json: String) { goToMyEvents?.invoke(json) }

    /**
     * The remaining seconds arrive as a string and are not converted to a number.
     */
    @JavascriptInterface
    fun cartTimerUpdated(secondsRemaining: String) { cartTimerUpdated?.invoke(secondsRemaining) }

    @JavascriptInterface
    fun orderCompleted(json: String) { orderCompleted?.invoke(json) }

    @JavascriptInterface
    fun showError(message: String) { showError?.invoke(message) }

    @JavascriptInterface
    fun startAnimating() { startAnimation?.invoke() }

    @JavascriptInterface
    fun stopAnimating() { stopAnimation?.invoke() }

    @JavascriptInterface
    fun viewBilling() { viewBilling?.invoke() }

    @JavascriptInterface
    fun viewShipping() { viewShipping?.invoke() }

    @JavascriptInterface
    fun viewUpsell() { viewUpsell?.invoke() }
}
