/*
 * Draws the second step card of the sender's ticket-assignment flow from an
 * AssignSenderState.Step2 snapshot, and turns each user action into an AssignSenderEvents value
 * passed to onEvent. The only UI state held here is one bottom-sheet state, plus callbacks
 * remembered per onEvent. When a confirmed selection exists and dependants are not being edited,
 * the card shows a summary with edit and delete icons and optional warning sheets. Otherwise it
 * lists tickets: only the one under dependant selection, or else every available ticket. Each
 * sheet's visibility comes only from flags in the state, so closing a sheet depends on the event
 * handler clearing that flag.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary

/**
 * Stateless with respect to its inputs: hasScannedTickets only hides the edit and delete icons and
 * does not affect which content branch is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step2Section(
    viewState: AssignSenderState.Step2,
    hasScannedTickets: Boolean,
    onEvent: (AssignSenderEvents) -> Unit
) {
    // A single sheet state is passed to all three WarningSheet calls below; skipPartiallyExpanded
    // = false allows the sheet to rest in a partially expanded position.
    val unassignTicketWarnSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // Evaluated before and outside the card, so this warning can appear whichever branch the card
    // content takes.
    if(viewState.showEditInProgressWarning) {
        val title = stringResource(id = R.string.tickets_assign_edit_in_progress_warning_title)
        val message = stringResource(id = R.string.tickets_assign_edit_in_progress_warning_message)
        val okBtn = stringResource(id = R.string.tickets_assign_ok)
        // Remembered with onEvent as key, so the same lambda instance survives recompositions
        // until onEvent changes; it serves both the OK button and dismissal, so either exit sends
        // the same event.
        val dismiss = remember(onEvent) {
            {
                onEvent.invoke(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning)
            }
        }

        WarningSheet(
            state = unassignTicketWarnSheetState,
            title = title,
            description = message,
            okBtnText = okBtn,
            onOkbtnClick = dismiss,
            onDismiss = dismiss,
        )
    }

    // White card with a small corner radius and a 10dp shadow that hosts the whole step.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp
        )
    ){
        Column {
            // A thin green strip across the top marks the step as completed; it is absent
            // otherwise, with no placeholder space.
            if(viewState.isCompleted) {
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(color = Color(android.graphics.Color.parseColor("#19a469")))
                )
            }

            Column(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                // Step label, styled grey and smaller than the title below.
                Text(
                    text = stringResource(id = R.string.tickets_assign_step2),
                    color = Color(0xFF646464),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier
                    .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f makes the title take all remaining width, pushing the edit and
                    // delete icons to the row's end.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = stringResource(id = R.string.tickets_assign_step2_select_your_ticket),
                        color = Color(0xFF121212),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Icons appear only when a selection is confirmed, no dependant edit is under
                    // way, and nothing has been scanned. For example, confirmed set with
                    // dependantSelection.isEditOperation = true hides them, and the list branch
                    // below is shown instead.
                    if(viewState.confirmed != null &&
                        (viewState.dependantSelection == null ||
                            !viewState.dependantSelection.isEditOperation) && !hasScannedTickets) {
                        // Edit starts from the confirmed main ticket; the smart cast on
                        // viewState.confirmed holds because the null check above guards this
                        // branch and the lambda captures this composition's viewState.
                        Image(
                            painter = painterResource(id = R.drawable.edit),
                            contentDescription = "",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    onClick = {
                                        onEvent.invoke(
                                            AssignSenderEvents.OnOwner.TicketConfirmed.Edit(
                                                viewState.confirmed.selectedTicket
                                            )
                                        )
                                    }
                                ),
                            contentScale = ContentScale.FillHeight
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Delete clears the confirmed selection through the Reset event; its
                        // handler is remembered per onEvent since it captures nothing else.
                        Image(
                            painter = painterResource(id = R.drawable.trash),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable(
                                    onClick = remember(onEvent) {
                                        {
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketConfirmed.Reset
                                            )
                                        }
                                    }
                                ),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Same test as for the icons but without hasScannedTickets, so after scanning the
                // summary still shows, only without edit and delete controls.
                if((viewState.confirmed != null &&
                            (viewState.dependantSelection == null ||
                                !viewState.dependantSelection.isEditOperation)
                            )
                ) {
                    // Local copy used for the summary and for the two sheet flags below.
                    val confirmed = viewState.confirmed
                    TicketsSelectionSummary(
                        mainTicket = confirmed.selectedTicket,
                        dependantTickets = confirmed.dependantTickets
                    )

                    // Both buttons and dismissal send DismissUnassignTicketWarning, so the sheet
                    // only informs and never changes the selection.
                    if(confirmed.showUnableToUnassignWarning) {
                        WarningSheet(
                            state = unassignTicketWarnSheetState,
                            title = stringResource(id = R.string.tickets_assign_step2_unable_unassign),
                            description = stringResource(id = R.string.tickets_assign_step2_unable_unassign_msg),
                            okBtnText = stringResource(id = R.string.tickets_assign_ok_gotit),
                            onOkbtnClick = remember(onEvent) {
                                {
                                    onEvent.invoke(
                                        AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning
                                    )
                                }
                            },
                            onDismiss = remember(onEvent) {
                                {
                                    onEvent.invoke(
                                        AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning
                                    )
                                }
                            }
                        )
                    }

                    // The continue button sends DismissBulkCancelSheet, whereas dismissing the
                    // sheet sends BulkCancel, so the two ways out of this sheet produce different
                    // events.
                    if(confirmed.showBulkCancelAssignSheet) {
                        WarningSheet(
                            state = unassignTicketWarnSheetState,
                            title = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_title),
                            description = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_message),
                            okBtnText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_continue),
                            warningPainter = painterResource(id = R.drawable.ic_attention),
                            onOkbtnClick = remember(onEvent) {
                                {
                                    onEvent.invoke(
                                        AssignSenderEvents.OnOwner.TicketConfirmed.DismissBulkCancelSheet
                                    )
                                }
                            },
                            onDismiss = remember(onEvent) {
                                {
                                    onEvent.invoke(
                                        AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel
                                    )
                                }
                            },
                        )
                    }

                } else {
                    // Reached when nothing is confirmed or a dependant edit is in progress; index
                    // counts every ticket, not just the ones drawn.
                    viewState.tickets.forEachIndexed { index, t ->
                        if(viewState.dependantSelection != null) {
                            // While a dependant selection is active, only the ticket whose id
                            // matches it is drawn. For example, with tickets A, B and C and B
                            // selected, only B's DependantSelection is shown and no dividers
                            // appear.
                            if (t.id == viewState.dependantSelection.ticket.id) {
                                // Receives the preselected tickets and confirm-enabled flag from
                                // the state; changes, cancel and visibility toggles are forwarded
                                // as TicketSelected events.
                                DependantSelection(
                                    viewState.dependantSelection,
                                    preselectedTickets = viewState.dependantSelection.preselectedTickets,
                                    isConfirmEnabled = viewState.dependantSelection.isConfirmButtonEnabled,
                                    onSelectedTicketsChanged = remember(onEvent) {
                                        { selectedTickets ->
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged(
                                                    selectedTickets
                                                )
                                            )
                                        }
                                    },
                                    onCancel = remember(onEvent) {
                                        {
                                            // Cancel leaves the choice of what to restore to the
                                            // event handler; nothing is reset locally.
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketSelected.Cancel
                                            )
                                        }
                                    },
                                    onConfirm = { parentTicket, tickets ->
                                        if(viewState.dependantSelection.isEditOperation) {
                                            // An edit reports both the previously preselected
                                            // tickets and the new choice, so the handler can
                                            // compare them.
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketSelected.Edit(
                                                    parentTicket = parentTicket,
                                                    prevTickets = viewState.dependantSelection.preselectedTickets,
                                                    newTickets = tickets
                                                )
                                            )
                                        } else {
                                            // A fresh confirmation sends just the parent and
                                            // chosen tickets. This onConfirm lambda is not
                                            // remembered, so it is rebuilt each recomposition and
                                            // reads the current isEditOperation.
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketSelected.Confirm(
                                                    parentTicket = parentTicket,
                                                    tickets = tickets
                                                )
                                            )
                                        }
                                    },
                                    onSwitchTicketsVisibility = remember(onEvent) {
                                        { visible ->
                                            onEvent.invoke(
                                                AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(visible)
                                            )
                                        }
                                    }
                                )
                            }
                        } else if(t.status == Ticket.Status.AVAILABLE) {
                            // Without a dependant selection, only tickets with status AVAILABLE
                            // are listed; all other statuses are skipped entirely.
                            TicketSelectable(
                                ticket = t,
                                bucketTitle = stringResource(id = R.string.tickets_assign_step2_my_ticket),
                                onTicketClick = remember(onEvent) {
                                    {
                                        // Uses the ticket passed back by TicketSelectable rather
                                        // than capturing t, which keeps the lambda correct even
                                        // though it is remembered only per onEvent.
                                        onEvent.invoke(
                                            AssignSenderEvents.OnOwner.SelectTicket.Click(
                                                it
                                            )
                                        )
                                    }
                                }
                            )
                            // The divider test uses the index in the full list, so an available
                            // ticket gets a divider unless it is last overall. For example, with
                            // tickets A (available) and B (not available), A at index 0 of 2 is
                            // still followed by a divider.
                            if (index < viewState.tickets.size - 1) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            top = 8.dp,
                                            bottom = 8.dp,
                                        ),
                                    color = Color(
                                        android.graphics.Color.parseColor("#d6d6d6")
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
