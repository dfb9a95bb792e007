/*
 * Saves the device-verified MFA token through AuthRepository under the injected API key, so
 * callers pass only the token.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

/** Stores the device-verification token that the MFA flow produced. */
interface MFATokenSaverRepository {
    fun saveToken(token: String)

    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val apiKey: String
    ) : MFATokenSaverRepository {
        // The key comes from the ApiKey-qualified binding, not from the caller.
        override fun saveToken(token: String) = authRepository.saveDeviceVerifiedMFAToken(apiKey, token)
    }
}
