/*
 * Parses dates with a caller-supplied pattern in the default locale, and reads true/false text
 * without regard to case.
 */
package com.dranotix.purchase.internal.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

internal fun String?.toDate(pattern: String): Date? {
    return try {
        // A null receiver returns null before any parsing, and unparseable text is logged and
        // yields null.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this ?: return null)
    } catch (e: Exception) {
        Timber.e(e.toString())
        null
    }
}

internal fun String.toBoolean(value: String): Boolean? =
    when {
        // Only "true" or "false" in any case give a Boolean: "TRUE" gives true, and "yes" gives
        // null.
        value.isEmpty() -> null
        value.lowercase(Locale.ROOT) == "true" -> true
        value.lowercase(Locale.ROOT) == "false" -> false
        else -> null
    }
