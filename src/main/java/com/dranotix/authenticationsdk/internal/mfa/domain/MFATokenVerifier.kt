/*
 * Delegates verification to MFAVerificationRepository. On a false result it clears the stored
 * device-verified token for that API key by saving null, so a rejected token is not reused.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import javax.inject.Inject

internal class MFATokenVerifier @Inject constructor(
    private val verificationRepository: MFAVerificationRepository,
    private val authRepository: AuthRepository
) {
    suspend fun verifyMFAToken(
        apiKey: String,
        mfaToken: String,
        memberId: String
    ): Boolean {
        val isValid = verificationRepository.verifyMFAToken(
            apiKey = apiKey,
            mfaToken = mfaToken,
            memberId = memberId
        )
        // False also covers a missing auth token or a failed network call, and both of these clear
        // the stored token as well.
        if (!isValid) {
            authRepository.saveDeviceVerifiedMFAToken(apiKey, null)
        }
        return isValid
    }
}
