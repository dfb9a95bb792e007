/*
 * Reads the stored SportXR ID token for the API key from AuthRepository and calls the end-session
 * endpoint with it as a query hint, reporting the outcome as a Boolean. The call returns nothing,
 * so true only means that the request did not throw.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.http.GET
import retrofit2.http.Query

import timber.log.Timber

/**
 * Ends the SportXR session for the stored ID token
 */
internal interface SportXRLogoutRepository {
    interface Service {
        @GET("connect/endsession")
        suspend fun logout(
            @Query("id_token_hint") idToken: String,
            @Query("post_logout_redirect_uri") url: String
        )
    }

    suspend fun logout(): Boolean

    class Impl @Inject constructor(
        private val service: Service,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : SportXRLogoutRepository {
        override suspend fun logout(): Boolean {
            val idToken = authRepository
                .getAuthTokenData(consumerKey, AuthSource.SPORTXR)
                ?.idToken

            return try {
                // The request is still made when no ID token is stored for this key.
                service.logout(idToken.orEmpty(), "redirect_uri")
                true
            } catch (e: CancellationException) {
                // Cancellation propagates; every other exception is logged and mapped to false.
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                false
            }
        }
    }
}
