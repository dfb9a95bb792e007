/*
 * Saves an authentication cookie by handing the caller's parameters to the injected use case and
 * returning its Resource result unchanged.
 */
package com.dranotix.discoveryapi

import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.cookie.datasource.SaveAuthCookieUseCase
import com.dranotix.discoveryapi.usecase.Resource

class DiscoveryAuthCookieService(
    private val cookieUseCase: SaveAuthCookieUseCase,
) {
    suspend fun postAuthCookie(parameter: SaveAuthCookieParams): Resource<Unit> {
        return cookieUseCase.invoke(parameter)
    }
}
