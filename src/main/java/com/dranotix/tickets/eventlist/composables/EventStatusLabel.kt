/*
 * Renders an event's status as a small uppercase badge, where the status supplies both the
 * background color resource and the text resource. The text color is chosen by comparing that
 * background against two known app colors, and the result is drawn as one bold, padded Text.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.StatusLabelResource

@Composable
internal fun EventStatusLabel(
    modifier: Modifier = Modifier,
    eventStatus: StatusLabelResource,
) {
    // Maps the Normal and Bold weights to the bundled Source Sans 3 fonts; only Bold is requested
    // below.
    val fontFamily = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )
    // Light backgrounds get the dedicated text color, all others white text
    val resourceColor = if (eventStatus.colorRes != R.color.tickets_order_status_background &&
        eventStatus.colorRes != R.color.tickets_orange
    ) {
        android.R.color.white
    } else {
        R.color.tickets_third_party_order_status_text_color
    }
    // Kotlin's uppercase() is locale-invariant, so casing does not follow the device language's
    // rules.
    val text = stringResource(eventStatus.textRes).uppercase()
    // Background comes before padding, so the 6 dp inset stays inside the colored area; longer
    // text is cut to two lines with an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = colorResource(eventStatus.colorRes)
            )
            .padding(6.dp),
        color = colorResource(resourceColor),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
