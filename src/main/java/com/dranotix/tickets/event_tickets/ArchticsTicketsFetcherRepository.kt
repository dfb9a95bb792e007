/*
 * Fetches an event's tickets over Retrofit and turns the outcome into an Either. fetchTickets
 * builds a query map from NFC support and the optional device-key values, then runs the Service
 * call on Dispatchers.IO and wraps the body as Data. Any failure except coroutine cancellation is
 * reported through the shared HandlerErrorResponse handler and comes back as an Error with an
 * empty message.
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
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal class ArchticsTicketsFetcherRepository(
    private val service: Service
) : TicketsFetcherRepository {
    /**
     * Retrofit interface; the fixed isArchtics header goes on every getTickets request, and
     * Retrofit leaves null header arguments out of the request.
     */
    interface Service {
        @Headers("isArchtics: true")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody

    }

   override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
       deviceKeyId:String?,
       deviceKeySignature:String?,
       packageName: String?,
       token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val queries = mutableMapOf<String, String>()
            // nfcCapableDevice is always sent; the device-key values are added only when they are
            // non-null.
            queries["nfcCapableDevice"] = isNfcSupported.toString()
            deviceKeyId?.let { queries["deviceKeyId"] = it }
            deviceKeySignature?.let { queries["deviceKeySignature"] = it }
            val response = withContext(Dispatchers.IO) {
                service.getTickets(globalId, token, packageName,eventInfo.mEventId ?: "", queries)
            }
            Either.Data(response)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of being turned into
            // an Error result.
            if (e is CancellationException) throw e
            var code = 0
            var message = ""
            // HttpException supplies the status code. Any other Exception keeps code 0. A
            // Throwable that is not an Exception matches no branch and is reported with code 0 and
            // an empty message.
            when (e) {
                is retrofit2.HttpException -> {
                    code = e.code()
                    message = e.message()
                }
                is IOException, is Exception -> {
                    // Without an HTTP status, the code stays 0.
                    message = e.message.orEmpty()
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    code.toDouble(),
                    message
                )
            )
            return Either.Error("")

        }

    }
}
