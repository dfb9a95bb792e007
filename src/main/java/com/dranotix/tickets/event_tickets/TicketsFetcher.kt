/*
 * Builds and describes per-event ticket fetchers that return either a String or a Response
 * bundling the event with its ticket lists. The nested Factory resolves the context, token, user
 * and config managers from the SDK's Koin container, builds one Retrofit instance carrying both
 * backends' tokens, the member id and emails, then a network repository, a file-backed local
 * repository, mappers and a secure-entry clock. After that it switches on the event's source to
 * build an Archtics, Microflex or Host implementation from those shared pieces. Every dependency
 * is read when create runs, so the Koin context must already be started and the user's tokens
 * stored.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either

import retrofit2.Retrofit

interface TicketsFetcher {

    /**
     * Pairs posting and transfer ticket lists; both default to empty lists, so a caller can supply
     * only one side and never gets null.
     */
    data class PostingTransferTickets(
        val postingTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList(),
        val transferTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
    )

    /** A tickets fetcher response. */
    data class Response(
        /** Fully detailed elements of the Event selected for ticket fetching. */
        val eventInfo: TmxEventListModel.EventInfo,
        /** The main list of tickets related to the [eventInfo]. */
        val ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        /** The list of resealable tickets related to the [eventInfo]. */
        val resealableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        /** The list of transferable tickets related to the [eventInfo].  */
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,

        /**
         * The ticket to select, if any.
         */
        val ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null,

        /**
         * Did device binding fail due to too many bindings being present already.
         */
        val didDeviceBindingFailDueToTooManyBindings: Boolean = false
    )

    /**
     * Holds compile-time constants that other classes can reference through the interface name
     * without an instance.
     */
    companion object {

        const val TICKET_INFO_LIST_NAME = "ticketInfoList"
        const val DEVICE_BINDING_TOO_MANY_BINDINGS_ERROR_MESSAGE =
            "Maximum number of device key bindings reached"
    }

    /**
     * Holds no state; each create call resolves its dependencies again, so the returned fetcher
     * reflects the login data present at that moment.
     */
    class Factory {

        fun create(eventInfo: TmxEventListModel.EventInfo): TicketsFetcher {

            // koin.get throws when no definition is registered, so create fails fast if the SDK's
            // Koin module was not loaded.
            val appContext = TicketsSdkKoinContext.koin.get<Context>()

            // Building the Retrofit instance.
            val tokenManager = TicketsSdkKoinContext.koin.get<TokenManager>()
            val userInfoManager = TicketsSdkKoinContext.koin.get<UserInfoManager>()
            // Both backend tokens are read even when the event belongs to only one backend;
            // whatever each call returns goes straight into the session data below.
            val accessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
            val archticsAccessToken = tokenManager
                .getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            val memberId = userInfoManager.memberId
            // When no member info is stored for a backend, or its email is null, orEmpty passes an
            // empty string instead of null.
            val hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
                ?.email.orEmpty()
            val archticsEmail =
                userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
                    ?.email.orEmpty()

            val configManager = TicketsSdkKoinContext.koin.get<ConfigManager>()
            // A new Retrofit is built for each fetcher through the configuration wrapper, with the
            // session data attached via SessionInterceptor.Data.
            val retrofit = configManager.configurationWrapper.getRetrofit(
                appContext,
                SessionInterceptor.Data(
                    accessToken,
                    archticsAccessToken,
                    memberId,
                    hostEmail,
                    archticsEmail
                )
            )

            val repositoryFactory = TicketsFetcherRepository.Factory(configManager)
            // The repository receives the TokenManager and UserInfoManager singletons from
            // getInstance, not the instances resolved from Koin above.
            val ticketsFetcherRepository = repositoryFactory.create(
                eventInfo,
                retrofit,
                TokenManager.getInstance(),
                UserInfoManager.getInstance()
            )

            // The storage is typed to EventTicket lists and wrapped by the file-based local
            // repository, which every branch below receives.
            val tmxListDataStorage = TicketsSdkKoinContext.koin.get<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>()
            val ticketsLocalRepository = FileTicketsLocalRepository(tmxListDataStorage)

            // Mappers.
            val eventTicketsMapper = EventTicketMapper()
            // The void mapper goes both to the Archtics fetcher directly and into the Host
            // voided-order adder.
            val voidTicketsMapper = VoidTicketMapper()
            val availablePostingTransferMapper = AvailablePostingTransferMapper()

            // Secure entry values getter.
            val secureEntryClock = CommonUtils.getSecureEntryClock(appContext)

            // Encoder, to get encoded order.
            val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
            // The encoded-order setter and voided-order adder are both bound to this eventInfo and
            // are passed only to the Microflex and Host builders.
            val voidedOrdersAdder =
                HostVoidedOrderAdder(eventInfo, voidTicketsMapper)

            // Chooses the implementation by source; for example, ARCHTICS gives
            // ArchticsTicketsFetcher, MICROFLEX gives MicroflexTicketFetcher, and any other value
            // gives HostTicketsFetcher.
            return when (eventInfo.mSource) {
                EventSource.ARCHTICS -> {
                    createForArchtics(
                        ticketsFetcherRepository,
                        ticketsLocalRepository,
                        eventTicketsMapper,
                        voidTicketsMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        appContext,
                        retrofit,
                        UserInfoManager.getInstance(),
                        configManager
                    )
                }

                EventSource.MICROFLEX -> {
                    createForMicroflex(
                        appContext,
                        ticketsFetcherRepository,
                        ticketsLocalRepository,
                        eventTicketsMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        encodedOrderSetter,
                        voidedOrdersAdder,
                        UserInfoManager.getInstance()
                    )
                }

                else -> {
                    // Host events, also the fallback for any other or missing source.
                    createForHost(
                        context = appContext,
                        ticketsFetcherRepository,
                        ticketsLocalRepository,
                        eventTicketsMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        encodedOrderSetter,
                        voidedOrdersAdder,
                        UserInfoManager.getInstance(),
                        configManager
                    )
                }
            }
        }

        /**
         * Adds the ticket-postings pieces only this branch needs, on top of the shared
         * dependencies.
         */
        private fun createForArchtics(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketsMapper: EventTicketMapper,
            voidTicketsMapper: VoidTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            context: Context,
            retrofit: Retrofit,
            userInfoManager: UserInfoManager,
            configManager: ConfigManager
        ): TicketsFetcher {

            // The postings service is created from the same Retrofit, so its calls carry the same
            // session data as the main repository.
            val ticketPostingsRetrofitService =
                retrofit.create(TmxTicketPostingsRepository.Service::class.java)
            val ticketPostingsRepository = TmxTicketPostingsRepository(ticketPostingsRetrofitService)
            val ticketPostingMapper = TicketPostingMapper()
            // Member info is read again from storage for the Archtics backend and may be null; it
            // is passed on as is.
            val memberInfo =
                UserInfoManager.getInstance().getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)

            return ArchticsTicketsFetcher(
                context,
                ticketsFetcherRepository,
                ticketPostingsRepository,
                ticketsLocalRepository,
                ticketPostingMapper,
                eventTicketsMapper,
                voidTicketsMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                memberInfo,
                configManager,
                userInfoManager
            )
        }

        /**
         * Passes its arguments positionally to HostTicketsFetcher, so reordering parameters here
         * or in that constructor must be done together.
         */
        private fun createForHost(
            context: Context,
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketsMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrdersAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager,
            configManager: ConfigManager
        ): TicketsFetcher {
            return HostTicketsFetcher(
                context,
                ticketsFetcherRepository,
                ticketsLocalRepository,
                eventTicketsMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                encodedOrderSetter,
                voidedOrdersAdder,
                userInfoManager,
                configManager
            )
        }

        /**
         * Unlike the Host builder, this one takes no ConfigManager, and the context is passed last
         * to the constructor.
         */
        private fun createForMicroflex(
            context: Context,
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketsMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrdersAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            return MicroflexTicketFetcher(
                ticketsFetcherRepository,
                ticketsLocalRepository,
                eventTicketsMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                encodedOrderSetter,
                voidedOrdersAdder,
                userInfoManager,
                context
            )
        }
    }

    /**
     * Suspends while fetching the tickets for the given event and returns either a String or a
     * Response; the caller passes the event again along with whether the device supports NFC.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, Response>
}
