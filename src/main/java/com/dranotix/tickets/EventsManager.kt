/*
 * Loads the event list through the repository's listener callback and exposes it as a suspend
 * function returning a Result. Successful responses are parsed and each event is copied with its
 * source set to HOST, while errors become a failed Result carrying the error text.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Factory

@Factory
class EventsManager(private val eventListRepo: TmxEventListRepo) {

    suspend fun getEvents(): Result<List<TmxEventListResponseBody.TmEvent>> =
        suspendCancellableCoroutine { ctx ->
            eventListRepo.getEventList(object : TmxNetworkRequestListener {
                // A null body, or one that fails to parse, yields an empty successful list rather
                // than a failure.
                override fun onResponse(response: String?) {
                    // Every fetched event is marked as coming from the host source
                    ctx.resume(Result.success(TmxEventListResponseBody.fromJson(response.orEmpty())?.getEvents().orEmpty().map { event ->
                        event.copy(source = com.dranotix.tickets.eventlist.EventSource.HOST)
                    })) { cause, _, _ ->
                        if (ctx.isActive) ctx.resume(Result.failure(cause))
                    }
                }

                override fun onError(statusCode: Int, error: String?) {
                    // The status code is dropped, and only the error message reaches the
                    // exception.
                    ctx.resume(Result.failure(Exception(error)))
                }
            })
        }
}
