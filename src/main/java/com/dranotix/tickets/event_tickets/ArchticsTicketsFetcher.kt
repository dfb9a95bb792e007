/*
 * Fetches one event's tickets from the remote repository, merges them with resale postings, saves
 * the merged list locally and returns what is then read back from local storage. When device
 * binding is enabled, the ticket request carries a device key that has been signed and attested
 * for the event's binding id. If the server says binding is required, the device is bound and the
 * tickets are fetched again. fetchTickets drives the flow: getTickets and getPostingTicketsAsync,
 * then processTicketsResponse, which persists, reloads and splits the tickets into posting and
 * transfer candidates. The shared archticsMember decides whether sold or posted tickets are
 * filtered out and whether postings are requested.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.getOrNull
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.isNativePostingEnabledInCurrentMarketPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null archticsMember changes two things: getTickets strips posted, pending and sold tickets,
 * and getPostingTicketsAsync returns null without a network call.
 */
class ArchticsTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val postingsRepository: TicketPostingsRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val ticketPostingMapper: TicketPostingMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val voidMapper: VoidTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val archticsMember: UserInfoManager.MemberInfo?,
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    /**
     * Runs entirely on Dispatchers.IO. Every path ends in processTicketsResponse, so the caller
     * gets either the reloaded local tickets or an error.
     */
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> =
        withContext(Dispatchers.IO) {

            // A null event id becomes an empty string, and it is used only for the postings
            // request.
            val eventId = eventInfo.mEventId ?: ""
            val deviceBindingId = eventInfo.deviceBindingId
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
            // A signed key is built only when the feature flag is on, the event has a binding id
            // and authentication is available. Otherwise response is null, all three key values
            // below are null and the tickets are requested without a device key.
            val response = if (configManager.isSafetixDeviceBindingEnabled
                    && deviceBindingId != null
                    && tmAuthentication != null) {
                // A failed or missing device key lookup yields null through getOrNull, so the
                // signing step is skipped.
                tmAuthentication.findDeviceKey(context, AuthSource.ARCHTICS, context.packageName)?.getOrNull()?.let { tmxSafetixDeviceKey ->
                    tmAuthentication.signAndAttestDeviceKey(tmxSafetixDeviceKey, deviceBindingId, AuthSource.ARCHTICS)
                }
            } else null

            // The three values are base64url encodings of parts of the same signed result. Any
            // part that is missing leaves only its own value null.
            val deviceKeyId =
                response?.getOrNull()?.key?.key?.deviceKeyId?.let { toBase64Url(it) }
            val deviceSignature =
                response?.getOrNull()?.toByteArray()?.let { toBase64Url(it) }
            val token =
                response?.getOrNull()?.key?.attestation?.let { toBase64Url(it) }

            val ticketsResponse: Either<String, TmxEventTicketsResponseBody> = getTickets(
                    userInfoManager.globalUserId,
                    eventInfo,
                    isNfcSupported,
                    deviceKeyId,
                    deviceSignature,
                    token
                )

            // Postings are fetched once and reused by every branch below, including the second
            // fetch after binding.
            val postingsResponse = if (isNativePostingEnabledInCurrentMarketPlace(
                    configManager,
                    eventInfo
                )
            ) getPostingTicketsAsync(eventId) else null

            // A failed ticket fetch gives a null body, so processTicketsResponse then works from
            // postings alone.
            val responseBody = if (ticketsResponse.isData) {
                (ticketsResponse as Either.Data<TmxEventTicketsResponseBody>).d
            } else null

            val eventDeviceBindingId = eventInfo.deviceBindingId

            // Rebinding happens only when a body was received, the server reports that binding is
            // required, the flag is on and the event has a binding id.
            if (responseBody != null
                && responseBody.isDeviceKeyBindingRequired()
                && configManager.isSafetixDeviceBindingEnabled
                && eventDeviceBindingId != null) {

                // Authentication is looked up again here. If it is unavailable, result is null and
                // the last when branch handles it.
                val result = TicketsSDKSingleton.getTMAuthentication()?.bindDeviceToEvent(
                    context,
                    AuthSource.ARCHTICS,
                    eventDeviceBindingId,
                    context.packageName
                )

                when (result) {
                    is BaseResult.Success -> {
                        // These use the same encoding as the first pass, but they come from the
                        // new binding result.
                        val deviceKeyId = toBase64Url(result.value.key.key.deviceKeyId)
                        val deviceSignature = toBase64Url(result.value.toByteArray())
                        val token = toBase64Url(result.value.key.attestation)

                        val ticketsResponse: Either<String, TmxEventTicketsResponseBody> = getTickets(
                            userInfoManager.globalUserId,
                            eventInfo,
                            isNfcSupported,
                            deviceKeyId,
                            deviceSignature,
                            token
                        )
                        // If this second fetch fails, the first response body is not used and only
                        // postings feed the result.
                        val responseBody = (ticketsResponse as? Either.Data<TmxEventTicketsResponseBody>)?.d

                        return@withContext processTicketsResponse(
                            postingsResponse,
                            responseBody,
                            eventInfo
                        )
                    }
                    is BaseResult.NetworkError -> {
                        // The too-many-bindings flag is true only when the error message matches
                        // this exact text. Either way, the first response body is still processed.
                        return@withContext processTicketsResponse(
                            postingsResponse,
                            responseBody,
                            eventInfo,
                            result.message == "Maximum number of device key bindings reached"
                        )
                    }
                    is BaseResult.GenericError , is BaseResult.SpecificError, null -> {
                        // Other errors, and a null result, fall back to the first response with
                        // the flag left false.
                        return@withContext processTicketsResponse(
                            postingsResponse,
                            responseBody,
                            eventInfo
                        )
                    }
                }

            } else {
                return@withContext processTicketsResponse(
                    postingsResponse,
                    responseBody,
                    eventInfo,
                    false
                )
            }
        }

    /**
     * Merges server tickets with mapped postings, maps them against the event, persists them and
     * returns the list reloaded from local storage. The returned Response is built from that
     * reloaded list, not the in-memory one.
     */
    internal suspend fun processTicketsResponse(
        postingsResponse: Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>?,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: TmxEventListModel.EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false
    ): Either<String, TicketsFetcher.Response> {
        // A postings error, or no postings request at all, is treated as no postings.
        val postings = if (postingsResponse != null && postingsResponse.isData) {
            (postingsResponse as Either.Data<List<TmxPostingDetailsResponseBody.TmxPostingItem>>).d
        } else null

        val event = eventInfo

        // initialize the list of tickets returned from the backend
        val ticketList = ticketsResponseBody?.tickets ?: listOf()

        // initialize the list of posting tickets (mapped)
        val postingTickets = postings?.let { ticketPostingMapper.map(it) }
            ?: listOf()

        // create a combined ticket list
        val combinedTicketList = ticketList.toMutableList()

        // add any posting tickets that are not already in our combined ticketList
        postingTickets.forEach { postingTicket ->
            if (!combinedTicketList.any {
                    // Ids are compared without regard to case, so a server ticket "AB12" hides a
                    // posting ticket "ab12".
                    it.mTicketId.equals(postingTicket.mTicketId, ignoreCase = true)
                }) {
                // Each new posting ticket goes to the front, so postings end up in reverse order
                // ahead of server tickets. For example, postings P1 and P2 with tickets [T1] give
                // [P2, P1, T1].
                combinedTicketList.add(0, postingTicket)
            }
        }

        val mutableList = combinedTicketList.toMutableList()

        //Map tickets with event
        eventTicketMapper.map(mutableList, event, TmxFakeTicketHelper(context, event).prepareEventDateTimeDescription())

        // save
        val memberId: String = if (archticsMember != null) archticsMember.localId ?: "" else ""

        // Saved under the "ticketInfoList" type and the member's local id, or an empty id when
        // there is no member or no local id. loadLocalTicketsAsync reads back the same key.
        persistTickets(mutableList, event, memberId, "ticketInfoList")

        // re-pull from persisted tickets file and map to output tickets
        val ticketInfoList = loadLocalTicketsAsync(event, memberId)

        // An empty merged list is not written, so the outcome then depends on whatever the local
        // repository already holds.
        if (!ticketInfoList.isNullOrEmpty()) {

            // Splits the reloaded tickets into those offered for posting and those offered for
            // transfer.
            val availablePostingTransferBundle = availablePostingTransferMapper.getAvailablePostingTransferTickets(ticketInfoList)

            return Either.Data(
                TicketsFetcher.Response(
                    event,
                    ticketInfoList,
                    availablePostingTransferBundle.postingTickets,
                    availablePostingTransferBundle.transferTickets,
                    didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings))
        }

        // Returned when local storage gives back null or an empty list.
        return Either.Error("")
    }

    /**
     * Passes a repository error through unchanged. On success it adjusts the body before returning
     * it.
     */
    internal suspend fun getTickets(
        globalId: String,
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> =
        ticketsFetcherRepository.fetchTickets(
            eventInfo,
            globalId,
            isNfcSupported,
            deviceKeyId,
            deviceKeySignature,
            context.packageName,
            token)
            .wrap(
                { Either.Error(it) },
                {
                    // Rotating entry tickets need the secure-entry clock in sync with the server
                    // before they are shown.
                    if (it.hasRotatingEntryTicket()) {
                        secureEntryClock.syncTime()
                    }

                    it.apply {
                        tickets?.let {
                            // The count is taken before filtering, so it includes tickets removed
                            // below. For example, three tickets with one SOLD leave two in the
                            // list but a count of 3.
                            eventInfo.mTicketCount = it.size
                            val ticketList = it.toMutableList()
                            // walk backwards so removals keep the remaining indices valid
                            for (index in ticketList.size - 1 downTo 0) {
                                val ticket = ticketList[index]
                                val postingStatus = ticket.postingStatus
                                // Without a member, tickets that are posted, sold or pending
                                // posting or cancellation are dropped.
                                if (archticsMember == null && (postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED
                                        || postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
                                        || postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_CANCELLED
                                        || postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD)) {
                                    ticketList.removeAt(index)
                                }
                                // A pending transfer is recorded as one sent transfer.
                                if (ticket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                                    ticket.mTransferSentCount = 1
                                }
                            }
                            // Replaces the body's tickets with the filtered copy.
                            tickets = ticketList
                        }

                    }.also {
                        // Non-empty voided orders are mapped into one ticket placed at the front.
                        // If the body has no ticket list, a new list is created holding just that
                        // ticket.
                        it.voidedOrders?.takeIf { it.isNotEmpty() }
                            ?.let { voidedOrders ->
                                it.tickets?.apply {
                                    add(0, voidMapper.map(voidedOrders, eventInfo))
                                } ?: run { it.tickets = mutableListOf(voidMapper.map(voidedOrders, eventInfo)) }
                            }
                    }
                        .let { Either.Data(it) }
                }
            ) as Either<String, TmxEventTicketsResponseBody>

    /**
     * Returns null when there is no member or the member cannot resell. Callers then treat
     * postings as absent.
     */
    private suspend fun getPostingTicketsAsync(
        eventId: String
    ): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>? =
        archticsMember?.let {
            if (!it.canResell) {
                // Skip call if posting disabled
                return null
            }
            // A successful null payload becomes an empty list.
            postingsRepository.fetchPostingTickets(eventId).wrap(
                { Either.Error(it) },
                { Either.Data(it ?: listOf()) }
            ) as Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>
        }

    /**
     * Null or empty lists are not written, so stored tickets are left as they were.
     */
    private suspend fun persistTickets(
        ticketList: List<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String,
        ticketType: String
    ) {
        ticketList
            ?.takeIf { it.isNotEmpty() }
            ?.let { ticketsLocalRepository.persistTickets(eventInfo, it, "", memberId, ticketType) }
    }

    /**
     * Reads with the same empty second argument, member id and "ticketInfoList" type that
     * persistTickets writes with.
     */
    private suspend fun loadLocalTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String
    ): List<TmxEventTicketsResponseBody.EventTicket>? = ticketsLocalRepository.loadTickets(
        eventInfo,
        "",
        memberId,
        "ticketInfoList"
    )
}
