/*
 * Inputs for saving checkout cookies. memberId defaults to empty, and SaveCheckoutCookieUseCase
 * passes it on only for MFX markets.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

internal data class SaveCheckoutCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val environment: TMEnvironment,
    val accessToken: String,
    val memberId: String = ""
)
