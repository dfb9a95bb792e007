/*
 * Adapts SportXR to the login flow's logout, token refresh and user details contracts. Each
 * wrapper builds a fresh SportXR component from its builder on every call, then takes an
 * interactor from it and delegates to that interactor. The logout and refresh wrappers seed their
 * component with the configuration's sportXR section. Logout deletes local auth data after the
 * remote step, whatever that step returns. Refresh yields an empty map when the section or the new
 * token is missing.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

import javax.inject.Inject

/** Ends the SportXR session. */
internal interface SportXRLogoutInteractor {
    suspend fun logout(): Boolean

    /**
     * Hands the call straight to the repository and returns its Boolean unchanged.
     */
    class Impl @Inject constructor(private val logoutRepository: SportXRLogoutRepository) : SportXRLogoutInteractor {
        override suspend fun logout(): Boolean = logoutRepository.logout()
    }
}

/**
 * Logs out of SportXR remotely when the configuration allows it, then clears local auth data.
 */
internal class SportXRLogoutWrapper @Inject constructor(
    private val logoutComponent: SportXRLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {
    /**
     * Returns the remote result, or true when the sportXR section is null. For example, with no
     * section the result is true, and deleteAll still runs.
     */
    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Without a SportXR section there is no remote session to end.
        val loggedOut = configuration.sportXR?.let {
            // A new component is built for each logout, seeded with the section passed in now, so
            // a changed configuration takes effect on the next call.
            logoutComponent.data(it).build().logoutInteractor().logout()
        } ?: true
        // Local data goes whatever the server answered.
        authDataDeleter.deleteAll()
        // A false from the server is still returned after local data is gone, so callers see the
        // remote outcome separately from the local cleanup.
        return loggedOut
    }
}

/**
 * Refreshes the SportXR token for the login flow's refresh contract.
 */
internal class SportXRTokenRefreshWrapper @Inject constructor(
    private val refreshComponent: SportXRRefreshComponent.Builder
) : RefreshTokenWrapper {
    /**
     * The map holds at most one entry, keyed SPORTXR. An empty map means either no sportXR section
     * or no token from the interactor, and the caller cannot tell which.
     */
    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        val sportXR = configuration.sportXR ?: return emptyMap()
        // The component is rebuilt on every refresh with this configuration's section.
        val token = refreshComponent.data(sportXR).build().refreshInteractor().refreshToken()
            ?: return emptyMap()
        return mapOf(AuthSource.SPORTXR to token)
    }
}

/**
 * Fetches member details through a SportXR details component.
 */
internal class SportXRDetailsWrapper @Inject constructor(
    private val detailsComponent: SportXRDetailsComponent.Builder
) : UserDetailsWrapper {
    /**
     * The configuration is not used here: the component is built without data, and only memberId
     * reaches the fetch.
     */
    override suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String): Either<Error, TMMemberInfo> =
        detailsComponent.build().detailsInteractor().fetch(memberId)
}
