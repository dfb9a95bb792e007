/*
 * Posts a JSON analytics body through the shared Volley request queue and reports the outcome to
 * an AnalyticsResultListener. Without an API key it calls onError at once. With one, a request is
 * built only in the Production or Preprod environment, and in any other environment neither
 * callback fires. Each request carries credentials for four login backends, each included only
 * when both stored member info and an access token exist.
 */
package com.dranotix.tickets.eventanalytic

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log

class TmxAnalyticsSender(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
    ) {

    private var apiKey: String? = null

    fun setApiKey(apiKey: String?) {
        this.apiKey = apiKey
    }

    fun getApiKey(): String? {
        return this.apiKey
    }

    fun send(body: String, listener: AnalyticsResultListener) {
        Log.d(TAG, "ANALYTICS:" + body)
        when {
            getApiKey() != null -> {
                // Outside these two environments nothing is posted and the listener is never
                // called, so events already removed by AnalyticsQueue.send stay out of the queue.
                if (TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Production ||
                    TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Preprod) {
                    val networkRequest = TmxNetworkRequest(
                        Request.Method.POST,
                        getAnalyticsUrl(),
                        body,
                        Response.Listener { response ->
                            listener.onSuccess()
                        },
                        Response.ErrorListener { error ->
                            listener.onError()
                        },
                        makeBackendData(TMLoginApi.BackendName.HOST),
                        makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                        makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                        makeBackendData(TMLoginApi.BackendName.SPORTXR)
                    )
                    // Volley grows the timeout by timeout times the multiplier on each retry, so a
                    // multiplier of 0 keeps every attempt at 30,000 ms; with 3 retries a request
                    // makes up to four attempts.
                    networkRequest.retryPolicy = DefaultRetryPolicy(ANALYTICS_TIMEOUT_VALUE, ANALYTICS_RETRY_COUNT, ANALYTICS_BACKOFF_MULTIPLIER)
                    TmxNetworkRequestQueue.getInstance().addNewRequest(networkRequest)
                }
            }
            else -> {
                listener.onError()
            }
        }
    }

    /**
     * An empty access token counts as absent, and the resulting null is still passed to the
     * request.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfoHost = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfoHost != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfoHost, accessToken)
        } else {
            null
        }
    }

    private fun getAnalyticsUrl(): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/analytics"
    }

    interface AnalyticsResultListener {
        fun onError()

        fun onSuccess()
    }

    companion object {
        private const val TAG = "TmxAnalyticsSender"
        private const val ANALYTICS_TIMEOUT_VALUE = 30 * 1000 // 30 sec
        private const val ANALYTICS_RETRY_COUNT = 3
        private const val ANALYTICS_BACKOFF_MULTIPLIER = 0f
    }
}
