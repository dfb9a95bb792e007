/*
 * Resolves an access token for the MFX or the HOST auth source, chosen by isMFXMarket, by asking
 * TMAuthentication first. getAuthToken falls back to the token stored in AccessTokenData when the
 * SDK instance is null or yields a null or empty token. getAccessToken has no fallback, so a null
 * SDK instance gives null. The two top-level wrappers only forward to the extensions.
 */
package com.dranotix.foundation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication

import timber.log.Timber

// Tokens are never written to the log, only whether one was obtained.
private fun String?.logSafe(): String = if (isNullOrEmpty()) "empty" else "present"

/**
 * Asks the SDK for a token and falls back to the token stored in this [AccessTokenData]
 * when the SDK is missing or returns nothing.
 */
suspend fun AccessTokenData.getAuthToken(tmAuthentication: TMAuthentication?, isMFXMarket: Boolean): String? {
    Timber.i("getAuthToken isMFXMarket -> $isMFXMarket")
    if (!isMFXMarket) {
        val token = tmAuthentication?.getToken(AuthSource.HOST)
        Timber.i("getAuthToken HOST getToken -> ${token.logSafe()}")
        // An empty token counts as missing here, so it also triggers the fallback.
        if (!token.isNullOrEmpty()) return token
        // The stored token is returned as-is, so this can still be null or empty.
        return this@getAuthToken.hostAccessToken.also { tkn ->
            Timber.i("getAuthToken hostAccessToken -> ${tkn.logSafe()}")
        }
    } else {
        val token = tmAuthentication?.getToken(AuthSource.MFX)
        Timber.i("getAuthToken MFX getToken -> ${token.logSafe()}")
        if (!token.isNullOrEmpty()) return token
        return this@getAuthToken.mfxAccessToken.also { tkn ->
            Timber.i("getAuthToken hostAccessToken -> ${tkn.logSafe()}")
        }
    }
}


/**
 * Whatever the SDK returns is passed through unchanged, including an empty string.
 */
suspend fun TMAuthentication.getAccessToken(isMFXMarket: Boolean): String? {
    Timber.i("getAccessToken isMFXMarket -> $isMFXMarket")
    if (isMFXMarket) {
        return getToken(AuthSource.MFX).also {
            Timber.i("getAccessToken MFX getToken -> ${it.logSafe()}")
        }
    } else {
        return getToken(AuthSource.HOST).also {
            Timber.i("getAccessToken HOST getToken -> ${it.logSafe()}")
        }
    }
}

/**
 * The extension and this wrapper take the same parameter types on the JVM, so distinct JVM names
 * are needed to avoid a signature clash; the same holds for getAuthTokenOf.
 */
@JvmName("getAccessTokenOf")
suspend fun getAccessToken(tmAuthentication: TMAuthentication?, isMFXMarket: Boolean): String? =
    tmAuthentication?.getAccessToken(isMFXMarket)

@JvmName("getAuthTokenOf")
suspend fun getAuthToken(accessTokenData: AccessTokenData, tmAuthentication: TMAuthentication?, isMFXMarket: Boolean): String? =
    accessTokenData.getAuthToken(tmAuthentication, isMFXMarket)
