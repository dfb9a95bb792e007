/*
 * Renders step three of an assign-sender flow as a card and turns every user action into an
 * AssignSenderEvents value passed to onEvent. The content depends on AssignSenderState.Step3: when
 * assigneeSelection is set, the selected tickets and the contact-entry UI are shown; otherwise,
 * when confirmed is set, the assigned and still-available tickets are shown with their
 * notifications; otherwise the plain available tickets are listed. Bottom sheets and dialogs
 * appear whenever their flag or parameter object in the state is non-null. Activity result
 * launchers open the system contact picker and the message composer, and each result is reported
 * back as an event. The state flags startTransferFlow and goToManageTickets call the navigator
 * during composition and are then followed by OnResetNavigations.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.PermissionChecker
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3Section(
    viewState: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
) {
    // The current context is used for the READ_CONTACTS permission check and to read the device
    // locale's country when phone entry is chosen.
    val context = LocalContext.current

    // The result of this launcher is ignored. Any return from the activity it starts, whether OK
    // or cancelled, emits MessageComposerClosed. It is handed to the MessageComposer for the
    // transfer-sent notification.
    val activityResultContract =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed)
        }

    // This is a second launcher so that closing the composer after a cancellation reports a
    // different event (MessageComposerClosedForTransferCancelled) from the one used for the
    // transfer-sent case.
    val transmitTicketsResultContract =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled)
        }

    // This receives the ACTION_PICK result from the contacts picker. It is launched either
    // directly, when READ_CONTACTS is already granted, or from the permission callback after the
    // user grants it.
    val openFilePickerLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled picker, or one that returns no URI, emits Dismiss, so the picker flag is
            // cleared.
            val uri = it.data?.data
            // For example, if the user picks a contact, the picker returns RESULT_OK with a
            // content URI in data.data. That URI goes to RequestContactDetails, and the state can
            // then fill source.contactDetails, which shows ContactSelectionDialog further down.
            if (it.resultCode == Activity.RESULT_OK && uri != null) {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails(
                    uri,
                ))
            } else {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss)
            }
        }

    // If the user denies READ_CONTACTS, Dismiss is emitted and the picker is not opened.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { success ->
            if (success) {
                // This is the same ACTION_PICK intent on Contacts.CONTENT_URI that the
                // already-granted path uses, so both paths end in openFilePickerLauncher's
                // callback.
                openFilePickerLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI))
            } else {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss)
            }
        }

    // A single sheet state is shared by the three WarningSheets and the cancel-transfer dialog
    // below. If several of their flags were set together, all of them would drive this same sheet.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
    )

    // This state is kept separate so the already-assigned NotificationSheet has its own sheet and
    // does not share sheetState with the warnings.
    val sheetState2 = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
    )

    // With skipPartiallyExpanded set to true, the manual-contact sheet opens straight to full
    // height and never stops half open.
    val newContactSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // This state is shared by the reassign-confirmation dialog and the update-incomplete dialog,
    // both of which are built with CancelTransferDialog.
    val editConfirmationSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // This check runs on every composition while the flag is true. The reset event that follows
    // navigation lets the state clear startTransferFlow, so later recompositions do not call
    // toTransfer again.
    if (viewState.startTransferFlow) {
        navigator.toTransfer()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }

    if (viewState.showNoTransferrableTicketsError) {
        val title = stringResource(R.string.tickets_assign_transfer_disabled_title)
        val msg = stringResource(R.string.tickets_assign_transfer_disabled_msg)
        val ok = stringResource(R.string.tickets_assign_ok)
        // The remember is keyed on onEvent, so the same lambda instance is reused across
        // recompositions until onEvent itself changes.
        val dismiss = remember(onEvent) {
            {
                onEvent(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError)
            }
        }

        // The last two callback parameters of WarningSheet both receive dismiss, so either one
        // emits DismissNoTransferrableTicketsError.
        WarningSheet(
            sheetState,
            title,
            msg,
            ok,
            dismiss,
            dismiss,
        )
    }

    // This follows the same pattern as the sheet above but uses different strings and its own
    // dismiss event. It still uses the shared sheetState.
    if (viewState.showTransferWarning) {
        val title = stringResource(R.string.tickets_assign_step3_no_tickets_transferrable)
        val msg = stringResource(R.string.tickets_assign_step3_no_tickets_transferrable_msg)
        val ok = stringResource(R.string.tickets_assign_ok_got_it)
        val dismiss = remember(onEvent) {
            {
                onEvent(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning)
            }
        }

        WarningSheet(
            sheetState,
            title,
            msg,
            ok,
            dismiss,
            dismiss,
        )
    }

    // The dismiss event for this warning belongs to the Confirmed event group, even though the
    // flag sits directly on Step3.
    if (viewState.showEditInProgressWarning) {
        val title = stringResource(R.string.tickets_assign_edit_in_progress_warning_title)
        val msg = stringResource(R.string.tickets_assign_edit_in_progress_warning_message)
        val ok = stringResource(R.string.tickets_assign_ok)
        val dismiss = remember(onEvent) {
            {
                onEvent(AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning)
            }
        }

        WarningSheet(
            sheetState,
            title,
            msg,
            ok,
            dismiss,
            dismiss,
        )
    }

    // This dialog appears only when confirmed is non-null and holds showCancelTransferDialog. The
    // params carry the contact and the ticket whose assignment would be cancelled.
    viewState.confirmed?.showCancelTransferDialog?.let { params ->
        val title = stringResource(R.string.tickets_assign_step3_cancel_assigned)
        // The name is built by joining the first and last names with a space. For example,
        // firstName "X" and lastName "Y" give "X Y", which is then inserted into the message
        // string.
        val contactName = with(params.contact) {
            "$firstName $lastName"
        }

        val msg = stringResource(
            R.string.tickets_assign_step3_cancel_access_message,
            contactName,
        )
        val close = stringResource(R.string.tickets_assign_close)
        val cancelAccess = stringResource(R.string.tickets_assign_step3_cancel_yes)
        val dismiss = remember(onEvent) {
            {
                onEvent(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss)
            }
        }
        // The dismiss lambda is passed before the confirm lambda. Confirm sends both
        // params.contact and params.ticket so the event identifies exactly which assignment to
        // cancel.
        CancelTransferDialog(
            sheetState,
            title,
            msg,
            close,
            cancelAccess,
            dismiss,
            {
                onEvent(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(params.contact, params.ticket))
            }
        )
    }

    // This is read from assigneeSelection, so it can show only during selection. The first and
    // last names are passed as two separate format arguments rather than as one joined name.
    viewState.assigneeSelection?.contactAlreadyAssignedError?.let { contactAlreadyAssignedError ->
        val title = stringResource(id = R.string.tickets_assign_step3_no_tickets_assignable)
        val msg =
            stringResource(
                id = R.string.tickets_assign_step3_ticket_assigned_message,
                contactAlreadyAssignedError.contact.firstName,
                contactAlreadyAssignedError.contact.lastName
            )
        val closeTap = remember(onEvent) {
            {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning)
            }
        }
        NotificationSheet(
            sheetState2,
            title,
            msg,
            closeTap
        )
    }

    // The message uses only the first names of the previous and the updated contact.
    viewState.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.let { params ->
        val title = stringResource(R.string.tickets_assign_step3_reassign_tickets_title)

        val msg = stringResource(
            R.string.tickets_assign_step3_reassign_tickets_message,
            params.previousContact.firstName,
            params.updatedContact.firstName,
        )
        val cancel = stringResource(R.string.tickets_assign_step3_reassign_cancel)
        val sendAll = stringResource(R.string.tickets_assign_step3_reassign_send_all)
        val dismiss = remember(onEvent) {
            {
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog)
            }
        }
        // The two action lambdas differ only in the third EditContact argument: the first passes
        // true and the second passes false. Both send the updated contact and the preselected
        // tickets. The dismiss lambda is the last argument.
        CancelTransferDialog(
            editConfirmationSheetState,
            title,
            msg,
            cancel,
            sendAll,
            {
                // The !! operators hold here because params came from this same viewState's
                // contactSelected, and the lambda captures that viewState.
                onEvent(
                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
                        params.updatedContact,
                        viewState.assigneeSelection!!.contactSelected!!.preselectedTickets,
                        true,
                    )
                )
            },
            {
                onEvent(
                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
                        params.updatedContact,
                        viewState.assigneeSelection!!.contactSelected!!.preselectedTickets,
                        false,
                    )
                )
            },
            dismiss
        )

    }

    // A non-null value means an edit of a contact ended in one of two AssignUpdateIncomplete
    // outcomes, and each outcome is shown in the dialog below.
    val contactEditCompleteDialog = viewState.assigneeSelection?.contactSelected?.assignUpdateIncompleteDialog

    contactEditCompleteDialog?.let { contactEditSub ->
        val title = stringResource(R.string.tickets_assign_step3_assign_update_incomplete_title)

        // The when covers both variants. ReassignToOriginalRecipientFailed shows a message with no
        // name, while ReassignToOriginalRecipientSuccess inserts that contact's first and last
        // names.
        val msg = when (contactEditSub) {
            AssignUpdateIncomplete.ReassignToOriginalRecipientFailed ->
                stringResource(
                    R.string.tickets_assign_step3_assign_update_incomplete_unassigned_message,
                )

            is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess ->
                stringResource(
                    R.string.tickets_assign_step3_assign_update_incomplete_message,
                    contactEditSub.contact.firstName,
                    contactEditSub.contact.lastName
                )
        }

        val goBack = stringResource(R.string.tickets_assign_step3_assign_update_incomplete_go_back)
        val edit = stringResource(R.string.tickets_assign_step3_assign_update_incomplete_edit)

        // The remember is also keyed on contactEditSub because the event chosen depends on the
        // variant. Success emits GoBack and Failed emits CloseEdit.
        val onSendAll = remember(contactEditSub, onEvent) {
            {
                if (contactEditSub is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess) {
                    onEvent(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack
                    )
                } else {
                    onEvent(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit
                    )
                }
            }
        }

        // For the Failed variant onEdit stays null, so the dialog receives no callback in that
        // position.
        val onEdit = if (contactEditSub is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess) {
            remember(onEvent) {
                {
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit)
                }
            }
        } else null

        // By position, the goBack label goes with onSendAll and the edit label goes with onEdit.
        // The shared editConfirmationSheetState is used here as well.
        CancelTransferDialog(
            editConfirmationSheetState,
            title,
            msg,
            goBack,
            edit,
            onSendAll,
            onEdit
        )

    }

    // This callback emits RequestStartTransfer. It is attached to the clickable info row further
    // down.
    val onReset = remember(onEvent) {
        {
            onEvent(AssignSenderEvents.OnAssignee.RequestStartTransfer)
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        Column(modifier = Modifier) {
            // A 6dp strip in a fixed hex color is drawn at the top of the card only when the step
            // is marked completed.
            if (viewState.isCompleted) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .background(Color(android.graphics.Color.parseColor("#19a469")))

                )
            }

            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.tickets_assign_step3),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.tickets_assign_step3_assign_tickets),
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.tickets_assign_step3_assign_tickets_msg),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Because clickable comes after padding in the modifier chain, only the area
                // inside the 16dp by 12dp padding responds to taps, while the background also
                // covers the padded edge.
                Row(modifier = Modifier
                    .background(
                        Color(android.graphics.Color.parseColor("#f6f6f6")),
                        RoundedCornerShape(3.dp)
                    )
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clickable { onReset.invoke() },
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.info),
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // Giving the text weight(1f) makes it take all remaining width, which pushes
                    // the chevron image to the right edge of the row.
                    Text(
                        text = stringResource(R.string.tickets_assign_step3_transfer_ticket_sold),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Image(
                        painter = painterResource(id = R.drawable.chevron),
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // assigneeSelection takes priority over confirmed. The plain ticket list is shown
                // only when both of them are null.
                val assigneeSelection = viewState.assigneeSelection
                val confirmed = viewState.confirmed
                if (assigneeSelection != null) {
                    val tickets = assigneeSelection.tickets
                    if (tickets != null) {
                        // A Spacer is emitted for every ticket. Only tickets that are selected or
                        // non-selectable render content, so the other tickets leave only an 8dp
                        // gap.
                        tickets.forEachIndexed { index, selectionTicket ->
                            Spacer(modifier = Modifier.height(8.dp))
                            val isSelected = selectionTicket.isSelected
                            val contactSelected = assigneeSelection.contactSelected
                            // A ticket is greyed out only when a contact has been chosen, the
                            // operation is not an edit, and the ticket is AVAILABLE. isSelected is
                            // checked first, so a selected ticket never takes this branch. During
                            // an edit, unselected tickets render nothing.
                            val isNonSelectable = contactSelected != null &&
                                !contactSelected.isEditOperation &&
                                selectionTicket.ticket.status == Ticket.Status.AVAILABLE

                            if (isSelected) {
                                AssigneeSelection(
                                    selectionTicket.ticket,
                                    assigneeSelection.selectContact,
                                    assigneeSelection.contactSelected,
                                    onEvent
                                )
                            } else if (isNonSelectable) {
                                TicketNonSelectable(selectionTicket.ticket)
                            }

                            // A divider follows each rendered ticket except the one at the last
                            // index. For example, with three tickets where only index 0 is
                            // selected, a divider is drawn after it. If only index 2 is selected,
                            // no divider is drawn.
                            if ((isSelected || isNonSelectable) && index < tickets.size - 1) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 8.dp, bottom = 8.dp),
                                    color = Color(android.graphics.Color.parseColor("#d6d6d6"))
                                )
                            }
                        }
                    }

                    // The source decides between the native contacts path and manual phone or mail
                    // entry. When selectContact or its source is null, neither is shown.
                    assigneeSelection.selectContact?.source?.let { source ->
                        when (source) {
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native -> {
                                // This launch happens during composition while showContactPicker
                                // is set. Both launcher callbacks end in RequestContactDetails or
                                // Dismiss, which are the events through which the state can change
                                // this flag.
                                if (source.showContactPicker) {
                                    if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                                        == PermissionChecker.PERMISSION_GRANTED
                                    ) {
                                        openFilePickerLauncher.launch(
                                            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                                        )
                                    } else {
                                        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                                    }
                                }

                                // contactDetails is filled after RequestContactDetails. The
                                // dialog's first callback sends the chosen contact in
                                // AddFromMyContacts.SelectContact, and its second callback emits
                                // Dismiss.
                                source.contactDetails?.let { contactDetails ->
                                    ContactSelectionDialog(
                                        contactDetails,
                                        {
                                            onEvent(
                                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact(it)
                                            )
                                        },
                                        {
                                            onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss)
                                        }
                                    )
                                }
                            }

                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone,
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> {
                                // Mail and Phone share the NewContact sheet. The safe cast gives
                                // null for Mail, so countriesSelectorParams is also null in that
                                // case.
                                val phoneSource =
                                    source as? AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone

                                // Country selection is only offered for phone contacts with known countries
                                val countriesSelectorParams = phoneSource?.let { phone ->
                                    val defaultCountry = phone.defaultCountry
                                    val countryOptions = phone.countryOptions
                                    if (defaultCountry != null && countryOptions != null) {
                                        // The first callback ignores its argument and always sends
                                        // OpenCountrySelector with the captured defaultCountry.
                                        // The second forwards the chosen option, and the third
                                        // closes the selector.
                                        CountriesSelectorParams(
                                            defaultCountry,
                                            countryOptions,
                                            phone.isCountrySelectorOpened,
                                            { _ ->
                                                onEvent(
                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector(
                                                        defaultCountry
                                                    )
                                                )
                                            },
                                            {
                                                onEvent(
                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption(it)
                                                )
                                            },
                                            {
                                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector)
                                            }
                                        )
                                    } else null
                                }

                                // NewContact receives the raw source plus callbacks to switch the
                                // contact type, cancel, and confirm an entered contact. The
                                // country selector parameters are passed last.
                                NewContact(
                                    newContactSheetState,
                                    source,
                                    { type ->
                                        when (type) {
                                            Contact.Type.MAIL ->
                                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail)

                                            Contact.Type.PHONE -> {
                                                // The country comes from the current configuration's
                                                // locale at the moment of the tap and is passed to
                                                // UsePhone unchanged.
                                                val country = context.resources.configuration.locale.country
                                                onEvent(
                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone(country)
                                                )
                                            }
                                        }
                                    },
                                    {
                                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel)
                                    },
                                    { selectedContact ->
                                        onEvent(
                                            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(selectedContact)
                                        )
                                    },
                                    countriesSelectorParams
                                )
                            }
                        }
                    }
                } else if (confirmed != null) {
                    // Only tickets that are assigned or still available are listed
                    val confirmedTickets = confirmed.tickets.filter {
                        // Tickets that have no assignee and are not AVAILABLE are dropped. For
                        // example, from [assigned, AVAILABLE unassigned, other-status unassigned]
                        // two entries remain.
                        it.assignee != null || it.ticket.status == Ticket.Status.AVAILABLE
                    }

                    // The placeholder appears when the filter leaves nothing, even if
                    // confirmed.tickets itself has entries.
                    if (confirmedTickets.isEmpty()) {
                        NoTicketsAvailable()
                    } else {
                        confirmedTickets.forEachIndexed { index, confirmedTicket ->
                            Spacer(modifier = Modifier.height(8.dp))
                            val assignee = confirmedTicket.assignee
                            if (assignee != null) {
                                // The delete callback sends both the contact and the ticket it
                                // holds. The edit callback sends only the contact.
                                ConfirmedAssignee(
                                    assignee,
                                    {
                                        onEvent(
                                            AssignSenderEvents.OnAssignee.Confirmed.Delete(
                                                assignee.contact,
                                                assignee.selectedTicket
                                            )
                                        )
                                    },
                                    {
                                        onEvent(AssignSenderEvents.OnAssignee.Confirmed.Edit(assignee.contact))
                                    }
                                )
                            } else {
                                // An unassigned ticket that survived the filter must be AVAILABLE,
                                // so it is offered for assignment through SelectTicket.Assign.
                                TicketSelectable(
                                    confirmedTicket.ticket,
                                    stringResource(R.string.tickets_assign_step3_assign_this_ticket),
                                    { ticket ->
                                        onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(ticket))
                                    }
                                )
                            }

                            // The index refers to the filtered list, so no divider follows its
                            // last entry.
                            if (index < confirmedTickets.size - 1) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 16.dp, bottom = 8.dp),
                                    color = Color(android.graphics.Color.parseColor("#d6d6d6"))
                                )
                            }
                        }
                    }

                    // The safe casts give a null toast or message text when the notification holds
                    // a subtype other than TransferSent or TicketsAccepted. MessageComposer is
                    // still called with those nulls.
                    confirmed.transferSentNotification?.let { notification ->
                        val toastMessage =
                            (notification.toastMessage as? AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent)
                                ?.let { sent ->
                                    when (val message = sent.message) {
                                        is GetTransferSentMessageUseCase.TransferSentMessage.NewAssign -> {
                                            // The contact type maps to the email or SMS label. A
                                            // null contact type leaves contactType null, and the
                                            // default-value string is used instead.
                                            val contactType = message.contactType?.let {
                                                when (it) {
                                                    Contact.Type.MAIL -> stringResource(R.string.tickets_assign_email)
                                                    Contact.Type.PHONE -> stringResource(R.string.tickets_assign_sms)
                                                }
                                            }
                                            // For example, a PHONE contact named "X" formats the
                                            // contact message with the SMS label and "X".
                                            stringResource(
                                                R.string.tickets_assign_contact_message,
                                                contactType ?: stringResource(R.string.tickets_assign_default_value),
                                                message.contactName
                                            )
                                        }

                                        GetTransferSentMessageUseCase.TransferSentMessage.UpdatedAssign ->
                                            stringResource(R.string.tickets_assign_step3_tickets_updated)
                                    }
                                }

                        // For NewAssign, the text is the transfer message with the ticket count
                        // and event name, then a space, then the acceptance message containing the
                        // URL. UpdatedAssign uses one string with the event name and URL.
                        val mailOrSmsMessage =
                            (notification.mailOrSmsMessage as? AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted)
                                ?.let { accepted ->
                                    when (val message = accepted.message) {
                                        is GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.NewAssign ->
                                            stringResource(
                                                R.string.tickets_assign_ticket_transfer_message,
                                                message.ticketsTransferredCount,
                                                message.eventName
                                            ) + " " + stringResource(
                                                R.string.tickets_assign_accept_assignment_message,
                                                message.url
                                            )

                                        is GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.UpdatedAssign ->
                                            stringResource(
                                                R.string.tickets_assign_step3_tickets_updated_assign,
                                                message.eventName,
                                                message.url
                                            )
                                    }
                                }

                        // Passing activityResultContract means that closing the composer emits
                        // MessageComposerClosed. The callback emits NotificationSent.
                        MessageComposer(
                            activityResultContract,
                            toastMessage,
                            {
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent)
                            },
                            notification.contact,
                            mailOrSmsMessage
                        )
                    }

                    // The cancellation notification uses transmitTicketsResultContract, so closing
                    // its composer emits MessageComposerClosedForTransferCancelled rather than the
                    // sent-case event.
                    confirmed.transferCancelledNotification?.let { notification ->
                        val toastMessage =
                            (notification.toastMessage as? AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled)
                                ?.let { stringResource(R.string.tickets_assign_assignment_cancelled) }

                        val mailOrSmsMessage =
                            (notification.mailOrSmsMessage as? AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled)
                                ?.let { cancelled ->
                                    stringResource(
                                        R.string.tickets_assign_ticket_cancellation_message,
                                        cancelled.message.ticketsTransferredCount,
                                        cancelled.message.eventName
                                    )
                                }

                        // The callback emits TransferCancelledNotified. The message text, when
                        // present, contains the ticket count and event name from the cancellation
                        // message.
                        MessageComposer(
                            transmitTicketsResultContract,
                            toastMessage,
                            {
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified)
                            },
                            notification.contact,
                            mailOrSmsMessage
                        )
                    }
                } else {
                    // This branch runs when neither selection nor confirmed state exists.
                    // NoTicketsAvailable is shown only when the list is null or empty, and a list
                    // with no AVAILABLE tickets renders no rows.
                    val tickets = viewState.tickets
                    if (!tickets.isNullOrEmpty()) {
                        tickets.filter { it.status == Ticket.Status.AVAILABLE }.forEach { ticket ->
                            Spacer(modifier = Modifier.height(8.dp))
                            TicketSelectable(
                                ticket,
                                stringResource(R.string.tickets_assign_step3_assign_this_ticket),
                                { selectedTicket ->
                                    onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(selectedTicket))
                                }
                            )
                        }
                    } else {
                        NoTicketsAvailable()
                    }
                }
            }

        }

        // This follows the same pattern as startTransferFlow: navigate, then send
        // OnResetNavigations so that goToManageTickets can be cleared and the call is not repeated
        // on the next composition.
        if (viewState.goToManageTickets != null) {
            navigator.toMyTicketsScreen()
            onEvent(AssignSenderEvents.OnResetNavigations)
        }
    }
}
