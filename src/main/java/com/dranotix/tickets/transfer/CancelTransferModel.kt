/*
 * Cancels a ticket transfer in one of two ways: it asks the listener to open a web page, or it
 * queues a DELETE request and relays the result to the listener. The forced-web check and the
 * response routing read the event source stored by setEventSource, not the source parameter, so
 * setEventSource must be called first. The presenter makes that call. After clearState the queue
 * is null, so later network cancellations are silently not sent.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.TransferUrlUtils

class CancelTransferModel(
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxNetworkRequestListener {

    private var requestQueue: TmxNetworkRequestQueue? = TmxNetworkRequestQueue.getInstance()
    private var cancelTransferListener: TmxCancelTransferListener? = null
    private var eventSource: EventSource? = null

    fun setListener(listener: TmxCancelTransferListener?) {
        this.cancelTransferListener = listener
    }

    fun setEventSource(source: EventSource?) {
        this.eventSource = source
    }

    fun cancelTransfer(
        transferId: String?,
        orderOrEventId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?,
        isGlobal: Boolean
    ) {
        // Web is forced only for a stored HOST source with isForceHostWebTransfer set, or a stored
        // ARCHTICS source with isForceArchticsWebTransfer set.
        val isWebForced = (this.eventSource == EventSource.HOST
                && configManager.isForceHostWebTransfer)
                || (this.eventSource == EventSource.ARCHTICS
                && configManager.isForceArchticsWebTransfer)

        // If web is forced but eventId is null, control falls to the network branch. If transferId
        // or orderOrEventId is then null or empty, nothing happens and the listener is never
        // called.
        if (isWebForced && eventId != null && this.eventSource != null) {
            cancelTransferListener?.showCancelWebPage(
                eventId,
                this.eventSource!!,
                true,
                isGlobal
            )
        } else if (!transferId.isNullOrEmpty() && !orderOrEventId.isNullOrEmpty()) {
            val url = TransferUrlUtils.getCancelTransferUrl(
                transferId,
                orderOrEventId,
                streamingEvent,
                eventId,
                eventCode,
                if (source == EventSource.HOST || source == EventSource.MICROFLEX) {
                    encodedOrderId
                } else null
            )
            // All four backend slots are built, but makeBackendData fills at most the one matching
            // the source. For example, an ARCHTICS source can fill only the ARCHTICS slot.
            val request = CancelTransferNetworkRequest(
                url,
                null,
                this,
                makeBackendData(TMLoginApi.BackendName.HOST, source),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS, source),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX, source),
                makeBackendData(TMLoginApi.BackendName.SPORTXR, source)
            ).apply {
                tag = RequestTag.CANCEL_TRANSFER
            }
            requestQueue?.addNewRequest(request)
        }
    }

    /**
     * Returns credentials only when stored member info exists, the access token is non-empty, and
     * backendName equals the backend the source maps to. Otherwise, including for a null source,
     * it returns null.
     */
    private fun makeBackendData(
        backendName: TMLoginApi.BackendName,
        source: EventSource?
    ): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        
        return if (memberInfo != null && accessToken.isNotEmpty()) {
            val memberBackendName = source?.toBackendName()
            if (memberBackendName == backendName) {
                TmxNetworkRequest.BackendData(memberInfo, accessToken)
            } else null
        } else null
    }

    fun clearState() {
        requestQueue = null
    }

    /**
     * The status code and error text are discarded, so the listener only learns that the
     * cancellation failed.
     */
    override fun onError(statusCode: Int, error: String?) {
        cancelTransferListener?.onTransferCancelError()
    }

    /**
     * The body is parsed even when no event source is stored; in that case the result is dropped
     * and the listener hears nothing.
     */
    override fun onResponse(response: String?) {
        val cancelTransferResponse = TmxCancelTransferResponseBody.fromJson(response)
        val source = eventSource
        if (source != null) {
            cancelTransferListener?.onTransferCancelResponse(
                cancelTransferResponse,
                source
            )
        }
    }
}
