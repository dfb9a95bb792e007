/*
 * Saves the access token as cookies through CookieRepository. It uses the MFX cookie method, which
 * also takes the member id, when the market domain is an MFX market, and the plain method
 * otherwise. It runs on the dispatcher given to SuspendUseCase, so a repository exception comes
 * back as Resource.Error instead of propagating.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource

import kotlinx.coroutines.CoroutineDispatcher

internal class SaveCheckoutCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveCheckoutCookieParams, Unit>(
    coroutineDispatcher
) {
    override suspend fun execute(parameter: SaveCheckoutCookieParams): Resource<Unit> {
        if (!isMFXMarket(parameter.tmMarketDomain)) {
            cookieRepository.saveAccessTokenCookies(parameter.environment, parameter.tmMarketDomain, parameter.accessToken)
        } else {
            cookieRepository.saveAccessTokenMFXCookies(
                parameter.environment,
                parameter.tmMarketDomain,
                parameter.accessToken,
                parameter.memberId
            )
        }
        return Resource.Success(Unit)
    }
}
