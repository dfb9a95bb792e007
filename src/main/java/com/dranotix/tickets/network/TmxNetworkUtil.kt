/*
 * Builds the Volley request queue and checks connectivity for the network layer.
 * initializeRequestQueue first tries a HurlStack backed by TLSSocketFactory. If building that
 * factory throws NoSuchAlgorithmException or KeyManagementException, it falls back to Volley's
 * default stack. Both paths pass the application context, so the queue does not hold on to an
 * Activity.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.entry.http.TLSSocketFactory
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

object TmxNetworkUtil {
    /**
     * Fetches the connectivity manager from Koin on every call, so the Koin context must already
     * be started.
     */
    fun isDeviceConnected(): Boolean {
        val networkMonitor: NetworkConnectivityManager = TicketsSdkKoinContext.koin.get()
        return networkMonitor.isNetworkAvailable()
    }

    fun initializeRequestQueue(context: Context): RequestQueue {
        return try {
            val sslSocketFactory = TLSSocketFactory()
            val hurlStack = HurlStack(null, sslSocketFactory)
            Volley.newRequestQueue(context.applicationContext, hurlStack)
        } catch (e: NoSuchAlgorithmException) {
            Volley.newRequestQueue(context.applicationContext)
        } catch (e: KeyManagementException) {
            Volley.newRequestQueue(context.applicationContext)
        }
    }
}
