package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Asks the sign-in SDK for the member's device verification token (DVT); null when the SDK is
 * not set up or has no token for the member.
 */
class MFATokenVerifier {
    suspend fun getDVT(memberId: String): String? =
        TicketsSDKSingleton.getTMAuthentication()?.getDeviceVerificationToken(memberId)

    /** Tells the callback whether the member has a device verification token. */
    suspend fun verify(memberId: String?, onResult: (Boolean) -> Unit) = onResult(!memberId?.let { getDVT(it) }.isNullOrEmpty())
}
