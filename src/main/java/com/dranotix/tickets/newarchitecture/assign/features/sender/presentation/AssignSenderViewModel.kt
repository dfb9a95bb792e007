/*
 * Drives the three-step assign sheet. The sheet calls onEvent, each event is handled in its own
 * coroutine on viewModelScope, and handle runs the matching use cases, then writes a new
 * AssignSenderState into _viewState. Use cases that return a Flow of Result are passed to collect,
 * which shows Loading or Error and, on success, calls refreshSteps to rebuild steps 1 to 3 from
 * the repository. Purely local changes, such as the contact source or the confirm dialog, are
 * copied into the current selection through updateSelection without touching the repository. start
 * replaces the whole state, dropping anything left from a previous event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.*
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The assign sheet's state holder: each event from the sheet runs its use cases and the result is
 * folded into [viewState]. The constructor order is the one the generated Koin module uses.
 */
class AssignSenderViewModel(
    internal val getAllTicketsUseCase: GetAllTicketsUseCase,
    internal val selectOwnerTicketUseCase: SelectOwnerTicketUseCase,
    internal val getTicketsForOwnerDependantsUseCase: GetTicketsForOwnerDependantsUseCase,
    internal val unselectOwnerTicketUseCase: UnselectOwnerTicketUseCase,
    internal val confirmOwnerTicketsUseCase: ConfirmOwnerTicketsUseCase,
    internal val editOwnerTicketsUseCase: EditOwnerTicketsUseCase,
    internal val resetOwnerTicketsUseCase: ResetOwnerTicketsUseCase,
    internal val selectAssigneeTicketUseCase: SelectAssigneeTicketUseCase,
    internal val unselectAssigneeTicketUseCase: UnselectAssigneeTicketUseCase,
    internal val getTicketsForAssigneeUseCase: GetTicketsForAssigneeUseCase,
    internal val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
    internal val contactValidator: ContactValidator,
    internal val getRecentContactsUseCase: GetRecentContactsUseCase,
    internal val selectContactUseCase: SelectContactUseCase,
    internal val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
    internal val unselectContactUseCase: UnselectContactUseCase,
    internal val confirmAssigneeUseCase: ConfirmAssigneeUseCase,
    internal val editAssigneeUseCase: EditAssigneeUseCase,
    internal val deleteAssigneeUseCase: DeleteAssigneeUseCase,
    internal val areAllTicketsAssigned: AreAllTicketsAssigned,
    internal val canDeleteOwnerTicketsUseCase: CanDeleteOwnerTicketsUseCase,
    internal val canLaunchTransferFlowFromStep1UseCase: CanLaunchTransferFlowFromStep1UseCase,
    internal val canLaunchTransferFlowFromStep3UseCase: CanLaunchTransferFlowFromStep3UseCase,
    internal val getCurrentStepUseCase: GetCurrentStepUseCase,
    internal val saveNewContactUseCase: SaveNewContactUseCase,
    internal val editContactUseCase: EditContactUseCase,
    internal val getOwnerTicketUseCase: GetOwnerTicketUseCase,
    internal val getOwnerDependantsUseCase: GetOwnerDependantsUseCase,
    internal val abortAssignUseCase: AbortAssignUseCase,
    internal val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
    internal val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
    internal val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
    internal val storeEventUseCase: StoreEventUseCase,
    internal val setAssignInProgressUseCase: SetAssignInProgressUseCase,
    internal val getEventUseCase: GetEventUseCase,
    internal val getCountryCodeByCurrentPhoneRegionUseCase: GetCountryCodeByCurrentPhoneRegionUseCase,
    internal val getCountryCodeByPhoneNumberUseCase: GetCountryCodeByPhoneNumberUseCase,
    internal val getPhoneNumberWithoutCountryCode: GetPhoneNumberWithoutCountryCode,
    internal val getCountryCodeOptionsUseCase: GetCountryCodeOptionsUseCase,
    internal val getContactDetailsUseCase: GetContactDetailsUseCase,
    internal val getTicketsForOwnerEdition: GetTicketsForOwnerEdition,
    internal val getTicketsForAssigneeEditionUseCase: GetTicketsForAssigneeEditionUseCase,
    internal val getConfirmedTickets: GetConfirmedTicketsForStep3UseCase,
    internal val bulkCancelUseCase: BulkCancelUseCase,
    internal val getAssigneeInProgressContactUseCase: GetAssigneeInProgressContactUseCase,
) : ViewModel() {

    // Each handler builds its new value by copying the current state; no state object is changed
    // in place.
    internal val _viewState = MutableStateFlow(AssignSenderState())
    val viewState: StateFlow<AssignSenderState> = _viewState

    // Events are not queued: each one launches its own coroutine, and handlers can interleave at
    // their suspend calls.
    fun onEvent(event: AssignSenderEvents) {
        viewModelScope.launch { handle(event) }
    }

    // Runs inside the launched coroutine; it calls itself once, to treat a contact picked from the
    // device like a manually confirmed one.
    private suspend fun handle(event: AssignSenderEvents) {
        // Snapshot taken before the handler suspends; branches built on it write back a copy of
        // it, while collect, refreshSteps and updateSelection read _viewState afresh.
        val state = _viewState.value
        when (event) {
            is AssignSenderEvents.NewAssign -> start(event.event)
            is AssignSenderEvents.EditAssign -> {
                // Runs before start, so the getCurrentStepUseCase and refreshSteps calls inside
                // start happen after the assign is set.
                setAssignInProgressUseCase(event.assignInProgress)
                start(event.event)
            }
            AssignSenderEvents.OnResetNavigations -> _viewState.value = state.copy(
                step1 = state.step1.copy(options = AssignSenderState.Step1.Options()),
                step3 = state.step3?.copy(startTransferFlow = false, goToManageTickets = null),
            )
            // Fills step 2 directly rather than through refreshSteps: step 2 is replaced by a
            // fresh Step2 holding only the tickets, and step 3 is left untouched.
            AssignSenderEvents.OnAttending.Yes -> _viewState.value = state.copy(
                stepper = Stepper.STEP_2,
                step1 = state.step1.copy(isCompleted = true, options = null, confirmed = AssignSenderState.Step1.Confirmed()),
                step2 = Step2(tickets = getAllTicketsUseCase()),
            )
            AssignSenderEvents.OnAttending.No -> {
                // Example: a WARNING status sets only showHasAssignedTickets; a status not
                // compared below leaves every flag false.
                val status = canLaunchTransferFlowFromStep1UseCase()
                _viewState.value = state.copy(
                    step1 = state.step1.copy(
                        options = AssignSenderState.Step1.Options(
                            goToTransferFlow = status == CanLaunchTransferFlowFromStep1UseCase.TransferStatus.ENABLED,
                            showTransferDisabled = status == CanLaunchTransferFlowFromStep1UseCase.TransferStatus.NOT_AVAILABLE,
                            showUnableToUnassign = status == CanLaunchTransferFlowFromStep1UseCase.TransferStatus.HAS_TICKETS_SCANNED,
                            showHasAssignedTickets = status == CanLaunchTransferFlowFromStep1UseCase.TransferStatus.WARNING,
                            showBulkCancelAssignSheet = status == CanLaunchTransferFlowFromStep1UseCase.TransferStatus.BULK_CANCEL_AVAILABLE,
                        )
                    )
                )
            }
            // Before the member's seat is confirmed the server holds no assign to cancel: the choice only comes back.
            AssignSenderEvents.OnAttending.Reset -> if (state.step2?.confirmed != null) collect(resetOwnerTicketsUseCase(Unit)) else {
                // No seat is confirmed yet, so only the local selection is dropped and the steps
                // reload, with no loading state shown.
                unselectOwnerTicketUseCase()
                refreshSteps()
            }
            AssignSenderEvents.OnOwner.TicketConfirmed.Reset -> collect(resetOwnerTicketsUseCase(Unit))
            // Both bulk cancel events share one handler. It sits before the OnAttending catch-all,
            // which handles the remaining OnAttending events by resetting step 1's options.
            AssignSenderEvents.OnAttending.BulkCancel,
            AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel -> collect(bulkCancelUseCase(Unit))
            is AssignSenderEvents.OnAttending -> _viewState.value = state.copy(step1 = state.step1.copy(options = AssignSenderState.Step1.Options()))
            is AssignSenderEvents.OnOwner.SelectTicket.Click -> {
                // The selection reaches the repository before the dependants are fetched, and the
                // fetched list then fills the picker.
                selectOwnerTicketUseCase(event.ticket)
                _viewState.value = state.copy(
                    step2 = state.step2?.copy(
                        dependantSelection = Step2.DependantSelection(
                            ticket = event.ticket,
                            dependantTickets = getTicketsForOwnerDependantsUseCase(),
                        )
                    )
                )
            }
            is AssignSenderEvents.OnOwner.TicketSelected.Confirm -> collect(confirmOwnerTicketsUseCase(event.tickets))
            is AssignSenderEvents.OnOwner.TicketSelected.Edit ->
                collect(editOwnerTicketsUseCase(event.prevTickets to event.newTickets))
            AssignSenderEvents.OnOwner.TicketSelected.Cancel -> {
                // Only the picker closes; the step 2 ticket list is not reloaded.
                unselectOwnerTicketUseCase()
                _viewState.value = state.copy(step2 = state.step2?.copy(dependantSelection = null))
            }
            is AssignSenderEvents.OnAssignee.SelectTicket.Assign -> {
                // The chosen ticket is listed first and ticked, with the dependants after it
                // unticked. Example: choosing T1 with dependants T2 and T3 gives T1 selected, then
                // T2 and T3.
                selectAssigneeTicketUseCase(event.ticket)
                _viewState.value = state.copy(
                    step3 = state.step3?.copy(
                        assigneeSelection = Step3.AssigneeSelection(
                            tickets = listOf(Step3.AssigneeSelection.SelectionTicket(event.ticket, isSelected = true)) +
                                getTicketsForAssigneeDependants().map { Step3.AssigneeSelection.SelectionTicket(it) },
                            selectContact = Step3.AssigneeSelection.SelectContact(recentContacts = getRecentContactsUseCase()),
                        )
                    )
                )
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm -> {
                // The validator returns null for a valid contact; any error leaves the state
                // unchanged here.
                val error = contactValidator.validate(event.contact)
                if (error == null) {
                    // An edit is recognised only when the current contactSelected has
                    // isEditOperation set, as Confirmed.Edit sets it.
                    val edited = state.step3?.assigneeSelection?.contactSelected?.takeIf { it.isEditOperation }
                    // Not an edit means a new assignee. An edit with null or empty preselected
                    // tickets is sent at once with sendOne false; with some, the dialog asks
                    // first.
                    if (edited == null) {
                        // Saved to the recent contacts and selected before confirmAssigneeUseCase
                        // runs, in that order.
                        saveNewContactUseCase(event.contact)
                        selectContactUseCase(event.contact)
                        collect(confirmAssigneeUseCase(null))
                    } else if (edited.preselectedTickets.isNullOrEmpty()) editContact(event.contact, edited.preselectedTickets, sendOne = false)
                    // The assignee holds more seats than the selected one: the sheet asks whether all go to the new contact.
                    else updateSelection {
                        // Clears the source and gives the dialog the old contact and the newly
                        // typed one.
                        it.copy(
                            selectContact = it.selectContact?.copy(source = null),
                            contactSelected = edited.copy(showConfirmContactEditDialog =
                                Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog(edited.contact, event.contact)),
                        )
                    }
                }
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact ->
                editContact(event.contact, event.preselectedTickets, event.sendOne)
            // Only the dialog is cleared; contactSelected keeps isEditOperation and its
            // preselected tickets.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog ->
                updateSelection { it.copy(contactSelected = it.contactSelected?.copy(showConfirmContactEditDialog = null)) }
            is AssignSenderEvents.OnAssignee.Confirmed.Edit -> getTicketsForAssigneeEditionUseCase(event.contact)?.let { edit ->
                selectAssigneeTicketUseCase(edit.selectedFeatured)
                // The ticket, then the contact, are selected in the repository, the same order as
                // for a new assignee, before the selection is shown.
                selectContactUseCase(event.contact)
                // Edit mode lists only the featured ticket: the dependants go into
                // preselectedTickets, and recentContacts is null.
                _viewState.value = state.copy(
                    step3 = state.step3?.copy(
                        assigneeSelection = Step3.AssigneeSelection(
                            tickets = listOf(Step3.AssigneeSelection.SelectionTicket(edit.selectedFeatured, isSelected = true)),
                            selectContact = Step3.AssigneeSelection.SelectContact(recentContacts = null),
                            contactSelected = Step3.AssigneeSelection.ContactSelected(
                                event.contact, preselectedTickets = edit.selectedDependants, isEditOperation = true,
                            ),
                        )
                    )
                )
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit -> setContactSource(
                if (event.contact.type == Contact.Type.PHONE) Step3.AssigneeSelection.SelectContact.Source.Phone(defaultContact = event.contact)
                else Step3.AssigneeSelection.SelectContact.Source.Mail(defaultContact = event.contact)
            )
            is AssignSenderEvents.OnAssignee.Confirmed.Delete -> collect(deleteAssigneeUseCase(event.ticket))
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel -> {
                // The contact is unselected before the ticket, the reverse of selecting, and then
                // the selection closes.
                unselectContactUseCase()
                unselectAssigneeTicketUseCase()
                _viewState.value = state.copy(step3 = state.step3?.copy(assigneeSelection = null))
            }
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Open ->
                setContactSource(Step3.AssigneeSelection.SelectContact.Source.Native(showContactPicker = true))
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails ->
                setContactSource(Step3.AssigneeSelection.SelectContact.Source.Native(contactDetails = getContactDetailsUseCase(event.uri)))
            // A null source clears the device picker, the contact details and any typed email or
            // phone form.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss -> setContactSource(null)
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact ->
                handle(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(event.contact))
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail ->
                setContactSource(Step3.AssigneeSelection.SelectContact.Source.Mail())
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone ->
                setContactSource(Step3.AssigneeSelection.SelectContact.Source.Phone())
            else -> Unit
        }
    }

    /** Where the assignee's contact comes from: device contacts, a typed email or phone, or none yet. */
    private fun setContactSource(source: Step3.AssigneeSelection.SelectContact.Source?) =
        updateSelection { it.copy(selectContact = it.selectContact?.copy(source = source)) }

    // Does nothing when step 3 or its assignee selection is absent, so these UI updates never
    // create a selection.
    private fun updateSelection(update: (Step3.AssigneeSelection) -> Step3.AssigneeSelection) {
        // Reads _viewState afresh rather than using the handler's snapshot, so changes made since
        // the event started are kept.
        val state = _viewState.value
        val step3 = state.step3 ?: return
        val selection = step3.assigneeSelection ?: return
        _viewState.value = state.copy(step3 = step3.copy(assigneeSelection = update(selection)))
    }

    /**
     * The assignee's contact is changed (in the recent contacts too) and its assign is sent again with the
     * preselected tickets, or with none of them when only the selected ticket goes to the new contact.
     */
    private suspend fun editContact(contact: Contact, tickets: List<Ticket>?, sendOne: Boolean) {
        // Takes only the first Result of the contact edit; an error is shown through collect and
        // the assign is not sent again.
        val edited = editContactUseCase(contact).first()
        // The pair is preselected to preselected normally, and preselected to null when sendOne is
        // set. Example: T2 and T3 with sendOne true give T2 and T3 to null; null tickets give null
        // to null.
        collect(if (edited is Result.Error) flowOf(edited) else editAssigneeUseCase(tickets to tickets.takeUnless { sendOne }))
    }

    private suspend fun start(event: Event) {
        // The event is stored first, so the step read and reload below work on it.
        storeEventUseCase(event)
        // Steps 2 and 3 start absent and step 1's options start open; only refreshSteps fills
        // them.
        _viewState.value = AssignSenderState(
            stepper = getCurrentStepUseCase(),
            step1 = AssignSenderState.Step1(eventName = event.name, options = AssignSenderState.Step1.Options()),
        )
        refreshSteps()
    }

    /** Loading and errors show as the view status; a success reloads both ticket steps. */
    private suspend fun collect(results: Flow<Result<Unit>>) {
        // Loading and Error change only viewStatus and keep the steps' last content; an error with
        // a null message shows an empty text. Success calls refreshSteps, which sets Idle.
        results.collect { result ->
            when (result) {
                is Result.Error -> _viewState.value =
                    _viewState.value.copy(viewStatus = ViewStatus.Error(result.error.message.orEmpty()))
                Result.Loading -> _viewState.value = _viewState.value.copy(viewStatus = ViewStatus.Loading)
                is Result.Success -> refreshSteps()
            }
        }
    }

    private suspend fun refreshSteps() {
        // owner decides whether step 3 exists and whether step 2 counts as completed.
        val owner = getOwnerTicketUseCase()
        // At step 1 (no seat of the member's and no assignee yet) the choice is open and step 2 is not reached;
        // past it (an assign under way) the choice was a yes.
        val stepper = getCurrentStepUseCase()
        // Read so that, past step 1, its existing confirmed is kept; at step 1 it is reset to open
        // options with no confirmed.
        val step1 = _viewState.value.step1
        // Example: STEP_2 with no owner ticket gives step 1 completed, step 2 open with every
        // ticket and no confirmed, and step 3 null. Once an owner exists, step 3 appears, and its
        // completion comes from areAllTicketsAssigned.
        _viewState.value = _viewState.value.copy(
            viewStatus = ViewStatus.Idle,
            stepper = stepper,
            step1 = if (stepper != Stepper.STEP_1)
                step1.copy(isCompleted = true, options = null, confirmed = step1.confirmed ?: AssignSenderState.Step1.Confirmed())
                else step1.copy(isCompleted = false, options = AssignSenderState.Step1.Options(), confirmed = null),
            step2 = if (stepper == Stepper.STEP_1) null else Step2(
                isCompleted = owner != null,
                tickets = getAllTicketsUseCase(),
                confirmed = owner?.let { Step2.Confirmed(selectedTicket = it, dependantTickets = getOwnerDependantsUseCase()) },
            ),
            step3 = if (owner == null) null else Step3(
                isCompleted = areAllTicketsAssigned(),
                tickets = getTicketsForAssigneeUseCase(),
                confirmed = Step3.Confirmed(tickets = getConfirmedTickets()),
            ),
        )
    }
}
