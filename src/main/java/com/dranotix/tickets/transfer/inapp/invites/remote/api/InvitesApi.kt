/*
 * Fetches the signed-in member's transfer invites over the network and returns them from a
 * suspending call. fetchInvites builds one GET request and suspends until its success or error
 * callback fires. makeBackendData attaches each backend's stored member info and access token, or
 * nothing for that backend. On success the body is parsed and mapped to InvitesDataModel before
 * the coroutine resumes; any failure cancels it instead.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.invites.remote.model.invitesResponsefromJson
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Factory
import kotlin.coroutines.resume

@Factory
internal class InvitesApi(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : InvitesRemote {

    private val requestQueue = TmxNetworkRequestQueue.getInstance()

    override suspend fun fetchInvites(): List<InvitesDataModel> {
        // suspendCancellableCoroutine turns the callback-based request into a suspending call, so
        // the result arrives only through one of the two callbacks below.
        return suspendCancellableCoroutine { continuation ->
            val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member/invites.json"
            // The four backend slots are filled independently, so a member signed in to only some
            // backends sends null for the others.
            val getEventListRequest = TransferInAppNetworkRequest(
                Request.Method.GET,
                url,
                successCallback = { response ->
                    processBackendResponse(continuation, response)
                },
                errorCallback = { ex ->
                    processBackendError(continuation, ex)
                },
                requestBody = null,
                hostData = makeBackendData(TMLoginApi.BackendName.HOST),
                archticsData = makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                mfxData = makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                sportXRData = makeBackendData(TMLoginApi.BackendName.SPORTXR),
                tag = RequestTag.LOAD_INVITES
            )
            // Once the request is queued, the coroutine stays suspended until the queue invokes a
            // callback.
            requestQueue.addNewRequest(getEventListRequest)
        }
    }

    /**
     * Helper method to prepare backend param for TmxNetworkRequest
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // An empty token counts as missing, so stored member info without a token still yields
        // null for that backend.
        return if ((userInfo != null) && (accessToken.isNotEmpty())) {
            TmxNetworkRequest.BackendData(userInfo, accessToken)
        } else {
            null
        }
    }

    /**
     * Process success response from network request and produce result
     */
    private fun processBackendResponse(continuation: CancellableContinuation<List<InvitesDataModel>>, response: String) {
        try {
            // Skips parsing when the continuation has already finished, for example after the
            // caller was cancelled, so the continuation is not resumed a second time.
            if (!continuation.isCompleted) {
                val invitesResponse = invitesResponsefromJson(response).mapToData()
                continuation.resume(invitesResponse)
            }
        } catch (e: Throwable) {
            // JSON parsing or mapping failures, including an invite with no events, end the
            // suspension with the caught throwable instead of a result.
            continuation.cancel(e)
        }
    }

    /**
     * Process error response from network request and produce error
     */
    private fun processBackendError(continuation: CancellableContinuation<List<InvitesDataModel>>, ex: Throwable) {
        // Network errors end the suspension the same way parse failures do, by cancelling with the
        // received exception.
        continuation.cancel(ex)
    }

}
