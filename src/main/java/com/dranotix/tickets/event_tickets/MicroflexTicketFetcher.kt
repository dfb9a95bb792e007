/*
 * Builds the ticket list for one event, falling back to locally stored tickets when the network
 * fetch yields none. getTicketsAsync post-processes a fresh response and mutates eventInfo along
 * the way. fetchTickets maps the fetched tickets and persists them under the event and its first
 * host order id. It then reloads the stored list and returns it with posting and transfer tickets
 * computed from the fetched copy.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MicroflexTicketFetcher(private val ticketsFetcherRepository: TicketsFetcherRepository,
                                      private val ticketsLocalRepository: TicketsLocalRepository,
                                      private val eventTicketMapper: EventTicketMapper,
                                      private val availablePostingTransferMapper: AvailablePostingTransferMapper,
                                      private val secureEntryClock: SecureEntryClock,
                                      private val encodedOrderSetter: EncodedOrderSetter,
                                      private val voidedOrderAdder: VoidedOrderAdder,
                                      private val userInfoManager: UserInfoManager,
                                      private val context: Context) : TicketsFetcher {

    override suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo,
                                      isNfcSupported: Boolean): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {
        // An Error result is dropped here, so a failed fetch behaves like an empty ticket list.
        val responseData = (getTicketsAsync(eventInfo, userInfoManager.globalUserId, isNfcSupported) as? Either.Data)?.d
        val tickets = responseData?.tickets ?: listOf()
        // The mapper gets this mutable copy, and posting and transfer tickets are later computed
        // from it rather than from the stored list.
        val ticketInfoList = tickets.toMutableList()
        eventTicketMapper.map(ticketInfoList, eventInfo, TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription())
        val orderId = eventInfo.mHostOrders?.let {
            // Only the first host order counts. A null or empty list, or a null first entry, gives
            // an empty order id.
            if (it.isNotEmpty()) it.first()?.mOrderId else null
        } ?: ""

        // Nothing is persisted for an empty result, so the load below can still return tickets
        // stored earlier under the same key.
        if (tickets.isNotEmpty()) {
            ticketsLocalRepository.persistTickets(eventInfo, tickets, orderId, "", "ticketInfoList")
        }
        // The returned list always comes from storage, keyed the same way as the persist call
        // above.
        val ticketList = ticketsLocalRepository.loadTickets(eventInfo, orderId, "", "ticketInfoList")
        if (!ticketList.isNullOrEmpty()) {
            val result =
                    availablePostingTransferMapper.getAvailablePostingTransferTickets(ticketInfoList)
            return@withContext Either.Data(TicketsFetcher.Response(eventInfo, ticketList,
                    result.postingTickets, result.transferTickets))
        }
        Either.Error("")
    }

    private suspend fun getTicketsAsync(eventInfo: TmxEventListModel.EventInfo,
                                        globalUserId: String,
                                        isNfcSupported: Boolean): Either<String, TmxEventTicketsResponseBody> {
        return ticketsFetcherRepository.fetchTickets(eventInfo, globalUserId, isNfcSupported)
                .wrap({
                    Either.Error(it)
                }, { responseBody ->
                    if (responseBody.hasRotatingEntryTicket()) {
                        secureEntryClock.syncTime()
                    }
                    encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(responseBody)

                    responseBody.tickets?.let {
                        // This is written onto the caller's eventInfo. For example, 3 returned
                        // tickets set mTicketCount to 3, while a null list leaves it unchanged.
                        eventInfo.mTicketCount = it.size
                    }

                    responseBody.tickets?.forEach { eventTicket ->
                        if (eventTicket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                            // A PENDING transfer is counted as exactly one sent transfer, whatever
                            // value it held before.
                            eventTicket.mTransferSentCount = 1
                        }
                    }
                    voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(responseBody)

                    Either.Data(responseBody)
                }) as Either<String, TmxEventTicketsResponseBody>
    }

}
