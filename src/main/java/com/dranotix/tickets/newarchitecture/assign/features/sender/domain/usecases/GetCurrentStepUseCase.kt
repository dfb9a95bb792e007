package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import org.koin.core.annotation.Factory

/**
 * Retrieves the current step by checking the current assignment state from [AssignSenderRepository]
 *
 * If no items has been assigned, we know that he is step 1 if there is no owner ticket or step 2 otherwise
 * If any assignment item has been assigned we know that we need to follow the step 3
 * */
@Factory
class GetCurrentStepUseCase(
    private val repository: AssignSenderRepository
) {
    /**
     * With reset set, the result is OFF and the repository is never queried.
     */
    suspend operator fun invoke(reset: Boolean = false): Stepper {
        return if (reset) {
            Stepper.OFF
        } else {
            when {
                // Any assignee at all moves the flow to step 3, even when an owner ticket exists;
                // a null list counts as no assignees.
                repository.getAssignees()?.isNotEmpty() == true -> {
                    Stepper.STEP_3
                }
                // The owner ticket is only checked when there are no assignees.
                repository.getOwnerTicket() != null -> {
                    Stepper.STEP_2
                }
                else -> Stepper.STEP_1
            }
        }
    }
}
