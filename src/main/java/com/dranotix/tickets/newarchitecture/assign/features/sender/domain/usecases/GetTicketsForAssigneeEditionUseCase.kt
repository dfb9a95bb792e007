package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * What step 3 shows when the assignee with this contact is edited; null when nobody has it.
 */
@Factory
class GetTicketsForAssigneeEditionUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact): EditStep3? = repository.getTicketsForAsigneeEditByContact(contact)
}
