/*
 * Runs the event tickets screen as an intent and state loop: reduce applies each intent
 * synchronously to a copy of State, and process runs the suspending work. SelectEvent has to come
 * before FetchTickets, because fetching reads eventInfo from state. process returns an
 * OnTicketsFetched intent carrying the fetch result, and reduce for that intent stores the result
 * in ticketsResponse.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.newarchitecture.core.presentation.BaseIntent
import com.dranotix.tickets.newarchitecture.core.presentation.BaseState
import com.dranotix.tickets.newarchitecture.core.presentation.BaseViewModel
import com.dranotix.tickets.util.Either
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class EventTicketsViewModel(private val dataStorage: TmxListDataStorage<EventTicket>) :
    BaseViewModel<EventTicketsViewModel.Intent, EventTicketsViewModel.State>(State()) {

    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.SelectEvent -> state.copy(eventInfo = intent.eventInfo)
        is Intent.OnTicketsFetched -> state.copy(ticketsResponse = intent.response)
        // Deletes the two serialized ticket stores for the resell and send flows as a side effect
        // inside reduce, then returns the state unchanged.
        Intent.DeleteTempFiles -> {
            dataStorage.deleteFile(
                "presence_sdk_tickets_store_for_resell_flow.ser"
            )
            dataStorage.deleteFile(
                "presence_sdk_tickets_store_for_send_flow.ser"
            )
            state
        }
        is Intent.FetchTickets -> state
    }

    override suspend fun process(state: State, intent: Intent): Intent? = when (intent) {
        is Intent.FetchTickets -> {
            // With no event selected, let yields null, so process returns no follow-up intent and
            // nothing is fetched.
            state.eventInfo?.let {
                // The factory builds a fetcher from the selected event, and the same event is
                // passed again to fetchTickets along with the NFC flag.
                val ticketsResponse = TicketsFetcher.Factory().create(it)
                    .fetchTickets(it, intent.isNfcSupported)
                Intent.OnTicketsFetched(ticketsResponse)
            }
        }
        is Intent.OnTicketsFetched,
        is Intent.SelectEvent,
        Intent.DeleteTempFiles,
        -> null
    }

    sealed class Intent : BaseIntent {
        data class SelectEvent(val eventInfo: EventInfo) : Intent()
        data class FetchTickets(val isNfcSupported: Boolean) : Intent()
        data class OnTicketsFetched(val response: Either<String, TicketsFetcher.Response>) : Intent()
        data object DeleteTempFiles : Intent()
    }

    /**
     * Both fields stay null until SelectEvent and OnTicketsFetched arrive.
     */
    data class State(
        val eventInfo: EventInfo? = null,
        val ticketsResponse: Either<String, TicketsFetcher.Response>? = null,
    ) : BaseState
}
