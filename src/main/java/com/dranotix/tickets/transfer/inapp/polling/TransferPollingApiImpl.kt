/*
 * Turns a status poll into one queued network request and suspends the coroutine until the queue's
 * callback fires. The polling kind chooses both the URL path and the response class that Gson
 * parses into. The event source chooses the single backend that gets member data and an access
 * token attached; the other three backends get null.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.annotation.Factory

/**
 * Asks the ticketing server for the status behind a polling key, with the member's session of the
 * event's backend.
 */
@Factory
class TransferPollingApiImpl(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TransferPollingApi {

    /**
     * Resumes with the parsed response on success and throws the queue's error on failure.
     * suspendCoroutine may be resumed only once, so each request must fire at most one callback.
     */
    override suspend fun getPollingStatus(eventSource: EventSource, type: TransferPollingType): TransferPollingResponse =
        suspendCoroutine { cont ->
            val path = when (type) {
                is TransferPollingType.Create -> "transfers"
                is TransferPollingType.Cancel -> "transfers/cancel"
                is TransferPollingType.Accept -> "invites"
            }
            // Example: Accept("k1") gives the base URL, then the config part, then
            // "/member/invites/polling/k1.json".
            val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/$path/polling/${type.pollingKey}.json"
            val responseClass = when (type) {
                is TransferPollingType.Create -> TransferPollingResponse.Create::class.java
                is TransferPollingType.Cancel -> TransferPollingResponse.Cancel::class.java
                is TransferPollingType.Accept -> TransferPollingResponse.Accept::class.java
            }
            // The type argument is the sealed base, but Gson builds the concrete class chosen
            // above, so callers can cast to the subtype they asked for.
            val request = TransferPollingNetworkRequest<TransferPollingResponse>(
                url = url,
                successCallback = { response -> cont.resume(Gson().fromJson(response, responseClass)) },
                errorCallback = { error -> cont.resumeWithException(error) },
                hostData = makeBackendData(TMLoginApi.BackendName.HOST, eventSource == EventSource.HOST),
                archticsData = makeBackendData(TMLoginApi.BackendName.ARCHTICS, eventSource == EventSource.ARCHTICS),
                mfxData = makeBackendData(TMLoginApi.BackendName.MICROFLEX, eventSource == EventSource.MICROFLEX),
                sportXRData = makeBackendData(TMLoginApi.BackendName.SPORTXR, eventSource == EventSource.SPORTXR)
            )
            requestQueue.addNewRequest(request)
        }

    /**
     * Returns null when the backend is not the event's source, when no member info is stored for
     * it, or when its access token is empty.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName, isSource: Boolean): TmxNetworkRequest.BackendData? {
        if (!isSource) return null
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && accessToken.isNotEmpty()) TmxNetworkRequest.BackendData(memberInfo, accessToken) else null
    }
}
