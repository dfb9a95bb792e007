/*
 * Picks the ticket selection URL builder for a purchase and returns the built URL as a string. The
 * choice rests on the website configuration's host type, and all four arguments are forwarded
 * unchanged to whichever builder is picked.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl

class GetTicketSelectionUrlUseCase(
    private val ccpUrl: CCPUrl,
    private val iccpUrl: ICCPUrl
) {
    fun getUrl(
        tmMarketDomain: TMMarketDomain,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        hostID: String?
    ): String {
        // Only US and CA select ccpUrl, and every other host type falls to iccpUrl. The
        // tmMarketDomain argument plays no part in the choice.
        return when (tmPurchaseWebsiteConfiguration.hostType) {
            TMMarketDomain.US,
            TMMarketDomain.CA -> ccpUrl.build(
                tmMarketDomain,
                tmPurchase,
                tmPurchaseWebsiteConfiguration,
                hostID
            ).toString()
            else -> iccpUrl.build(
                tmMarketDomain,
                tmPurchase,
                tmPurchaseWebsiteConfiguration,
                hostID
            ).toString()
        }
    }
}
