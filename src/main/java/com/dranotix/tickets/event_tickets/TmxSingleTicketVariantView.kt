package com.dranotix.tickets.event_tickets

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Inserts a colon into compact offsets, e.g. "+0530" becomes "+05:30", so ISO-style formatters
 * accept them.
 */
fun String.normalizeOffset(): String =
    replace("([+-]\\d{2})(\\d{2})".toRegex(), "$1:$2")

fun String.tryParseZonedDateTime(formatter: DateTimeFormatter): ZonedDateTime =
    try {
        ZonedDateTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        // A second parse failure propagates, and so does any failure from the fallback.
        ZonedDateTime.parse(this.normalizeOffset(), formatter)
    }
