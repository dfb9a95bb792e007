package com.dranotix.tickets.newarchitecture.promomodules.network.utils

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo

/**
 * URLs of the promotions feed: the SDK's server (TmxGlobalConstants, set per environment) and the
 * feed of the host app, the same path the CMS promo modules are read from.
 */
class PromosUrlBuilder(private val psdkInfo: PSDKInfo) {
    fun buildBaseUrl(): String = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/"

    fun buildPromoUrl(): String = "modules/promo/${psdkInfo.appName}.json"
}
