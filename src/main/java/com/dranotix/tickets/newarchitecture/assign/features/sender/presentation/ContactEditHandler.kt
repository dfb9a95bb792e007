/*
 * Turns the outcome of a contact edit into the next screen state of the sender assignment flow.
 * handle reads the model's current viewState value, copies it with the changed fields, and emits
 * that copy on the model's _viewState flow, so each result replaces the whole state. Only the
 * success path calls the model's use cases and reads the event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

/**
 * The event is read only on success, where it must be an Edit contact selection; any other event
 * type makes that cast throw ClassCastException.
 */
internal class ContactEditHandler(
    private val model: AssignSenderViewModel,
    private val event: AssignSenderEvents,
) {
    suspend fun handle(result: Result<Unit>) {
        // An error without a message shows an empty string. On success, step3 is rebuilt only if
        // it already exists; a null step3 stays null, while the current step and status still
        // update.
        when (result) {
            is Result.Error -> model._viewState.emit(
                value = model.viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Error(result.error.message ?: "")
                )
            )

            // Loading keeps every other field and changes only the status.
            Result.Loading -> model._viewState.emit(
                value = model.viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Loading
                )
            )

            // Edit success
            is Result.Success -> model._viewState.emit(
                value = model.viewState.value.copy(
                    // Set current Step when success
                    currentStep = model.getCurrentStepUseCase(),

                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    // Update Step3 with its specific state
                    step3 = model.viewState.value.step3?.copy(
                        areAllTicketsAssigned = model.areAllTicketsAssigned(),
                        contactToEdit = null,
                        confirmed = AssignSenderState.Step3.Confirmed(
                            transferNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                displayName = (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit).contact,
                                mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                    acceptedTicketsMessage = model.getAcceptTicketsMessageUseCase(
                                        true
                                    )
                                ),
                                toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                    model.getTransferSentMessageUseCase(
                                        true
                                    )
                                )
                            ),
                            confirmedTickets = model.getConfirmedTickets()
                        )
                    )
                )
            )
        }
    }
}
