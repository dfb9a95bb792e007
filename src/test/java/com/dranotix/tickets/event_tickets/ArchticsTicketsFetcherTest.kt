/*
 * Tests ArchticsTicketsFetcher.processTicketsResponse directly by handing it prepared postings and
 * ticket responses; the server and postings repositories only return errors. An in-memory device
 * store records what the fetcher persists, so the tests can compare the returned list with the
 * stored one. Each call builds a fresh fetcher. Within one test, all fetchers share the event
 * whose resale count the fetcher updates.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Event tickets of an Archtics event: the fetched tickets and the member's resale postings make one list,
 * kept on the device and read back from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArchticsTicketsFetcherTest {
    private val context = RuntimeEnvironment.getApplication()

    // The host's client build loads the SDK's modules with the context; the ticket mapper asks them for the network monitor.
    init { TicketsSdkKoinContext.loadModules(context) }

    /**
     * Keeps the last list persisted, whatever the event, order, member or ticket type, and hands
     * that same list back on load.
     */
    private class DeviceTickets : TicketsLocalRepository {
        var stored: List<EventTicket> = emptyList()
        override suspend fun persistTickets(eventInfo: EventInfo, tickets: List<EventTicket>, orderId: String, memberId: String, ticketType: String): Boolean {
            stored = tickets
            return true
        }
        override suspend fun loadTickets(eventInfo: EventInfo, orderId: String, memberId: String, ticketType: String) = stored
    }

    /**
     * Answers with an error if asked; the tests pass the server response in themselves.
     */
    private val unusedServer = object : TicketsFetcherRepository {
        override suspend fun fetchTickets(eventInfo: EventInfo, globalId: String, isNfcSupported: Boolean, deviceKeyId: String?,
                                          deviceKeySignature: String?, packageName: String?, token: String?) = Either.Error("not called")
    }
    private val unusedPostings = object : TicketPostingsRepository {
        override suspend fun fetchPostingTickets(eventId: String) = Either.Error("not called")
    }

    /**
     * Builds a fetcher with the real mappers, clock and managers over the application context;
     * each call makes a new one.
     */
    private fun fetcher(deviceTickets: TicketsLocalRepository) = ArchticsTicketsFetcher(
        context, unusedServer, unusedPostings, deviceTickets, TicketPostingMapper(), EventTicketMapper(), VoidTicketMapper(),
        AvailablePostingTransferMapper(), SecureEntryClock.getInstance(context), null,
        ConfigManager(context, BrandLogoHelper(context), TmxProxyAnalyticsApi(context), TmxLoginConfigManager(TmxObjectDataStorage(FileHelperImpl(context)))),
        UserInfoManager(context)
    )

    /**
     * JUnit makes a new test instance for each test, so each test starts with a fresh event and
     * resale count.
     */
    private val event = EventInfo.fromTmEvent(TmxEventListResponseBody.TmEvent(mName = "Game", source = EventSource.ARCHTICS))

    private fun ticket(id: String) = EventTicket().apply { mTicketId = id }

    /**
     * The posting id comes from the first ticket id: posting("a1", "B7") has the id P-a1.
     */
    private fun posting(vararg ticketIds: String) = TmxPostingItem(
        postingId = "P-${ticketIds.first()}", status = "POSTED",
        tickets = ticketIds.map { TmxPostingItem.Ticket(ticketId = it) }
    )

    @Test
    fun postingsMissingFromTheTicketsComeFirst_andAPostingOfAFetchedTicketIsNotAddedAgain() = runBlocking {
        val deviceTickets = DeviceTickets()
        val fetched = TmxEventTicketsResponseBody(tickets = mutableListOf(ticket("A1"), ticket("A2")))

        // The posting names a1 and B7, while the fetched tickets are A1 and A2. B7 is missing from
        // them, so it comes first. a1 is not added again, which shows the match ignores case.
        val result = fetcher(deviceTickets).processTicketsResponse(Either.Data(listOf(posting("a1", "B7"))), fetched, event)

        // orEmpty turns a null ticket list into an empty one, so the assertions fail on contents
        // instead of throwing.
        val tickets = (result as Either.Data<TicketsFetcher.Response>).d.ticketInfoList.orEmpty()
        assertEquals(listOf("B7", "A1", "A2"), tickets.map { it.mTicketId })
        // B7 came from posting P-a1, so it carries that posting's id.
        assertEquals("P-a1", tickets.first().mPostingId)
        // What the fetcher stored on the device is the merged list, in the same order.
        assertEquals(tickets.map { it.mTicketId }, deviceTickets.stored.map { it.mTicketId })
    }

    /** Robolectric's network is not validated, so the SDK counts the device offline: a refresh still counts each listing once. */
    @Test
    fun refreshingOfflineCountsEachListedTicketOnce() = runBlocking {
        val fetched = TmxEventTicketsResponseBody(tickets = mutableListOf(ticket("A1").apply { postingStatusString = "POSTED" }))
        // Two fetchers process the same POSTED ticket against one event; a count of 1 shows the
        // second run does not add onto the first.
        repeat(2) { fetcher(DeviceTickets()).processTicketsResponse(null, fetched, event) }
        assertEquals(1, event.mResaleCount)
    }

    @Test
    fun noTicketsAndNoPostingsIsAnError() = runBlocking {
        // With neither postings nor tickets, the result is an error rather than an empty list.
        val result = fetcher(DeviceTickets()).processTicketsResponse(null, null, event)
        assertTrue(result.isError)
    }
}
