/*
 * Exposes JavaScript-callable handlers that pass each web page event to the parent handler, then
 * act on the hosting activity by finishing it, loading a URL, reloading its web view or changing
 * screen brightness. Handler bodies run through Wrapper with the StrictlyNecessary flag. The two
 * brightness handlers share the activity's isShowMaxBrightnessCallTriggered flag, so a max request
 * acts once until an original-brightness call clears it.
 */
package com.melrarex.lavasdk.internal.inapppass

import android.webkit.JavascriptInterface
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.LavaSdkMessage
import com.melrarex.lavasdk.internal.core.MessageType

// JavaScript bridge of the in-app pass web view; every callback runs only with strictly necessary consent.
internal open class InAppPassJsBridge(
    private val activity: InAppPassActivity,
) : InAppPassJsHandler() {
    @JavascriptInterface
    override fun onInAppGoBackButtonClick() {
        Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) {
            super.onInAppGoBackButtonClick()
        }
    }

    @JavascriptInterface
    override fun onInAppInfoButtonClick() {
        Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) {
            super.onInAppInfoButtonClick()
        }
    }

    @JavascriptInterface
    override fun onInAppPassCloseButtonClick() {
        Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) {
            super.onInAppPassCloseButtonClick()
            val type = MessageType.PassClosed
            // The PassClosed message goes out before finish(); with no listener set, the safe call
            // sends nothing.
            LavaSdkMessage.sdkMessageListener?.onSdkMessage(type.messageType, type.message)
            activity.finish()
        }
    }

    @JavascriptInterface
    override fun onInAppPassLoadUrl(url: String) {
        // execWithCatch hands this block a logCtx, which is passed on to loadUrl.
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false) { logCtx ->
            super.onInAppPassLoadUrl(url)
            activity.loadUrl(url, logCtx)
        }
    }

    @JavascriptInterface
    override fun onInAppPassReload() {
        Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) {
            super.onInAppPassReload()
            // If the web view is null, the reload is skipped.
            activity.webView?.reload()
        }
    }

    @JavascriptInterface
    override fun onShowMaxBrightness() {
        super.onShowMaxBrightness()
        Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) {
            // The flag becomes true even on the dialog path, so a repeat call neither brightens
            // nor reopens the dialog until onShowOriginalBrightness resets it.
            if (!activity.isShowMaxBrightnessCallTriggered) {
                if (activity.hasSettingPermission()) {
                    activity.increaseBrightness()
                } else {
                    activity.showOpenSettingDialog()
                }
            }
            activity.isShowMaxBrightnessCallTriggered = true
        }
    }

    @JavascriptInterface
    override fun onShowOriginalBrightness() {
        super.onShowOriginalBrightness()
        Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) {
            // The flag is cleared even without the settings permission, so the next max request
            // acts again.
            activity.isShowMaxBrightnessCallTriggered = false
            if (activity.hasSettingPermission()) {
                activity.decreaseBrightness()
            }
        }
    }
}
