/*
 * Unpacks a SaveAuthCookieParams field by field into CookieRepository.saveAccessTokenCookies, with
 * the dispatcher passed through to the SuspendUseCase base class.
 */
package com.dranotix.cookie.datasource

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * This class defines use case for saving auth cookies through the cookie repository.
 */
class SaveAuthCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<SaveAuthCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: SaveAuthCookieParams): Resource<Unit> {
        cookieRepository.saveAccessTokenCookies(
            parameter.tmMarketDomain,
            parameter.accessToken,
            parameter.hmacID,
            parameter.language
        )
        // Success is reached only after the suspending save returns; if the repository throws, the
        // exception leaves execute instead of producing a Resource.
        return Resource.Success(Unit)
    }
}
