package com.dranotix.tickets.event_tickets

/**
 * Tab of the event list: upcoming events or past ones.
 */
enum class EventsScreenType {
    UPCOMING,
    PAST
}
