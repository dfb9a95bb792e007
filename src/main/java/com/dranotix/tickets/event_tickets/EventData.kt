/*
 * Pairs a mutable list of event infos with an EventsScreenType.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

data class EventData(
    val events: MutableList<TmxEventListModel.EventInfo>,
    val screenType: EventsScreenType
)
