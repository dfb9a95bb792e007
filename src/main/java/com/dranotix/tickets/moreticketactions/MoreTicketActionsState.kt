package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * What the more-ticket-actions web page last asked of the app: where its web view stands, and the
 * seats it picked for a transfer, if any.
 */
data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val groupId: String? = null,
    val selectedTickets: List<EventTicket>? = null
) {
    sealed class WebViewState {
        data object Idle : WebViewState()
        data object Start : WebViewState()
        data object StartTransferSell : WebViewState()
        data object Close : WebViewState()
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()
    }
}

/**
 * What happens to the more-ticket-actions page, told to [MoreTicketActionsFlow.dispatch].
 */
sealed class MoreTicketActionsEvent {
    data object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    data object OnTransferSellStarted : MoreTicketActionsEvent()
    data object OnClose : MoreTicketActionsEvent()
    data class OnCloseWithDeeplink(val deeplink: String) : MoreTicketActionsEvent()
    data class OnSeatsSelected(val groupId: String?, val tickets: List<EventTicket>) : MoreTicketActionsEvent()
}
