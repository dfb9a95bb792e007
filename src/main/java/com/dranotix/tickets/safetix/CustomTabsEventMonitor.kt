/*
 * Writes each navigation event of the Custom Tabs session to the info log.
 */
package com.dranotix.tickets.safetix

import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabsCallback

/**
 * Logs the navigation events of the sign-in tab.
 */
class CustomTabsEventMonitor : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // The event is logged as the raw CustomTabsCallback code number, not as a name.
        Log.i(LOG_TAG, "Navigation event: $navigationEvent")
    }

    private companion object {
        const val LOG_TAG = "CustomTabsEventMonitor"
    }
}
