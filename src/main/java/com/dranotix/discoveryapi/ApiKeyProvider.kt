package com.dranotix.discoveryapi

import com.dranotix.category.ApiUserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Holds the Discovery API key the [ApiKeyInterceptor] sends. */
class ApiKeyProvider(var apiKey: String)

/** Adds the API key and the user agent to every discovery request. */
class ApiKeyInterceptor(
    private val apiKeyProvider: ApiKeyProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().addQueryParameter("apikey", apiKeyProvider.apiKey).build()
        return chain.proceed(
            request.newBuilder().url(url).withUserAgent(apiUserAgentProvider.discoveryUserAgent).build()
        )
    }
}

/** Sends venue info requests to the current market's web host with the platform header. */
class MFXVenueInfoHostInterceptor(
    private val apiEndPointProvider: ApiEndPointProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = apiEndPointProvider.webEndpoint.substringBefore(':')
        val url = request.url.newBuilder().host(host).build()
        return chain.proceed(
            request.newBuilder().url(url)
                .header(PLATFORM_PARAMETER, PLATFORM_GLOBAL_VALUE)
                .withUserAgent(apiUserAgentProvider.discoveryUserAgent).build()
        )
    }
}

/** Asks the content API for JSON. */
class PrismicInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}

internal fun okhttp3.Request.Builder.withUserAgent(userAgent: String) =
    if (userAgent.isEmpty()) this else header("User-Agent", userAgent)
