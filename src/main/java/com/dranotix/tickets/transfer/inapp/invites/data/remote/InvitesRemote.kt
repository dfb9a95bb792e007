package com.dranotix.tickets.transfer.inapp.invites.data.remote

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * Fetches the member's transfer invites from the ticketing server.
 */
interface InvitesRemote {
    suspend fun fetchInvites(): List<InvitesDataModel>
}
