/*
 * Shows step 2 of the sender assignment flow as a bordered white card. The card shows the parent
 * ticket's title and a fixed label, and below them a section for picking dependant tickets. The
 * `isEditOperation` flag on the view state chooses the icon and the label of the confirm button.
 * Selection changes and confirmation go through `DependantSection`. They come back out as `Ticket`
 * objects, with the parent ticket attached on confirm.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection
import java.util.Locale

/**
 * `preselectedTickets` and `isConfirmEnabled` go to the section unchanged. A null
 * `onSelectedTicketsChanged` passes null on, so the section gets no change listener at all.
 */
@Composable
internal fun DependantSelection(
    viewState: AssignSenderState.Step2.DependantSelection,
    preselectedTickets: List<Ticket>?,
    isConfirmEnabled: Boolean = true,
    onSelectedTicketsChanged: ((List<Ticket>) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: (
        parentTicket: Ticket,
        selectedDependantTickets: List<Ticket>
    ) -> Unit,
    onSwitchTicketsVisibility: (Boolean) -> Unit
) {

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        // The four references are positioned only by the constraints below. Each child needs its
        // `constrainAs` block, or it falls back to the top-left corner.
        ConstraintLayout(modifier = Modifier.padding(16.dp))
        {
            val (icon, section, status, dependants) = createRefs()

            Image(
                painter = painterResource(id = if (viewState.isEditOperation) R.drawable.ic_circle_green_checkmark else R.drawable.ticket),
                contentDescription = "", modifier = Modifier
                    .constrainAs(icon)
                    {
                        // Tying the top to the title and the bottom to the label centres the 20dp
                        // icon across both text lines, not just the title.
                        top.linkTo(section.top)
                        bottom.linkTo(status.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp), contentScale = ContentScale.FillHeight,
            )

            Text(
                text = viewState.ticket.title,
                modifier = Modifier.constrainAs(section) {
                    // The label below takes its start from the title, so both text lines stay
                    // indented 10dp past the icon.
                    start.linkTo(icon.end, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(status.top)
                },
                color =  Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )

            val userString = stringResource(R.string.tickets_assign_your_ticket).uppercase(Locale.ROOT)
            Text(
                text = userString,
                modifier = Modifier.constrainAs(status) {
                    top.linkTo(section.bottom)
                    start.linkTo(section.start)
                },
                color =  Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall
            )

            // The section reports selection as a lookup from ticket id to Boolean. This is mapped
            // back onto `viewState.dependantTickets`, keeping that list's order. A null list gives
            // an empty result, and ids that are absent or false are dropped. For example,
            // dependants A(id 1) and B(id 2) with {1: false, 2: true} yield [B]. On confirm,
            // `viewState.ticket` is passed as the parent alongside the chosen dependants.
            DependantSection(
                modifier = Modifier
                    .constrainAs(dependants) {
                        // The section starts at the parent's edge, not under the icon. It sits 8dp
                        // below the label.
                        top.linkTo(status.bottom, 8.dp)
                        start.linkTo(parent.start)
                    },
                text = stringResource(R.string.tickets_assign_step2_dependants),
                confirmButtonText = stringResource(if (viewState.isEditOperation) R.string.tickets_assign_update else R.string.tickets_assign_confirm),
                confirmButtonEnabled = isConfirmEnabled,
                isEditOperation = viewState.isEditOperation,
                onSelectedTicketsChanged = onSelectedTicketsChanged?.let { changed -> { ids -> changed(viewState.dependantTickets.orEmpty().filter { ids[it.id] == true }) } },
                availableDependantTickets = viewState.dependantTickets,
                selectedTickets = preselectedTickets,
                onCancelTicketSelection = onCancel,
                onConfirm = { selectedDependantTickets ->
                    onConfirm(viewState.ticket, selectedDependantTickets)
                },
                isTicketsListVisible = viewState.isTicketsListVisible,
                onTicketsListSwitchChange = onSwitchTicketsVisibility
            )
        }
    }
}
