package com.dranotix.tickets.util

import android.graphics.Color

/**
 * Colour theme of the tickets screens; stored by its ordinal (TMTicketsThemeUtil). [color] is
 * the theme's text and accent colour.
 */
enum class TMTicketsTheme(val color: Int) {
    LIGHT(Color.BLACK), DARK(Color.WHITE)
}
