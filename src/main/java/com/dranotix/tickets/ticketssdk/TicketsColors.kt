/*
 * Bundles the light and dark Material color schemes with an optional background color, defaulting
 * to the built-in palettes.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

import com.dranotix.tickets.ticketssdk.internal.theme.DarkColorPalette
import com.dranotix.tickets.ticketssdk.internal.theme.LightColorPalette

class TicketsColors(
    val lightColorScheme: ColorScheme = LightColorPalette,
    val darkColorScheme: ColorScheme = DarkColorPalette,
    val backgroundColor: Color? = null
) {
}
