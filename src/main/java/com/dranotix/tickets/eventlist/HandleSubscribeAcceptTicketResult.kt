/*
 * Converts each accept-ticket progress result into one InvitesState posted on invitesBusManager.
 * Loading and Success carry the invite id, LoadingComplete carries it inside its loading type, and
 * Failed carries only the error message.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState

internal suspend fun EventsViewModel.handleSubscribeAcceptTicketResult(result: SubscribeAcceptTicketResult) {
    when (result) {
        is SubscribeAcceptTicketResult.Loading -> {
            invitesBusManager.setState(
                InvitesState(
                    loadingType = InvitesState.LoadingType.AcceptInvite(result.inviteId)
                )
            )
        }
        is SubscribeAcceptTicketResult.Success -> {
            invitesBusManager.setState(InvitesState(acceptedInviteId = result.inviteId))
        }
        is SubscribeAcceptTicketResult.LoadingComplete -> {
            // LoadingComplete and Failed explicitly set eventDetails to null, while Loading and
            // Success leave it to the InvitesState constructor.
            invitesBusManager.setState(
                InvitesState(
                    eventDetails = null,
                    loadingType = InvitesState.LoadingType.LoadingCompleted(result.inviteId)
                )
            )
        }
        is SubscribeAcceptTicketResult.Failed -> {
            // The posted state carries no invite id, so the error is not tied to a particular row.
            invitesBusManager.setState(
                InvitesState(
                    eventDetails = null,
                    errorInviteType = InvitesState.ErrorInviteType.Failed(result.errorMsg)
                )
            )
        }
    }

}
