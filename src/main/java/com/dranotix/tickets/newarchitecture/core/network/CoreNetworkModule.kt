/*
 * Builds the Koin-provided Ktor client for API calls on the Android engine. Both providers are
 * factories, so each injection gets a new engine and a new client. Non-2xx responses throw and are
 * turned into NetworkException, and 5xx responses are retried. Response JSON is decoded leniently,
 * and every request starts from a base URL with fixed headers. An HttpSend interceptor then reads
 * the stored member info and access token of each backend on every send and adds auth headers for
 * the backends that are signed in.
 */
package com.dranotix.tickets.newarchitecture.core.network

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest.BackendData
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.headers
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module

/**
 * Provides the Ktor [HttpClientEngine] (Android engine) and the configured [HttpClient].
 */
@Module
class CoreNetworkModule {

    @Factory
    fun provideHttpClientEngine(): HttpClientEngine {
        return Android.create()
    }

    @Factory
    fun provideHttpClient(
        engine: HttpClientEngine,
        context: Context,
        loginConfigManager: TmxLoginConfigManager,
        userInfoManager: UserInfoManager,
        tokenManager: TokenManager
    ): HttpClient {
        val client = HttpClient(engine) {
            // Makes non-2xx responses throw, so they reach handleResponseException below instead
            // of returning normally.
            expectSuccess = true

            install(ContentNegotiation) {
                json(Json {
                    // Extra fields in response JSON are skipped rather than failing decoding with
                    // a SerializationException.
                    ignoreUnknownKeys = true
                })
            }

            // Retry server errors with exponential backoff.
            this@HttpClient.install(HttpRequestRetry) {
                // A 5xx response is retried up to five times, so at most six attempts, with the
                // delay growing after each failure.
                retryOnServerErrors(maxRetries = 5)
                exponentialDelay()
            }

            this@HttpClient.HttpResponseValidator {
                // Converts each failure into NetworkException: 3xx, 4xx and 5xx keep the status
                // code and its description, serialization errors get a message but no status, and
                // anything else keeps only the cause.
                handleResponseException { cause, _ ->
                    throw when (cause) {
                        is RedirectResponseException -> NetworkException(cause.response.status.value, cause.response.status.description, cause)
                        is ClientRequestException -> NetworkException(cause.response.status.value, cause.response.status.description, cause)
                        is ServerResponseException -> NetworkException(cause.response.status.value, cause.response.status.description, cause)
                        is SerializationException -> NetworkException(message = "Serialization error: ${cause.message}", cause = cause)
                        else -> NetworkException(cause = cause)
                    }
                }
            }

            defaultRequest {
                // Default base URL; individual requests can override it.
                url("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}")
                headers {
                    // Fixed headers to all API calls
                    append("Content-Type", "application/json")
                    append("Accept", "application/vnd.amgr.v1.2+json")
                    append("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
                    append("X-Tmx-Client-SDK", "Android v3.14.1")
                    append("X-API-Key", loginConfigManager.getConsumerApiKey())
                    // Set user-agent.
                    append("User-Agent", context.buildUserAgent())
                }
            }
        }

        // This plugin intercepts outgoing requests, gets information from the TokenManager and UserInfoManager,
        // and adds the headers for each backend that has stored member info and an access token.
        client.plugin(HttpSend).intercept { request ->
            // Collect member info and access token for every signed-in backend
            val allBackendData = BackendName.entries.mapNotNull { backend ->
                val memberInfo = userInfoManager.getMemberInfoFromStorage(backend)
                // An empty token counts as signed out, the same as missing member info, and such
                // backends are left out of the map.
                val accessToken = tokenManager.getAccessToken(backend)

                if (memberInfo != null && accessToken.isNotEmpty()) {
                    backend to BackendData(memberInfo,  accessToken )
                } else null
            }.toMap()

            // Example: with only HOST signed in, a request gets Session-Id-Host, Access-Token-Host
            // and a Bearer Authorization header, but no Member-Id or branding color.
            request.headers.let { headers ->
                // Add host specific headers if needed
                allBackendData[BackendName.HOST]?.let { data ->
                    headers.append("Session-Id-Host", TmxGlobalConstants.SESSION_ID_HOST_VALUE)
                    headers.append("Access-Token-Host", data.accessToken)
                    headers.append("Authorization", "Bearer ${data.accessToken}")
                }
                // Add archtics specific headers if needed
                allBackendData[BackendName.ARCHTICS]?.let { data ->
                    headers.append("Member-Id", data.memberInfo.id)
                    headers.append("Access-Token-Archtics", data.accessToken)
                    headers.append("x-tmx-branding-color", TMTicketsBrandingColor.getHexBrandingColor(context))
                }
            }

            // Sends the request with the added headers, and the interceptor must return this
            // call's result or the request never goes out.
            execute(request)
        }
        // The interceptor is registered on this instance after construction, so it applies to
        // every request made through the returned client.
        return client
    }

}
