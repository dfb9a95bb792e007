package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus

/**
 * Handles the result of confirming the ticket details: marks step 2 complete with the owner's
 * ticket and dependants, and loads the tickets for step 3.
 */
internal class AssignSenderDispatchFull(
    private val vm: AssignSenderViewModel,
) {
    /**
     * Error and Loading only swap the view status and keep the rest of the state, so a failed
     * confirm leaves both steps as they were. A null error message shows as an empty string.
     */
    suspend operator fun invoke(result: Result<Unit>): Unit = when (result) {
        is Result.Error ->
            vm._viewState.emit(vm.viewState.value.copy(viewStatus = ViewStatus.Error(result.error.message.orEmpty())))
        Result.Loading ->
            vm._viewState.emit(vm.viewState.value.copy(viewStatus = ViewStatus.Loading))
        is Result.Success -> {
            val state = vm.viewState.value
            val currentStep = vm.getCurrentStepUseCase()
            // The owner ticket is asserted non-null, so a success with no owner ticket throws. If
            // step 2 is null it stays null and nothing is marked complete.
            val updatedStep2 = vm.viewState.value.step2
                ?.copy(
                    isCompleted = true,
                    dependantSelection = null,
                    confirmed = Step2.Confirmed(
                        selectedTicket = vm.getOwnerTicketUseCase()!!,
                        dependantTickets = vm.getOwnerDependantsUseCase(),
                    ),
                )
            // Check before step2 is marked complete
            val previousIsEditOperation = vm.viewState.value.step2?.dependantSelection?.isEditOperation == true

            // Editing an existing assignment keeps step 3 and its confirmed entry, refreshing the
            // confirmed tickets and the tickets to assign. If step 3 is null here it stays null.
            val updatedStep3 = if (previousIsEditOperation) {
                vm.viewState.value.step3?.let {
                    it.copy(
                        confirmed = it.confirmed?.copy(
                            tickets = vm.getConfirmedTickets(),
                        ),
                        tickets = vm.getTicketsForAssigneeUseCase(),
                    )
                }
            } else {
                // Not editing an existing assignment: step 3 starts afresh
                Step3(tickets = vm.getTicketsForAssigneeUseCase())
            }

            // Built from the snapshot taken before the use case calls, so any state emitted
            // meanwhile is overwritten.
            vm._viewState.emit(
                state.copy(
                    viewStatus = ViewStatus.Idle,
                    stepper = currentStep,
                    step2 = updatedStep2,
                    step3 = updatedStep3,
                ),
            )
        }
    }
}
