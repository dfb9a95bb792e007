/*
 * Reads the device's date order and 12/24-hour setting, and title-cases formatted date strings
 * word by word. The two methods are independent and keep no state.
 */
package com.dranotix.purchase.internal.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale

internal object DateTimeHelper {

    private const val DATE_SKELETON = "MMM d"
    private const val DAY_PREFIX = "d"
    private const val SPACE = " "
    /**
     * Matches a whole word that is "am", "pm" or a dotted form such as "a.m", "a.m." or "p. m.",
     * in any case, so the word is fully uppercased.
     */
    private const val REGEX_PATTERN_AM_PM = "^(?i)([ap](?:\\.\\s*m\\.|\\.m\\.|\\.m)|am|pm)$"

    /**
     * Returns (day-before-month, 24-hour); asking the locale's best pattern for "MMM d" yields,
     * for example, "d MMM" in day-first locales, which gives true.
     */
    fun getDeviceDateTimeConfig(context: Context): Pair<Boolean, Boolean> {
        val bestPattern = android.text.format.DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            DATE_SKELETON
        )

        // Determine if the date is DD/MM on always MM/DD
        val isDateDMFormat = bestPattern.startsWith(DAY_PREFIX)

        val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)

        return Pair(isDateDMFormat, is24HourFormat)
    }

    fun formatToTitleCase(date: String): String {
        // Runs of spaces split into empty words that pass through unchanged, keeping the spacing;
        // "mon 5 p.m." becomes "Mon 5 P.M.".
        return date.split(SPACE).joinToString(SPACE) { word ->
            when {
                // Check for any abbreviation of AM/PM (case-insensitive)
                word.matches(Regex(REGEX_PATTERN_AM_PM)) -> word.uppercase(Locale.getDefault())

                // Capitalize any other word
                word.isNotEmpty() -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) }

                // Return empty string unchanged
                else -> word
            }
        }
    }
}
