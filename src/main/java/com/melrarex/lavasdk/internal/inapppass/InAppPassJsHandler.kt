package com.melrarex.lavasdk.internal.inapppass

/**
 * The JavaScript interface the in-app pass page calls; the base reacts to nothing, subclasses
 * (InAppPassJsBridge) act on each call.
 */
internal open class InAppPassJsHandler {
    open fun onInAppGoBackButtonClick() {}

    open fun onInAppInfoButtonClick() {}

    open fun onInAppPassCloseButtonClick() {}

    open fun onInAppPassLoadUrl(url: String) {}

    open fun onInAppPassReload() {}

    open fun onShowMaxBrightness() {}

    open fun onShowOriginalBrightness() {}
}
