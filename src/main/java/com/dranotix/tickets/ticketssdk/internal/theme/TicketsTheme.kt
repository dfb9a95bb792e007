/*
 * Holds the mutable color pair that TicketsSDKTheme reads, starting from the default palettes.
 */
package com.dranotix.tickets.ticketssdk.internal.theme

import com.dranotix.tickets.ticketssdk.TicketsColors

internal object TicketsTheme {
    var customColors: TicketsColors = TicketsColors(LightColorPalette, DarkColorPalette)
}
