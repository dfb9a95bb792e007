package com.dranotix.tickets.util

import android.content.Context

/**
 * Stores the selected ticket theme in shared preferences.
 */
internal object TMTicketsThemeUtil {
    private const val CUSTOM_THEME = "custom_theme"
    private const val THEME_FILE = "presence_sdk_theme_file"

    /**
     * Sets the theme of the ticket component.
     * @param context the instance of hosting context
     * @param theme Theme to apply
     */
    fun setTheme(context: Context?, theme: TMTicketsTheme) {
        // Stores the enum ordinal, so reordering TMTicketsTheme entries changes what saved values
        // mean.
        context?.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)?.edit()
            ?.putInt(CUSTOM_THEME, theme.ordinal)?.apply()
    }

    fun getTheme(context: Context?): TMTicketsTheme {
        val themeIndex =
            context?.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)?.getInt(CUSTOM_THEME, 0)
        // A stored ordinal outside the current entries throws IndexOutOfBoundsException; an unset
        // value maps to ordinal 0.
        return themeIndex?.let { TMTicketsTheme.entries[it] } ?: TMTicketsTheme.LIGHT
    }
}
