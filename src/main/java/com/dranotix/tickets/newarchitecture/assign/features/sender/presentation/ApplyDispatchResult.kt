/*
 * Applies the result of a single dispatch to AssignSenderViewModel's view state. Loading and Error
 * set the status and return. Success falls through to one emission that returns to Idle, reloads
 * the current flow step, marks step2 as assigned with a freshly built confirmed ticket and
 * dependants, and rebuilds step3 from the use cases.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

private suspend fun AssignSenderViewModel.applyDispatchResult(result: Result<Unit>) {
    when (result) {
        is Result.Success -> {}
        is Result.Loading -> {
            _viewState.emit(
                viewState.value.copy(
                    status = AssignSenderState.ViewStatus.Loading
                )
            )
            return
        }

        is Result.Error -> {
            _viewState.emit(
                viewState.value.copy(
                    status = AssignSenderState.ViewStatus.Error(
                        message = result.error.message ?: ""
                    )
                )
            )
            return
        }
    }
    // Only Success reaches this point; getOwnerTicketUseCase must return a ticket here, since the
    // !! throws on null.
    _viewState.emit(
        viewState.value.copy(
            status = AssignSenderState.ViewStatus.Idle,
            flow = getCurrentStepUseCase.invoke(),
            step2 = viewState.value.step2?.copy(
                isAssigned = true,
                dependantSelection = null,
                confirmed = getOwnerTicketUseCase.invoke()!!.let { ticket ->
                    AssignSenderState.Step2.Confirmed(
                        ticket = ticket,
                        dependants = getOwnerDependantsUseCase.invoke()
                    )
                }),
            step3 = if (viewState.value.step2?.dependantSelection?.isEditOperation == true) {
                // The condition reads step2's selection from the state before this emission, so it
                // still sees the selection that this same copy clears. An edit keeps the existing
                // step3 and refreshes its confirmed and assignee tickets, while a new assignment
                // starts a fresh Step3.
                viewState.value.step3?.copy(
                    confirmed = viewState.value.step3?.confirmed?.copy(
                        confirmedTickets = getConfirmedTickets.invoke()
                    ),
                    tickets = getTicketsForAssigneeUseCase.invoke()
                )
            } else {
                AssignSenderState.Step3(
                    tickets = getTicketsForAssigneeUseCase.invoke()
                )
            }
        )
    )
}
