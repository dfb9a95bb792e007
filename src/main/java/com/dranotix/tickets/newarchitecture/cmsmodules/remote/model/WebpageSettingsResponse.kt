/*
 * Holds the web-page settings that Gson parses from JSON and turns them into the domain
 * Action.WebPage, preferring the Android URL over the generic one and mapping the backend cookie
 * source name to an EventSource.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action

data class WebpageSettingsResponse(
    @SerializedName("url-android")
    val urlAndroid: String?,
    val url: String?,
    val pageTitle: String,
    val openExternalURL: Boolean,
    val reloadTicketInfo: Boolean?,
    val oauthCookieSettings: OauthCookieSettingsResponse?
) {
    fun toWebPage(): Action.WebPage {
        return Action.WebPage(
            url = urlAndroid ?: url ?: "",
            value = oauthCookieSettings?.name,
            openExternalURL = openExternalURL,
            valueFromBackend = oauthCookieSettings?.valueFromBackend?.let {
                // Any source name not listed maps to null rather than failing; matching is
                // case-sensitive, so "Host" also gives null.
                when (it) {
                    "sportxr" -> EventSource.SPORTXR
                    "archtics" -> EventSource.ARCHTICS
                    "microflex" -> EventSource.MICROFLEX
                    "host" -> EventSource.HOST
                    else -> null
                }
            },
            oauthCookieSettingsResponse = oauthCookieSettings,
        )
    }
}
