/*
 * Maps each step 2 Result onto the view model's state flow by emitting a copy of the current view
 * state, so fields a branch does not set are carried over unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus

/**
 * Handles a step 2 result: reloads the current step and the step 2 tickets, leaves step 2
 * unconfirmed and clears step 3.
 */
internal class AssignSenderDispatchStep2(
    private val vm: AssignSenderViewModel,
) {
    /**
     * An error with a null message still emits an Error status, carrying an empty string.
     */
    suspend operator fun invoke(result: Result<Unit>): Unit = when (result) {
        is Result.Error ->
            vm._viewState.emit(vm.viewState.value.copy(viewStatus = ViewStatus.Error(result.error.message.orEmpty())))
        Result.Loading ->
            vm._viewState.emit(vm.viewState.value.copy(viewStatus = ViewStatus.Loading))
        is Result.Success -> {
            // If step 2 is null it stays null; otherwise its dependantSelection is kept as it was.
            vm._viewState.emit(
                vm.viewState.value.copy(
                    viewStatus = ViewStatus.Idle,
                    stepper = vm.getCurrentStepUseCase(),
                    step2 = vm.viewState.value.step2?.copy(
                        isCompleted = false,
                        confirmed = null,
                        tickets = vm.getAllTicketsUseCase(),
                    ),
                    step3 = null,
                ),
            )
        }
    }
}
