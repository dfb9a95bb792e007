/*
 * Fetches an event's tickets through one contract that returns either a String or a
 * TmxEventTicketsResponseBody, and picks the implementation from the event's source. Archtics
 * events get the Archtics repository. Microflex events get a repository that also holds the token
 * and user-info managers. Every other source gets a host repository, whose variant depends on
 * region, a config flag and the event's host orders. Each implementation is built from its own
 * nested Retrofit Service interface.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import retrofit2.Retrofit

interface TicketsFetcherRepository {
    /**
     * The NFC flag defaults to false and the device key, signature, package name and token default
     * to null, so callers that don't use them can leave them out.
     */
    suspend fun fetchTickets(
        eventInfo: EventInfo,
        globalId: String,
        isNfcSupported: Boolean = false,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        packageName: String? = null,
        token: String? = null
    ): Either<String, TmxEventTicketsResponseBody>

    class Factory(private val configManager: ConfigManager) {
        fun create(
            eventInfo: EventInfo,
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            // This is true only when mHostOrders is non-null and at least one order has a non-null
            // mOrderId; a null list gives false.
            val eventHasHostOrderIds =
                eventInfo.mHostOrders?.any { it.mOrderId != null } ?: false
            // Only ARCHTICS and MICROFLEX are matched by name; every other source value, whatever
            // it is, falls through to the host branch.
            return when (eventInfo.mSource) {
                EventSource.ARCHTICS -> createForArchtics(retrofit)
                EventSource.MICROFLEX -> createForMfx(
                    retrofit,
                    tokenManager,
                    userInfoManager
                )
                else -> createForHost(
                    retrofit,
                    configManager.shouldUseICCPTicketsFetch,
                    eventHasHostOrderIds
                )
            }
        }

        private fun createForHost(
            retrofit: Retrofit,
            useICCPFetchTickets: Boolean,
            eventHasHostOrderIds: Boolean
        ): TicketsFetcherRepository {
            val service =
                retrofit.create(HostTicketsFetcherRepository.Service::class.java)
            // For example, a US config with the ICCP flag off and one host order that has an id
            // gives OneByOneHostTicketsFetcherRepo. Turning the flag on, a region other than US or
            // Canada, or no order ids all give HostTicketsFetcherRepository.
            return if ((configManager.isUS() || configManager.isCanada()) && !useICCPFetchTickets && eventHasHostOrderIds) {
                OneByOneHostTicketsFetcherRepo(service)
            } else {
                HostTicketsFetcherRepository(service)
            }
        }

        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository {
            val service =
                retrofit.create(ArchticsTicketsFetcherRepository.Service::class.java)
            return ArchticsTicketsFetcherRepository(service)
        }

        private fun createForMfx(
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            val service = retrofit.create(MfxTicketsFetcherRepository.Service::class.java)
            return MfxTicketsFetcherRepository(
                service,
                tokenManager,
                userInfoManager
            )
        }
    }
}
