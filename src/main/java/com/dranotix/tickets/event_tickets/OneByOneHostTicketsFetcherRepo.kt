/*
 * Fetches an event's tickets by sending one request per host order and merging the results into a
 * single response body. fetchTickets builds the query map for each order, awaits
 * makeGetTicketsCallAsync for each in turn and collects every Either. It then copies tickets,
 * voided orders and polling orders from the successful results into a fresh
 * TmxEventTicketsResponseBody. makeGetTicketsCallAsync runs the Retrofit service call on the IO
 * dispatcher and turns a failure into a reported error plus an Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

class OneByOneHostTicketsFetcherRepo(
    private val service : HostTicketsFetcherRepository.Service
) : TicketsFetcherRepository{

    override suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, globalId:String, isNfcSupported: Boolean, deviceKeyId: String? , deviceKeySignature: String? , packageName: String?,  token:String?): Either<String, TmxEventTicketsResponseBody> {
        val responses = ArrayList<Either<String,TmxEventTicketsResponseBody>>()

        // A null host-order list makes no calls and yields an empty combined body.
        eventInfo.mHostOrders?.let { orders ->
            for (hostOrder in orders){
                val apiQueries =  mutableMapOf<String,String>()
                // A missing id is sent as the literal string null rather than leaving out the key.
                apiQueries["orderIds[]"] = hostOrder.mOrderId ?: "null"
                apiQueries["tapOrderIds[]"] = hostOrder.mLegacyOrderId ?: "null"
                // The tap event id is sent only for a series child whose id is not blank.
                apiQueries["tapEventIds[]"] = eventInfo.tapEventId?.takeIf { it.isNotBlank() && eventInfo.isSeriesChild } ?: "null"
                apiQueries["nfcCapableDevice"] = isNfcSupported.toString()
                // The device key fields are added only when present, unlike the order ids.
                deviceKeyId?.let { apiQueries["deviceKeyId"] = it }
                deviceKeySignature?.let { apiQueries["deviceKeySignature"] = it }

                // The requests run one after another, and each one suspends until its response or
                // failure arrives.
                val response = makeGetTicketsCallAsync(globalId,token,packageName,eventInfo.mEventId ?: "", apiQueries)
                responses.add(response)
            }
        }

        val combinedResponse= TmxEventTicketsResponseBody()

        // Failed responses add nothing because the first handler passed to wrap is empty. The
        // second handler appends each non-null list through safe calls on the combined body.
        responses.forEach { response ->
            response.wrap(
                    {
                    } ,
                    { data ->
                        data.tickets?.let { tickets ->
                            combinedResponse.tickets?.addAll(tickets)
                        }

                        data.voidedOrders?.let { voidedOrders ->
                            combinedResponse.voidedOrders?.addAll(voidedOrders)
                        }

                        data.pollingOrders?.let { pollingOrders ->
                            combinedResponse.pollingOrders?.addAll(pollingOrders)
                        }

                        combinedResponse
                    }
            )
        }
        // The result is always Data, even when every request failed or there were no orders.
        return Either.Data(combinedResponse)
    }

    private suspend fun makeGetTicketsCallAsync(globalId: String?, token: String?, packageName: String?, eventId: String?, queries: Map<String, String>) : Either<String, TmxEventTicketsResponseBody> {
        return try {

            withContext(Dispatchers.IO){
                Either.Data(service.getTickets(globalId,token,packageName, eventId, queries))
            }


        }catch(e:Throwable){
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // request error.
            if (e is CancellationException) throw e
            // HttpException keeps its status code; other failures report 0.
            val (code, message) = when (e) {
                is HttpException -> e.code() to e.message()
                is IOException, is Exception -> 0 to (e.message ?: "")
                else -> 0 to ""
            }
            // The global handler receives the code as a Double and the message, while the caller
            // only gets an Error with an empty string.
            HandlerErrorResponse.getHandlerError().sendErrorResponse(ErrorResponse(code.toDouble(), message))
            Either.Error("")
        }

    }
}
