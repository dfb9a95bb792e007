/*
 * Shows the ticket being assigned, then at most one assignee block chosen from two nullable state
 * parts. Each user choice is turned into a specific AssignSenderEvents value and sent through
 * onEvent, so this view keeps no state of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.ContactSelected
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectable

/**
 * The ticket being assigned with its assignee: the chosen contact, which can be edited, or the
 * ways to choose one (from the device contacts, typed in, or a recent contact).
 */
@Composable
fun AssigneeSelection(
    ticket: Ticket,
    selectContact: SelectContact?,
    contactSelected: ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit
) {
    Column {
        TicketNonSelectable(ticket)
        // A chosen contact wins over the choice list. When both are null, only the ticket is
        // shown.
        if (contactSelected != null) {
            Contact(contactSelected.contact, {
                // Sends the edited contact that Contact passes back, wrapped as an Edit event.
                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit(it))
            }, null)
        } else if (selectContact != null) {
            // Picking a recent contact sends the same Confirm event as a typed-in contact,
            // carrying that contact. Cancel leaves the ticket selection through
            // EnterManually.Cancel.
            ContactSelection(
                onAddFromMyContact = { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Open) },
                onEnterManually = { onEvent(EnterManually.UseMail) },
                recentlyUsedContacts = selectContact.recentContacts,
                onResentContactSelected = { onEvent(EnterManually.Confirm(it)) },
                onCancelTicketSelected = { onEvent(EnterManually.Cancel) }
            )
        }
    }
}
