/*
 * Formats a Date as UTC ISO 8601 text to the second with a literal Z; the US locale keeps the
 * digits ASCII.
 */
package com.dranotix.discoveryapi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.getISO8601GMTStringFromDate(): String {
    val iso8601Format = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    val simpleDateFormat = SimpleDateFormat(iso8601Format, Locale.US)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

    return simpleDateFormat.format(this)
}
