/*
 * Serves as the single object a WebView's JavaScript calls into, splitting those calls between two
 * delegates: analytics-style calls go to the UnifiedAnalyticsJsInterface, and sign-in,
 * login-status and MFA calls go to the UnifiedFanCookiesJsInterface. Both delegates are built from
 * one listener, and setListener swaps the listener in both together to keep them in step. Each
 * bridge method only forwards its argument unchanged.
 */
package com.dranotix.prepurchase.unified

import android.webkit.JavascriptInterface

import com.dranotix.foundation.UnifiedAnalyticsListener
import com.dranotix.foundation.UnifiedFanCookiesListener
import com.dranotix.foundation.UnifiedWebListener
import com.dranotix.prepurchase.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.login.IUnifiedFanCookiesJsInterface
import com.dranotix.prepurchase.login.UnifiedFanCookiesJsInterface

import org.json.JSONException

/**
 * Internal class representing the unified JS interface.
 * Webviews can interact with the host Android application through this interface.
 *
 * Implements [IUnifiedAnalyticsJsInterface] and [IUnifiedFanCookiesJsInterface]
 */
internal open class UnifiedJsInterface private constructor(
    private var listener: UnifiedWebListener?,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface,
) : IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {

    /**
     * The listener is cast to both listener interfaces, so it must implement
     * UnifiedAnalyticsListener and UnifiedFanCookiesListener or construction throws
     * ClassCastException.
     */
    constructor(
        listener: UnifiedWebListener,
        mapper: UALPageViewMapper,
    ) : this(
        listener = listener,
        ualJsInterface = UnifiedAnalyticsJsInterface(listener as UnifiedAnalyticsListener, mapper),
        ufcJsInterface = UnifiedFanCookiesJsInterface(listener as UnifiedFanCookiesListener),
    )

    /**
     * Nullable casts let null detach both delegates; a non-null listener still has to implement
     * both interfaces.
     */
    fun setListener(listener: UnifiedWebListener?) {
        ualJsInterface.setListener(listener as UnifiedAnalyticsListener?)
        ufcJsInterface.setListener(listener as UnifiedFanCookiesListener?)

        this.listener = listener
    }

    /**
     * Methods marked JavascriptInterface are invoked by the WebView on a background thread, not
     * the UI thread, so delegates must not assume main-thread context.
     */
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        ualJsInterface.appviewAddToCartEvent(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        ufcJsInterface.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        ufcJsInterface.appviewInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        ualJsInterface.appviewLogAction(json)
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        ualJsInterface.appviewLogPageView(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        ufcJsInterface.appviewShowSignIn()
    }

    /**
     * Overload taking a JSON string; the no-argument form above forwards without a payload.
     */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        ufcJsInterface.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        ualJsInterface.appviewTmPromotedClick(json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }

    /**
     * Location-selector requests are routed to the analytics delegate, not the fan-cookies one.
     */
    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        ualJsInterface.displayNativeLocationSelector(json)
    }
}
