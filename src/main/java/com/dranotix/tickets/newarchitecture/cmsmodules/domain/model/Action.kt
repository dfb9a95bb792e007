/*
 * Closed set of actions: a web page with optional cookie settings, a map coordinate, or a wallet
 * JWT. Because the class is sealed, a when over it can be exhaustive.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.OauthCookieSettingsResponse

sealed class Action {
    class WebPage(
        val url: String,
        val value: String?,
        val openExternalURL: Boolean = false,
        val valueFromBackend: EventSource?,
        val oauthCookieSettingsResponse: OauthCookieSettingsResponse?
    ) :
        Action()

    class Map(val latitude: Double, val longitude: Double) : Action()

    class Wallet(val androidJWT: String) : Action()
}
