package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository

import javax.inject.Inject

import org.json.JSONObject

/** Fetches the client token the MFA widget starts with; null when there is none. */
internal interface MFATokenFetcher {
    suspend fun fetchToken(language: String, memberId: String): String?

    class Impl @Inject constructor(private val tokenRepository: MFATokenRepository) : MFATokenFetcher {
        override suspend fun fetchToken(language: String, memberId: String): String? =
            tokenRepository.fetchToken(language, memberId)?.takeIf { it.isNotBlank() }
    }
}

/**
 * Maps an error the MFA widget reports ({"code": ...}) to the error the host gets: a user's own
 * cancel is told apart, everything else is generic.
 */
internal class WebViewClientErrorHandler @Inject constructor() {
    fun onHandleError(errorData: String): MFAErrorType {
        val code = runCatching { JSONObject(errorData).optString("code") }.getOrDefault("")
        return if (code.equals("USER_CANCELLED", ignoreCase = true)) MFAErrorType.UserCancelled else MFAErrorType.Generic
    }
}
