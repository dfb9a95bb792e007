/*
 * Routes each outcome of accepting a ticket to one of two state buses held by the view model: an
 * error becomes an InvitesState on the invites bus, and a polling requirement becomes an
 * EventListState on the event list bus. The handler keeps the InvitesEvents it was built with, so
 * that an error state can name the invite being accepted.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

/**
 * Accepts an AcceptTicketResult
 * and delivers it to the invites bus or the event list bus
 */
internal class AcceptTicketResultHandler(
    private val viewModel: EventsViewModel,
    private val events: InvitesEvents
) {

    suspend fun handle(result: AcceptTicketResult) {
        when (result) {
            AcceptTicketResult.Loading -> {
                // TODO Handle Loading
            }

            AcceptTicketResult.Success -> {
                // TODO Handle Success
            }

            is AcceptTicketResult.Error -> {
                // The new InvitesState sets inviteDetailsUI to null. The invite id comes from the
                // constructor's events, which must be an InvitesEvents.AcceptInvite for this
                // branch, or the cast throws.
                viewModel.invitesBusManager.setState(
                    InvitesState(
                    inviteDetailsUI = null,
                    errorInviteType = InvitesState.ErrorInviteType.AcceptInvite(
                        errorMsg = result.errorMsg,
                        inviteId = (events as InvitesEvents.AcceptInvite).inviteId
                    )
                    )
                )
            }
            is AcceptTicketResult.PollingRequired -> {
                // deliver polling required to EventListBusManager
                viewModel.eventListBusManager.setState(
                    EventListState.PollingRequired(
                        pollingKey = result.pollingKey,
                        pollingRate = result.pollingRate,
                        inviteId = result.inviteId,
                        source = result.source
                    )
                )
            }
        }
    }
}
