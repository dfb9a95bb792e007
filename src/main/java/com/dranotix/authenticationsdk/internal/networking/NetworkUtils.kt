/*
 * Reports whether the active network is connected or connecting, and answers false when the
 * connectivity service or an active network is missing.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkUtils {
    fun isInternetConnected(context: Context): Boolean {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.activeNetworkInfo
            ?.let { network ->
                return network.isConnectedOrConnecting
            }
        return false
    }
}
