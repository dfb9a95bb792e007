/*
 * Exposes a method that a web page's JavaScript can call to report a transaction event, which is
 * forwarded as an upgrade signal to AppTransactionJSInterfaceFlow.
 */
package com.dranotix.tickets.util

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Pairing to the JS Bridge.
 */
class AppTransactionJSInterface(private val activity: AppCompatActivity) {

    @JavascriptInterface
    fun appviewTransactionEvent(json: String) {
        // Launching in lifecycleScope takes the emit off the WebView bridge thread, and the emit
        // is cancelled once the activity is destroyed.
        activity.lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.orderUpgraded(upgrade = true)
        }
    }

    companion object {
        const val TRANSACTION_EVENT_JSBRIDGE = "android"
        const val TAG = "AppTransactionJSInterface"

    }
}
