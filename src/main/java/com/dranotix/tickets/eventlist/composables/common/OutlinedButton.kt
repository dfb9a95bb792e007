/*
 * Renders a Material 3 button styled to look outlined. Its fill uses the theme color, and its
 * text, icons and 1 dp border use the branding color, all read from the current context. Optional
 * leading and trailing icons sit on either side of the label in one row.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    // The 44 dp minimum height is a floor only, so taller content can still make the button grow.
    return Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 44.dp),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults
            .buttonColors(
                containerColor = Color(
                    TMTicketsThemeUtil.getTheme(LocalContext.current).color
                ),
                contentColor = Color(
                    TMTicketsBrandingColor.getBrandingColor(
                        LocalContext.current
                    )
                )
            ),
        border = BorderStroke(
            1.dp,
            Color(
                TMTicketsBrandingColor.getBrandingColor(
                    LocalContext.current
                )
            )
        )
    ) {
        // Spacing goes only between children that are present: with both icons the row is icon, 8
        // dp, text, 8 dp, icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // announce only the text.
            if (null != leadingIcon) {
                Icon(
                    painter = leadingIcon,
                    contentDescription = null
                )
            }
            Text(
                text = text
            )
            // Like the leading icon, this one is tinted with the branding color that Button
            // provides as its content color.
            if (null != trailingIcon) {
                Icon(
                    painter = trailingIcon,
                    contentDescription = null
                )
            }
        }
    }
}
