/*
 * Draws one ticket as a bordered card row. The leading icon, the status line and the status colour
 * are all chosen by ticket.isAttended. The button text is whatever bucketTitle the caller passes,
 * so the same row serves any action on a ticket. A tap hands the whole Ticket back, not an id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/** A ticket row with its status and a button that hands the ticket to [onTicketClick]. */
@Composable
fun TicketSelectable(ticket: Ticket, bucketTitle: String, onTicketClick: (Ticket) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // An attended ticket gets the barcode drawable and any other ticket gets the ticket
            // drawable. The empty contentDescription gives it no spoken label.
            Image(
                painter = painterResource(if (ticket.isAttended) R.drawable.barcode else R.drawable.ticket),
                contentDescription = "",
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(10.dp))
            // Weight 1 makes the text column take all the width the icon and button leave, which
            // keeps the button at the row's end.
            Column(Modifier.weight(1f)) {
                Text(ticket.title, color = Color(0xFF121212), style = MaterialTheme.typography.titleSmall)
                // The same flag picks the text and its colour. An attended ticket reads as scanned
                // at the venue in a lighter colour, and any other ticket reads as available.
                Text(
                    stringResource(if (ticket.isAttended) R.string.tickets_assign_scanned_venue else R.string.tickets_assign_available),
                    color = if (ticket.isAttended) Color(0xFF646464) else Color(0xFF121212),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The card itself is not clickable; only this button reports the ticket.
            Button(
                onClick = { onTicketClick(ticket) },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
            ) {
                Text(bucketTitle)
            }
        }
    }
}
