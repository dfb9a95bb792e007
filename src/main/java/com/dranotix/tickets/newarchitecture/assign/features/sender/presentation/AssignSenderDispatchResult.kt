/*
 * Turns a Result<Unit> into a new AssignSenderViewModel view state, emitted through the model's
 * _viewState flow. Loading hides the bulk-cancel sheets. Errors set an error status, and success
 * rebuilds steps 2 and 3 from the model's use cases. Every branch reads the current state from
 * viewState.value and copies it, so fields that aren't named keep their previous values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.PartialFailureError

/**
 * Holds only the view model reference and writes directly to its _viewState, so it depends on that
 * member being reachable from here.
 */
private class AssignSenderDispatchResult(private val model: AssignSenderViewModel) {

    /**
     * Handles part of the actions returning a `Result<Unit>`
     */
    suspend fun handle(result: Result<Unit>) {
        when (result) {
            Result.Loading -> {
                // While loading, the bulk cancel sheets of step 1's options and of step 2's
                // confirmation are hidden; a null options or step2 stays null.
                model._viewState.emit(
                    model.viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Loading,
                        step1 = model.viewState.value.step1.copy(
                            options = model.viewState.value.step1.options?.copy(
                                showBulkCancelAssignSheet = false
                            )
                        ),
                        step2 = model.viewState.value.step2?.copy(
                            confirmed = model.viewState.value.step2?.confirmed?.copy(
                                showBulkCancelAssignSheet = false
                            )
                        ),
                    )
                )
            }

            is Result.Error -> {
                // A null error message becomes an empty string, so the status always carries
                // non-null text.
                val errorMessage = result.error.message ?: ""
                // Only the error type picks the status. PartialFailureError maps to RetryError and
                // anything else to Error, with the same message in both.
                if (result.error is PartialFailureError) {
                    model._viewState.emit(
                        model.viewState.value.copy(
                            viewStatus = AssignSenderState.ViewStatus.RetryError(errorMessage)
                        )
                    )
                } else {
                    model._viewState.emit(
                        model.viewState.value.copy(
                            viewStatus = AssignSenderState.ViewStatus.Error(errorMessage)
                        )
                    )
                }
            }

            is Result.Success -> {
                // The state is taken before the use cases run and updated from that snapshot
                val state = model.viewState.value
                val status = model.getCurrentStepUseCase()
                val allTickets = model.getAllTicketsUseCase()


                val owner = model.getOwnerTicketUseCase()
                // Dependants are fetched only when an owner ticket exists. Without one, step 2's
                // confirmed section is null.
                val ownerTicketWithDetails = owner?.let {
                    val dependantsResult = model.getOwnerDependantsUseCase()
                    AssignSenderState.Step2.Confirmed(
                        selectedTicket = owner,
                        dependantTickets = dependantsResult
                    )
                }

                // The leading true is positional. Step 2 is replaced entirely, so earlier step 2
                // fields don't carry over.
                val step2 = AssignSenderState.Step2(
                    true,
                    tickets = allTickets,
                    confirmed = ownerTicketWithDetails
                )
                // Step 3 is rebuilt with assigneeSelection reset to null, so any previous
                // selection is cleared.
                val availableTickets = model.getAvailableAndConfirmedTicketsForAssignee()
                val allAssigned = model.areAllTicketsAssigned()
                val ticketList = model.getConfirmedTickets()

                // Because the copy starts from the snapshot taken before the suspending use cases
                // ran, any state emitted while they ran is overwritten. The unassigned snack
                // message is set on every success.
                model._viewState.emit(
                    state.copy(
                        stepper = status,
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        step2 = step2,
                        step3 = AssignSenderState.Step3(
                            allAssigned,
                            tickets = availableTickets,
                            assigneeSelection = null,
                            confirmed = AssignSenderState.Step3.Confirmed(
                                tickets = ticketList
                            ),
                        ),
                        snackMessage = R.string.tickets_assign_bulk_cancel_tickets_unassigned
                    )
                )
            }
        }
    }
}
