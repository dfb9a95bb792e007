package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

/**
 * Tells whether an event's date lies ahead of now.
 */
interface NextHomeDateManager {
    fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean
}
