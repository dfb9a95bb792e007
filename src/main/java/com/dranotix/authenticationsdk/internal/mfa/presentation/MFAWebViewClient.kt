/*
 * Bridges the MFA web page and MFAViewModel. After each page load it calls the page adapter's init
 * with a JSON options string. Its JavascriptInterface methods forward the widget's ready,
 * verified, error, cancel and close callbacks to the view model.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dranotix.authenticationsdk.MFAConfiguration

import org.json.JSONObject

/**
 * Starts the MFA widget once its page has loaded and passes the widget's callbacks (exposed to
 * the page as "PresenceSDK") on to the view model.
 */
internal class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue: Boolean,
    private val mfaConfiguration: MFAConfiguration,
    private val extraProperties: Map<String, Any>,
    private val mfaToken: String
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The guard makes the call a no-op on pages without window.tmMfaAdapter. This runs on
        // every finished load, so init can run more than once.
        view?.evaluateJavascript("window.tmMfaAdapter && window.tmMfaAdapter.init(${widgetOptions()});", null)
    }

    /**
     * Null configuration values become empty strings, and extra property values are stringified;
     * for example, mapOf("count" to 3) yields "properties":{"count":"3"}.
     */
    internal fun widgetOptions(): String = JSONObject().apply {
        put("clientToken", mfaToken)
        put("clientId", mfaConfiguration.mfaAndroidClientId ?: "")
        put("language", mfaConfiguration.language ?: "")
        put("siteToken", mfaConfiguration.modernAccountsIntSiteToken ?: "")
        put("visualPresets", mfaConfiguration.modernAccountsVisualPresets ?: "")
        put("smartQueue", isSmartQueue)
        put("properties", JSONObject(extraProperties.mapValues { it.value.toString() }))
    }.toString()

    /**
     * Page script calls these methods on a WebView worker thread, not on the main thread.
     */
    @JavascriptInterface
    fun onReady() = viewModel.onHideProgressBar()

    @JavascriptInterface
    fun onVerified(token: String?) = viewModel.setDeviceVerificationToken(token, isSmartQueue)

    @JavascriptInterface
    fun onError(errorData: String) = viewModel.onWebViewClientError(errorData)

    @JavascriptInterface
    fun onCancel() = viewModel.onWebViewClientCancel()

    @JavascriptInterface
    fun onClose() = viewModel.onWebViewClientClose()
}
