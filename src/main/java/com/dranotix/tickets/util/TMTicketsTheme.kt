package com.dranotix.tickets.util

/**
 * Colour theme of the tickets screens; stored by its ordinal (TMTicketsThemeUtil).
 */
enum class TMTicketsTheme {
    LIGHT, DARK
}
