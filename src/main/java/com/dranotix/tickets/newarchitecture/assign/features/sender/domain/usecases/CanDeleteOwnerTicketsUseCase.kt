/*
 * Decides whether the owner's tickets may be deleted, based on whether any assignees exist and
 * whether assign bulk cancel is enabled.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
class CanDeleteOwnerTicketsUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(): DeleteOwnerStatus {
        return when {
            // Null and empty assignee lists both count as no assignees, so the result is
            // AVAILABLE. For example, two assignees with bulk cancel enabled give
            // BULK_CANCEL_AVAILABLE. The bulk-cancel flag is only read when assignees exist.
            !repository.getAssignees().isNullOrEmpty() -> {
                if (repository.isAssignBulkCancelEnabled()) {
                    DeleteOwnerStatus.BULK_CANCEL_AVAILABLE
                } else {
                    DeleteOwnerStatus.NOT_AVAILABLE
                }
            }
            else -> DeleteOwnerStatus.AVAILABLE
        }
    }

    enum class DeleteOwnerStatus {
        AVAILABLE,
        NOT_AVAILABLE,
        BULK_CANCEL_AVAILABLE
    }
}
