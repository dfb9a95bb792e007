/*
 * Both public calls funnel into send, which builds one TmxNetworkRequest and adds it to the shared
 * queue. The request carries credentials for each of four backends, taken from the stored member
 * info and token. A single listener turns success or failure into a Result and passes it to the
 * caller's Consumer. The class holds no state of its own beyond the injected queue and managers.
 */
package com.dranotix.tickets.entrance

import androidx.core.util.Consumer
import com.android.volley.Request
import com.google.gson.Gson
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/**
 * Reads the member's terms of use and records their acceptance, signed as every member the
 * device is logged in with. Each call answers once, with the body or the error.
 */
internal class TermsOfUseApi(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager,
) {
    /**
     * error is non-null only on failure. On success error is null, and response is whatever body
     * arrived, which can itself be null.
     */
    data class Result(val response: String?, val error: String?)

    /**
     * GET to the caller's URL, with no body.
     */
    fun loadTermsOfUse(url: String, callback: Consumer<Result>) =
        send(Request.Method.GET, url, null, callback)

    /**
     * POST to acceptUrl with a JSON body built by Gson from a one-entry map under the key
     * "version".
     */
    fun acceptTermsOfUse(version: String?, callback: Consumer<Result>) =
        send(Request.Method.POST, acceptUrl, Gson().toJson(mapOf("version" to version)), callback)

    /**
     * Recomputed on every read from the base URL, the config segment and ACCEPT_PATH.
     */
    private val acceptUrl: String
        get() = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + ACCEPT_PATH

    private fun send(method: Int, url: String, body: String?, callback: Consumer<Result>) {
        // One listener object serves both the response and error wrappers below, so both outcomes
        // reach the same callback.
        val listener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) = callback.accept(Result(response, null))

            // When the error text is null, the status code fills in, so a 404 with no text gives
            // "Error 404".
            override fun onError(statusCode: Int, error: String?) =
                callback.accept(Result(null, error ?: "Error $statusCode"))
        }
        // Each backend gets its own data slot, which is null when that backend has no login.
        requestQueue.addNewRequest(
            TmxNetworkRequest(
                method, url, body,
                TmxNetworkResponseListener(listener),
                TmxNetworkResponseErrorListener(listener),
                backendData(TMLoginApi.BackendName.HOST),
                backendData(TMLoginApi.BackendName.ARCHTICS),
                backendData(TMLoginApi.BackendName.MICROFLEX),
                backendData(TMLoginApi.BackendName.SPORTXR)
            )
        )
    }

    /**
     * Returns null unless there is stored member info for the backend and a non-empty access
     * token. The token is read only after member info is found.
     */
    private fun backendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName) ?: return null
        val accessToken = tokenManager.getAccessToken(backendName)
        // An empty token counts as not logged in for that backend.
        return if (accessToken.isNotEmpty()) TmxNetworkRequest.BackendData(memberInfo, accessToken) else null
    }

    private companion object {
        /**
         * Appended to the base and config URL in acceptUrl.
         */
        const val ACCEPT_PATH = "/member/account/termsOfUse.json"
    }
}
