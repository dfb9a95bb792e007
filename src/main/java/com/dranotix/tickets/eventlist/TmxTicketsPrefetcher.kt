/*
 * Fetches the member's tickets in one GET request that carries credentials for up to four
 * backends, spreads the answer over local per-event stores and announces the result with a local
 * broadcast. prefetchTickets must run first: it records the member id, resets the in-memory ticket
 * list and rebuilds the order and event lookup maps that later steps use to match tickets to
 * events. On an IO coroutine the response is written to a file, read back and walked ticket by
 * ticket into ticket, transfer and posting files, and then voided orders are removed. Repeat-entry
 * failures re-send the same request a bounded number of times before the broadcast goes out. The
 * lookup maps and ticket list live in the companion, so its static finders give other code the
 * data from the latest prefetch.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.annotation.Single

/**
 * Koin's single-definition annotation; the instance passes itself as both success and error
 * listener to every request it builds.
 */
@Single
class TmxTicketsPrefetcher(
    private val context: Context,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager,
    private val tmEventDataStore: TmxListDataStorage<TmEvent>,
    private val eventTicketDataStore: TmxListDataStorage<EventTicket>,
    private val voidedOrderDataStore: TmxListDataStorage<HostVoidedOrder>,
    private val transferDetailsDataStore: TmxListDataStorage<TmxTransferDetailItem>,
    private val postingDetailsDataStore: TmxListDataStorage<TmxPostingItem>,
    private val fileStorage: TmxObjectDataStorage<String>,
) : TmxNetworkRequestListener {

    /**
     * Created on the first prefetchTickets call and reused for that call's request and every
     * retry.
     */
    private var mRequestQueue: RequestQueue? = null

    /**
     * Created lazily, so the clock is only obtained once a response reports a rotating entry
     * ticket.
     */
    private val secureEntryClock: SecureEntryClock by lazy { CommonUtils.getSecureEntryClock(context) }
    private val localBroadcastManager by lazy { LocalBroadcastManager.getInstance(context) }
    /**
     * Kept so that a retry in processTicketsFromServer can re-send the same URL without rebuilding
     * it.
     */
    private var requestUrl: String? = null
    /**
     * Counts re-sent requests for the current prefetch; it also decides whether event timestamps
     * are refreshed at the end.
     */
    private var retryCount = 0

    /**
     * Order matters: the member id and lookup maps are read later by the add and subtract helpers,
     * which run on another thread when the response arrives.
     */
    fun prefetchTickets(events: List<TmEvent>) {
        mStoredMemberId = userInfoManager.memberId
        // A fresh list per prefetch, so tickets from an earlier run never reach the new broadcast;
        // copy-on-write lets it be iterated and changed without a ConcurrentModificationException.
        cachedTickets = CopyOnWriteArrayList()
        makeOrdersHash(events)

        val reqUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrl()
        requestUrl = reqUrl
        // Reset here and nowhere else, so each new prefetch gets the full retry budget.
        retryCount = 0
        val request = createAllTicketsRequest(reqUrl)

        if (mRequestQueue == null) {
            mRequestQueue = TmxNetworkUtil.initializeRequestQueue(context)
        }
        mRequestQueue?.add(request)
    }

    /**
     * The request body is empty and the tag marks it as the all-tickets call; the same builder
     * serves the first request and each retry.
     */
    private fun createAllTicketsRequest(reqUrl: String): TmxNetworkRequest {
        return TmxNetworkRequest(
            Request.Method.GET,
            reqUrl,
            "",
            TmxNetworkResponseListener(this),
            TmxNetworkResponseErrorListener(this),
            makeBackendData(TMLoginApi.BackendName.HOST),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX),
            makeBackendData(TMLoginApi.BackendName.SPORTXR),
            null,
            RequestTag.GET_ALL_TICKETS
        )
    }

    /**
     * A backend is left out as null when the member has no stored info for it or its access token
     * is empty, so the request carries only the backends the member is logged into.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (userInfo == null || accessToken.isEmpty()) null else TmxNetworkRequest.BackendData(userInfo, accessToken)
    }

    /**
     * Overwrites the single prefetch file with the latest raw response; a null response leaves the
     * previous file in place.
     */
    private fun serializeAndWriteToFileWithResponseObject(response: String?) {
        if (response != null) {
            fileStorage.storeLatestDataToLocalFile(response, "prefetch_tickets.ser")
        }
    }

    override fun onResponse(response: String?) {
        // All parsing, file access and the broadcast run off the main thread on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            serializeAndWriteToFileWithResponseObject(response)

            val ticketsResponse = TmxEventTicketsResponseBody.fromJson(response)
            // The clock is synced before any ticket is cached, so rotating barcodes shown after
            // the broadcast use the synced time.
            if (ticketsResponse != null && ticketsResponse.hasRotatingEntryTicket()) {
                secureEntryClock.syncTime()
            }

            // Tickets are processed from the stored copy of the response
            val storedResponse = fileStorage.getLatestKnownDataFromLocalFile("prefetch_tickets.ser")

            // Because the file is read back, a null response still processes whatever copy an
            // earlier response left; an empty or missing file skips processing entirely.
            if (!storedResponse.isNullOrEmpty()) {
                processTicketsFromServer(storedResponse)
            }
        }
    }

    /**
     * Tickets are cached before voided orders are subtracted, so a ticket whose order is voided in
     * the same response is still removed from both its file and the in-memory list.
     */
    private fun processTicketsFromServer(response: String) {
        if (response.isNotEmpty()) {
            val ticketsResponse = TmxEventTicketsResponseBody.fromJson(response)
            if (ticketsResponse != null) {

                val newTickets = ticketsResponse.tickets
                if (newTickets != null) {
                    for (ticket in newTickets) {
                        addTicketToCache(ticket)
                        if (ticket.mTransfer != null) {
                            addTicketTransferToCache(ticket)
                        }
                        if (ticket.mPosting != null) {
                            addTicketPostingToCache(ticket)
                        }
                    }
                }
                val voided = ticketsResponse.voidedOrders
                if (voided != null && voided.isNotEmpty()) {
                    subVoidedTicketsFromCache(voided)
                }

                val failed = ticketsResponse.failed
                if (failed != null) {
                    // Only when the failed list has at least one repeat entry is a retry
                    // considered.
                    if (GetTicketsUrlBuilder.countRepeatEntry(failed) != 0) {
                        // retryCount starts at 0 and is compared with <=, so up to five responses
                        // that report repeat entries in failed ask for the tickets again and return
                        // here early; the broadcast and last-update log wait for that answer. The
                        // counter is not reset by a fresh request, only by prefetchTickets.
                        if (retryCount <= MAX_NUMBER_OF_RETRIES) {
                            retryCount++
                            requestUrl?.let { mRequestQueue?.add(createAllTicketsRequest(it)) }
                            return
                        }
                    }
                }

                // After the budget is spent retryCount is 5, so the event timestamps are not
                // refreshed, while the banner log and the broadcast below still happen.
                if (retryCount <= MAX_NUMBER_OF_RETRIES) {
                    logLastUpdateTickets()
                }
                ErrorBannerHelper.logLastUpdate(context, "prefetch_last_updated")

                val allEventsIntent = Intent()
                allEventsIntent.action = "com.dranotix.presencesdk.alleventsupdate"
                val bundle = Bundle()
                // Listeners get the file name in the bundle rather than the tickets themselves, so
                // the list is written to that file first.
                PresenceSdkFileUtils.storeTicketList(cachedTickets, "presence_sdk_tickets_for_barcode_view.ser")
                bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
                allEventsIntent.putExtras(bundle)
                localBroadcastManager.sendBroadcast(allEventsIntent)

            }
        }
    }

    /**
     * Every stored event gets the same timestamp from one clock read; nothing is written when the
     * event list file is absent.
     */
    private fun logLastUpdateTickets() {
        val now = System.currentTimeMillis()

        val events = tmEventDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

        if (events != null) {
            for (event in events) {
                event.lastUpdate = now
            }
            tmEventDataStore.storeLatestDataToLocalFile(events, TmxConstants.Events.EVENTLIST_SER_FILENAME)
        }

    }

    /**
     * A HOST ticket is matched through its reference order id, any other source through its event
     * id. For example, a HOST ticket with ref order A1 finds its event in eventForOrderId["A1"],
     * while a non-HOST ticket gets an empty ref id and is looked up by mEventId. A HOST ticket
     * without a ref order id yields null and is skipped, and so is any ticket whose event is not
     * in the maps built by prefetchTickets.
     */
    private fun addTicketToCache(newTicket: EventTicket) {
        val refNewId: String? = when (newTicket.source) {
            EventSource.HOST -> newTicket.mRefOrderId
            else -> ""

        }

        if (refNewId != null) {
            val event: ShortEvent? = when (newTicket.source) {
                EventSource.HOST -> findEventByOrder(refNewId)
                else -> newTicket.mEventId?.let { findEventByEventId(it) }
            }

            if (event != null) {
                val cacheKey: String = when (newTicket.source) {
                    EventSource.HOST -> PresenceSdkFileUtils.buildTicketsFilename(event, refNewId, mStoredMemberId)
                    else -> PresenceSdkFileUtils.buildTicketsFilename(newTicket.mEventId, refNewId, mStoredMemberId)
                }

                val eventId: String? = when (newTicket.source) {
                    EventSource.HOST -> event.eventId
                    else -> newTicket.mEventId
                }

                val memberIdFilter: String? = when (newTicket.source) {
                    EventSource.HOST -> null
                    else -> newTicket.memberIdFilter
                }
                // The cached copy carries the resolved event id and, for HOST tickets, a cleared
                // member filter, so the received ticket object itself is not changed.
                val newTicketMod = newTicket.copy().apply {
                    mEventId = eventId
                    this.memberIdFilter = memberIdFilter
                }

                // Duplicates are detected by ticket id only, and a ticket with a null id never
                // matches, so each such ticket is added again on every call, including retries.
                val isNewTicketInCache = cachedTickets?.any { cachedTicket ->
                    cachedTicket.mTicketId != null && cachedTicket.mTicketId == (newTicketMod.mTicketId)
                } ?: false
                if (!isNewTicketInCache) {
                    cachedTickets?.add(newTicketMod)
                }

                var ticketList = eventTicketDataStore.getLatestKnownDataFromLocalFile(cacheKey)
                if (ticketList == null) {
                    ticketList = emptyList()
                }

                // The per-event file is read, extended only when no equal ticket is already there,
                // and written back whole on every call.
                val toSaveList: MutableList<EventTicket> = ArrayList(ticketList)
                if (!ticketList.contains(newTicketMod)) {
                    toSaveList.add(newTicketMod)
                }
                eventTicketDataStore.storeLatestDataToLocalFile(toSaveList, cacheKey)
            }
        }
    }

    /**
     * The stored voided list is replaced by this response's list, not merged with earlier ones.
     */
    private fun subVoidedTicketsFromCache(voidedOrders: List<HostVoidedOrder>) {
        voidedOrderDataStore.storeLatestDataToLocalFile(voidedOrders, "VOIDED_ORDERS.ser")
        val voidedTicketIndexList: MutableList<String> = ArrayList()

        // Blank or missing ref order ids are dropped, because they could never match a cached HOST
        // ticket.
        voidedOrders.forEach { voidedOrder ->
            voidedOrder.refOrderId
                ?.takeIf { it.isNotEmpty() }
                ?.let { voidedTicketIndexList.add(it) }
        }
        for (orderId in voidedTicketIndexList) {
            // An order unknown to the lookup map is skipped, since its file name cannot be built
            // without the event.
            val event = findEventByOrder(orderId) ?: continue
            val cacheKey = PresenceSdkFileUtils.buildTicketsFilename(event, orderId, mStoredMemberId)
            eventTicketDataStore.deleteFile(cacheKey)

            val toDelete: MutableList<EventTicket> = ArrayList()
            // Matches are collected first and removed in one call afterwards rather than removed
            // while iterating.
            cachedTickets?.forEach { eventTicket ->
                if (eventTicket.source == EventSource.HOST &&
                    eventTicket.mRefOrderId != null &&
                    eventTicket.mRefOrderId == orderId
                ) {
                    toDelete.add(eventTicket)
                }
            }

            cachedTickets?.removeAll(toDelete)

        }
    }

    /**
     * Transfers are grouped per event in a file named eventId + "_.ser". HOST tickets resolve the
     * event through their order; a ticket with no source gets an empty event id and so the key
     * "_.ser"; other sources use the ticket's own event id.
     */
    private fun addTicketTransferToCache(newTicket: EventTicket) {
        val refNewId: String? = when (newTicket.source) {
            EventSource.HOST -> newTicket.mRefOrderId
            else -> ""
        }

        val eventId: String?

        if (refNewId != null) {
            eventId = when (newTicket.source) {
                EventSource.HOST -> findEventByOrder(refNewId)?.eventId
                null -> ""
                else -> newTicket.mEventId
            }

            if (eventId != null) {
                val cacheKey = eventId + "_.ser"
                var transferDetails = transferDetailsDataStore.getLatestKnownDataFromLocalFile(cacheKey)
                if (transferDetails == null) {
                    transferDetails = CopyOnWriteArrayList()
                }
                val transfer = newTicket.mTransfer
                if (transfer != null) {
                    // A transfer already present, by equality, leaves the list unchanged, but the
                    // file is still rewritten.
                    val toSaveTransfers = if (transferDetails.contains(transfer)) transferDetails else transferDetails + transfer
                    transferDetailsDataStore.storeLatestDataToLocalFile(toSaveTransfers, cacheKey)
                }
            }
        }
    }

    /**
     * Posting files use the same eventId + "_.ser" naming in their own store; a ticket with no
     * source falls to the else branch and uses its own event id.
     */
    private fun addTicketPostingToCache(newTicket: EventTicket) {
        val refNewId: String? = when (newTicket.source) {
            EventSource.HOST -> newTicket.mRefOrderId
            else -> ""
        }

        val eventId: String?

        if (refNewId != null) {
            eventId = when (newTicket.source) {
                EventSource.HOST -> findEventByOrder(refNewId)?.eventId
                else -> newTicket.mEventId
            }

            if (eventId != null) {
                val cacheKey = eventId + "_.ser"
                var postingDetails: List<TmxPostingItem>? = postingDetailsDataStore.getLatestKnownDataFromLocalFile(cacheKey)

                if (postingDetails == null) {
                    postingDetails = CopyOnWriteArrayList()
                }
                val posting = newTicket.mPosting
                if (posting != null && !postingDetails.contains(posting)) {
                    postingDetails = postingDetails + posting
                }
                // Written even when nothing was added, so a missing file is created as an empty
                // list.
                postingDetailsDataStore.storeLatestDataToLocalFile(postingDetails, cacheKey)
            }
        }
    }

    /**
     * Rebuilds all companion lookups from the given events; the isEmpty checks only skip clearing
     * maps that are already empty.
     */
    private fun makeOrdersHash(events: List<TmEvent>) {
        if (!eventForOrderId.isEmpty()) eventForOrderId.clear()
        if (!eventForTapId.isEmpty()) eventForTapId.clear()
        if (!eventForEventId.isEmpty()) eventForEventId.clear()
        if (!orderIdForTapOrderId.isEmpty()) orderIdForTapOrderId.clear()
        if (!tapOrderIdForOrderId.isEmpty()) tapOrderIdForOrderId.clear()
        if (!allEvents.isEmpty()) allEvents.clear()

        for (tmpEvent in events) {
            val shortEvent = ShortEvent(tmpEvent)
            allEvents.add(shortEvent)
            // HOST events are indexed by each order id and its legacy tap id in both directions,
            // other sources by event id. A later event with the same key overwrites an earlier
            // one, so findEventByOrder returns the last event listed for an order.
            when (tmpEvent.source) {
                EventSource.HOST -> {
                    val orders = tmpEvent.getHostOrders()
                    if (orders != null) {
                        for (tmpOrder in orders) {
                            val orderId = tmpOrder.mOrderId
                            val tempTapId = tmpOrder.mLegacyOrderId
                            if (orderId != null) {
                                eventForOrderId[orderId] = shortEvent
                                // A null legacy id is still stored here, so
                                // findTapOrderIdByOrderId returns null both for unknown orders and
                                // for orders without a tap id.
                                tapOrderIdForOrderId[orderId] = tempTapId
                            }
                            if (tempTapId != null) {
                                eventForTapId[tempTapId] = shortEvent
                                orderIdForTapOrderId[tempTapId] = orderId
                            }
                        }
                    }
                }
                else -> {
                    val eventId = shortEvent.eventId
                    if (eventId != null) {
                        eventForEventId[eventId] = shortEvent
                    }
                }

            }
        }
    }

    /**
     * Network errors are dropped: no retry, broadcast or timestamp update follows a failed
     * request.
     */
    override fun onError(statusCode: Int, error: String?) {}

    companion object {
        /**
         * Compared with <= in processTicketsFromServer, so up to five re-sent requests are allowed
         * per prefetch.
         */
        private const val MAX_NUMBER_OF_RETRIES: Int = 4
        /**
         * Null until the first prefetch, and the safe calls on it then do nothing.
         */
        private var cachedTickets: MutableList<EventTicket>? = null
        private var mStoredMemberId: String? = null

        /**
         * Shared by every instance and read by the static finders below; contents reflect the
         * events of the most recent prefetchTickets call.
         */
        private val eventForOrderId = LinkedHashMap<String, ShortEvent?>()
        private val eventForTapId = LinkedHashMap<String, ShortEvent?>()
        private val eventForEventId = LinkedHashMap<String, ShortEvent?>()
        private val orderIdForTapOrderId = LinkedHashMap<String, String?>()
        private val tapOrderIdForOrderId = LinkedHashMap<String, String?>()
        private val allEvents: MutableList<ShortEvent> = ArrayList()

        fun findEventByOrder(orderId: String): ShortEvent? = eventForOrderId[orderId]

        /**
         * Unlike findEventByOrder, this scans every event and returns all events holding the
         * order, once per matching order, so an event listing the id twice appears twice; events
         * without host orders contribute nothing.
         */
        fun findEventsByOrder(orderId: String): List<ShortEvent> =
            allEvents.flatMap { event ->
                event.hostOrders
                    ?.filter { order -> orderId == order.mOrderId }
                    ?.map { event } ?: emptyList()
            }

        /**
         * Maps a legacy tap order id back to its order id, which may be null when the order had no
         * id.
         */
        fun findOrderIdByOrderTapId(legacyId: String): String? = orderIdForTapOrderId[legacyId]

        fun findEventByEventId(eventId: String): ShortEvent? = eventForEventId[eventId]

        fun findTapOrderIdByOrderId(refNewId: String): String? = tapOrderIdForOrderId[refNewId]
    }


}
