package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

/**
 * Retrieves the recent contacts from [AssignSenderRepository] and takes only the few of them amount
 * @see RECENT_CONTACTS_AMOUNT
 * */
@Factory
class GetRecentContactsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): List<Contact>? {
        // A null list from the repository stays null instead of becoming empty; otherwise at most
        // three contacts are returned, in repository order.
        return repository.getRecentContacts()?.take(RECENT_CONTACTS_AMOUNT)
    }

    private companion object {
        const val RECENT_CONTACTS_AMOUNT = 3
    }

}
