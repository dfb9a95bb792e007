package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/**
 * The end of an accepted invite's status polling, told to whoever shows the invite.
 */
internal suspend fun InvitesBusManager.onAcceptTransferCompleted(response: TransferPollingResponse.Accept) {
    setState(InvitesState(acceptedInviteId = response.inviteId))
}

internal suspend fun InvitesBusManager.onAcceptTransferFailed(response: TransferPollingResponse.Accept) {
    setState(InvitesState(errorInviteType = InvitesState.ErrorInviteType.AcceptInvite(null, response.inviteId)))
}
