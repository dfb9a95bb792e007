/*
 * Supplies the Event for the assign-sender flow by returning AssignSenderRepository.getEvent()
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance per injection, and it keeps no state besides the repository.
 */
@Factory
class GetEventUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): Event = repository.getEvent()
}
