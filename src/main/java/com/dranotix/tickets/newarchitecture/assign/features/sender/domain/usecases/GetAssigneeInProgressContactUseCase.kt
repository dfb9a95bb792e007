/*
 * Reads the contact selected for the assignee currently being built straight from the repository,
 * doing no work of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

/**
 * The contact chosen for the assignee being made, if any.
 */
@Factory
class GetAssigneeInProgressContactUseCase(private val repository: AssignSenderRepository) {
    /**
     * Null when no contact is selected, as the repository reports it.
     */
    suspend operator fun invoke(): Contact? = repository.getAssigneeInProgressContact()
}
