package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig

/** Logs out of every back end of the configuration; true when all succeeded. */
interface LogoutWrapper {
    suspend fun logout(configuration: TMApigeeConfig): Boolean
}

/** Refreshes the stored tokens; the result holds the new token of each refreshed source. */
interface RefreshTokenWrapper {
    suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken>
}
