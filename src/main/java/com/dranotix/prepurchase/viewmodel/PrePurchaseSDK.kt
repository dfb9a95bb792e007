/*
 * Holds process-wide state for the pre-purchase screens in a single object: current market,
 * location payload, member info, auth token, page-load counters and screen flags. Both view models
 * read and write this state. It also launches the pre-purchase activity and maps markets to locale
 * and domain strings. Nothing here is synchronized, and destroyPrePurchase clears only the
 * listener, member info and token, so the market, location and counters outlive it.
 */
package com.dranotix.prepurchase.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.updateMemberInfo
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel
import java.util.Locale

object PrePurchaseSDK {

    @SuppressLint("StaticFieldLeak")
    var locationMarketModel: LocationMarketModel? = null
    var currentLocationPayload: String? = null
    var memberInfo: MemberInfo? = null
    var isForced: Boolean = false
    var isDebug: Boolean = false
    private var locationListener: LocationUpdate? = null
    var currentMarketDomain: TMMarketDomain = TMMarketDomain.US
    var wasOneTrustInitialized: Boolean = false
    private var authToken: String? = null
    var pageLoadCountLimit: DiscoveryWebPageLoads = DiscoveryWebPageLoads.DEFAULT
    var pageLoadCount = 0
    var launchingNonDiscoveryHomeScreen = false
    var isDiscoveryHomeScreen = false

    /**
     * Starts className with the component and configuration as extras keyed by their class names.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and FLAG_ACTIVITY_CLEAR_TOP
     * removes activities above an existing instance.
     */
    fun launchPrePurchaseSDK(
        context: Context,
        component: TMPrePurchase,
        configuration: TMPrePurchaseWebsiteConfiguration,
        className: Class<*>
    ) {
        val intent = Intent(context, className)
        intent.putExtra(TMPrePurchase::class.java.name, component)
        intent.putExtra(TMPrePurchaseWebsiteConfiguration::class.java.name, configuration)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    fun destroyPrePurchase() {
        this.locationListener = null
        this.memberInfo = null
        this.authToken = null
    }

    /**
     * Joins device language and market string, both lowercase: an English device browsing UK gives
     * "en-uk" with the enum's default string form.
     */
    fun getLanguageParam(): String {
        return "${Locale.getDefault().language}-${
            currentMarketDomain.toString().lowercase(Locale.ROOT)
        }"
    }

    /**
     * Also pushes the new token into the stored member info, when there is one.
     */
    internal fun setAutToken(authToken: String?) {
        this.authToken = authToken
        memberInfo?.let { memberInfo ->
            memberInfo.updateMemberInfo(authToken)
        }
    }

    internal fun checkIfTmApp(context: Context): Boolean {
        return "com.dranotix.mobile.android.na".equals(context.applicationInfo.packageName, true) ||
            "com.dranotix.purchase".equals(context.applicationInfo.packageName, true)
    }

    /**
     * UK and IE share one domain string; every other market gets the other.
     */
    internal fun getDiscoveryAPIDomain(): String {
        return when (currentMarketDomain) {
            TMMarketDomain.UK, TMMarketDomain.IE -> "ticketmaster-uk"
            else -> "ticketmaster-us"
        }
    }

    fun registerLocationListener(listener: LocationUpdate) {
        locationListener = listener
    }

    fun getLocationlistener(): LocationUpdate? {
        return locationListener
    }

    /**
     * Matching ignores case, so "UK" and "uk" both give UK; anything unlisted, such as "de" or "",
     * gives US.
     */
    fun getMarketDomain(market: String): TMMarketDomain {
        return when (market.lowercase(Locale.ROOT)) {
            "uk" -> TMMarketDomain.UK
            "ca" -> TMMarketDomain.CA
            "au" -> TMMarketDomain.AU
            "ie" -> TMMarketDomain.IE
            "mx" -> TMMarketDomain.MX
            "nz" -> TMMarketDomain.NZ
            else -> TMMarketDomain.US
        }
    }
}
