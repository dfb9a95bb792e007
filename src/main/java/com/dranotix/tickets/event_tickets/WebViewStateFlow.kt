package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState.WebViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Where the ticket actions web page stands, as MoreTicketActionsFlow reports it.
 */
object WebViewStateFlow {
    val webViewState: Flow<WebViewState>
        get() = MoreTicketActionsFlow.moreTicketActionsState.map { it.webViewState }
}

/**
 * When the ticket actions web page closes, the event's tickets are loaded again, as the page may have
 * sent, sold or changed them.
 */
internal fun handleWebViewState(view: EventTicketsListView, state: WebViewState) {
    if (state is WebViewState.Close || state is WebViewState.CloseWithDeeplink) {
        view.refreshTicketsView()
    }
}
