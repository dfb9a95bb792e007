/*
 * These Activity extensions store ids in the activity's private preferences under
 * "JUMPTOEVENT_search_string" and "ticket_to_select", so they can be read back later.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel

fun Activity.persistEventId(eventItem: TmxEventListModel.EventInfo?) {
    val sharedPref = getPreferences(Context.MODE_PRIVATE) ?: return
    with(sharedPref.edit()) {
        // The first non-empty id wins, in the order host event id, tap event id, event id. If all
        // are empty or the item is null, nothing is written.
        when {
            eventItem?.mHostEventId.isNullOrEmpty().not() -> putString("JUMPTOEVENT_search_string", eventItem?.mHostEventId)
            eventItem?.tapEventId.isNullOrEmpty().not() -> putString("JUMPTOEVENT_search_string", eventItem?.tapEventId)
            eventItem?.mEventId.isNullOrEmpty().not() -> putString("JUMPTOEVENT_search_string", eventItem?.mEventId)
        }
        apply()
    }
}

fun Activity.persistTicketId(ticketId: String) {
    val sharedPref = getPreferences(Context.MODE_PRIVATE) ?: return
    with(sharedPref.edit()) {
        // An empty ticket id writes nothing, so any value stored earlier stays in place.
        if (ticketId.isNotEmpty()) {
            putString("ticket_to_select", ticketId)
        }
        apply()
    }
}
