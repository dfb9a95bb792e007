/*
 * Turns an optional purchase website configuration into an optional MenuVisibility holding its
 * favorite, search and share toolbar button flags.
 */
package com.dranotix.prepurchase.viewmodel.mapper

import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.discovery.entity.MenuVisibility

/**
 * @suppress
 */
class MenuVisibilityMapper {
    fun fromPurchaseWebsiteConfiguration(tmPurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?): MenuVisibility? {
        // A null configuration gives null rather than a default visibility; the flags are passed
        // by position, in favorite, search, share order.
        return if (tmPurchaseWebsiteConfiguration != null) MenuVisibility(
            tmPurchaseWebsiteConfiguration.showFavoriteToolbarButton,
            tmPurchaseWebsiteConfiguration.showShearchToolbarButton,
            tmPurchaseWebsiteConfiguration.showShareToolbarButton
        ) else null
    }
}
