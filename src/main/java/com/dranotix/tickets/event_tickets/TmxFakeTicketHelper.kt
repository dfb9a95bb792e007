/*
 * Builds a one-line description for an event from its formatted date and its venue name, using a
 * combined string resource when both are available.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.util.DateUtil

class TmxFakeTicketHelper(private val context: Context, private val eventInfo: EventInfo) {
    fun prepareEventDateTimeDescription(): String {
        val formattedEventDate =
            DateUtil.getFormattedDate(context, eventInfo.mEventDate)

        // If both the date and the venue are non-empty, the combined resource is used. If only the
        // date is present, the date alone is returned. Otherwise the venue is returned, or an
        // empty string when the venue is null.
        val dateTimeVenueInformation = when {
            !formattedEventDate.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty() -> {
                context.getString(
                    R.string.tickets_event_date_venue,
                    formattedEventDate,
                    eventInfo.mEventVenue)
            }
            !formattedEventDate.isNullOrEmpty() -> formattedEventDate
            else -> eventInfo.mEventVenue ?: ""
        }
        return dateTimeVenueInformation
    }
}
