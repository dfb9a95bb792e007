/*
 * Adapts the modern accounts dependency graphs to the SDK's shared wrapper interfaces for token
 * refresh, member details and MFA device-token verification. Each wrapper holds only a component
 * builder, builds a fresh component on every call and hands the call to the object that component
 * exposes. Only the refresh wrapper reads the configuration: it binds each configured back end's
 * data into its own component before building it.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

import javax.inject.Inject

/** Refreshes the token of every configured modern accounts back end. */
internal class ModernAccountsTokenRefreshWrapper @Inject constructor(
    private val tokenRefreshComponent: ModernAccountsTokenRefreshComponent.Builder
) : RefreshTokenWrapper {
    /**
     * Gives one token per back end whose refresh returned a value; the map is empty when the
     * configuration has no modern accounts section. Example: with archtics and mfx configured,
     * host null and the mfx refresh returning null, the result holds only ARCHTICS.
     */
    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        val modernAccounts = configuration.modernAccounts ?: return emptyMap()
        val language = configuration.base.localeString ?: ""
        val tokens = mutableMapOf<AuthSource, AuthToken>()
        // Back ends are refreshed one after another in the order ARCHTICS, HOST, MFX, each through
        // its own component built with that back end's data.
        listOf(
            AuthSource.ARCHTICS to modernAccounts.archtics,
            AuthSource.HOST to modernAccounts.host,
            AuthSource.MFX to modernAccounts.mfx
        ).forEach { (source, data) ->
            data ?: return@forEach
            // A back end whose refresh fails is left out of the result.
            tokenRefreshComponent.data(data).build().tokenRefresh().refreshToken(source, language)
                ?.let { tokens[source] = it }
        }
        // The mutable map is returned as a read-only Map.
        return tokens
    }
}

/**
 * Fetches member details through a newly built details component, looking the member up by
 * memberId alone.
 */
internal class ModernAccountsDetailsWrapper @Inject constructor(
    private val detailsComponent: ModernAccountsDetailsComponent.Builder
) : UserDetailsWrapper {
    override suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String): Either<Error, TMMemberInfo> =
        detailsComponent.build().detailsInteractor().fetch(memberId)
}

internal class ModernAccountsMFATokenVerifierWrapper @Inject constructor(
    private val mfaComponent: MFAComponent.Builder
) : DeviceTokenVerifierWrapper {
    /**
     * Builds a new MFA component per call and returns its verification result unchanged.
     */
    override suspend fun getVerifiedMFAToken(apiKey: String, deviceToken: String, memberId: String): Boolean =
        mfaComponent.build().mfaTokenVerifier().verifyMFAToken(apiKey, deviceToken, memberId)
}
