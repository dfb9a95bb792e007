package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * A [Composable] function that displays a section for selecting and managing available tickets.
 * It includes a header with a switch to toggle the visibility of the ticket list,
 * checkboxes for each available ticket, and buttons to confirm or cancel the selection.
 *
 * @param modifier A [Modifier] instance to be applied to this composable.
 * @param text The text to be displayed in the section header.
 * @param confirmButtonText The text to display on the confirmation button.
 * @param confirmButtonEnabled Controls the enabled state of the confirmation button.
 * @param availableDependantTickets An optional list of available [Ticket] objects.
 * @param selectedTickets An optional list of initially selected [Ticket] objects.
 * @param onSelectedTicketsChanged An optional callback that is triggered when the map of selected tickets changes.
 * @param onConfirm A callback function that is triggered when the confirmation button is clicked.
 * @param onCancelTicketSelection A callback function that is triggered when the cancel button is clicked.
 * @param isTicketsListVisible A boolean indicating whether the list of tickets is visible.
 * @param onTicketsListSwitchChange A callback function that is triggered when the visibility switch is toggled.
 * @param isEditOperation A boolean indicating if the operation is an edit operation, which affects ticket availability checks.
 */
@Composable
fun DependantSection(
    modifier: Modifier,
    text: String,
    confirmButtonText: String,
    confirmButtonEnabled: Boolean = true,
    isEditOperation: Boolean,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?,
    onCancelTicketSelection: () -> Unit,
    onConfirm: (List<Ticket>) -> Unit,
    isTicketsListVisible: Boolean = false,
    onTicketsListSwitchChange: (Boolean) -> Unit
) {
    // Selection state keyed by ticket id, seeded with the initially selected tickets.
    var selectedDependantTickets by remember { mutableStateOf(selectedTickets.orEmpty().associate { it.id to true }) }

    ConstraintLayout(
        modifier = modifier
    ) {

        // Declaration order here has no effect; the position of each view comes only from its
        // constrainAs links.
        val (header, warning, content, cancelButton, confirmButton) = createRefs()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(header) {
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color(android.graphics.Color.parseColor("#121212")))) {
                            append(text)
                        }
                    },
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // The switch is controlled by isTicketsListVisible. It only flips once the caller
            // updates that value in onTicketsListSwitchChange.
            Switch(
                checked = isTicketsListVisible,
                onCheckedChange = onTicketsListSwitchChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = Color(0xFF014DE1),
                    uncheckedThumbColor = Color(0xFF9A9A9A),
                    uncheckedTrackColor = Color.White,
                    uncheckedBorderColor = Color(0xFFE1E1E1),
                    disabledCheckedTrackColor = Color.LightGray.copy(alpha = 0.38f),
                    disabledUncheckedThumbColor = Color(0xFF9A9A9A),
                )
            )
        }

        Text(
            text = stringResource(R.string.tickets_assign_dependant_sec),
            modifier = Modifier.constrainAs(warning) {
                top.linkTo(header.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            color = Color(android.graphics.Color.parseColor("#646464")),
            style = MaterialTheme.typography.bodyMedium
        )

        // This column stays in the layout even when the list is hidden, so the buttons still sit
        // 12dp plus 16dp below the warning text.
        Column(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(warning.bottom, margin = 12.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The selection map lives outside this branch, so switching the list off keeps the
            // checks, and they still count on confirm.
            if (isTicketsListVisible) {
                // True only when nothing is preselected and the list is null, empty, or made up
                // entirely of INELIGIBLE tickets.
                if (areNoTicketsAvailable(availableDependantTickets, selectedTickets)) {
                    NoTicketsAvailable()
                } else {
                    // Keeps AVAILABLE tickets plus any ticket already in selectedTickets (matched
                    // by equality), so a preselected ticket stays listed even after its status
                    // changes; all other tickets are hidden.
                    availableDependantTickets?.filter { ticket ->
                        ticket.status == Ticket.Status.AVAILABLE || selectedTickets.orEmpty().contains(ticket)
                    }.orEmpty().forEach { ticket ->
                        // In an edit operation, already selected tickets stay selectable regardless of status.
                        val enabled = isEditOperation && selectedTickets?.any { it.id == ticket.id } == true ||
                            ticket.status == Ticket.Status.AVAILABLE
                        // && binds tighter than ||, so this reads (edit and preselected) or
                        // AVAILABLE. Outside an edit, a preselected ticket that is no longer
                        // AVAILABLE is shown with its saved checked state but cannot be toggled.
                        // The checked state comes from the local map; because remember has no key,
                        // later changes to selectedTickets do not reseed it.
                        TicketCheckbox(
                            ticket,
                            selectedDependantTickets.getOrDefault(ticket.id, false),
                            enabled
                        ) { isChecked ->
                            selectedDependantTickets = selectedDependantTickets + (ticket.id to isChecked)
                            // Unchecking stores false rather than removing the id, so listeners
                            // receive every ticket touched so far. For example, checking A and B
                            // and then unchecking B gives {A=true, B=false}.
                            onSelectedTicketsChanged?.invoke(selectedDependantTickets)
                        }
                    }
                }
            }
        }

        // The cancel button sits just left of the confirm button. Its bottom link to the parent is
        // what sets the section's bottom edge.
        TextButton(
            modifier = Modifier.constrainAs(cancelButton) {
                top.linkTo(content.bottom, margin = 16.dp)
                bottom.linkTo(parent.bottom, margin = 16.dp)
                end.linkTo(confirmButton.start, margin = 8.dp)
            },
            onClick = { onCancelTicketSelection() },
            content = ComposableSingletonsDependantSectionKt.lambda_1,
        )

        // The result follows the order of availableDependantTickets, not the order of clicks. Ids
        // marked true that are not in that list are dropped. For example, {A=true, B=false} with
        // [A, B, C] confirms [A].
        Button(
            modifier = Modifier.constrainAs(confirmButton) {
                // Linking top and bottom to the cancel button centres the confirm button on the
                // same row.
                top.linkTo(cancelButton.top)
                bottom.linkTo(cancelButton.bottom)
                end.linkTo(parent.end, margin = 16.dp)
            },
            onClick = {
                onConfirm(
                    availableDependantTickets.orEmpty().filter { ticket ->
                        selectedDependantTickets[ticket.id] == true
                    }
                )
            },
            enabled = confirmButtonEnabled,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors.primaryContainer
            ),
            content = {
                Text(confirmButtonText)
            },
        )
    }
}

/**
 * Checks if there are no assignable tickets available based on the provided lists.
 *
 * @param availableDependantTickets A list of all available tickets.
 * @param selectedTickets A list of currently selected tickets.
 * @return true if every available ticket is ineligible (or there are none) and nothing is selected, false otherwise.
 */
private fun areNoTicketsAvailable(
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?
) = (availableDependantTickets.isNullOrEmpty()
        || availableDependantTickets.all { it.status == Ticket.Status.INELIGIBLE })
        && selectedTickets.isNullOrEmpty()
