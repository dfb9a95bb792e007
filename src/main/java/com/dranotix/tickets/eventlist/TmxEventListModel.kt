/*
 * Keeps two views of the user's events in step: an in-memory list of display-ready EventInfo
 * objects for the current account, and a serialized cache file of raw TmEvent objects.
 * startLoadingList records the member id and asks the repository for events. handleResponse sorts
 * the response, tags each event's memberIdFilter, carries ticket counts over from the previous
 * in-memory list, rewrites the cache and rebuilds the in-memory list, then may delete host
 * transfer files and prefetch tickets. loadDataFromCache reads the file back through the same
 * source filter, and updateEvent and updateAllEvents push in-memory counts back into the file.
 * EventInfo is the Parcelable model built from a TmEvent.
 */
package com.dranotix.tickets.eventlist

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import org.koin.core.annotation.Factory
import com.dranotix.tickets.newarchitecture.util.text.ifNullOrEmpty
import com.dranotix.tickets.newarchitecture.util.text.isNotNullOrEmpty

@Factory
class TmxEventListModel(
    private val tmxEventListRepo: TmxEventListRepo,
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager,
    private val ticketsPrefetcher: TmxTicketsPrefetcher,
    private val tmEventDataStore: TmxListDataStorage<TmxEventListResponseBody.TmEvent>,
    private val dataStorage: TmxObjectDataStorage<Any>
) {
    var isErrorBannerShown: Boolean = false
    var alreadyRetried: Boolean = false
    /**
     * Set by startLoadingList and read by handleResponse to tag ARCHTICS and SPORTXR events. It
     * stays null until the first load starts, so a response handled before that tags those events
     * with null.
     */
    private var mRequestedMemberId: String? = null
    /**
     * Changed only through incrementRefreshCount and resetRefreshCount; nothing in this class
     * reads it.
     */
    var refreshCount: Int = 0
        private set
    /**
     * Replaced by a new list in populateEventInfoList, changed in place by updateEvent, and
     * cleared in handleResponse. A caller keeping an earlier eventInfoList value holds a list that
     * later loads no longer update, and handleResponse empties it.
     */
    private var mEventInfoList = mutableListOf<EventInfo>()

    /**
     * Read once, when the object is built. A later account switch is not seen by filterEvents,
     * unlike mRequestedMemberId, which is read again on every startLoadingList.
     */
    private val mSelectedMemberId: String? = userInfoManager.memberId
    private val mIsDefaultAccount: Boolean = userInfoManager.isDefaultAccount()

    fun incrementRefreshCount() {
        ++refreshCount
    }

    fun resetRefreshCount() {
        refreshCount = 0
    }

    /**
     * Stores the member id before the request goes out, so handleResponse tags events with the
     * member who was active when they were asked for, not the one active when the reply arrives.
     */
    fun startLoadingList(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        mRequestedMemberId = userInfoManager.memberId
        tmxEventListRepo.getEventList(tmxNetworkRequestListener)
    }

    /**
     * When the cache file exists, its events are filtered twice: once into mEventInfoList and once
     * for the returned list, which is a separate list. When there is no file, the result is empty
     * and mEventInfoList keeps its previous contents.
     */
    fun loadDataFromCache(): List<EventInfo> {
        val eventList: List<TmxEventListResponseBody.TmEvent>? = tmEventDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        eventList?.let {
            populateEventInfoList(it)
        }
        return filterEvents(eventList ?: emptyList())
    }

    /**
     * The list is rebuilt through filterEvents, so events the current account may not see never
     * reach mEventInfoList, even if they were given here.
     */
    fun populateEventInfoList(events: List<TmxEventListResponseBody.TmEvent>) {
        mEventInfoList = filterEvents(events).toMutableList()
    }

    /**
     * Keeps an event according to its source. Null, MICROFLEX, SPORTXR and the third-party sources
     * always pass. HOST passes only for the default account. ARCHTICS passes only when
     * memberIdFilter equals the selected member. For example, with member "A", an ARCHTICS event
     * tagged "A" is kept and one tagged "B" is dropped. The when is an expression over the enum,
     * so adding an EventSource value means adding a branch here.
     */
    private fun filterEvents(list: List<TmxEventListResponseBody.TmEvent>) : List<EventInfo> {
        val filteredEvents = list.filter { tmEvent ->
            when (tmEvent.source) {
                null,
                EventSource.MICROFLEX,
                EventSource.SPORTXR,
                EventSource.THIRD_PARTY,
                EventSource.THIRD_PARTY_PRIMARY,
                EventSource.THIRD_PARTY_AGENT -> true
                EventSource.HOST -> mIsDefaultAccount
                EventSource.ARCHTICS -> mSelectedMemberId == tmEvent.memberIdFilter
            }
        }
        return filteredEvents.map { tmEvent ->
            EventInfo.fromTmEvent(tmEvent)
        }
    }

    /**
     * The order matters. Counts are copied from the old mEventInfoList before it is cleared. The
     * merged list is written to the cache, and only then is the in-memory list rebuilt from it. In
     * UK config, events are sorted by compareBy { it }, which relies on TmEvent being comparable.
     * Otherwise the comparator always returns 0, and since sortedWith is stable, the server's
     * order is kept.
     */
    fun handleResponse(eventListResponse: TmxEventListResponseBody) {
        val tmEvents: List<TmxEventListResponseBody.TmEvent> = eventListResponse.getEvents()
            .sortedWith(
                if (configManager.isUK())
                    compareBy<TmxEventListResponseBody.TmEvent> { it }
                else
                    Comparator { _, _ -> 0 }
            )
            .map { tmEvent ->
                // Tag each event with the member (or marker) it belongs to
                when (tmEvent.source) {
                    // Third-party and null-source events keep whatever memberIdFilter the response
                    // carried.
                    null,
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.THIRD_PARTY_AGENT -> tmEvent
                    EventSource.ARCHTICS,
                    EventSource.SPORTXR -> tmEvent.copy(memberIdFilter = mRequestedMemberId)
                    // MICROFLEX and HOST events get fixed marker values instead of a member id.
                    // This means the memberIdFilter comparisons in the merge steps and in
                    // updateTicketCountInEventListCache pair them up no matter which member is
                    // signed in.
                    EventSource.MICROFLEX -> tmEvent.copy(memberIdFilter = "*MICROFLEX*")
                    EventSource.HOST -> tmEvent.copy(memberIdFilter = "*HOST*")
                }
            }

        // Must run before the clear below, because preserveTicketCounts looks up counts in the
        // list from the previous load.
        val mergedEvents: List<TmxEventListResponseBody.TmEvent> = preserveTicketCounts(tmEvents)
        mEventInfoList.clear()

        // Writes to the file before the in-memory list is rebuilt. updateEventsCache does not read
        // mEventInfoList, so the two steps do not depend on each other's results.
        updateEventsCache(mergedEvents)
        populateEventInfoList(mergedEvents)

        // For each HOST event, the stored transfer-details file named after its host event id is
        // deleted. For example, id "H1" gives "H1_host_transferdetails.ser". Events from other
        // sources leave their files alone.
        if (configManager.mPrefetchEnabled) {
            mergedEvents.forEach {
                val eventId = it.mHostEventId

                when (it.source) {
                    EventSource.HOST -> "${eventId}_host_transferdetails.ser".let {
                        dataStorage.deleteFile(it)
                    }
                    else -> {}
                }
            }
            // Prefetching is a second gate inside the mPrefetchEnabled block, so both must hold
            // before prefetchTickets runs.
            if (shouldPrefetchTickets(mergedEvents)) {
                ticketsPrefetcher.prefetchTickets(mergedEvents)
            }
        }
    }

    /**
     * True only for a non-empty list and when none of the four region checks match. This uses
     * isUKEnvironment, a different call from the isUK used for sorting.
     */
    private fun shouldPrefetchTickets(mergedEvents: List<TmxEventListResponseBody.TmEvent>) =
        mergedEvents.isNotEmpty() &&
        !configManager.isUKEnvironment() &&
        !configManager.isMx() &&
        !configManager.isAustralia() &&
        !configManager.isNewZealand()

    /**
     * Picks the same id that fromTmEvent stores as EventInfo.mEventId: the host id for HOST,
     * otherwise the global id. It then copies only mTicketCount and showTicketsCount from the
     * first EventInfo with that id, ignoring case. memberIdFilter is not compared, and events
     * filtered out of the previous list never find a match. For example, a fresh event "ab12"
     * meeting an old EventInfo "AB12" with 4 tickets comes out with 4 tickets.
     */
    private fun preserveTicketCounts(list: List<TmxEventListResponseBody.TmEvent>)
            : List<TmxEventListResponseBody.TmEvent> {
        val mergedList: List<TmxEventListResponseBody.TmEvent> = list.map { tmEvent ->
            val eventId = (
                    if (tmEvent.source == EventSource.HOST)
                        tmEvent.mHostEventId
                    else
                        tmEvent.mGlobalEventId)
                .ifNullOrEmpty { null }

            // When the chosen id ends up null, or nothing in the previous list matches, the fresh
            // event passes through unchanged.
            eventId?.let {
                val copiedEvent = mEventInfoList.firstOrNull { eventInfo ->
                    eventInfo.mEventId.equals(it, true)

                }?.run {
                    tmEvent.copy(mTicketCount = mTicketCount, showTicketsCount = showTicketsCount)
                }
                copiedEvent ?: tmEvent
            } ?: tmEvent
        }
        return mergedList
    }

    /**
     * With no cache file, the fresh list is stored as it is. With a file, what gets stored is the
     * fresh list, where each event with a stored match also keeps its hasAddToPhoneBannerShown
     * flag.
     */
    private fun updateEventsCache(events: List<TmxEventListResponseBody.TmEvent>) {
        var mergedList: List<TmxEventListResponseBody.TmEvent> = events

        val storedEventList = tmEventDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        if (storedEventList != null) {
            mergedList = displayBannerAndUpdateTicketCount(events, storedEventList)
            // This overwrites the result of displayBannerAndUpdateTicketCount, so only mergeEvents
            // decides what is stored; the result is keyed on the fresh list, matched by
            // archticsEventId and memberIdFilter.
            mergedList = mergeEvents(events,storedEventList)
        }
        tmEventDataStore.storeLatestDataToLocalFile(mergedList, TmxConstants.Events.EVENTLIST_SER_FILENAME)
    }

    /**
     * Pairs each fresh event with the first stored event that has the same non-null mGlobalEventId
     * and the same non-null memberIdFilter. Each count comes from the stored event unless that
     * count is 0. For example, stored 3 and fresh 5 gives 3, while stored 0 and fresh 5 gives 5.
     * The banner flag and showTicketsCount always come from the stored event.
     */
    private fun displayBannerAndUpdateTicketCount(
        events: List<TmxEventListResponseBody.TmEvent>,
        storedEventList: List<TmxEventListResponseBody.TmEvent>,
    ): List<TmxEventListResponseBody.TmEvent> {
        return events.map { event ->
            val copiedEvent = storedEventList.firstOrNull { knownEvent ->
                knownEvent.mGlobalEventId != null && knownEvent.mGlobalEventId == event.mGlobalEventId &&
                        event.memberIdFilter != null && event.memberIdFilter == knownEvent.memberIdFilter
            }?.run {
                event.copy(
                    mTicketCount = if (mTicketCount != 0) mTicketCount else event.mTicketCount,
                    mTransferCount = if (mTransferCount != 0) mTransferCount else event.mTransferCount,
                    mResaleSoldCount = if (mResaleSoldCount != 0) mResaleSoldCount else event.mResaleSoldCount,
                    mTransferCompleteCount = if (mTransferCompleteCount != 0) mTransferCompleteCount else event.mTransferCompleteCount,
                    mTransferSentCount = if (mTransferSentCount != 0) mTransferSentCount else event.mTransferSentCount,
                    mResaleCount = if (mResaleCount != 0) mResaleCount else event.mResaleCount,
                    hasAddToPhoneBannerShown = hasAddToPhoneBannerShown,
                    showTicketsCount = showTicketsCount
                )
            }
            copiedEvent ?: event
        }
    }

    /**
     * Only hasAddToPhoneBannerShown is carried from a stored match. Every count and every other
     * field comes from the fresh response, so a banner marked as shown stays marked across
     * refreshes for the same archtics id and member.
     */
    private fun mergeEvents(
        events: List<TmxEventListResponseBody.TmEvent>,
        storedEvents: List<TmxEventListResponseBody.TmEvent>
    ): List<TmxEventListResponseBody.TmEvent> {
        // Iterates the fresh list: a fresh event with no stored match (same non-null
        // archticsEventId and memberIdFilter) is kept as-is, and a stored event with no fresh
        // counterpart is dropped.
        val mergedEvents = events.map { standardEvent ->
            val copiedEvent = storedEvents.firstOrNull { storedEvent ->
                storedEvent.getArchticsEventId() != null && storedEvent.getArchticsEventId() == standardEvent.getArchticsEventId() &&
                        storedEvent.memberIdFilter != null && storedEvent.memberIdFilter == standardEvent.memberIdFilter
            }?.let { storedEvent ->
                standardEvent.copy(
                    hasAddToPhoneBannerShown = storedEvent.hasAddToPhoneBannerShown
                )
            }
            copiedEvent ?: standardEvent
        }

        return mergedEvents
    }

    /**
     * Returns the live mutable list typed as List. In-place changes from updateEvent show through
     * it, but the new list made by populateEventInfoList does not reach a value a caller already
     * holds.
     */
    val eventInfoList: List<EventInfo>
        get() = mEventInfoList

    /**
     * Rewrites the cache file so that every cached event with a matching EventInfo takes that
     * entry's six counts and showTicketsCount. When no file exists, nothing is written. The id
     * comparison here is case-sensitive, while preserveTicketCounts and updateEvent ignore case.
     */
    private fun updateTicketCountInEventListCache() {
        val eventList: List<TmxEventListResponseBody.TmEvent>? = tmEventDataStore.getLatestKnownDataFromLocalFile(
            TmxConstants.Events.EVENTLIST_SER_FILENAME)
        eventList?.run {
            val updatedEventList = eventList.map { tmEvent ->
                val eventInfo = mEventInfoList.firstOrNull { eventInfo ->
                    eventInfo.mEventId.let {
                        // Matches a cached event to an in-memory EventInfo by the source-specific
                        // id (mHostEventId for HOST, otherwise mGlobalEventId) and by equal non-null
                        // memberIdFilter; third-party and null-source events never match, so their
                        // cached counts are left untouched.
                        it.isNotNullOrEmpty() && when (tmEvent.source) {
                            EventSource.ARCHTICS,
                            EventSource.SPORTXR,
                            EventSource.MICROFLEX -> tmEvent.mGlobalEventId
                            EventSource.HOST -> tmEvent.mHostEventId
                            null,
                            EventSource.THIRD_PARTY,
                            EventSource.THIRD_PARTY_PRIMARY,
                            EventSource.THIRD_PARTY_AGENT -> null
                        }.let { tmEventId ->
                            tmEventId.isNotNullOrEmpty() &&
                            eventInfo.mEventId == tmEventId &&
                            tmEvent.memberIdFilter != null &&
                            tmEvent.memberIdFilter == eventInfo.memberIdFilter
                        }
                    }
                }
                // hasAddToPhoneBannerShown is not copied back, so the file keeps whatever banner
                // flag it already had.
                eventInfo?.let {
                    tmEvent.copy(
                        mTicketCount = it.mTicketCount,
                        mTransferCount = it.mTransferCount,
                        mResaleSoldCount = it.mResaleSoldCount,
                        mTransferCompleteCount = it.mTransferCompleteCount,
                        mTransferSentCount = it.mTransferSentCount,
                        mResaleCount = it.mResaleCount,
                        showTicketsCount = it.showTicketsCount
                    )
                } ?: tmEvent
            }
            // The whole list is written back even when no event matched, leaving the content the
            // same but rewriting the file.
            tmEventDataStore.storeLatestDataToLocalFile(
                updatedEventList,
                TmxConstants.Events.EVENTLIST_SER_FILENAME
            )
        }
    }

    /**
     * Replaces every entry whose id matches the incoming one, ignoring case, following a rule on
     * memberIdFilter. If both filters are empty, the entry is replaced. If only the existing one
     * is empty, the entry is kept. If both are set and equal ignoring case, the entry is replaced.
     * If the existing one is set and the incoming one is empty, the comparison fails and the entry
     * is kept. For example, an existing "A" with an incoming "a" is replaced, and an existing "A"
     * with an incoming "B" is kept. The cache is updated afterwards.
     */
    fun updateEvent(eventInfo: EventInfo) {
        mEventInfoList.replaceAll { eventInfoIWant ->
            if (eventInfoIWant.mEventId.isNotNullOrEmpty() &&
                eventInfoIWant.mEventId.equals(eventInfo.mEventId, true)) {
                if (eventInfoIWant.memberIdFilter.isNullOrEmpty() &&
                    eventInfo.memberIdFilter.isNullOrEmpty())
                    return@replaceAll eventInfo
                else if (eventInfoIWant.memberIdFilter.isNullOrEmpty()) {
                    return@replaceAll eventInfoIWant
                }
                else if (eventInfoIWant.memberIdFilter.equals(
                        eventInfo.memberIdFilter, true)) {
                    return@replaceAll eventInfo
                }
            }
            eventInfoIWant
        }
        updateTicketCountInEventListCache()
    }

    /**
     * EventInfo fields are mutable and eventInfoList exposes the live list, so changes made
     * directly to its entries reach the cache file only through this call or updateEvent.
     */
    fun updateAllEvents() {
        updateTicketCountInEventListCache()
    }

    /**
     * A flat display model. It is a data class, so equals and hashCode cover every constructor
     * field, including the mutable ones. Parceling is written by hand: writeToParcel and
     * Creator.createFromParcel must read and write the same fields in the same order, so a new
     * field has to be added at the same position in both.
     */
    data class EventInfo(
        var mEventId: String? = null,
        var tapEventId: String?,
        var deviceBindingId: String?,
        var globalEventId: String? = null,
        var mHostOrderIds: List<String>?,
        var mEventName: String?,
        var mEventDate: TmxEventListResponseBody.EventDate?,
        var mEventVenue: String? = null,
        var mEventVenueId: String? = null,
        var mEventVenueDetails: String? = null,
        var mEventVenuePostalCode: String? = null,
        var mCountry: String? = null,
        var mEventImageLink: String? = null,
        var canBeTransfered: Boolean,
        var canBeSold: Boolean,
        var memberIdFilter: String?,
        var hasAddToPhoneBannerShown: Boolean,
        var isAttendeeBannerEnabled: Boolean,
        var mTicketCount: Int,
        var mTransferCount: Int,
        var mTransferSentCount: Int,
        var mResaleSoldCount: Int,
        var mTransferCompleteCount: Int,
        var mResaleCount: Int,
        var mEventCode: String?,
        var mHostEventId: String?,
        var mEventTimeZone: String?,
        var externalLink: TmxEventListResponseBody.ExternalLink?,
        var mIsPastEvent: Boolean,
        var mArtistName: String? = null,
        var mArtistId: String? = null,
        var mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
        var eventStatus: String?,
        var isSeriesChild: Boolean,
        var mThirdPartyResale: Boolean,
        var mF2FExchangeEnabled: Boolean,
        var lastUpdate: Long = 0,
        var mStreamingEvent: Boolean,
        var mDisplayDateTime: String? = "",
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding?,
        var mHealthCheck: TmxEventListResponseBody.HealthCheck?,
        var ticketManagement: TmxEventListResponseBody.TicketManagement?,
        var isSportXREvent: Boolean,
        var disableAddOns: Boolean,
        var latitude: Float?,
        var longitude: Float?,
        var bulkTransferEnabled: Boolean,
        var mSource: EventSource?,
        var assignEnabled: Boolean,
        var disableAddToWalletAssignMessaging: Boolean,
        val mEventVenueDetailsMediumCardFormat: String?,
        var showTicketsCount: Boolean,
        val isGlobal: Boolean,
        val mEventDescription: String?
    ) : Parcelable {

        /**
         * An event known only by what its card shows (as a preview draws it); everything else is
         * empty or off.
         */
        constructor(
            mEventName: String?,
            mEventDate: TmxEventListResponseBody.EventDate?,
            mEventVenue: String?,
            mThirdPartyResale: Boolean,
            mIsPastEvent: Boolean,
            mEventVenueDetailsMediumCardFormat: String?
        ) : this(
            null, null, null, null, null, mEventName, mEventDate, mEventVenue, null, null, null, null, null,
            false, false, null, false, false, 0, 0, 0, 0, 0, 0, null, null, null, null, mIsPastEvent, null, null,
            null, null, false, mThirdPartyResale, false, 0, false, "", null, null, null, false, false, null, null,
            false, null, false, false, mEventVenueDetailsMediumCardFormat, false, false, null
        )

        // Returns 0 because no field holds a file descriptor.
        override fun describeContents(): Int {
            return 0
        }

        // Booleans go out as 0/1 ints, nested response objects as Serializable, and each nullable
        // primitive, list or enum is preceded by a 0/1 int marking whether a value follows.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mEventId)
            dest.writeString(tapEventId)
            dest.writeString(deviceBindingId)
            dest.writeString(globalEventId)
            // writeStringList handles a null list, and createStringArrayList reads it back as
            // null.
            dest.writeStringList(mHostOrderIds);
            dest.writeString(mEventName)
            dest.writeSerializable(mEventDate)
            dest.writeString(mEventVenue)
            dest.writeString(mEventVenueId)
            dest.writeString(mEventVenueDetails)
            dest.writeString(mEventVenuePostalCode)
            dest.writeString(mCountry)
            dest.writeString(mEventImageLink)
            dest.writeInt(if (canBeTransfered) 1 else 0)
            dest.writeInt(if (canBeSold) 1 else 0)
            dest.writeString(memberIdFilter)
            dest.writeInt(if (hasAddToPhoneBannerShown) 1 else 0)
            dest.writeInt(if (isAttendeeBannerEnabled) 1 else 0)
            dest.writeInt(mTicketCount)
            dest.writeInt(mTransferCount)
            dest.writeInt(mTransferSentCount)
            dest.writeInt(mResaleSoldCount)
            dest.writeInt(mTransferCompleteCount)
            dest.writeInt(mResaleCount)
            dest.writeString(mEventCode)
            dest.writeString(mHostEventId)
            dest.writeString(mEventTimeZone)
            dest.writeSerializable(externalLink)
            dest.writeInt(if (mIsPastEvent) 1 else 0)
            dest.writeString(mArtistName)
            dest.writeString(mArtistId)
            // The host-order list is written as a presence flag, then a count, then each order as
            // a Serializable. The Creator reads it back in that same order.
            if (mHostOrders == null) {
                dest.writeInt(0) // no value in the list
            } else {
                dest.writeInt(1) // has value in the list
                dest.writeInt(mHostOrders!!.size) // size of the list
                for (hostOrders in mHostOrders!!) {
                    dest.writeSerializable(hostOrders) // now write the model object
                }
            }
            dest.writeString(eventStatus)
            dest.writeInt(if (isSeriesChild) 1 else 0)
            dest.writeInt(if (mThirdPartyResale) 1 else 0)
            dest.writeInt(if (mF2FExchangeEnabled) 1 else 0)
            dest.writeLong(lastUpdate)
            dest.writeInt(if (mStreamingEvent) 1 else 0)
            dest.writeString(mDisplayDateTime)
            dest.writeSerializable(mPromoterBranding)
            dest.writeSerializable(mHealthCheck)
            dest.writeSerializable(ticketManagement)
            dest.writeInt(if (isSportXREvent) 1 else 0)
            dest.writeInt(if (disableAddOns) 1 else 0)
            // Latitude and longitude each get their own presence flag, so either one can be null
            // on its own.
            if (latitude == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(latitude!!)
            }
            if (longitude == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(longitude!!)
            }
            dest.writeInt(if (bulkTransferEnabled) 1 else 0)
            // The enum goes out by name. EventSource.valueOf on the reading side throws
            // IllegalArgumentException for a name that is not in the enum.
            if(mSource == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeString(mSource?.name);
            }
            dest.writeInt(if (assignEnabled) 1 else 0)
            dest.writeInt(if (disableAddToWalletAssignMessaging) 1 else 0)
            dest.writeString(mEventVenueDetailsMediumCardFormat)
            dest.writeInt(if (showTicketsCount) 1 else 0)
            dest.writeInt(if (isGlobal) 1 else 0)
            dest.writeString(mEventDescription)
        }

        // Each argument is read in the same order writeToParcel wrote it. Kotlin evaluates
        // constructor arguments from left to right, which is what keeps this sequence correct.
        class Creator : Parcelable.Creator<EventInfo> {
            override fun createFromParcel(parcel: Parcel): EventInfo {
                val eventInfo = EventInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readSerializable() as TmxEventListResponseBody.EventDate?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as TmxEventListResponseBody.ExternalLink?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The count written by writeToParcel sets both the list's starting
                        // capacity and how many items are read.
                        val readInt: Int = parcel.readInt()
                        val hostOrdersReceived: MutableList<TmxEventListResponseBody.HostOrder> = ArrayList(readInt)
                        for (i in 0 until readInt) {
                            hostOrdersReceived.add(parcel.readSerializable() as TmxEventListResponseBody.HostOrder)
                        }
                        hostOrdersReceived
                    } else null,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readSerializable() as TmxEventListResponseBody.PromoterBranding?,
                    parcel.readSerializable() as TmxEventListResponseBody.HealthCheck?,
                    parcel.readSerializable() as TmxEventListResponseBody.TicketManagement?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) EventSource.valueOf(parcel.readString()!!) else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
                return eventInfo
            }

            /**
             * Gives the framework an array of nulls of the requested size, to be filled by
             * createFromParcel.
             */
            override fun newArray(size: Int): Array<EventInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventInfo> = Creator()

            /**
             * mEventId is the host event id for HOST and the global event id for every other
             * source, including null. preserveTicketCounts and updateTicketCountInEventListCache
             * choose their ids the same way, so the ids line up. Venue-derived fields are null
             * when getVenue() or its nested parts are null. The later arguments are named so they
             * can follow the positional ones.
             */
            fun fromTmEvent(tmEvent: TmxEventListResponseBody.TmEvent): EventInfo {
                val transferId: String? = when (tmEvent.source) {
                    null,
                    EventSource.MICROFLEX,
                    EventSource.SPORTXR,
                    EventSource.ARCHTICS,
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.THIRD_PARTY_AGENT-> tmEvent.mGlobalEventId
                    EventSource.HOST -> tmEvent.mHostEventId
                }
                return EventInfo(
                    transferId,
                    tmEvent.tapEventId,
                    tmEvent.deviceBindingId,
                    tmEvent.mGlobalEventId,
                    tmEvent.mHostOrderIds,
                    tmEvent.mName,
                    tmEvent.mEventDate,
                    tmEvent.getVenue()?.venueName,
                    tmEvent.getVenue()?.venueId,
                    tmEvent.getVenue()?.venueAddress,
                    tmEvent.getVenue()?.address?.postalCode,
                    tmEvent.getVenue()?.address?.country,
                    tmEvent.mEventImage?.eventImageUrl,
                    tmEvent.canBeTransfered.toBoolean(),
                    tmEvent.canBeSold.toBoolean(),
                    tmEvent.memberIdFilter,
                    tmEvent.hasAddToPhoneBannerShown,
                    tmEvent.isAttendeeBannerEnabled,
                    tmEvent.mTicketCount,
                    tmEvent.mTransferCount,
                    tmEvent.mTransferSentCount,
                    tmEvent.mResaleSoldCount,
                    tmEvent.mTransferCompleteCount,
                    tmEvent.mResaleCount,
                    tmEvent.mEventCode,
                    tmEvent.mHostEventId,
                    tmEvent.getVenue()?.mTimeZone,
                    tmEvent.externalLink,
                    tmEvent.isPastEvent(),
                    tmEvent.mAttraction?.mName,
                    tmEvent.mAttraction?.mId,
                    tmEvent.getHostOrders(),
                    tmEvent.mEventStatus,
                    tmEvent.isSeriesChild(),
                    tmEvent.mThirdPartyResale,
                    tmEvent.isF2FExchangeEnabled(),
                    mStreamingEvent = tmEvent.isStreamingEvent(),
                    mDisplayDateTime = tmEvent.mEventDate?.mDisplayDateTime,
                    mPromoterBranding = tmEvent.mPromoterBranding,
                    mHealthCheck = tmEvent.mHealthCheck,
                    ticketManagement = tmEvent.ticketManagement,
                    isSportXREvent = tmEvent.isSportXREvent,
                    latitude = tmEvent.getVenue()?.geoLocation?.latitude,
                    longitude = tmEvent.getVenue()?.geoLocation?.longitude,
                    mSource = tmEvent.source,
                    disableAddOns = tmEvent.disableAddOn,
                    bulkTransferEnabled = tmEvent.bulkTransferEnabled,
                    assignEnabled = tmEvent.assignEnabled,
                    disableAddToWalletAssignMessaging = tmEvent.disableAddToWalletAssignMessaging,
                    mEventVenueDetailsMediumCardFormat = tmEvent.getVenue()?.address?.let { createVenueDetails(it) },
                    showTicketsCount = tmEvent.showTicketsCount,
                    isGlobal = tmEvent.isGlobal,
                    mEventDescription = tmEvent.mDescription
                )
            }

            /**
             * Builds the short venue line for the card. For example, city "Springfield" with
             * region "IL" gives "Springfield - IL". City alone gives "- Springfield", region alone
             * gives "- IL", and when neither passes isNotNullOrEmpty the result is null.
             */
            private fun createVenueDetails(address: TmxEventListResponseBody.Venue.Address): String? {
                return if (address.mCity.isNotNullOrEmpty() && address.mRegion.isNotNullOrEmpty()) {
                    address.mCity + " - " + address.mRegion
                } else if (address.mCity.isNotNullOrEmpty()) {
                    "- " + address.mCity
                } else if (address.mRegion.isNotNullOrEmpty()) {
                    "- " + address.mRegion
                } else {
                    null
                }
            }
        }
    }
}
