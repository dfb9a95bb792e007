package com.dranotix.tickets.safetix

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Told when the browser's Custom Tabs service connects and disconnects.
 */
interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}

/**
 * The binding to the browser's Custom Tabs service; it passes the connection on to [callback].
 */
class CustomTabsService(private val callback: CustomTabsConnectionCallback) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        callback.onConnect(client)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callback.onDisconnect()
    }
}
