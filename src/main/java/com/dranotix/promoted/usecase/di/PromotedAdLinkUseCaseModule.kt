/*
 * Builds the promoted-ad network chain as Koin definitions scoped to TMDiscoveryAPI. An
 * interceptor made from the link and user-agent providers goes into an OkHttp client, which backs
 * a Gson-converting Retrofit instance from which PromotedAdService is created. Each step finds the
 * previous one by a string qualifier, so definition and lookup names must match.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.TMPromotedAdInterceptor
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val promotedAdLinkUseCase = module {
    scope<TMDiscoveryAPI> {
        // Qualified so the client definition below can request this exact interceptor.
        scoped(named("PROMOTEDADINTERCEPTOR")) {
            TMPromotedAdInterceptor(get<PromotedAdLinkProvider>(), get<ApiUserAgentProvider>())
        }
        scoped(named("PROMOTEDCLIENT")) {
            provideOkHttpClient(
                get(named("PROMOTEDADINTERCEPTOR")),
            )
        }
        scoped(named("PROMOTEDRETROFIT")) {
            providePromotedRetrofit(
                get(named("PROMOTEDCLIENT")),
            )
        }
        // Unqualified, so consumers get the service with a plain get().
        scoped {
            providePromotedService(
                get(named("PROMOTEDRETROFIT")),
            )
        }
    }
}

fun provideOkHttpClient(
    promotedAdInterceptor: TMPromotedAdInterceptor,
): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    val okClient = OkHttpClient.Builder()
    // Every request through this client passes through the promoted-ad interceptor.
    okClient.addInterceptor(promotedAdInterceptor)
    return okClient.build()
}

/**
 * Relative paths in PromotedAdService resolve against this fixed base URL.
 */
private fun providePromotedRetrofit(okHttpClient: OkHttpClient): Retrofit {
    val retrofit = Retrofit.Builder()
        .baseUrl("https://adclick.g.doubleclick.net/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())

    return retrofit.build()
}

private fun providePromotedService(@Named("PROMOTEDRETROFIT") retrofit: Retrofit): PromotedAdService {
    return retrofit.create(PromotedAdService::class.java)
}
