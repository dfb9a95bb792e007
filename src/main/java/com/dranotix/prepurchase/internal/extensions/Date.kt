/*
 * Tells whether an ISO date-time string, read as UTC, is now or past; null or empty means not
 * expired.
 */
package com.dranotix.prepurchase.internal.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun String?.hasImageExpired(): Boolean {
    return if (isNullOrEmpty()) false
    else LocalDateTime
        .parse(this, DateTimeFormatter.ISO_DATE_TIME)
        .toInstant(ZoneOffset.UTC) <= LocalDateTime.now(ZoneOffset.UTC).toInstant(ZoneOffset.UTC)
}
