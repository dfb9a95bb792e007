package com.dranotix.authenticationsdk.internal.mfa.domain

/**
 * Checks a stored device-verification token for a member; flows without MFA use NoImplementation.
 */
interface DeviceTokenVerifierWrapper {
    suspend fun getVerifiedMFAToken(apiKey: String, deviceToken: String, memberId: String): Boolean

    class NoImplementation : DeviceTokenVerifierWrapper {
        override suspend fun getVerifiedMFAToken(apiKey: String, deviceToken: String, memberId: String): Boolean = false
    }
}
