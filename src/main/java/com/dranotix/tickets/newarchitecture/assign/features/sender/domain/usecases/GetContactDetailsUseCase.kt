/*
 * Resolves a contact Uri into ContactDetails by passing it straight to AssignSenderRepository,
 * with no mapping of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import org.koin.core.annotation.Factory

@Factory
class GetContactDetailsUseCase(private val repository: AssignSenderRepository) {
    /**
     * Repository exceptions are not caught here, so they reach the caller.
     */
    suspend operator fun invoke(contactUri: Uri): ContactDetails =
        repository.getContactDetails(contactUri)
}
