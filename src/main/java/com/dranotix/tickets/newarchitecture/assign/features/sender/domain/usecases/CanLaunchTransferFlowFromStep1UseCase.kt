/*
 * Picks the transfer status shown from step 1 by testing conditions in a fixed priority order; the
 * first match wins. The repository is queried afresh for each condition that gets evaluated.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

@Factory
class CanLaunchTransferFlowFromStep1UseCase(
    private val repository: AssignSenderRepository
) {

    suspend operator fun invoke(): TransferStatus {
        return when {
            // Calling all on an empty list returns true, so having no available tickets at all
            // also yields NOT_AVAILABLE.
            repository.getAvailableTickets().all { it.transferStatus == Ticket.Status.INELIGIBLE } ->
                TransferStatus.NOT_AVAILABLE
            // A ticket counts as scanned if the assignee's selectedTicket or any dependant ticket
            // is attended. The "== true" comparisons treat null assignees or null dependants as
            // not scanned.
            repository.getAssignees()?.any { assignee ->
                assignee.selectedTicket.isAttended || assignee.dependantTickets?.any { it.isAttended } == true
            } == true ->
                TransferStatus.HAS_TICKETS_SCANNED
            // ENABLED is only reached when nothing is scanned and there are neither owner
            // dependants nor assignees; null counts as empty.
            repository.getOwnerDependants().isNullOrEmpty() && repository.getAssignees().isNullOrEmpty() ->
                TransferStatus.ENABLED
            // Otherwise, dependants or assignees exist, and the bulk-cancel flag picks between
            // BULK_CANCEL_AVAILABLE and WARNING.
            repository.isAssignBulkCancelEnabled() ->
                TransferStatus.BULK_CANCEL_AVAILABLE
            else ->
                TransferStatus.WARNING
        }
    }

    enum class TransferStatus {
        ENABLED,
        NOT_AVAILABLE,
        WARNING,
        HAS_TICKETS_SCANNED,
        BULK_CANCEL_AVAILABLE
    }
}
