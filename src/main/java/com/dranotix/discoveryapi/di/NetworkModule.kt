/*
 * Builds a Koin module that, inside a TMDiscoveryAPI scope, wires two separate HTTP stacks and
 * exposes Retrofit service interfaces from them. Requests for events, attractions, venues, ID
 * conversion, classifications and cities go through ApiKeyInterceptor, the discovery OkHttpClient
 * and a Retrofit rooted at the discovery endpoint. Venue info requests go through
 * MFXVenueInfoHostInterceptor, their own client and a Retrofit rooted at the web endpoint. The two
 * clients and the two Retrofits share types, so named qualifiers keep them apart.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyInterceptor
import com.dranotix.discoveryapi.ApiKeyProvider
import com.dranotix.discoveryapi.MFXVenueInfoHostInterceptor
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.repository.DiscoveryCityService
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.repository.DiscoveryVenueInfoService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.promoted.PromotedAdLinkProvider
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Qualifier keys passed to named(); a definition and every lookup of it must use the same
 * constant, or resolution fails.
 */
const val DISCOVERY = "discovery"
const val DISCOVERY_RETROFIT = "discoveryRetrofit"
const val DISCOVERY_HTTP_CLIENT = "discoveryOkHttpClient"
const val VENUE_INFO_HTTP_CLIENT: String = "venueInfoOkHttpClient"
const val VENUE_INFO_HTTP_INTERCEPTOR: String = "venueInfoOkHttpInterceptor"
const val VENUE_INFO_RETROFIT: String = "venueInfoRetrofit"

val networkModule: Module = module {
    // Each scoped definition gives one shared instance per TMDiscoveryAPI scope and can only be
    // resolved from within such a scope.
    scope<TMDiscoveryAPI> {

        scoped { ApiEndPointProvider() }
        scoped { PromotedAdLinkProvider() }
        scoped { ApiUserAgentProvider() }
        scoped { ApiKeyProvider("") }

        // Interceptor supplying the API key for discovery requests
        scoped(named(DISCOVERY)) { ApiKeyInterceptor(get(), get()) }
        // Both constructor arguments are resolved by type from this scope's unqualified
        // definitions.
        scoped(named(VENUE_INFO_HTTP_INTERCEPTOR)) { MFXVenueInfoHostInterceptor(get(), get()) }


        // The qualifier is required because ApiKeyInterceptor is registered only under DISCOVERY,
        // so an unqualified lookup would not find it.
        scoped (named(DISCOVERY_HTTP_CLIENT)) { provideOkHttpClient(apiKeyInterceptor = get(named(DISCOVERY))) }
        scoped(named(VENUE_INFO_HTTP_CLIENT)) { provideVenueInfoOkHttpClient(hostInterceptor = get(named(
            VENUE_INFO_HTTP_INTERCEPTOR))) }

        scoped (named(DISCOVERY_RETROFIT)) {
            // The second argument resolves the unqualified ApiEndPointProvider from this scope.
            provideDiscoveryRetrofit(get(named(DISCOVERY_HTTP_CLIENT)), get())
        }
        scoped (named(VENUE_INFO_RETROFIT)) { provideVenueInfoRetrofit(okHttpClient = get(named(
            VENUE_INFO_HTTP_CLIENT)), get()) }


        // Every Retrofit here is named, so each service must ask for its Retrofit by qualifier;
        // each service type is registered once, so callers can resolve it by type alone.
        scoped { get<Retrofit>(named(DISCOVERY_RETROFIT)).create(DiscoveryEventService::class.java)}
        scoped { get<Retrofit>(named(DISCOVERY_RETROFIT)).create(DiscoveryAttractionService::class.java)}
        scoped { get<Retrofit>(named(DISCOVERY_RETROFIT)).create(DiscoveryVenueService::class.java)}
        scoped { get<Retrofit>(named(DISCOVERY_RETROFIT)).create(DiscoveryIDConversionService::class.java)}

        scoped { get<Retrofit>(named(VENUE_INFO_RETROFIT)).create(DiscoveryVenueInfoService::class.java)}

        scoped { get<Retrofit>(named(DISCOVERY_RETROFIT)).create(DiscoveryClassificationService::class.java)}

        scoped { get<Retrofit>(named(DISCOVERY_RETROFIT)).create(DiscoveryCityService::class.java)}
    }
}

/**
 * Only the API key interceptor is added, so every discovery request passes through it.
 */
fun provideOkHttpClient(apiKeyInterceptor: ApiKeyInterceptor): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

    return OkHttpClient.Builder().apply {
        addInterceptor(apiKeyInterceptor)
    }.build()
}

private fun provideDiscoveryRetrofit(
    okHttpClient: OkHttpClient, apiEndPoint: ApiEndPointProvider
) = Retrofit.Builder() // Base URL is built from the discovery endpoint host.
    .baseUrl("${MarketDomain.getScheme()}://${apiEndPoint.discoveryEndpoint}/")
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create()).build()

fun provideVenueInfoOkHttpClient(
    hostInterceptor: MFXVenueInfoHostInterceptor
): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

    return OkHttpClient.Builder().apply {
        addInterceptor(hostInterceptor)
    }.build()
}

/**
 * The explicit named() lookup at the call site picks the client; the annotation plays no part in
 * Koin resolution.
 */
private fun provideVenueInfoRetrofit(
    @Named(VENUE_INFO_HTTP_CLIENT) okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider ) =
    Retrofit.Builder() // Base URL is built from the web endpoint host.
        .baseUrl("${MarketDomain.getScheme()}://${apiEndPoint.webEndpoint}/")
        .client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build()

/**
 * The reified type lets a caller write provideService<Foo>(retrofit) instead of passing
 * Foo::class.java.
 */
private inline fun <reified T> provideService(retrofit: Retrofit): T =
    retrofit.create(T::class.java)
