/*
 * Draws one full-width row for an event card: the venue name on the left and, when enabled, a
 * ticket icon with a count on the right. The name takes whatever width the badge leaves and is cut
 * off with an ellipsis after `maxLines` lines. The preview functions below call it with long and
 * short venue names, with and without the badge, at one or two lines.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import java.util.Locale

@Composable
fun VenueInfo(
    formattedEventVenue: String,
    showTicketCount: Boolean,
    ticketCount: Int,
    maxLines: Int,
) {
    // Vertical padding of 12dp gives the row its spacing from neighbouring card content; the
    // horizontal padding is zero, so the row spans the parent's full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 12.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With an empty name no text is emitted, and the badge becomes the Row's only child, which
        // SpaceBetween places at the start.
        if (formattedEventVenue.isNotEmpty()) {
            Text(
                text = formattedEventVenue,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
        }
        // The badge needs both the flag and a non-zero count; a negative count still shows, e.g.
        // -2 gives "x-2".
        if (showTicketCount && ticketCount != 0) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.tickets_count_medium_card),
                    contentDescription = "Ticket Icon",
                    modifier = Modifier.size(25.dp),
                )
                Text(
                    text = String.format(Locale.US, "x%d", ticketCount),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.SansSerif,
                )
            }
        }
    }
}

/**
 * With a single line, the long name is truncated with an ellipsis before the badge.
 */
@Composable
@Preview
fun VenueInfoLongSingleLineTicketsPreview() {
    VenueInfo(
        "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        true,
        6,
        1,
    )
}

@Composable
@Preview
fun VenueInfoLongSingleLinePreview() {
    VenueInfo(
        "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        false,
        0,
        1,
    )
}

/**
 * Two lines let the long name wrap beside the badge.
 */
@Composable
@Preview
fun VenueInfoLongMultipleLineTicketsPreview() {
    VenueInfo(
        "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        true,
        6,
        2,
    )
}

@Composable
@Preview
fun VenueInfoLongMultipleLinePreview() {
    VenueInfo(
        "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        false,
        0,
        2,
    )
}

/**
 * The short name fits, so SpaceBetween leaves a gap before the badge.
 */
@Composable
@Preview
fun VenueInfoShortSingleLineTicketsPreview() {
    VenueInfo(
        "Chase Center - San Francisco, CA",
        true,
        6,
        1,
    )
}

@Composable
@Preview
fun VenueInfoShortSingleLinePreview() {
    VenueInfo(
        "Chase Center - San Francisco, CA",
        false,
        0,
        1,
    )
}
