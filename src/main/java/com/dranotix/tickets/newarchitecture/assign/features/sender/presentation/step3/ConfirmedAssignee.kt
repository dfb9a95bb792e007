/*
 * Shows one confirmed assignee in step 3: a header with the contact's name and status, optional
 * edit and delete icons, and below it a summary of the selected ticket and its dependant tickets.
 * The header uses ConstraintLayout so the icons sit at the end, vertically centred against the
 * title and subtitle block. It holds no state of its own: everything shown comes from assignee,
 * and the two callbacks run only when their icons are clicked.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary

@Composable
fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onResetCallback: () -> Unit,
    onEditCallback: () -> Unit,
) {
    Column {
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth()
        ) {
            // All five refs are created every time, whether or not the branches below compose the
            // icons and spacer that use them.
            val (title, subtitle, edit, spacer, delete) = createRefs()
            // firstName and lastName are passed, in that order, as the two format arguments of the
            // string resource.
            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(bottom = 8.dp),
                text = stringResource(
                    R.string.tickets_assign_step3_assignee_tickets,
                    assignee.contact.firstName,
                    assignee.contact.lastName
                ),
                style = MaterialTheme.typography.titleSmall,
                color = Color("#121212".toColorInt())
            )

            // Shows the status's name property directly, not through a string resource.
            Text(
                modifier = Modifier
                    .constrainAs(subtitle) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                    },
                text = assignee.status.name,
                color = Color("#646464".toColorInt()),
                style = MaterialTheme.typography.bodySmall,
            )

            // Once any tickets are scanned, neither icon is composed, so the assignee can no
            // longer be edited or reset from this row.
            if (assignee.hasScannedTickets.not()) {

                // Edit also needs canEdit, while delete needs only the scanned check above.
                if (assignee.canEdit) {
                    Image(
                        painter = painterResource(id = R.drawable.edit),
                        contentDescription = "",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .constrainAs(edit) {
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                // The edit icon, then the 8dp spacer, then delete, line up from
                                // the end of the row; if canEdit is false, the gap stays and edit
                                // is simply absent.
                                end.linkTo(spacer.start)
                            }
                            .size(20.dp)
                            .clickable { onEditCallback.invoke() }
                    )
                }

                // Gap between the edit and delete icons
                Spacer(
                    modifier = Modifier
                        .constrainAs(spacer) {
                            // The spacer has only a horizontal constraint; it takes up width and
                            // draws nothing.
                            end.linkTo(delete.start)
                        }
                        .width(8.dp)
                )

                Image(
                    painter = painterResource(id = R.drawable.trash),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .constrainAs(delete) {
                            // Linking top and bottom to the title's top and the subtitle's bottom
                            // centres the 20dp icon within the two text lines.
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            end.linkTo(parent.end)
                        }
                        .size(20.dp)
                        .clickable { onResetCallback.invoke() }
                )
            }
        }

        // The Column places the summary below the header, whatever the icons show.
        TicketsSelectionSummary(
            mainTicket = assignee.selectedTicket,
            dependantTickets = assignee.dependantTickets
        )
    }
}
