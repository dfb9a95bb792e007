/*
 * Builds a Prismic request chain in Koin: an interceptor, an OkHttp client that logs and then
 * applies it, a Retrofit instance on the web endpoint, and the PrismicService made from that
 * Retrofit. Every definition is a factory, so each resolution builds a new chain. The interceptor
 * and Retrofit share the PRISMIC qualifier but differ in type, which is how Koin tells them apart.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.PrismicInterceptor
import com.dranotix.prismic.PrismicService
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val PRISMIC = "prismic"
const val PRISMIC_HTTP_CLIENT = "prismicOkHttpClient"

val prismicModule = module {
    factory(named(PRISMIC)) {
        PrismicInterceptor()
    }
    factory(named(PRISMIC_HTTP_CLIENT)) {
        providePrismicOkHttpClient(prismicInterceptor = get(named(PRISMIC)))
    }
    factory(named(PRISMIC)) {
        providePrismicRetrofit(
            okHttpClient = get(named(PRISMIC_HTTP_CLIENT)),
            apiEndPoint = get()
        )
    }
    factory {
        providePrismicApiService(retrofit = get(named(PRISMIC)))
    }
}

fun providePrismicOkHttpClient(prismicInterceptor: PrismicInterceptor): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor()
    // BODY logs headers and bodies of each request and response.
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

    // Logging is added first, so it sees each request before prismicInterceptor changes it.
    return OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(prismicInterceptor)
        .build()
}

private fun providePrismicRetrofit(okHttpClient: OkHttpClient, apiEndPoint: ApiEndPointProvider): Retrofit {
    return Retrofit.Builder()
        .baseUrl("${MarketDomain.getScheme()}://${apiEndPoint.webEndpoint}/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

private fun providePrismicApiService(@Named(PRISMIC) retrofit: Retrofit): PrismicService {
    return retrofit.create(PrismicService::class.java)
}
