/*
 * Records in the repository which contact the assignee being built is for.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class SelectContactUseCase(private val repository: AssignSenderRepository) {
    /**
     * The view model calls it after the assignee ticket is selected and, for a new contact, after
     * saving it to the recent contacts.
     */
    suspend operator fun invoke(contact: Contact) = repository.selectContact(contact)
}
