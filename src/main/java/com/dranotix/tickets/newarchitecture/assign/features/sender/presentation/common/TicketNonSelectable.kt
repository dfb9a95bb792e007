/*
 * Shows one ticket as a white, bordered card with an icon, the ticket title and a status line, and
 * offers no way to select it. The ticket's isAttended flag picks the icon, the status text and the
 * status colour. A ConstraintLayout places the icon at the left, beside both lines of text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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

@Composable
fun TicketNonSelectable(ticket: Ticket) {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            // Takes clicks without doing anything
            .clickable(onClick = {}),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            1.dp,
            Color(android.graphics.Color.parseColor("#d6d6d6"))
        )
    ) {
        ConstraintLayout(Modifier.padding(16.dp)) {

            // The refs are created before any child, so the icon's constraints can point at title
            // and subtitle even though those are declared after it.
            val (icon, title, subtitle) = createRefs()

            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        // Tying the icon's top to the title's top and its bottom to the subtitle's
                        // bottom centres the 20dp icon across both text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(subtitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp),
                painter = if (ticket.isAttended.not()) {
                    // Tickets not yet attended get the ticket drawable. Attended ones take the
                    // else branch and show the barcode.
                    painterResource(id = R.drawable.ticket)
                } else {
                    painterResource(id = R.drawable.barcode)
                },
                contentDescription = "",
                contentScale = ContentScale.FillHeight
            )

            Text(
                modifier = Modifier.constrainAs(title) {
                    // The 10dp margin sets the gap between the icon and the text. The subtitle
                    // links to the title's start, so both lines share this left edge.
                    start.linkTo(icon.end, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                },
                text = ticket.title,
                color = Color(
                    android.graphics.Color.parseColor("#121212")
                ),
                style = MaterialTheme.typography.titleSmall
            )

            // An attended ticket shows the scanned-venue string in #646464. Any other ticket shows
            // the available string in the title's colour, #121212.
            Text(
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                },
                text = if (ticket.isAttended) stringResource(R.string.tickets_assign_scanned_venue) else stringResource(
                    R.string.tickets_assign_available
                ),
                color = Color(
                    if (ticket.isAttended) android.graphics.Color.parseColor("#646464")
                    else android.graphics.Color.parseColor("#121212")
                ),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
