/*
 * Bridges JavaScript sign-in calls from a WebView page to a UnifiedFanCookiesListener that
 * setListener can replace or clear at any time. Each bridge method passes its arguments unchanged
 * to the listener callback of the same name. A call that arrives while the listener is null does
 * nothing.
 */
package com.dranotix.prepurchase.login

import android.webkit.JavascriptInterface
import com.dranotix.foundation.UnifiedFanCookiesListener

/** Passes the page's sign-in calls on to the listener; with a null listener they are dropped. */
internal class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener?) : IUnifiedFanCookiesJsInterface {
    /**
     * Held in a var so the bridge can be pointed at another listener after it is attached to a
     * page.
     */
    private var listener: UnifiedFanCookiesListener? = listener

    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }

    /**
     * The annotation is repeated on each override because WebView exposes only methods that are
     * annotated on the object's own class.
     */
    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }
}
