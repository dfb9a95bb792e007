/*
 * Stores the device verification token as MFA cookies for a market domain through
 * CookieRepository. As a SuspendUseCase it runs on the given dispatcher, and a thrown exception
 * becomes Resource.Error instead of Success.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource

import kotlinx.coroutines.CoroutineDispatcher

internal class SaveMFACookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveMFACookieParams, Unit>(
    coroutineDispatcher
) {
    override suspend fun execute(parameter: SaveMFACookieParams): Resource<Unit> {
        cookieRepository.saveMFACookies(parameter.tmMarketDomain, parameter.deviceVerificationToken)
        return Resource.Success(Unit)
    }
}
