/*
 * Reports whether the device's active network can really reach the internet, by reading the
 * capabilities of the connectivity service's active network; as a Koin factory, a new instance is
 * made per injection.
 */
package com.dranotix.tickets.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.koin.core.annotation.Factory

/**
 * @description This is a helper class for network connectivity monitoring.
 */
@Factory
class NetworkConnectivityManager(private val context: Context) {

    /**
     * @return true if network is available
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
        // Both capabilities must be present, since INTERNET alone is not enough without VALIDATED;
        // a missing service or null capabilities yield false.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
