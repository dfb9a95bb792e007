/*
 * Decides whether a timestamp string, in the form DateTimeFormatter.ISO_INSTANT parses, falls
 * strictly after the current system time, treating unparsable input as not in the future.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Implementation of NextHomeDateManager
 */
class NextHomeDateManagerImpl : NextHomeDateManager {
    override fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean {
        try {
            val datetime = DateTimeFormatter.ISO_INSTANT.parse(datetimeString)
            val inst = Instant.from(datetime)
            val datetimeCurrentDate = Date().toInstant()
            // isAfter is strict, so a timestamp equal to the current instant returns false.
            return inst.isAfter(datetimeCurrentDate)
        } catch (e: Exception) {
            // A malformed string also returns false, so callers cannot tell bad input apart from a
            // past time.
            return false
        }
    }
}
