/*
 * Exposes the owner's dependants from AssignSenderRepository as a callable use case.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class GetOwnerDependantsUseCase(
    private val repository: AssignSenderRepository
) {
    /**
     * The return type is inferred, so it follows getOwnerDependants' signature.
     */
    suspend operator fun invoke() = repository.getOwnerDependants()
}
