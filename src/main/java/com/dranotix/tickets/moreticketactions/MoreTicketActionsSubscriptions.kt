/*
 * Connects a fragment to MoreTicketActionsFlow and converts between ticket lists and their IDs.
 * The collector runs in the view lifecycle scope, so it must be started once the fragment's view
 * exists, and it stops when the view is destroyed.
 */
package com.dranotix.tickets.moreticketactions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import kotlinx.coroutines.launch

/**
 * While this fragment's view lives: seats picked on the more-ticket-actions page are selected in
 * [seatSelection], and a dialog closes when the page closes.
 */
internal fun Fragment.subscribeMoreTicketActions(seatSelection: TmxSpecificSeatSelectionView? = null) {
    viewLifecycleOwner.lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState.collect { state ->
            val tickets = state.selectedTickets
            // A state with tickets goes to the seat selection when one was given. A dialog closes
            // only on a close state without tickets, so seat choices never dismiss it. A fragment
            // with neither a seat view nor a dialog ignores every state.
            if (seatSelection != null && tickets != null) {
                seatSelection.selectSeatsFromMoreTicketActionsFlow(state.groupId, tickets)
            } else if (this@subscribeMoreTicketActions is DialogFragment && tickets == null &&
                (state.webViewState == MoreTicketActionsState.WebViewState.Close ||
                    state.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink)
            ) {
                dismissAllowingStateLoss()
            }
        }
    }
}

/**
 * Entries for which it?.mTicketId is null are skipped, so the result can be shorter than the
 * input.
 */
internal fun List<EventTicket?>.getTicketIdsFromEventTickets(): ArrayList<String> =
    mapNotNullTo(ArrayList()) { it?.mTicketId }

/**
 * Keeps the order of tickets, not of ticketIds: tickets A, B, C with ticketIds [C, A] give [A, C].
 * Each ticket scans ticketIds linearly.
 */
internal fun getEventTicketsFromTicketIds(tickets: List<EventTicket>, ticketIds: List<String>): List<EventTicket> =
    tickets.filter { it.mTicketId in ticketIds }
