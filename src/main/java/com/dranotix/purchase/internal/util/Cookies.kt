package com.dranotix.purchase.internal.util

import com.dranotix.discoveryapi.enums.MarketDomain

/** Top-level domains of the shops whose checkout pages handle back navigation themselves. */
internal val internationalSubdomains = listOf("uk", "ie", "au", "nz", "mx", "ca")

/** Web shop hosts the sign-in cookies are written for (North American identity). */
internal fun getDomainList(): List<String> =
    listOf(MarketDomain.NA, MarketDomain.CA, MarketDomain.MX).map { it.domain }

internal fun getHmacCookie(accessToken: String) = "tm-hmac_id=$accessToken; path=/; secure"

internal fun getSotcCookie(accessToken: String) = "SOTC=$accessToken; path=/; secure"
