package com.dranotix.tickets.ticketssdk

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

import com.dranotix.tickets.ticketssdk.internal.theme.darkColorPalette
import com.dranotix.tickets.ticketssdk.internal.theme.lightColorPalette

/**
 * A null backgroundColor leaves the branding background color untouched in setBrandingColors.
 */
class TicketsColors(
    val lightColorScheme: ColorScheme = lightColorPalette,
    val darkColorScheme: ColorScheme = darkColorPalette,
    val backgroundColor: Color? = null
) {
}
