/*
 * Results of the accept flow: Loading comes first, then one of Error, Success or PollingRequired,
 * which carries the key, rate and source for polling.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.eventlist.EventSource

sealed class AcceptTicketResult {

    data class Error(val errorMsg: String, val inviteId: String) : AcceptTicketResult()
    object Loading : AcceptTicketResult()
    object Success : AcceptTicketResult()
    data class PollingRequired(val pollingKey: String, val pollingRate:Long, val inviteId: String, val source: EventSource): AcceptTicketResult()
}
