/*
 * Draws a full-size, flat, rectangular button whose label row shows a string resource followed by
 * a pop-up icon, and passes clicks to the caller's lambda. The container color is chosen in a
 * fixed order: the highlighted flag wins first, then the passed ARGB value, then a resource
 * default.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun TicketsCTA(
    highlighted: Boolean,
    colorArgb: Int,
    @StringRes viewTicketCtaText: Int,
    onViewTicketsClick: (() -> Unit)
) {
    // Width and height both fill the parent and the padding is zero, so the button takes the whole
    // space its caller gives it. Zero elevation and RectangleShape keep it flat with square
    // corners.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (highlighted) {
                // When highlighted is true, colorArgb is ignored entirely, so highlighted=true
                // with colorArgb=0xFF0000FF still gives the cosmos resource color.
                colorResource(R.color.tickets_cosmos)
            } else {
                // -1 (opaque white) falls back to the default resource color
                if (colorArgb == -1) {
                    colorResource(R.color.tickets_neptune)
                } else {
                    // Any other Int is read as packed ARGB, so a value whose alpha bits are zero,
                    // such as 0, gives a fully transparent container.
                    Color(colorArgb)
                }
            },
            contentColor = colorResource(id = R.color.white)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp
        ),
        onClick = onViewTicketsClick,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The 12dp vertical padding sits here because the button's own contentPadding is zero, so
        // this row alone sets the inner spacing.
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                stringResource(viewTicketCtaText),
                modifier = Modifier.padding(end = 8.dp),
                fontWeight = FontWeight.Bold
            )
            // With a null contentDescription, accessibility services skip the icon and read only
            // the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_tickets_pop_up),
                contentDescription = null,
                modifier = Modifier
                    .padding(0.dp)
                    .padding(0.dp)
            )
        }
    }
}
