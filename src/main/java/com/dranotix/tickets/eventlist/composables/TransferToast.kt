/*
 * Shows a snackbar confirming an in-app ticket transfer, with a view action that calls
 * onViewClick. Its colours swap with the system light or dark theme so the bar and its text keep
 * contrast.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.tickets.R

@Composable
internal fun TransferToast(
    modifier: Modifier = Modifier,
    onViewClick: () -> Unit
) {
    // The theme is read once here, and the same flag picks the bar, body text and action colours.
    val isLightMode = !isSystemInDarkTheme()

    // Light mode gives a cosmos-coloured bar with white text, and dark mode inverts this pair.
    val backgroundColor = when {
        isLightMode -> colorResource(R.color.tickets_cosmos)
        else -> colorResource(R.color.white)
    }
    val fontColor = when {
        isLightMode -> colorResource(R.color.white)
        else -> colorResource(R.color.tickets_cosmos)
    }

    Snackbar(
        modifier = modifier,
        action = {
            TextButton(onClick = onViewClick) {
                Text(
                    text = stringResource(id = R.string.tickets_transfer_in_app_view),
                    color = when {
                        // In dark mode the action uses neptune rather than the cosmos body colour,
                        // which sets it apart from the message.
                        isLightMode -> colorResource(R.color.white)
                        else -> colorResource(R.color.tickets_neptune)
                    },
                    fontWeight = FontWeight.SemiBold
                )
            }
        },
        containerColor = backgroundColor,
        contentColor = fontColor
    ) {
        // The message sits in the content slot, so it takes contentColor, while the action sets
        // its own colour explicitly.
        Text(text = stringResource(id = R.string.tickets_transfer_in_app_success))
    }
}
