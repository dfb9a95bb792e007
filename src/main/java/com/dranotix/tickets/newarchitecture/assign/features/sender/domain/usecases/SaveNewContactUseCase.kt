/*
 * Saves a contact through the repository; the view model calls it only for a new assignee, before
 * selecting that contact and confirming the assignee.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * Adds the contact to the member's recent contacts.
 */
@Factory
class SaveNewContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact) = repository.saveContact(contact)
}
