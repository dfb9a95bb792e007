/*
 * Before delegating, it fires the view's analytics hook and, when both a count and an analytics
 * API exist, tracks the transferred quantity. It stores the source on the model before calling
 * cancelTransfer because the model's web and response logic read that stored source. After
 * clearState the model is null, so further calls do nothing.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager

/**
 * This class is responsible for coordinating between model and view for cancel the transfer
 * operation.
 */
class CancelTransferPresenter(
    view: CancelTransferView?,
    args: Bundle?,
    userInfoManager: UserInfoManager,
    tokenManager: TokenManager,
    configManager: ConfigManager
) {
    private var view: CancelTransferView? = view
    private var model: CancelTransferModel? = CancelTransferModel(
        configManager,
        userInfoManager,
        tokenManager
    )
    /**
     * Set in init from the "transfer_quantity" argument. Bundle.getInt returns 0 for a missing
     * key, so this is null only when args is null.
     */
    private val transferredTicketsCount: Int?
    private val analyticsApi: AnalyticsApi?

    fun setListener(listener: TmxCancelTransferListener?) {
        model?.setListener(listener)
    }

    fun cancelTransfer(
        transferId: String?,
        orderId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?,
        isGlobal: Boolean
    ) {
        view?.sendTransferCancelAnalyticEvent()
        if (transferredTicketsCount != null) {
            analyticsApi?.trackTransferCancel(transferredTicketsCount)
        }
        model?.setEventSource(source)
        model?.cancelTransfer(
            transferId,
            orderId,
            source,
            streamingEvent,
            eventId,
            eventCode,
            encodedOrderId,
            isGlobal
        )
    }

    /**
     * The model's queue is cleared before the model is dropped, so any still-held model reference
     * cannot send again.
     */
    fun clearState() {
        model?.clearState()
        model = null
    }

    init {
        transferredTicketsCount =
            args?.getInt("transfer_quantity")
        // Analytics is obtained only when a view with a non-null context exists; otherwise
        // quantity tracking is skipped.
        analyticsApi = if (view != null && view.getContext() != null) {
            TmxProxyAnalyticsApi.getInstance()
        } else null
    }
}
