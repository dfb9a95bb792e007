/*
 * Registers Koin definitions inside the TMDiscoveryAPI scope that build the category HTTP stack.
 * An interceptor made from the endpoint and user-agent providers goes into an OkHttpClient. That
 * client goes into a Retrofit with Gson conversion, and Retrofit creates the CategoryService. The
 * string qualifiers link each step, so a renamed qualifier must change in both the definition and
 * its get call.
 */
package com.dranotix.category.usecase.di

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.category.CategoryInterceptor
import com.dranotix.category.CategoryService
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val categoryUseCaseModule = module {
    scope(named<TMDiscoveryAPI>()) {
        scoped { CategoryImageMapper() }

        // The argument is resolved by its constructor parameter type.
        scoped { CategoryMapper(get()) }

        scoped(named("CATEGORYINTERCEPTOR")) {
            CategoryInterceptor(get<ApiEndPointProvider>(), get<ApiUserAgentProvider>())
        }

        scoped(named("CATEGORYCLIENT")) {
            provideOkHttpClient(get(named("CATEGORYINTERCEPTOR")))
        }

        scoped(named("CATEGORY")) {
            // The untyped get() resolves ApiEndPointProvider, which is not defined in this module,
            // so another loaded module must provide it.
            provideCategoryRetrofit(get(named("CATEGORYCLIENT")), get())
        }

        scoped {
            provideCategoryApiService(
                get(named("CATEGORY"))
            )
        }
    }
}

fun provideOkHttpClient(categoryInterceptor: CategoryInterceptor): OkHttpClient {
    // The logging interceptor is configured but not attached to the client.
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.BODY
    val builder = OkHttpClient.Builder()
    builder.addInterceptor(categoryInterceptor)
    return builder.build()
}

private fun provideCategoryRetrofit(okHttpClient: OkHttpClient, apiEndPoint: ApiEndPointProvider): Retrofit {
    return Retrofit.Builder()
        .baseUrl("${MarketDomain.getScheme()}://${apiEndPoint.webEndpoint}/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}


private fun provideCategoryApiService(@Named("CATEGORY") retrofit: Retrofit): CategoryService {
    return retrofit.create(CategoryService::class.java)
}
