package com.dranotix.purchase

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * Which event the purchase screens open, in which market, and how the ticket page is shown:
 * toolbar buttons, banners and the extra parameters the page URL carries.
 */
@Parcelize
data class TMPurchaseWebsiteConfiguration(
    val eventId: String,
    val hostType: TMMarketDomain,
    val showShearchToolbarButton: Boolean = false,
    val showFavoriteToolbarButton: Boolean = false,
    val showShareToolbarButton: Boolean = false,
    val showInfoToolbarButton: Boolean = false,
    val showCalendarToolbarButton: Boolean = false,
    val showResaleMessageBanner: Boolean = false,
    val showResaleSoftLanding: Boolean = false,
    val showNFLBranding: Boolean = false,
    val additionalURLParameters: Map<String, String> = emptyMap(),
    val brandName: String? = null,
    val eventName: String? = null,
    val eventDateTime: String? = null,
    val discreteId: String? = null,
    val originId: String? = null,
    val originIdParamName: String? = null,
    val subChannelId: String? = null,
    val cameFromCode: String? = null,
    val eventUrl: String? = null
) : Parcelable
