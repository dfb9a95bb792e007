package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

/**
 * Stage of accepting a transfer invite, as the event list shows it.
 */
sealed class SubscribeAcceptTicketResult {
    data class Loading(val inviteId: String) : SubscribeAcceptTicketResult()
    data class Success(val inviteId: String) : SubscribeAcceptTicketResult()
    data class LoadingComplete(val inviteId: String) : SubscribeAcceptTicketResult()
    data class Failed(val errorMsg: String) : SubscribeAcceptTicketResult()
}
