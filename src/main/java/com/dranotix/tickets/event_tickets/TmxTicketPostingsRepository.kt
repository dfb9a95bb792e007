package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.Either
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Fetches the postings through the Retrofit service that TicketsFetcher creates on the tickets Retrofit.
 */
class TmxTicketPostingsRepository(private val service: Service) : TicketPostingsRepository {

    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingItem>?> = try {
        Either.Data(service.getPostings(eventId))
    } catch (e: Exception) {
        Either.Error(e.message ?: "")
    }

    interface Service {
        @Headers("isArchtics: true")
        @GET("events/{eventId}/postings.json")
        suspend fun getPostings(@Path("eventId") eventId: String): List<TmxPostingItem>
    }
}
