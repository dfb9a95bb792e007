/*
 * Keeps one lazily created, process-wide instance that sends tracking parameters through the
 * shared GoogleAnalytics API and returns the response holder, or null when no API instance was
 * obtained.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.NetworkCall
import com.dranotix.voltron.ResponseHolder

internal class GoogleAnalyticsNetworkService private constructor() {

    private val googleAnalyticsApi: GoogleAnalytics? = GoogleAnalytics.getInstance()

    fun trackData(
        queryMap: Map<String, String>
    ): ResponseHolder<Any>? {
        val call: NetworkCall<Any> = googleAnalyticsApi?.trackData(queryMap) ?: return null
        return call.execute()
    }

    companion object {
        @Volatile
        private var instance: GoogleAnalyticsNetworkService? = null

        fun getInstance(): GoogleAnalyticsNetworkService =
            instance ?: synchronized(this) {
                instance ?: GoogleAnalyticsNetworkService().also {
                    instance = it
                }
            }
    }

}
