/*
 * Saves and reads ticket lists for one event order through the list data storage, keyed by a file
 * name. persistTickets and loadTickets build the name the same way, so the same event, order,
 * member and ticket type read back what was written. A missing or unreadable file loads as an
 * empty list.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

class FileTicketsLocalRepository(
    private val listDataStorage: TmxListDataStorage<EventTicket>,
) : TicketsLocalRepository {
    override suspend fun persistTickets(
        eventInfo: EventInfo,
        tickets: List<EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String,
    ): Boolean {
        val fileName = getFileName(eventInfo, orderId, memberId, ticketType)

        return listDataStorage.storeLatestDataToLocalFile(tickets, fileName)
    }

    override suspend fun loadTickets(
        eventInfo: EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String,
    ): List<EventTicket> {
        val fileName = getFileName(eventInfo, orderId, memberId, ticketType)
        return listDataStorage.getLatestKnownDataFromLocalFile(fileName) ?: emptyList()
    }

    private fun getFileName(eventInfo: EventInfo, orderId: String, memberId: String, ticketType: String): String {
        // Archtics files are prefixed by the member id with dots changed to dashes, and unlisted
        // sources get an empty prefix, so their names begin with an underscore.
        val sourcePrefix = when (eventInfo.mSource) {
            EventSource.HOST -> "host"
            EventSource.ARCHTICS -> memberId.replace(".", "-")
            EventSource.MICROFLEX -> "microflex"
            else -> ""
        }
        // Slashes in the order id become dashes so it cannot add a path segment to the file name.
        val safeOrderId = orderId.replace("/", "-")
        val seriesInfo = if (eventInfo.isSeriesChild && !eventInfo.tapEventId.isNullOrBlank()) "-${eventInfo.tapEventId}" else ""
        // Example: a HOST event E1 with order A/B, no series child and type T gives
        // "host_E1_A-B__T_.ser", with the double underscore coming from the empty series part.
        return "${sourcePrefix}_${eventInfo.mEventId}_${safeOrderId}_${seriesInfo}_${ticketType}_.ser"
    }
}
