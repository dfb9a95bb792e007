/*
 * Builds an event page address by assembling scheme, host, path and query directly with OkHttp's
 * builder. Unlike CCPUrl, it always uses https and sends app banner, platform and checkout SDK
 * flags. It also resolves hosts for Beta and Alpha as well as Production and PreProd. The optional
 * parameters follow the same rules as in CCPUrl, and the result goes through TMAppFlagResolver
 * with the market domain before becoming a URI.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.purchase.TMAppFlagResolver
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import okhttp3.HttpUrl
import java.net.URI

class ICCPUrl(
        private val domainMapper: DomainMapper
) : TicketMasterUrl {

    override fun build(tmMarketDomain: TMMarketDomain, tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration, discoveryID: String?): URI {
        val host = getHost(tmPurchase, tmPurchaseWebsiteConfiguration)
        val url = HttpUrl.Builder().apply {
            scheme("https")
            // Builder.host throws IllegalArgumentException for the empty string that getHost
            // returns for an unlisted environment.
            host(host)
            addPathSegment("event")
            // A null or empty discoveryID falls back to eventId, so passing null or "" gives the
            // same event/<eventId> path.
            addPathSegment(discoveryID.orEmpty().ifEmpty { tmPurchaseWebsiteConfiguration.eventId })
            addQueryParameter("language", LocaleUtils.getCurrentLanguage(tmPurchaseWebsiteConfiguration.hostType))
            addQueryParameter("f_appbanner", "false")
            addQueryParameter("client_platform", "android")
            addQueryParameter("f_checkoutSdk", "true")
            if(tmPurchaseWebsiteConfiguration.showResaleMessageBanner){
                addQueryParameter("awtrc", "true")
            }
            if(tmPurchaseWebsiteConfiguration.showNFLBranding){
                addQueryParameter("f_nfltm", "true")
            }
            // This is checked before trimming, so a value of only spaces passes and adds camefrom
            // with an empty value; discreteId, originId and subChannelId behave the same way.
            if(tmPurchaseWebsiteConfiguration.cameFromCode?.isNotEmpty() == true){
                addQueryParameter("camefrom",tmPurchaseWebsiteConfiguration.cameFromCode?.trim())
            }
            if(tmPurchaseWebsiteConfiguration.showResaleSoftLanding){
                addQueryParameter("landing", "s")
            }
            if(tmPurchaseWebsiteConfiguration.discreteId?.isNotEmpty() == true){
                addQueryParameter("did",tmPurchaseWebsiteConfiguration.discreteId?.trim())
            }
            // The origin parameter's name comes from configuration, and both the name and the
            // value must be non-empty for it to be added.
            if(tmPurchaseWebsiteConfiguration.originId?.isNotEmpty() == true && tmPurchaseWebsiteConfiguration.originIdParamName?.isNotEmpty() == true){
                addQueryParameter(tmPurchaseWebsiteConfiguration.originIdParamName, tmPurchaseWebsiteConfiguration.originId?.trim())
            }
            if(tmPurchaseWebsiteConfiguration.subChannelId?.isNotEmpty() == true){
                addQueryParameter("subchannel_id", tmPurchaseWebsiteConfiguration.subChannelId?.trim())
            }
            // These are appended last and never replace earlier keys, so a duplicate of a built-in
            // name is sent twice.
            if(tmPurchaseWebsiteConfiguration.additionalURLParameters.isNotEmpty()){
                tmPurchaseWebsiteConfiguration.additionalURLParameters.forEach{
                    addQueryParameter(it.key, it.value)
                }
            }
        }.build()

        // URI.create throws IllegalArgumentException if the resolver returns a malformed string.
        return URI.create(TMAppFlagResolver.resolveUrl(url.toString(), tmMarketDomain))
    }

    /**
     * Beta and Alpha hosts come from domainMapper per host type, while PreProd uses one fixed host
     * for every host type.
     */
    private fun getHost(tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration) = when (tmPurchase.environment) {
        TMEnvironment.Production -> domainMapper.toHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.PreProd -> "www.preprod.example"
        TMEnvironment.Beta -> domainMapper.toBetaHost(tmPurchaseWebsiteConfiguration.hostType)
        TMEnvironment.Alpha -> domainMapper.toAlphaHost(tmPurchaseWebsiteConfiguration.hostType)
        else -> ""
    }
}
