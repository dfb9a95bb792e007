/*
 * Fetches a host event's tickets on the IO dispatcher and can prove device binding with a signed,
 * attested device key. fetchTickets signs a stored device key when binding is enabled and a
 * binding id exists. It sends the key's id, signature and attestation through getTicketsAsync. If
 * the response says binding is required, it binds the device and repeats the request with the new
 * key. Every path ends in processTicketsResponse, which maps the tickets, writes them locally and
 * reads them back, so callers get what was stored.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.getOrNull
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.event_tickets.TicketsFetcher.Response
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state of its own, but writes to the EventInfo it is given and to
 * ticketsLocalRepository.
 */
internal class HostTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager
) : TicketsFetcher {
    override suspend fun fetchTickets(
        eventInfo: EventInfo,
        isNfcSupported: Boolean,
    ): Either<String, Response> {
        return withContext(Dispatchers.IO) {
            val deviceBindingId = eventInfo.deviceBindingId
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
            // The signed key is null unless the binding flag is on, the event has a binding id and
            // authentication is available; failing to find or sign the key also yields null, and
            // the request then goes out without key fields instead of failing.
            val signedDeviceKey = (if (
                configManager.isSafetixDeviceBindingEnabled
                && deviceBindingId != null
                && tmAuthentication != null
            ) {
                tmAuthentication
                    .findDeviceKey(context, AuthSource.HOST, context.packageName)
                    .getOrNull()?.let { deviceKey ->
                        tmAuthentication.signAndAttestDeviceKey(
                            deviceKey,
                            deviceBindingId,
                            AuthSource.HOST
                        )
                    }
            } else {
                null
            })?.getOrNull()

            // Each value is a base64url string taken from the same signed key, and each is null
            // when that key is null.
            val deviceKeyId = signedDeviceKey?.key?.key?.deviceKeyId?.toBase64Url()
            val deviceKeySignature = signedDeviceKey?.toByteArray()?.toBase64Url()
            val token = signedDeviceKey?.key?.attestation?.toBase64Url()

            val ticketsResponse = getTicketsAsync(
                eventInfo,
                userInfoManager.globalUserId,
                isNfcSupported,
                deviceKeyId,
                deviceKeySignature,
                token
            )
            // A failed first request becomes a null body, which processTicketsResponse treats as
            // having no tickets; the error text is dropped here.
            val ticketResponseBody = if (ticketsResponse.isData) {
                (ticketsResponse as Either.Data<TmxEventTicketsResponseBody>).d
            } else {
                null
            }

            // the binding id is read again after the tickets request
            val currentDeviceBindingId = eventInfo.deviceBindingId
            // Binding is tried only when the server response asks for it; a null body compares as
            // not true, so a failed first request never leads to binding.
            if (ticketResponseBody?.isDeviceKeyBindingRequired() == true
                && configManager.isSafetixDeviceBindingEnabled
                && currentDeviceBindingId != null
            ) {
                val bindingResult = TicketsSDKSingleton.getTMAuthentication()?.bindDeviceToEvent(
                    context,
                    AuthSource.HOST,
                    currentDeviceBindingId,
                    context.packageName
                )

                // Generic, specific and null results fall back to the first response; a network
                // error does too, but the too-many-bindings flag is true only when its message
                // equals that text exactly.
                return@withContext when (bindingResult) {
                    is BaseResult.GenericError,
                    is BaseResult.SpecificError,
                    null -> processTicketsResponse(ticketResponseBody, eventInfo)

                    is BaseResult.NetworkError -> processTicketsResponse(
                        ticketResponseBody,
                        eventInfo,
                        bindingResult.message == "Maximum number of device key bindings reached"
                    )

                    is BaseResult.Success -> {
                        val signedDeviceKeyResponse = bindingResult.value
                        val deviceKeyId =
                            signedDeviceKeyResponse.key.key.deviceKeyId.toBase64Url()
                        val deviceKeySignature = signedDeviceKeyResponse.toByteArray().toBase64Url()
                        val token = signedDeviceKeyResponse.key.attestation.toBase64Url()

                        // After a successful binding the request is repeated with the newly bound
                        // key; if this second request fails it becomes null and is handled as no
                        // tickets, without reusing the first body.
                        val newTicketResponseBody = (getTicketsAsync(
                            eventInfo,
                            userInfoManager.globalUserId,
                            isNfcSupported,
                            deviceKeyId,
                            deviceKeySignature,
                            token
                        ) as? Either.Data<TmxEventTicketsResponseBody>)?.d

                        processTicketsResponse(newTicketResponseBody, eventInfo)
                    }
                }
            }

            return@withContext processTicketsResponse(ticketResponseBody, eventInfo)
        }
    }

    private suspend fun processTicketsResponse(
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false
    ): Either<String, Response> {
        // A null body and a null ticket list both become an empty list, and persistTickets then
        // writes nothing.
        val tickets = ticketsResponseBody?.tickets ?: emptyList<EventTicket>()
        val mutableTicketList = tickets.toMutableList()

        val tmxFakeTicketHelper = TmxFakeTicketHelper(context, eventInfo)
        // The mapped mutable copy is what gets persisted and is later split into posting and
        // transfer tickets.
        eventTicketMapper.map(
            mutableTicketList,
            eventInfo,
            tmxFakeTicketHelper.prepareEventDateTimeDescription()
        )
        // The first host order's id is the storage key for both the write and the read below, so
        // both use the same order.
        val orderId = eventInfo.mHostOrders?.firstOrNull()?.mOrderId ?: ""
        persistTickets(
            mutableTicketList,
            eventInfo,
            orderId,
            ticketType = "ticketInfoList"
        )
        // Reading back after writing means tickets stored earlier for this event and order can
        // still be returned when the fresh list was empty and nothing new was written.
        val newTicketList = ticketsLocalRepository.loadTickets(
            eventInfo,
            orderId,
            "",
            ticketType = "ticketInfoList"
        )
        // The result depends only on what storage returns: an empty or null stored list gives an
        // error even if the fetch itself succeeded.
        if (!newTicketList.isNullOrEmpty()) {
            val postingTransferTickets =
                availablePostingTransferMapper.getAvailablePostingTransferTickets(
                    mutableTicketList
                )
            return Either.Data(
                Response(
                    eventInfo,
                    newTicketList,
                    postingTransferTickets.postingTickets,
                    postingTransferTickets.transferTickets,
                    didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings
                )
            )
        }
        return Either.Error("")
    }

    /**
     * Delegates to the repository and passes errors through as Either.Error; only a successful
     * body gets the side effects below before being returned.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun getTicketsAsync(
        eventInfo: EventInfo,
        globalId: String,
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
            token
        ).wrap(
            { error: String -> Either.Error(error) },
            { it: TmxEventTicketsResponseBody ->
                if (it.hasRotatingEntryTicket()) secureEntryClock.syncTime()
                // The clock is synced only for responses with rotating entry tickets, before the
                // order and voided-order setup runs on the same body.
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(it)
                // The shared EventInfo ticket count changes only when the list is present; a null
                // list keeps the old count.
                it.tickets?.let { tickets ->
                    eventInfo.mTicketCount = tickets.size
                }
                it.tickets?.forEach { ticket ->
                    if (ticket.transferStatus == EventTicket.TransferStatus.PENDING) {
                        // Every pending transfer gets a sent count of 1, which overwrites any
                        // earlier value.
                        ticket.mTransferSentCount = 1
                    }
                }
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(
                    it
                )
                Either.Data(it)
            }
        ) as Either<String, TmxEventTicketsResponseBody>

    private suspend fun persistTickets(
        ticketList: List<EventTicket>?,
        eventInfo: EventInfo,
        orderId: String,
        ticketType: String
    ) {
        // Null or empty lists are never written, so tickets stored earlier for this event and
        // order stay in place instead of being cleared.
        if (!ticketList.isNullOrEmpty()) {
            ticketsLocalRepository.persistTickets(
                eventInfo,
                ticketList,
                orderId,
                "",
                ticketType
            )
        }
    }
}
