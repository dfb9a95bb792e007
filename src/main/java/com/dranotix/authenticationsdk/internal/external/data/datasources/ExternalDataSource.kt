/*
 * Posts an integrator's token, together with the login configuration, to the exchange endpoint and
 * converts the reply into per-source SDK tokens. The fixed headers given at construction go with
 * every call. A 404 is reported as NewUserException, and any other failure or an empty body as
 * ServerException.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Exchanges an integrator's token for the SDK's tokens at the sign-in service.
 */
internal class ExternalDataSource(
    private val service: Service,
    private val headers: Map<String, String>,
) {
    internal interface Service {
        @POST("oauth/token/exchange")
        suspend fun exchange(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): Response<ExternalExchangeResponse>
    }

    suspend fun loginWithExternalToken(
        authSource: String,
        localeString: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String?,
        createGuestUser: Boolean,
    ): List<Pair<AuthSource, AuthToken>> {
        // A null external token is sent as an empty subject_token. The boolean travels as "true"
        // or "false" because the body is a string map.
        val response = service.exchange(
            headers,
            mapOf(
                "source" to authSource,
                "lang" to localeString,
                "client_id" to clientId,
                "placementId" to placementId,
                "integratorId" to integratorId,
                "subject_token" to (externalToken ?: ""),
                "createGuestUser" to createGuestUser.toString()
            )
        )
        // Checked before the success test, so a 404 becomes NewUserException rather than
        // ServerException(404).
        if (response.code() == NEW_USER_CODE) throw NewUserException(response.message())
        val body = response.body()
        // A success with no body also lands here and carries its own code; for example, a 204
        // reply throws ServerException(204, ...).
        if (!response.isSuccessful || body == null) throw ServerException(response.code(), response.message())
        return AuthToken.fromExternalAuthToken(body, isExternalToken = true)
    }

    private companion object {
        const val NEW_USER_CODE = 404
    }
}
