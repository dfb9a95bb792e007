/*
 * Renders the suspended-account dialog body inside TicketsSDKTheme, so the dialog uses the SDK's
 * Compose theme.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.internal.theme.TicketsSDKTheme

@Composable
internal fun SuspendedAccountDialogContent(
    phone: String?,
    email: String?,
    view: TmxEventListView
) {
    TicketsSDKTheme {
        SuspendedAccountDialogBody(
            phone,
            email,
            view
        )
    }
}
