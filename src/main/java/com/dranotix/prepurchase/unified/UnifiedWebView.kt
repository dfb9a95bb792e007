package com.dranotix.prepurchase.unified

import android.webkit.WebView

/**
 * Default methods only take effect when the implementer is itself a WebView.
 */
internal interface UnifiedWebView {

    /**
     * Passes appviewLoginStatusUpdated to the webview.
     */
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView { UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn) }
    }

    /**
     * Perform an operation on a [WebView] if possible.
     * Runs the given [action] if 'this' refers to a [WebView] instance, otherwise does nothing.
     */
    fun forWebView(action: (webView: WebView) -> Any) {
        // For a type that is not a WebView, the action is skipped silently.
        if (this is WebView) action(this)
    }
}
