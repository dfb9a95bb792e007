/*
 * Wraps one repository lookup of event details in a cold Flow, so each collection repeats the
 * call. The Flow emits Loading first, then either Success with the repository result or Error with
 * a message. A failure is also sent to the shared HandlerErrorResponse handler before Error is
 * emitted.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory
import retrofit2.HttpException
import java.io.IOException

@Factory
class GetEventDetails(private val repository: EventDetailsRepository) {

    operator fun invoke(eventId: String, inviteId: String, source: EventSource): Flow<EventDetailsResult> = flow {
        emit(EventDetailsResult.Loading)
        val events = try {
            repository.getEventDetails(eventId, inviteId, source)
        } catch (cause: Throwable) {
            val errorCode: Int
            val errorMessage: String
            // HTTP failures keep the server status code, while other exceptions get code 0 and
            // their message, or an empty string if it is null.
            if (cause is HttpException) {
                errorMessage = cause.message()
                errorCode = cause.code()
            } else if (cause is IOException || cause is Exception) {
                errorMessage = cause.message ?: ""
                errorCode = 0
            } else {
                errorCode = 0
                errorMessage = ""
            }
            // The code is passed as a Double, so a 404 is sent as 404.0.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode.toDouble(),
                    errorMessage
                )
            )
            emit(EventDetailsResult.Error(errorMessage))
            // Leaving the flow here stops Success from being emitted after Error.
            return@flow
        }
        emit(EventDetailsResult.Success(events))
    }
}
