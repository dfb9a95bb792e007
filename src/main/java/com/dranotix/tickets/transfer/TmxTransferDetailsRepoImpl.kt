/*
 * Builds and queues a GET request for one event's Archtics transfer details, passing responses and
 * errors to the caller's listener. The request carries credentials for four backends, each built
 * from stored member info and an access token for that backend; a backend lacking either is passed
 * as null. Requests go to the queue returned by TmxNetworkRequestQueue.getInstance().
 */
package com.dranotix.tickets.transfer

import com.android.volley.Request
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.util.TransferUrlUtils

class TmxTransferDetailsRepoImpl(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxTransferDetailsRepo {
    private val mRequestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance()
    override fun getTransferDetailsArchtics(
        eventId: String,
        tmxNetworkRequestListener: TmxNetworkRequestListener
    ) {
        val url = TransferUrlUtils.createArchticsTransferDetailsUrl(eventId)
        // The backend slots are filled in order HOST, ARCHTICS, MICROFLEX, SPORTXR, so reordering
        // these arguments would attach credentials to the wrong backend.
        val request = TmxNetworkRequest(
            Request.Method.GET, url, null,
            TmxNetworkResponseListener(tmxNetworkRequestListener),
            TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
            makeBackendData(BackendName.HOST), makeBackendData(BackendName.ARCHTICS),
            makeBackendData(BackendName.MICROFLEX), makeBackendData(
                BackendName.SPORTXR
            ), tag = RequestTag.GET_TRANSFER_INFO
        )
        // Nothing is returned here; the outcome reaches the caller only through the listener
        // wrappers.
        mRequestQueue.addNewRequest(request)
    }

    // Backend credentials are only attached when the member is known and holds a token
    private fun makeBackendData(backendName: BackendName): TmxNetworkRequest.BackendData? {
        // Both lookups use the same backendName, so a member's info and token always come from one
        // backend.
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }
}
