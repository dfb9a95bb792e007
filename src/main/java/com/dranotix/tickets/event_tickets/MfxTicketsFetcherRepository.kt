/*
 * Fetches the secure tickets for one event from the ticket backend and returns them as an Either.
 * The Retrofit Service call runs on the IO dispatcher with the MICROFLEX access token and member
 * id as headers. A body becomes Either.Data. Any failure other than cancellation is reported to
 * the shared error handler and becomes Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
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
import retrofit2.http.Query

class MfxTicketsFetcherRepository(
            private val service: Service,
            private val tokenManager: TokenManager,
            private val userInfoManager: UserInfoManager) : TicketsFetcherRepository {

    override suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo,
                                      globalId: String,
                                      isNfcSupported: Boolean,
                                      deviceKeyId: String?,
                                      deviceKeySignature: String?,
                                      packageName: String?,
                                      token: String?): Either<String, TmxEventTicketsResponseBody> {
        return try {
            // The token lookup and the Retrofit call both run on the IO dispatcher. The suspend
            // call either returns the parsed body or throws.
            val body = withContext(Dispatchers.IO) {
                // A null mEventId is sent as an empty eventId path segment, so the request is
                // still made.
                service.getTickets(globalId, tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX), userInfoManager.memberId, eventInfo.mEventId
                        ?: "", isNfcSupported)
            }
            Either.Data(body)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops, instead of being reported and
            // turned into an error result.
            if (e is CancellationException) throw e
            HandlerErrorResponse.handlerError.sendErrorResponse(
                    ErrorResponse(
                    statusCode = when (e) {
                        is HttpException -> {
                            // An HTTP status such as 404 is reported as the Double 404.0. Non-HTTP
                            // failures carry no status.
                            e.code().toDouble()
                        }
                        is IOException,
                        is Exception -> {
                            null
                        }
                        else -> {
                            null
                        }
                    },
                    description = when (e) {
                        is HttpException -> {
                            // For HTTP failures this is the response's status message. Other
                            // Exceptions use Throwable.message, and Throwables that are not
                            // Exceptions get no description.
                            e.message()
                        }
                        is IOException,
                        is Exception -> {
                            e.message
                        }
                        else -> {
                            null
                        }
                    }
            ))
            // Callers get an empty error string, and the details go only to the shared handler
            // above.
            Either.Error("")
        }
    }

    interface Service {
        /**
         * Every call carries this fixed service header. eventId fills the URL path, and
         * nfcCapableDevice goes as a true or false query parameter.
         */
        @Headers("X-Tmx-Service:MICROFLEX")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(@Header("X-Tmx-Global-User-Id") globalId: String,
                               @Header("Access-Token-Mfx") accessToken: String?,
                               @Header("x-microflex-member-id") memberId: String,
                               @Path("eventId") eventId: String,
                               @Query("nfcCapableDevice") nfcCapableDevice: Boolean): TmxEventTicketsResponseBody
    }
}
