/*
 * Exchanges an externally issued token for the SDK's own auth tokens. loginWithExternalToken
 * builds the request fields from the config, preferring Archtics settings over host settings, and
 * passes them to the data source. It saves every returned source and token pair through the saver,
 * then returns one access token.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import javax.inject.Inject

internal class ExternalRepositoryImpl @Inject constructor(
    private val externalDataSource: ExternalDataSource,
    private val authDataSaver: AuthDataSaver,
) : ExternalRepository {

    override suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String?,
        config: TMApigeeConfig,
    ): String? {
        // Only the first backend service picks the auth source; a null list or a null source falls
        // back to HOST.
        val authSource = backendServices?.first()?.authSource?.name ?: AuthSource.HOST.name
        val localeString = config.base.localeString ?: EN_US_LOCALE
        // Each id tries the Archtics config, then the host config, then a constant default, so the
        // request always gets a non-null value.
        val archticsClientId = config.modernAccounts?.archtics?.clientId ?: config.modernAccounts?.host?.clientId ?: EMPTY
        val placementId = config.modernAccounts?.archtics?.placementId ?: config.modernAccounts?.host?.placementId ?: TEAM_ONLY_LOGIN
        val integratorId = config.modernAccounts?.archtics?.integratorId ?: config.modernAccounts?.host?.integratorId ?: EMPTY
        val authToken = externalDataSource.loginWithExternalToken(
            authSource, localeString,
            archticsClientId, placementId, integratorId, externalToken,
            config.createExternalGuestUser ?: false
        )
        // Every pair is saved before a value is chosen to return, so the host token is stored even
        // when the Archtics token is the one returned.
        authToken.forEach { entry ->
            authDataSaver.save(entry.first, entry.second)
        }
        // Archtics token is preferred; the host token is the fallback
        val archticsToken = authToken.find { it.first == AuthSource.ARCHTICS }?.second?.accessToken
        val hostToken = authToken.find { it.first == AuthSource.HOST }?.second?.accessToken
        // Example: if both sources are present, the Archtics token is returned; if only HOST is
        // present, its token is returned; if neither is present, the result is null.
        return if (archticsToken != null) {
            archticsToken
        } else {
            hostToken
        }
    }

    /**
     * These are fallback values used when the config leaves the locale or the placement fields
     * unset.
     */
    companion object {
        private const val EN_US_LOCALE = "en-US"
        private const val EMPTY = ""
        private const val TEAM_ONLY_LOGIN = "teamOnlyLogin"
    }
}
