/*
 * Fetches the tickets of one order for an event as a suspend call by wrapping a callback-based
 * network request in a cancellable coroutine. getOrderTickets builds the ticket URL from the
 * event's host fields, the config and device capabilities. It attaches credentials for four
 * backends and queues the request. A successful response is parsed by processTicketsFromServer
 * into converted tickets, and both parse failures and network errors come back as Result.failure
 * rather than being thrown.
 */
package com.dranotix.tickets

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class EventTicketsManager {

    /**
     * These singletons are fetched once per manager, while makeBackendData reads stored member
     * info and tokens from them again for every request.
     */
    private val mRequestQueue = TmxNetworkRequestQueue.getInstance()
    private val userInfoManager = UserInfoManager.getInstance()
    private val tokenManager = TokenManager.getInstance()

    suspend fun getOrderTickets(
        context: Context,
        eventInfo: TmxEventListResponseBody.TmEvent,
        orderId: String
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        // The caller stays suspended until one of the request's two callbacks resumes this
        // continuation.
        return suspendCancellableCoroutine { continuation ->
            val fetchStr = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
                EventSource.HOST,
                eventInfo.mHostEventId,
                eventInfo.mHostOrders,
                eventInfo.tapEventId,
                eventInfo.isSeriesChild(),
                orderId,
                null,
                ConfigManager.getInstance().mBarcodeV2Enabled,
                isNfcSupported(context),
                TicketsSDKSingleton.hostEnvironment
            )
            val request = TmxNetworkRequest(
                Request.Method.GET,
                fetchStr,
                null,
                {
                    // A response that arrives after cancellation is dropped
                    continuation.resume(processTicketsFromServer(it!!, context)) { cause, _, _ ->
                        if (continuation.isActive) continuation.resume(Result.failure(cause))
                    }
                },
                {
                    // A network error is returned as a failed Result, so callers handle both
                    // outcomes through the Result type instead of catching exceptions.
                    continuation.resume(Result.failure(it!!))
                },
                makeBackendData(TMLoginApi.BackendName.HOST),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                makeBackendData(TMLoginApi.BackendName.SPORTXR),
                tag = RequestTag.GET_EVENT_ORDER
            )
            // Nothing here registers a cancellation handler, so cancelling the coroutine does not
            // remove the queued request.
            mRequestQueue.addNewRequest(request)
        }
    }

    /**
     * Returns null unless both stored member info and a non-empty access token exist for the
     * backend; for example, with a HOST login but no ARCHTICS token, the ARCHTICS slot is passed
     * as null.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)

        return if (userInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(userInfo, accessToken)
        } else null
    }

    private fun processTicketsFromServer(
        responseStr: String,
        context: Context
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        val ticketsResponse = TmxEventTicketsResponseBody.fromJson(responseStr)
        if (ticketsResponse != null) {
            // The secure entry clock is synced only when the response contains a rotating entry
            // ticket, and this happens before the result is returned.
            if (ticketsResponse.hasRotatingEntryTicket()) CommonUtils.getSecureEntryClock(context).syncTime()
            // A missing ticket list becomes an empty successful list rather than a failure.
            return Result.success(ticketsResponse.tickets.orEmpty().map { convertToPSDKEventTicket(it) })
        } else {
            return Result.failure(Exception("Failed to parse tickets response"))
        }
    }
}
