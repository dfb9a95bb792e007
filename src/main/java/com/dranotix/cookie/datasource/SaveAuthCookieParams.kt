/*
 * Carries the four values SaveAuthCookieUseCase forwards unchanged to saveAccessTokenCookies.
 */
package com.dranotix.cookie.datasource

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveAuthCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val accessToken: String,
    val hmacID: String,
    val language: String
)
