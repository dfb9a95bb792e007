package com.dranotix.tickets.util

import android.graphics.Color

/**
 * Colour theme of the tickets screens; stored by its ordinal (TMTicketsThemeUtil). [color] is
 * the text and icon colour drawn on the branding colour (buttons, chips, headers): white on the
 * light theme's branding colour, black on the dark theme's, as the white and black cancel icons
 * of the ticket details header follow the theme.
 */
enum class TMTicketsTheme(val color: Int) {
    LIGHT(Color.WHITE), DARK(Color.BLACK)
}
