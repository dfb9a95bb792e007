package com.melrarex.lavasdk.internal

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Tracks whether the device has a network, from the moment init starts monitoring; before that
 * (or when the system gives no answer) the device counts as connected.
 */
internal object NetworkUtils {
    @Volatile
    private var connected = true
    private var monitoring = false

    fun isConnected(): Boolean = connected

    fun monitorNetworkConnectivity(application: Application) {
        if (monitoring) return
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        connected = cm.activeNetwork != null
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connected = true
            }

            override fun onLost(network: Network) {
                connected = false
            }
        })
        monitoring = true
    }
}
