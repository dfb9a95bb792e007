/*
 * Picks the transfer status shown from step 3, checking eligibility first and then whether any
 * untaken ticket can still be transferred.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

@Factory
class CanLaunchTransferFlowFromStep3UseCase(
    private val repository: AssignSenderRepository
) {

    suspend operator fun invoke(): TransferStatus {
        return when {
            // An empty available-ticket list also makes all() true, which gives NOT_AVAILABLE.
            repository.getAvailableTickets().all { it.transferStatus == Ticket.Status.INELIGIBLE } ->
                TransferStatus.NOT_AVAILABLE
            // A single untaken ticket with AVAILABLE status is enough for ENABLED. Untaken tickets
            // with any other status fall through to WARNING.
            repository.getUntakenTickets().any { it.transferStatus == Ticket.Status.AVAILABLE } ->
                TransferStatus.ENABLED
            else ->
                TransferStatus.WARNING
        }
    }

    enum class TransferStatus {
        ENABLED,
        NOT_AVAILABLE,
        WARNING
    }
}
