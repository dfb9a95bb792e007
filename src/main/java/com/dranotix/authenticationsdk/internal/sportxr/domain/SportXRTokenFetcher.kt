package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository

import javax.inject.Inject

/** Exchanges the code of a SportXR login redirect for a token and stores it. */
internal interface SportXRTokenFetcher {

    suspend fun fetchToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ): AuthToken?

    class Impl @Inject constructor(
        private val loginRepository: SportXRLoginRepository,
        private val authDataSaver: AuthDataSaver
    ) : SportXRTokenFetcher {
        override suspend fun fetchToken(
            returnedState: String,
            originalState: String,
            originalCodeVerifier: String,
            code: String
        ): AuthToken? {
            // A redirect whose state is not the one this login sent is not exchanged.
            if (returnedState.isEmpty() || returnedState != originalState) return null
            return loginRepository.fetchToken(code, originalCodeVerifier)
                ?.also { authDataSaver.save(AuthSource.SPORTXR, it) }
        }
    }
}
