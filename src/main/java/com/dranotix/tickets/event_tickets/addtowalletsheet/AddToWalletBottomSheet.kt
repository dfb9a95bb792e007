/*
 * Shows a modal bottom sheet that asks how to add tickets to a wallet. It has a title, a
 * description and two side-by-side buttons. The caller owns the SheetState and supplies three
 * callbacks. The sheet only forwards the button clicks and dismiss requests to those callbacks and
 * takes no action of its own. ConstraintLayout stacks the text above the buttons and splits the
 * row between the two buttons.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
fun AddToWalletBottomSheet(
    sheetState: SheetState,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Passing false disables this handler, so it does not consume back presses itself.
    BackHandler(false, onDismiss)
    // The caller's sheetState lets it show or hide the sheet from outside, and onDismissRequest
    // sends the sheet's own dismissals to onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // Only the bottom gets extra space, 32 dp, which keeps the buttons clear of the sheet's
        // lower edge.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth()
        ) {
            val (title, subtitle, cancelButton, confirmButton) = createRefs()
            Text(
                text = stringResource(id = R.string.tickets_adding_to_wallet_title),
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Linking the title's bottom to the subtitle's top, while the subtitle's top
                    // links back to the title, keeps the two texts stacked as one vertical group.
                    bottom.linkTo(subtitle.top)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(id = R.string.tickets_adding_to_wallet_description),
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the subtitle across the full content width, so a
                    // long description wraps instead of overflowing.
                    width = Dimension.fillToConstraints
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The ref named cancelButton holds the outlined button that calls onAddAllTickets.
            OutlinedButton(
                onClick = onAddAllTickets,
                modifier = Modifier.constrainAs(cancelButton) {
                    start.linkTo(parent.start)
                    // The two buttons link to each other, forming a chain. With fillToConstraints
                    // on both, they share the width equally. For example, 336 dp of content minus
                    // two 4 dp margins gives each button 164 dp.
                    end.linkTo(confirmButton.start, margin = 4.dp)
                    top.linkTo(subtitle.bottom, margin = 20.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(width = 1.dp, color = AssignTheme.colors.primaryContainer),
            ) {
                Text(
                    text = stringResource(id = R.string.tickets_adding_to_wallet_add_all),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The filled color matches the outlined button's border, so the two buttons read as a
            // pair.
            Button(
                onClick = onAddMyTickets,
                modifier = Modifier.constrainAs(confirmButton) {
                    start.linkTo(cancelButton.end, margin = 4.dp)
                    end.linkTo(parent.end)
                    // Aligning its top to the other button keeps both buttons on one row 20 dp
                    // below the subtitle.
                    top.linkTo(cancelButton.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primaryContainer,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.tickets_adding_to_wallet_add_my),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
