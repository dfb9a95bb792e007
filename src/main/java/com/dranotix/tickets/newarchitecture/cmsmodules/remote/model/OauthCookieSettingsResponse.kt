/*
 * Holds a cookie's name, two values and a list of web domains.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class OauthCookieSettingsResponse(
    val name: String,
    val value: String,
    val valueFromBackend: String,
    val webDomains: List<String>
)
