/*
 * Builds the web address of an event page for a purchase. It picks a host from the purchase
 * environment, adds the event path and a fixed set of query flags, then appends optional
 * parameters taken from the website configuration. The finished string is passed to
 * TMAppFlagResolver with the market domain before it becomes a URI, so callers get the resolver's
 * output rather than the raw builder URL.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.purchase.TMAppFlagResolver
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.discoveryapi.enums.MarketDomain
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.net.URI

/**
 * domainMapper supplies the production host for the configuration's host type.
 */
class CCPUrl(
        private val domainMapper: DomainMapper
) : TicketMasterUrl {

    override fun build(tmMarketDomain: TMMarketDomain, tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration, discoveryID: String?): URI {
        val host = getHost(tmPurchase, tmPurchaseWebsiteConfiguration)
        // The base is parsed from scheme plus host. An empty host from getHost, or a scheme OkHttp
        // does not accept, makes toHttpUrl throw IllegalArgumentException before any segment is
        // added.
        val url = "${MarketDomain.getScheme()}://$host".toHttpUrl().newBuilder().apply {
            addPathSegment("event")
            // A null or empty discoveryID falls back to the configured eventId. For example, null
            // gives event/<eventId>, while "123" gives event/123.
            addPathSegment(discoveryID.orEmpty().ifEmpty { tmPurchaseWebsiteConfiguration.eventId })
            addQueryParameter("language", LocaleUtils.getCurrentLanguage(tmPurchaseWebsiteConfiguration.hostType))
            addQueryParameter("f_display_landing_popup", "false")
            addQueryParameter("f_appview_version", "4")
            if(tmPurchaseWebsiteConfiguration.showResaleMessageBanner){
                addQueryParameter("awtrc", "true")
            }
            if(tmPurchaseWebsiteConfiguration.showNFLBranding){
                addQueryParameter("f_nfltm", "true")
            }
            // The emptiness check runs before trim, so a code of only spaces still adds camefrom,
            // with an empty value; the did, origin and subchannel_id checks below work the same
            // way.
            if(tmPurchaseWebsiteConfiguration.cameFromCode?.isNotEmpty() == true){
                addQueryParameter("camefrom",tmPurchaseWebsiteConfiguration.cameFromCode?.trim())
            }
            if(tmPurchaseWebsiteConfiguration.showResaleSoftLanding){
                addQueryParameter("landing", "s")
            }
            if(tmPurchaseWebsiteConfiguration.discreteId?.isNotEmpty() == true){
                addQueryParameter("did",tmPurchaseWebsiteConfiguration.discreteId?.trim())
            }
            if(tmPurchaseWebsiteConfiguration.originId?.isNotEmpty() == true && tmPurchaseWebsiteConfiguration.originIdParamName?.isNotEmpty() == true){
                addQueryParameter(tmPurchaseWebsiteConfiguration.originIdParamName, tmPurchaseWebsiteConfiguration.originId?.trim())
            }
            if(tmPurchaseWebsiteConfiguration.subChannelId?.isNotEmpty() == true){
                addQueryParameter("subchannel_id", tmPurchaseWebsiteConfiguration.subChannelId?.trim())
            }
            // Extra parameters are appended after the built-in ones. addQueryParameter appends and
            // never replaces, so a key already set above is sent twice.
            if(tmPurchaseWebsiteConfiguration.additionalURLParameters.isNotEmpty()){
                tmPurchaseWebsiteConfiguration.additionalURLParameters.forEach{
                    addQueryParameter(it.key, it.value)
                }
            }
        }.build()

        // URI.create throws IllegalArgumentException if the resolved string is not a valid URI.
        return URI.create(TMAppFlagResolver.resolveUrl(url.toString(), tmMarketDomain))
    }

    /**
     * Only Production and PreProd get a usable host. Any other environment yields an empty string,
     * which makes the parse in build fail.
     */
    private fun getHost(tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration) = when (tmPurchase.environment) {
            TMEnvironment.Production -> domainMapper.toHost(tmPurchaseWebsiteConfiguration.hostType)
            TMEnvironment.PreProd -> "www.preprod.example"
            else -> ""
    }
}
