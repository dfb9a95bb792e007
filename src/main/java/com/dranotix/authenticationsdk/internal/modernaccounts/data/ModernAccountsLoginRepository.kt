/*
 * Declares the Retrofit service and a repository that exchanges an authorization code for an
 * AuthToken and then signs that token in to the host system. exchangeToken builds a string body
 * and headers with the login configuration ids, and turns known HTTP failures into UserException
 * types. login returns true only when the reply's statusCodeValue equals the logout repository's
 * success code, and treats any other failure as false.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.UserException

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Exchanges the authorization code of a modern accounts login for a token, and signs the token in
 * to the host system.
 */
internal interface ModernAccountsLoginRepository {

    /**
     * Both endpoints take headers from HeadersBuilder and a string-valued body, so booleans are
     * sent as "true" or "false".
     */
    interface Service {
        @POST("accounts/token")
        suspend fun exchangeToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): AuthToken?

        @POST("accounts/login")
        suspend fun login(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): LogoutResponse?
    }

    suspend fun exchangeToken(
        code: String,
        redirectUri: String,
        scope: String?,
        startNewSession: Boolean,
        storyName: String?,
        allowTeamToHostSystemExchange: Boolean,
        backendType: String,
        language: String,
        data: ModernAccountsData
    ): AuthToken

    suspend fun login(accessToken: String, atlasToken: String?, backendType: String, language: String): Boolean

    class LoginRepository @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLoginRepository {

        override suspend fun exchangeToken(
            code: String,
            redirectUri: String,
            scope: String?,
            startNewSession: Boolean,
            storyName: String?,
            allowTeamToHostSystemExchange: Boolean,
            backendType: String,
            language: String,
            data: ModernAccountsData
        ): AuthToken {
            // The required fields always go in, and the optional ones are added below only when
            // non-null. The scope argument wins over data.scope: with scope null and data.scope
            // "openid", the body sends "openid".
            val body = mutableMapOf(
                "code" to code,
                "redirectUri" to redirectUri,
                "startNewSession" to startNewSession.toString(),
                "allowTeamToHostSystemExchange" to allowTeamToHostSystemExchange.toString()
            )
            (scope ?: data.scope)?.let { body["scope"] = it }
            storyName?.let { body["storyName"] = it }
            // A missing placement or integrator id becomes an empty header value rather than a
            // dropped header.
            val headers = headersBuilder.build(
                backendType, language, data.clientId, data.placementId ?: "", data.integratorId ?: "",
                tag = "ModernAccountsLoginRepository.LoginRepository"
            )
            val token = try {
                // Runs on the IO dispatcher. An HttpException for a non-2xx reply is remapped
                // below; any other exception propagates unchanged.
                withContext(Dispatchers.IO) { service.exchangeToken(headers, body) }
            } catch (e: HttpException) {
                // 401/400: the code is unknown or expired; 409: a login for this code already ran.
                throw when (e.code()) {
                    400, 401 -> UserException.LoginException.InValidAuthException()
                    409 -> UserException.LoginException.BackToBackLoginException()
                    else -> e
                }
            }
            // A null body is an error, because this method promises a non-null AuthToken.
            return token ?: throw UserException.UnexpectedNullValueException()
        }

        override suspend fun login(accessToken: String, atlasToken: String?, backendType: String, language: String): Boolean {
            val body = mutableMapOf("accessToken" to accessToken)
            atlasToken?.let { body["atlasToken"] = it }
            val headers = headersBuilder.build(backendType, language, tag = "ModernAccountsLoginRepository.login")
            return try {
                // A null reply and a statusCodeValue other than the success code both give false.
                withContext(Dispatchers.IO) { service.login(headers, body) }?.statusCodeValue == ModernAccountsLogoutRepository.SUCCESS_CODE
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
        }
    }
}
