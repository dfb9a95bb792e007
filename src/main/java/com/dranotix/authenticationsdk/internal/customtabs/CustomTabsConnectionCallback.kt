package com.dranotix.authenticationsdk.internal.customtabs

import androidx.browser.customtabs.CustomTabsClient

/** Told when the Custom Tabs service of a browser connects and disconnects. */
internal interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}
