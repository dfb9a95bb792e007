package com.dranotix.thirdparty

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Enables third-party cookies on the given WebView, if any, and fetches the Google cookies
 * for the market domain.
 *
 * @constructor Creates the GetThirdPartyCookiesUseCase.
 * @param cookieRepository The repository containing the business logic for cookies.
 * @param coroutineDispatcher The dispatcher to execute the use case.
 */
internal class GetThirdPartyCookiesUseCase (
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher,
): SuspendUseCase<ThirdPartyCookieParams, Unit>(coroutineDispatcher) {
    /**
     * Third-party cookies are enabled before the fetch, and only when a WebView is given.
     */
    override suspend fun execute(parameter: ThirdPartyCookieParams): Resource<Unit> {
        parameter.webView?.also {
            cookieRepository.enableThirdPartyCookies(it)
        }
        cookieRepository.getGoogleCookies(parameter.tmMarketDomain)

        // Success is returned only after both calls complete; any exception from the repository
        // leaves execute.
        return Resource.Success(Unit)
    }
}
