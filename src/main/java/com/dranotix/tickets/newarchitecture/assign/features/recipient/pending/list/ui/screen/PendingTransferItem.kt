/*
 * Renders one pending transfer as a white card whose contents are placed by a ConstraintLayout.
 * Each child is bound to a reference from createRefs and given one of the constraint classes. The
 * constraint blocks hold the geometry, while this function supplies content, sizes and the click
 * handler.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R

@Composable
internal fun PendingTransferItem(
    icon: String,
    eventTitle: String,
    eventInfo: String,
    tickets: Int,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Because clickable comes after padding, the 16dp inner border does not respond to taps;
        // only the padded content area calls onClick.
        ConstraintLayout(
            modifier = Modifier
                .padding(all = 16.dp)
                .fillMaxWidth()
                .clickable { onClick() }
        ) {
            // All references are created together, so a constraint block can link to a sibling
            // that is composed later.
            val (
                eventIcon,
                eventName,
                eventDetails,
                ticketsCount,
                ticketsIcon,
            ) = createRefs()

            // The 40dp icon sits at the parent start, and its top follows the title's top.
            NetworkIcon(
                modifier = Modifier
                    .constrainAs(eventIcon, EventNameConstraints(eventName = eventName))
                    .height(40.dp)
                    .width(40.dp),
                url = icon
            )

            H2BlackMedium(
                modifier = Modifier.constrainAs(
                    eventName,
                    EventIconConstraints(eventIcon = eventIcon, eventDetails = eventDetails)
                ),
                text = eventTitle
            )

            // Width fills from the title start to 8dp before the count, so long info text wraps
            // instead of overlapping it; top padding adds a 4dp gap below the title.
            Text(
                modifier = Modifier
                    .constrainAs(
                        eventDetails,
                        TicketsCountConstraints(eventName = eventName, ticketsCount = ticketsCount)
                    )
                    .padding(top = 4.dp),
                style = headline3r14dp,
                color = eventInfoColor,
                text = eventInfo
            )

            // The count takes the ticket icon's height and ends at its start; tickets is shown as
            // its decimal string.
            H2RedMedium(
                modifier = Modifier.constrainAs(ticketsCount, TicketsIconConstraints(ticketsIcon = ticketsIcon)),
                text = tickets.toString()
            )

            // This icon anchors the count, and the count in turn bounds the width of the info
            // text.
            IconResource(
                modifier = Modifier
                    .constrainAs(ticketsIcon, ParentEndBottomConstraints)
                    .size(40.dp),
                idDrawable = R.drawable.ticket_icon,
                contentDescription = "Tickets Details"
            )
        }
    }
}
