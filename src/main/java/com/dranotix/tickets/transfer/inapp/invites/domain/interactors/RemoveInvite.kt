package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import org.koin.core.annotation.Factory

/**
 * Drops a dismissed invite from the member's invites.
 */
@Factory
class RemoveInvite(private val repository: InvitesRepository) {
    suspend operator fun invoke(inviteId: String) = repository.removeInvite(inviteId)
}
