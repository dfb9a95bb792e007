package com.melrarex.lavasdk.internal.microapp

import android.webkit.JavascriptInterface
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.internal.Wrapper

/**
 * JS Handler interface for managing callbacks from webView contents.
 *
 * Callbacks are coming from MicroApp web content (onCloseButtonClick, ecc...)
 */
open class MicroAppJsHandler {
    /**
     * The annotation exposes this method to WebView JavaScript; overrides must repeat it to stay
     * callable.
     */
    @JavascriptInterface
    open fun onCloseButtonClick() {
        (Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false) { logCtx ->
            logCtx.i("Callback from JavaScript onCloseButtonClick")
        })
    }
}
