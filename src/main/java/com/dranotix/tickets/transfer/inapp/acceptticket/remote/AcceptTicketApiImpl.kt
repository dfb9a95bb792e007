/*
 * Accepts a ticket transfer invite by sending a PATCH with status "accepted" to the member invite
 * endpoint, then suspends until the queued request calls back. The event source decides the body,
 * the credentials and how the reply is handled. HOST also sends event and order ids and parses the
 * reply, while every other source resumes with an empty placeholder response. A network error
 * resumes the caller with that error.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.annotation.Factory

@Factory
class AcceptTicketApiImpl(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : AcceptTicketApi {

    /**
     * suspendCoroutine bridges the callback-based request queue: the caller stays suspended until
     * the success or error callback below resumes the continuation.
     */
    override suspend fun acceptTicket(inviteId: String, eventId:String, orderId: String, source: EventSource): AcceptInviteResponse =
        suspendCoroutine { cont ->
            val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/${inviteId}.json"
            val gson = Gson()
            val jsonObject = JsonObject()
            jsonObject.addProperty("status", "accepted")
            // Only HOST invites carry event_id and order_id; for any other source the body is just
            // {"status":"accepted"}.
            if (source == EventSource.HOST) {
                jsonObject.addProperty("event_id", eventId)
                jsonObject.addProperty("order_id", orderId)
            }
            val jsonBody = gson.toJson(jsonObject)

            // The last four arguments are per-backend credentials, and only the slot matching the
            // source is filled. A HOST request carries only HOST credentials, and the three
            // THIRD_PARTY sources send none.
            val request = TransferInAppNetworkRequest(
                Request.Method.PATCH, url,
                { jsonResponse: String ->
                    when (source) {
                        EventSource.HOST -> {
                            // An empty HOST reply resumes with an empty polling key and 0, the
                            // same placeholder the other sources return, instead of being parsed.
                            if(jsonResponse.isEmpty()){
                                cont.resume(AcceptInviteResponse("", 0))
                            }else {
                            val acceptInviteResponse = AcceptInviteResponse.fromJson(jsonResponse)
                            // If the body does not parse into a response, the continuation is
                            // resumed with an exception.
                            // Gson leaves polling_key null when the body has none.
                            acceptInviteResponse?.let {
                                // orEmpty turns a missing polling key into "", so callers always
                                // receive a non-null string.
                                cont.resume(it.copy(pollingKey = (it.pollingKey as String?).orEmpty()))
                            } ?: cont.resumeWithException(IllegalStateException("Unable to parse accept invite response"))
                            }
                        }
                        // For ARCHTICS and the sources below, the reply body is ignored entirely.
                        EventSource.ARCHTICS -> {
                            cont.resume(AcceptInviteResponse("", 0))
                        }
                        // These sources also resume with the placeholder response on success.
                        EventSource.MICROFLEX -> cont.resume(AcceptInviteResponse("", 0))
                        EventSource.SPORTXR -> cont.resume(AcceptInviteResponse("", 0))
                        EventSource.THIRD_PARTY -> cont.resume(AcceptInviteResponse("", 0))
                        EventSource.THIRD_PARTY_PRIMARY -> cont.resume(AcceptInviteResponse("", 0))
                        EventSource.THIRD_PARTY_AGENT -> cont.resume(AcceptInviteResponse("", 0))
                    }
                },
                { error -> cont.resumeWithException(error) },
                jsonBody,
                if (source==EventSource.HOST) makeBackendData(TMLoginApi.BackendName.HOST) else null,
                if (source==EventSource.ARCHTICS) makeBackendData(TMLoginApi.BackendName.ARCHTICS) else null,
                if (source==EventSource.MICROFLEX) makeBackendData(TMLoginApi.BackendName.MICROFLEX) else null,
                if (source==EventSource.SPORTXR) makeBackendData(TMLoginApi.BackendName.SPORTXR) else null
            )
            // The request is only queued here; the continuation is resumed later from its
            // callbacks.
            requestQueue.addNewRequest(request)
        }
    /**
     * Returns null when the stored member info is missing or the access token is empty. The
     * request then goes out without credentials for that backend rather than with half of them.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }

}
