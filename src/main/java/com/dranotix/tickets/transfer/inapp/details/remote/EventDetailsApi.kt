/*
 * Wraps a Volley GET for an invite's event in a suspending call: the request is queued and the
 * coroutine resumes with the parsed model or with the request error. Only the backend the invite
 * came from gets credentials on the request, built by makeBackendData from stored member info and
 * the access token.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.annotation.Factory

/**
 * Fetches the event of an invite with the member's session of the invite's backend.
 */
@Factory
class EventDetailsApi(
    context: Context,
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : EventDetailsRemote {

    /**
     * For invite i1 and event e2 the URL ends in /member/invites/i1/events/e2.json after the
     * configured base and path.
     */
    override suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel =
        suspendCoroutine { cont ->
            val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId/events/$eventId.json"
            // Only one of the four source checks can be true, so at most one backend slot is not
            // null.
            val request = TransferInAppNetworkRequest(
                Request.Method.GET, url,
                { json -> cont.resume(Gson().fromJson(json, EventDetailsDataModel::class.java)) },
                { error -> cont.resumeWithException(error) },
                null,
                makeBackendData(TMLoginApi.BackendName.HOST, source == EventSource.HOST),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS, source == EventSource.ARCHTICS),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX, source == EventSource.MICROFLEX),
                makeBackendData(TMLoginApi.BackendName.SPORTXR, source == EventSource.SPORTXR)
            )
            // The coroutine stays suspended until one of the two callbacks runs.
            requestQueue.addNewRequest(request)
        }

    private fun makeBackendData(backendName: TMLoginApi.BackendName, isSource: Boolean): TmxNetworkRequest.BackendData? {
        // Backends other than the source get no data, even when the member is signed in to them.
        if (!isSource) return null
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // Missing member info or an empty token both give null; for source ARCHTICS with a stored
        // member and a token, only the ARCHTICS slot is filled.
        return if (memberInfo != null && accessToken.isNotEmpty()) TmxNetworkRequest.BackendData(memberInfo, accessToken) else null
    }
}
