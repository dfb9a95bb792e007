/*
 * Saves and loads lists of event tickets through a TmxListDataStorage taken from the Koin
 * container, and builds the file names those lists are stored under. Storing returns false without
 * touching storage when the name is null or empty or the list is null. Retrieving returns an empty
 * list when the context or name is missing or storage yields null. Both name builders produce
 * "<source>_<eventId>_<orderId>_<childSuffix>.ser".
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent
import java.util.Locale

object PresenceSdkFileUtils {

  fun storeTicketList(
    ticketList: List<EventTicket>?,
    fileName: String?
  ): Boolean {
    return if (fileName.isNullOrEmpty() || ticketList == null) false
    else TicketsSdkKoinContext.koin
      .get<TmxListDataStorage<EventTicket>>().storeLatestDataToLocalFile(
        ticketList, fileName
      )
  }

  fun retrieveTicketList(context: Context?, fileName: String?): List<EventTicket> {
    return if (context == null || fileName.isNullOrEmpty()) emptyList()
    else TicketsSdkKoinContext.koin
      .get<TmxListDataStorage<EventTicket>>().getLatestKnownDataFromLocalFile(fileName) ?: emptyList()
  }

  fun buildTicketsFilename(
    eventInfo: ShortEvent?,
    orderId: String?,
    memberId: String?
  ): String {
    // A null event and every non-host source use the member id with dots turned into dashes, so
    // "m.1" gives "m-1"; HOST always gives "host"; a null member id is printed as "null" by %s.
    val eventResaleSource: String? = when (eventInfo?.source) {
      null,

      EventSource.ARCHTICS,
      EventSource.MICROFLEX,
      EventSource.SPORTXR,
      EventSource.THIRD_PARTY,
      EventSource.THIRD_PARTY_PRIMARY,
      EventSource.THIRD_PARTY_AGENT,
      -> {
        memberId?.replace(".", "-")
      }
      EventSource.HOST -> "host"
    }
    val tapEventId = eventInfo?.eventId
    val tapOrderId = orderId?.replace("/", "-")
    // A child event with a non-empty tapEventId gets a "-<tapEventId>" suffix; otherwise the
    // fourth field is empty.
    val childEventId =
      if (eventInfo?.isChild == true && !eventInfo.tapEventId.isNullOrEmpty()) "-${eventInfo.tapEventId}" else ""

    // Example: source "m-1", event "E1", order "1/2" becoming "1-2", no child gives
    // "m-1_E1_1-2_.ser".
    return String.format(
      Locale.getDefault(),
      "%s_%s_%s_%s%s",
      eventResaleSource,
      tapEventId,
      tapOrderId,
      childEventId,
      ".ser"
    )
  }

  /**
   * Unlike the overload above, this one never uses "host" and never adds a child suffix, so its
   * names always end in "_.ser".
   */
  fun buildTicketsFilename(
    eventId: String?,
    orderId: String?,
    memberId: String?
  ): String {
    val eventResaleSource = memberId?.replace(".", "-")
    val tapEventId = eventId
    val tapOrderId = orderId?.replace("/", "-")
    val childEventId = ""

    return String.format(
      Locale.getDefault(), "%s_%s_%s_%s%s",
      eventResaleSource, tapEventId, tapOrderId, childEventId,
      ".ser"
    )
  }
}
