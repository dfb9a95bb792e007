package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

/** Device verification token (multi-factor sign-in) to write as cookies for the market. */
internal data class SaveMFACookieParams(
    val tmMarketDomain: TMMarketDomain,
    val deviceVerificationToken: String
)
