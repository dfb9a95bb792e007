package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import org.koin.core.annotation.Factory

/**
 * Whether an invite of the member is being accepted right now.
 */
@Factory
class AreInvitesBeingAccepted(private val repository: InvitesRepository) {
    suspend operator fun invoke(): Boolean = repository.areInvitesBeingAccepted()
}
