/*
 * Gets a new SportXR token from the refresh repository and stores it through the shared auth data
 * saver.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository

import javax.inject.Inject

/** Refreshes the stored SportXR token and stores the new one. */
internal class SportXRTokenRefresh @Inject constructor(
    private val refreshRepository: SportXRRefreshRepository,
    private val authDataSaver: AuthDataSaver
) {
    /**
     * When the repository returns null, nothing is saved and null is returned. A non-null token is
     * saved under SPORTXR before the caller receives it.
     */
    suspend fun refreshToken(): AuthToken? =
        refreshRepository.refreshToken()?.also { authDataSaver.save(AuthSource.SPORTXR, it) }
}
