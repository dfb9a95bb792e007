/*
 * Turns the outcome of a bulk dispatch into view-state updates on AssignSenderViewModel. Loading
 * and Error each emit a status and return early. Success posts a toast message and then falls
 * through to the emission at the end that resets step1 options. Each update copies
 * viewState.value, so fields not named keep their values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.PartialFailureError
import com.dranotix.tickets.transfer.TransferToastMessageFlow

private suspend fun AssignSenderViewModel.applyBulkDispatchResult(result: Result<Unit>) {
    when (result) {
        is Result.Success -> TransferToastMessageFlow.updateMessage(R.string.tickets_assign_bulk_cancel_tickets_unassigned)
        is Result.Loading -> {
            // Besides setting the Loading status, this hides the navigation tab and sticky button
            // and clears the dependants loading flag; a null step1.options or step2.confirmed
            // stays null through the safe calls.
            _viewState.emit(
                viewState.value.copy(
                    status = AssignSenderState.ViewStatus.Loading,
                    step1 = viewState.value.step1.copy(
                        options = viewState.value.step1.options?.copy(
                            showNavigationTabAndStickyButton = false
                        )
                    ),
                    step2 = viewState.value.step2?.copy(
                        confirmed = viewState.value.step2?.confirmed?.copy(
                            isDependantsLoading = false
                        )
                    )
                )
            )
            return
        }

        is Result.Error -> {
            // A PartialFailureError maps to RetryError and any other error to a plain Error; a
            // null message becomes an empty string.
            when (result.error) {
                is PartialFailureError -> {
                    _viewState.emit(
                        viewState.value.copy(
                            status = AssignSenderState.ViewStatus.RetryError(
                                message = result.error.message ?: ""
                            )
                        )
                    )
                }

                else -> {
                    _viewState.emit(
                        viewState.value.copy(
                            status = AssignSenderState.ViewStatus.Error(
                                message = result.error.message ?: ""
                            )
                        )
                    )
                }
            }

            return
        }
    }
    // Only Success reaches this emission, which replaces step1 options with a new Options that
    // sets shouldTrackFlow instead of copying the previous options values.
    _viewState.emit(
        viewState.value.copy(
            step1 = viewState.value.step1.copy(
                options = AssignSenderState.Step1.Options(
                    shouldTrackFlow = true
                )
            )
        )
    )
}
