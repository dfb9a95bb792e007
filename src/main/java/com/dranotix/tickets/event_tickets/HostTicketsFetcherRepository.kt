/*
 * Fetches the secure tickets of one event from the host backend and wraps the outcome in an
 * Either. fetchTickets turns the event's host orders and the device flags into query parameters.
 * It passes them, with the user, integrity and package headers, to the Retrofit Service on the IO
 * dispatcher, and returns the parsed body as Either.Data. Any failure other than coroutine
 * cancellation becomes an ErrorResponse, goes to the shared HandlerErrorResponse handler, and
 * comes back as an Either.Error with no details.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

class HostTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            // LinkedHashMap keeps insertion order, so the query parameters go out in the order
            // they are added below.
            val queryMap = LinkedHashMap<String, String>()

            val orderIds = mutableListOf<String>()
            val tapOrderIds = mutableListOf<String>()
            eventInfo.mHostOrders?.forEach { order ->
                order.mOrderId?.let(orderIds::add)
                order.mLegacyOrderId?.let(tapOrderIds::add)
            }

            // Ids are joined with joinToString's default comma-and-space separator, so ids a and b
            // become "a, b". An empty list sends the literal text null rather than omitting the
            // key.
            queryMap["orderIds[]"] = if (orderIds.isNotEmpty()) orderIds.joinToString() else "null"
            queryMap["tapOrderIds[]"] = if (tapOrderIds.isNotEmpty()) tapOrderIds.joinToString() else "null"
            // The tap event id is sent only for a series child with a non-blank id; every other
            // case sends null as text.
            queryMap["tapEventIds[]"] = eventInfo.tapEventId?.takeIf { it.isNotBlank() && eventInfo.isSeriesChild } ?: "null"
            queryMap["nfcCapableDevice"] = isNfcSupported.toString()
            // The optional device key values are left out of the query entirely when null.
            deviceKeyId?.let { queryMap["deviceKeyId"] = it }
            deviceKeySignature?.let { queryMap["deviceKeySignature"] = it }

            val response = withContext(Dispatchers.IO) {
                service.getTickets(globalId, token, packageName, eventInfo.globalEventId ?: "", queryMap)
            }
            return Either.Data(response)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // HTTP failures report their status code, converted to Double, together with the
            // status message.
            val loggedError = when (error) {
                is HttpException -> ErrorResponse(error.code().toDouble(), error.message())
                else -> {
                    // Without an HTTP status there is no code; only Exception subtypes keep their
                    // message, and an Error is reported with an empty message.
                    val exception = if (error is IOException || error is Exception) {
                        error
                    } else {
                        null
                    }
                    ErrorResponse(null, exception?.message ?: "")
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(loggedError)
            Either.Error("")
        }
    }

    interface Service {

        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String?,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }
}
