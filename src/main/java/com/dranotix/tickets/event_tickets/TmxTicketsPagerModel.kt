/*
 * Holds the tickets shown in one event's ticket pager and answers questions about them: which
 * tickets can be transferred, sold, assigned or upgraded, which page to select after a refresh,
 * and how tickets group into orders. The main list is replaced through setEventTicketList or
 * updateEventTicketsList, and most flags and getters read it on each call, so they follow the
 * latest replacement. Transferable and saleable tickets are separate lists that callers set.
 * getOrderDataList groups the main list into orders, and getPresenceEventOrder joins those orders
 * with the cached event list and this event's info into an EventOrders.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.assign.isRecipient
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Koin builds a new instance on each request, with the event info passed in as a parameter.
 */
@Factory
internal class TmxTicketsPagerModel(
    private val configManager: ConfigManager,
    private val psdkBridge: PSDKBridge,
    private val userInfoManager: UserInfoManager,
    @InjectedParam val eventInfo: TmxEventListModel.EventInfo
) : TicketsSdkKoinComponent {

    /**
     * Replaced in place by clearing and refilling, never reassigned, so the object returned by
     * getAllTickets stays the same one that every method here reads.
     */
    private val eventTicketList: MutableList<TmxEventTicketsResponseBody.EventTicket> = mutableListOf()
    /**
     * Null until setTransferableTickets is called; getTransferableTickets then reads an empty
     * list.
     */
    private var mTransferableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>? = null
    /**
     * Set by callers; hasSaleableTickets is false while it is null or empty.
     */
    var saleableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>? = null

    /**
     * Evaluated on each read from the current ticket list, so later list updates are reflected.
     */
    val hasTicketActions: Boolean
        get() = getAllTickets().any { t ->
            !t.mTicketActions.isNullOrEmpty()
        }
    val healthCheck: TmxEventListResponseBody.HealthCheck? = eventInfo.mHealthCheck
    var isTransferInProgress = false
    var ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null
    /**
     * Falls back to an empty string when the event info has no id; used to match the cached event
     * and to tag presence orders.
     */
    val eventId: String = eventInfo.mEventId ?: ""

    /**
     * Uses the first ticket of the main list, then the first transferable ticket, then an empty
     * string.
     */
    fun getEventName(): String {
        return eventTicketList.firstOrNull()?.mEventName ?: mTransferableTickets?.firstOrNull()?.mEventName
        ?: ""
    }

    /**
     * A null argument leaves the current list untouched, while an empty list clears it.
     */
    fun setEventTicketList(eventTicketList: List<TmxEventTicketsResponseBody.EventTicket>?) {
        eventTicketList?.let {
            this.eventTicketList.clear()
            this.eventTicketList.addAll(it)
        }
    }

    /**
     * Replaces the list and returns the pager index to select. It returns -1 when there is no
     * ticket to select or the current position is outside the new list. Otherwise it prefers, in
     * order, an equal ticket, a HOST seat id match, a section/row/seat label match, and finally
     * the current position. Example: the new list has 3 tickets, the current position is 1, and
     * the only match is by labels at index 2, so it returns 2. With a current position of 5, it
     * returns -1.
     */
    fun updateEventTicketsList(
        eventTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?
    ): Int {
        this.eventTicketList.clear()
        this.eventTicketList.addAll(eventTickets)

        var newPosition = -1
        var newPositionSeatIdHost = -1
        // Only HOST tickets to select are matched by seat id, and the first match wins.
        for ((index, ticket) in this.eventTicketList.withIndex()) {
            if (ticketToSelect?.source == EventSource.HOST) {
                if (hostSeatIdMatches(ticketToSelect, ticket)) {
                    newPositionSeatIdHost = index
                    break
                }
            }
        }
        for ((index, ticket) in this.eventTicketList.withIndex()) {
            // With a null ticketToSelect this can match tickets whose labels are all null, but the
            // result is then dropped because the return returns -1.
            if (ticketToSelect?.mSectionLabel == ticket.mSectionLabel && ticketToSelect?.mRowLabel == ticket.mRowLabel && ticketToSelect?.mSeatLabel == ticket.mSeatLabel) {
                newPosition = index
                break
            }
        }
        // The bounds check runs against the size of the new list, not the old one.
        return if (ticketToSelect == null || currentSelectedPosition < 0 || currentSelectedPosition >= eventTicketList.size) {
            -1
        } else if (eventTicketList.contains(ticketToSelect)) {
            eventTicketList.indexOf(ticketToSelect)
        } else if (newPositionSeatIdHost != -1) {
            newPositionSeatIdHost
        } else if (newPosition != -1) {
            newPosition
        } else {
            currentSelectedPosition
        }
    }

    /**
     * Both seat ids must be non-empty, and the comparison ignores case, so "A12" matches "a12".
     */
    private fun hostSeatIdMatches(
        selectedTicket: TmxEventTicketsResponseBody.EventTicket, eventTicket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        return !selectedTicket.seatId.isNullOrEmpty() &&
                !eventTicket.seatId.isNullOrEmpty() &&
                selectedTicket.seatId.equals(eventTicket.seatId, true)
    }

    fun getFirstTicket(): TmxEventTicketsResponseBody.EventTicket? {
        return getAllTickets().firstOrNull()
    }

    /**
     * Returns the live backing list, so changes made by a caller affect every other method.
     */
    fun getAllTickets(): MutableList<TmxEventTicketsResponseBody.EventTicket> {
        return eventTicketList
    }

    /**
     * Keeps only tickets whose transfer is AVAILABLE and whose posting is not PENDING_POSTED.
     */
    fun getTransferableTickets(): List<TmxEventTicketsResponseBody.EventTicket> {
        return mTransferableTickets?.filter {
            it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE &&
                it.postingStatus != TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
        } ?: listOf()
    }

    /**
     * Stores the caller's list reference as given.
     */
    fun setTransferableTickets(transferableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>) {
        mTransferableTickets = transferableTickets
    }

    val hasTransferableTickets: Boolean
        get() = getTransferableTickets().isNotEmpty()

    val hasSaleableTickets: Boolean
        get() = saleableTickets.isNullOrEmpty().not()

    fun isF2FTicketOnTheList() = eventTicketList.any {
        it.mIsF2FExchangeEnabled
    }

    val hasHealthCheck: Boolean
        get() = eventInfo.mHealthCheck != null

    /**
     * HOST events skip the Archtics API key check. Any other source needs a non-empty key, and
     * every source also needs the US or Canada configuration.
     */
    fun isNorthAmericaRegion(): Boolean {
        val hasArchticsApiKey: Boolean = if (eventInfo.mSource != EventSource.HOST) {
            configManager.getArchticsApiKey().isNullOrEmpty().not()
        } else {
            true
        }
        return hasArchticsApiKey && (configManager.isUS() || configManager.isCanada())
    }

    /**
     * Counts only tickets that appear in the order data. When host orders are present, tickets
     * that match no host order are not seen here.
     */
    val hasArchticsTickets: Boolean
        get() {
            if (configManager.getArchticsApiKey().isNullOrEmpty().not()) {
                return getOrderDataList().any {
                    it.tickets.any { ticket ->
                        ticket.source == EventSource.ARCHTICS
                    }
                }
            }
            return false
        }

    val hasThirdParty: Boolean
        get() = getAllTickets().any { it.source == EventSource.THIRD_PARTY }

    fun isAttendeeBannerEnabled(): Boolean {
        return eventInfo.isAttendeeBannerEnabled
    }

    /**
     * Returns null when the index is outside the list.
     */
    fun getTicketActions(currentItem: Int) =
        getAllTickets().getOrNull(currentItem)?.mTicketActions

    /**
     * Needs both the management flag and a SportXR event.
     */
    fun isManageTicketsEnabled(): Boolean {
        return eventInfo.ticketManagement?.manageEnabled == true && eventInfo.isSportXREvent
    }

    fun isSportsXR(): Boolean {
        return eventInfo.isSportXREvent
    }

    fun getManageTicketsUrl(): String {
        return eventInfo.ticketManagement?.manageUrl ?: ""
    }

    fun isGlobal(): Boolean {
        return eventInfo.isGlobal
    }

    /**
     * With no host orders or an empty ticket list, tickets are grouped by their own order ids.
     * Otherwise there is one entry per host order, holding the tickets whose order id equals its
     * legacy order id. A host order with a null legacy id gets no tickets, and tickets that match
     * no host order are left out. Coordinates become a LatLng only when both are present.
     */
    fun getOrderDataList(): List<OrderData> {
        val hostOrders = eventInfo.mHostOrders
        val lat = eventInfo.latitude?.toDouble()
        val lng = eventInfo.longitude?.toDouble()
        val latLng = if (lat != null && lng != null) TicketsModuleDelegate.LatLng(lat, lng) else null
        return if (hostOrders.isNullOrEmpty() || eventTicketList.isEmpty()) {
            getOrderDataFromOrderIds()
        } else {
            hostOrders.map {
                val order = Order(
                    orderId = it.mOrderId,
                    displayOrderId = it.mDisplayOrderId,
                    encodedOrderId = it.mEncodedOrderId,
                    legacyOrderId = it.mLegacyOrderId,
                    latLng = latLng
                )
                val orderTickets = eventTicketList.filter { ticket ->
                    it.mLegacyOrderId != null && it.mLegacyOrderId == ticket.mOrderId
                }
                OrderData(order = order, tickets = orderTickets)
            }
        }
    }

    /**
     * Checks the main list and ignores posting status, unlike getTransferableTickets, which
     * filters the separate transferable list.
     */
    fun isAnyOrderTransferrable() = 
        eventTicketList.any { 
            it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE }

    /**
     * A ticket counts when its posting is AVAILABLE and its transfer has not reached COMPLETE.
     */
    fun isAnyOrderSaleable() = 
        eventTicketList.any { 
            it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE && 
                it.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE }

    fun isAnyTicketAvailableForAssign() =
        eventTicketList.any { it.assignStatus == TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE }

    /**
     * Looks only at tickets where the current user is not the recipient and assignment is no
     * longer AVAILABLE. It returns true at the first such ticket whose assignment is of type SELF
     * (ignoring case) or names the user's email or phone.
     */
    fun isAssignInProgress(): Boolean {
        val userProfile = psdkBridge.getCurrentUser()

        eventTicketList.filter { ticket ->
            !ticket.isRecipient(userProfile.phone, userProfile.email)
                    && ticket.assignStatus != TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE
        }.forEach { ticket ->
            val assign = ticket.assign
            if (assign != null) {
                if (
                    assign.assignType.equals("SELF", true)
                    || assign.recipient?.email.isEqualsTo(userProfile.email)
                    || assign.recipient?.phone.isEqualsTo(userProfile.phone)
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Groups tickets by order id in the order each id first appears, and drops tickets with no
     * order id. The order id serves as both orderId and legacyOrderId.
     */
    private fun getOrderDataFromOrderIds(): List<OrderData> {
        val orderMap = mutableMapOf<String, MutableList<TmxEventTicketsResponseBody.EventTicket>>()
        eventTicketList.forEach { ticket ->
            ticket.mOrderId?.let { orderId ->
                orderMap.getOrPut(orderId) { mutableListOf() }.add(ticket)
            }
        }
        return orderMap.map {
            OrderData(
                order = Order(
                    orderId = it.key,
                    displayOrderId = null,
                    encodedOrderId = null,
                    legacyOrderId = it.key,
                    latLng = eventInfo.latitude?.toDouble()?.let { lat ->
                        eventInfo.longitude?.toDouble()?.let { lng -> TicketsModuleDelegate.LatLng(lat, lng) }
                    }
                ),
                tickets = it.value
            )
        }
    }

    fun getPresenceEventOrder(): EventOrders? {
        val eventsJson = TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmxEventListResponseBody.TmEvent>>()
            .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        // The cached event is matched by this event's id: the host event id for HOST events and the
        // global event id for every other source, as fromTmEvent sets it. A missing cache file
        // gives null.
        val variantEvent = eventsJson?.find { event ->
            eventId == if (event.source == EventSource.HOST) event.mHostEventId else event.mGlobalEventId
        }

        // No matching cached event, or no cache file, yields null.
        if (variantEvent != null) {
            val mPromoterBranding = eventInfo.mPromoterBranding ?: variantEvent.mPromoterBranding
            // The colour is taken from this event's branding first, then from the cached event's
            // colour.
            val color = eventInfo.mPromoterBranding?.color ?: variantEvent.mColor
            val health = eventInfo.mHealthCheck ?: variantEvent.mHealthCheck
            val ticketManagement = eventInfo.ticketManagement ?: variantEvent.ticketManagement
            val isSportXR = eventInfo.isSportXREvent
            // Host orders, host order ids, ticket count and the SportXR flag come only from this
            // event's info, with no fallback to the cache, even when null.
            val mergedHostOrders = eventInfo.mHostOrders
            val mergedHostOrderIds = eventInfo.mHostOrderIds
            val ticketCount = eventInfo.mTicketCount

            // Cached event, overridden with what this event's info knows
            val mergedEventInfo = variantEvent.copy(
                mGlobalEventId = eventInfo.tapEventId,
                mHostOrderIds = mergedHostOrderIds,
                mHostOrders = mergedHostOrders,
                mTicketCount = ticketCount,
                mPromoterBranding = mPromoterBranding,
                mHealthCheck = health,
                ticketManagement = ticketManagement,
                isSportXREvent = isSportXR,
                mColor = color,
                tapEventId = eventInfo.mEventId
            )

            // Orders are built from the ticket list as it stands at the time of the call.
            val orders = getPresenceOrders(getOrderDataList())

            return EventOrders(TmxEventListModel.EventInfo.fromTmEvent(mergedEventInfo), orders)
        }
        return null
    }

    /**
     * Each order is tagged with this event's id and venue id, using an empty string when the venue
     * is missing.
     */
    private fun getPresenceOrders(orderDataList: List<OrderData>): List<TicketsModuleDelegate.Order> {
        return orderDataList.map {
            TicketsModuleDelegate.Order(
                eventId = eventId,
                venueId = eventInfo.mEventVenueId ?: "",
                orderInfo = it.toOrderInfo(),
                tickets = it.toPresenceTickets()
            )
        }
    }

    fun getMemberId(): String? = userInfoManager.memberId

    /**
     * The status text must equal "AVAILABLE" exactly, including case.
     */
    fun isAnyTicketAvailableForMoreActionStatus() =
        eventTicketList.any { it.moreActionsStatus == "AVAILABLE" }

    fun isAnyTicketAvailableForExchangeStatus() =
        eventTicketList.any { it.exchangeStatus == "AVAILABLE" }

    fun isHostUpgradeAvailable() =
        eventTicketList.any { it.isOrderEligibleForUpgrade }

    /**
     * Only the first ticket is consulted, and an empty URL is turned into null.
     */
    fun getSellButtonOverrideURL(): String? =
        eventTicketList.firstOrNull()?.sellButtonOverrideURL?.ifEmpty { null }

    /**
     * Taken from the first ticket, or an empty string when the list is empty.
     */
    fun getUniqueId(): String = eventTicketList.firstOrNull()?.mUniqueId ?: ""

    /**
     * Like getUniqueId, this reads the first ticket's event id, or an empty string when there are
     * no tickets.
     */
    fun getGlobalEventId(): String = eventTicketList.firstOrNull()?.mEventId ?: ""

    fun isAttended() = eventTicketList.any { it.isAttended }
}
