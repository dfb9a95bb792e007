/*
 * Contract the invite interactors forward to unchanged; every member is a suspend function, so
 * callers need a coroutine.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.repository

import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

/**
 * The member's transfer invites.
 */
interface InvitesRepository {
    suspend fun getInvites(forceRefresh: Boolean): List<Invite>

    suspend fun removeInvite(inviteId: String)

    suspend fun areInvitesBeingAccepted(): Boolean
}
