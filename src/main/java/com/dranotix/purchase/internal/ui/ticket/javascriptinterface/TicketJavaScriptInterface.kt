/*
 * Two bridge objects for the ticket page. TicketJavaScriptInterfaceImpl passes on screen requests:
 * animations, list and map views, errors, sign-in and sign-out, the calendar, app load, queue
 * views and multi-factor prompts. TicketWebViewListenerImpl passes on the unified web layer's page
 * views and actions, parsed into entities, plus sign-in and multi-factor requests. A page call
 * whose callback is still null does nothing. Callbacks run on WebView's background thread, so any
 * that touch views must switch to the main thread.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper

/**
 * The ticket page's bridge ("android" in the page): each method the page calls runs the callback
 * the view model set for it. JavaScript calls arrive on a background thread.
 */
interface TicketJavaScriptInterface {
    /**
     * Holding the listener here does not expose it; its methods are reachable from the page only
     * if that object is itself added to the web view.
     */
    val ticketWebViewListener: TicketWebViewListener
    /**
     * Each var is read at call time, so replacing it takes effect on the next page call.
     */
    var onStartAnimation: (() -> Unit)?
    var onStopAnimation: (() -> Unit)?
    var onViewList: (() -> Unit)?
    var onViewMap: (() -> Unit)?
    var onViewOfferCard: (() -> Unit)?
    var onError: ((String) -> Unit)?
    var onShowSignInCallback: (() -> Unit)?
    var onUpdateLoginCallback: (() -> Unit)?
    var onSignOut: (() -> Unit)?
    var enableCalendar: (() -> Unit)?
    var appSpaLoaded: ((String) -> Unit)?
    fun setDidViewQueueIt(callback: (String) -> Unit)
    /**
     * Separate from the listener's onInitMFACallback: the page's initMFA reaches this callback,
     * while initMFAWeb reaches the listener's.
     */
    fun setOnInitMFACallback(callback: (String) -> Unit)
    fun startAnimating()
    fun stopAnimating()
}

/** The unified web layer's events on the ticket page: analytics, sign-in and multi-factor requests. */
interface TicketWebViewListener {
    /**
     * onShowSignInCallback here is a different field from the interface's field of the same name;
     * showSignInWeb fires this one, showSignIn the other.
     */
    var onPageViewed: ((UALPageView) -> Unit)?
    var onActionPerformed: ((UALUserAction) -> Unit)?
    var onShowSignInWithJsonCallback: ((String) -> Unit)?
    var onLoginStatusRequestedCallback: (() -> Unit)?
    var onShowSignInCallback: (() -> Unit)?
    var onInitMFACallback: ((String) -> Unit)?
}

class TicketWebViewListenerImpl(
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper
) : TicketWebViewListener {
    override var onPageViewed: ((UALPageView) -> Unit)? = null
    override var onActionPerformed: ((UALUserAction) -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((String) -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onShowSignInCallback: (() -> Unit)? = null
    override var onInitMFACallback: ((String) -> Unit)? = null

    @JavascriptInterface
    fun pageViewed(json: String) {
        // Values are turned into strings after flattening, e.g. a JSON true becomes "true",
        // because fromMap takes a String map. Unlike checkout, no cleaning step runs first.
        onPageViewed?.invoke(ualPageViewMapper.fromMap(ualPageViewMapper.jsonStringToMap(json).mapValues { it.value.toString() }))
    }

    @JavascriptInterface
    fun actionPerformed(json: String) {
        // Actions are also flattened through the page-view mapper, the one that has
        // jsonStringToMap.
        onActionPerformed?.invoke(ualUserActionMapper.fromMap(ualPageViewMapper.jsonStringToMap(json).mapValues { it.value.toString() }))
    }

    @JavascriptInterface
    fun showSignInWithJson(json: String) {
        onShowSignInWithJsonCallback?.invoke(json)
    }

    @JavascriptInterface
    fun loginStatusRequested() {
        onLoginStatusRequestedCallback?.invoke()
    }

    @JavascriptInterface
    fun showSignInWeb() {
        onShowSignInCallback?.invoke()
    }

    @JavascriptInterface
    fun initMFAWeb(json: String) {
        onInitMFACallback?.invoke(json)
    }
}

/**
 * Nothing is parsed here; string arguments pass through as the page sent them.
 */
class TicketJavaScriptInterfaceImpl(
    override val ticketWebViewListener: TicketWebViewListener
) : TicketJavaScriptInterface {
    override var onStartAnimation: (() -> Unit)? = null
    override var onStopAnimation: (() -> Unit)? = null
    override var onViewList: (() -> Unit)? = null
    override var onViewMap: (() -> Unit)? = null
    override var onViewOfferCard: (() -> Unit)? = null
    override var onError: ((String) -> Unit)? = null
    override var onShowSignInCallback: (() -> Unit)? = null
    override var onUpdateLoginCallback: (() -> Unit)? = null
    override var onSignOut: (() -> Unit)? = null
    override var enableCalendar: (() -> Unit)? = null
    override var appSpaLoaded: ((String) -> Unit)? = null
    /**
     * These two are private, unlike the other callbacks, so setDidViewQueueIt and
     * setOnInitMFACallback are the only way to set them.
     */
    private var didViewQueueIt: ((String) -> Unit)? = null
    private var onInitMFA: ((String) -> Unit)? = null

    override fun setDidViewQueueIt(callback: (String) -> Unit) {
        didViewQueueIt = callback
    }

    override fun setOnInitMFACallback(callback: (String) -> Unit) {
        onInitMFA = callback
    }

    /**
     * startAnimating and stopAnimating are interface members too, so Kotlin code can call them
     * directly; the callback then runs on the caller's thread.
     */
    @JavascriptInterface
    override fun startAnimating() {
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        onStopAnimation?.invoke()
    }

    @JavascriptInterface
    fun viewList() {
        onViewList?.invoke()
    }

    @JavascriptInterface
    fun viewMap() {
        onViewMap?.invoke()
    }

    @JavascriptInterface
    fun viewOfferCard() {
        onViewOfferCard?.invoke()
    }

    @JavascriptInterface
    fun showError(message: String) {
        onError?.invoke(message)
    }

    @JavascriptInterface
    fun showSignIn() {
        onShowSignInCallback?.invoke()
    }

    @JavascriptInterface
    fun updateLogin() {
        onUpdateLoginCallback?.invoke()
    }

    @JavascriptInterface
    fun signOut() {
        onSignOut?.invoke()
    }

    @JavascriptInterface
    fun calendarEnabled() {
        enableCalendar?.invoke()
    }

    @JavascriptInterface
    fun spaLoaded(json: String) {
        appSpaLoaded?.invoke(json)
    }

    /**
     * The function and the private property share the name didViewQueueIt; the body invokes the
     * property, not the function.
     */
    @JavascriptInterface
    fun didViewQueueIt(json: String) {
        didViewQueueIt?.invoke(json)
    }

    @JavascriptInterface
    fun initMFA(json: String) {
        onInitMFA?.invoke(json)
    }
}
