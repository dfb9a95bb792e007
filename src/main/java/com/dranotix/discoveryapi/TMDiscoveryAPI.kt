/*
 * Gives one entry point to the discovery services, each resolved through Koin injection, and keeps
 * the API key and market in injected providers plus DiscoveryUtils.currentMarketDomain. The
 * constructor, forMarket and withConfiguration all write those values, so the most recent call
 * decides what the providers hold. Builder collects the key and market. Its suspend build first
 * builds a TMAuthentication and picks the market from the locale it returns. Setters that return
 * this can be chained after construction.
 */
package com.dranotix.discoveryapi

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.MFXDiscoveryVenueService
import com.dranotix.discoveryapi.usecase.city.GetCityMediaUseCase
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class TMDiscoveryAPI(val builder: Builder) : DiscoveryApiSdkComponent{

    /**
     * Captured once from the builder. Later withConfiguration or forMarket calls change the
     * providers but not these two fields, so Builder(tmDiscoveryAPI) copies the construction-time
     * values.
     */
    private val apiKey: String = builder.apiKey
    private val market: TMMarketDomain = builder.market

    /**
     * by inject() resolves each dependency on first access rather than at construction. The init
     * block's writes are therefore the first access for apiKeyProvider and
     * discoveryEndPointHelper.
     */
    private val apiKeyProvider: ApiKeyProvider by inject()
    private val discoveryEndPointHelper: ApiEndPointProvider by inject()
    private val apiUserAgentProvider: ApiUserAgentProvider by inject()
    private val promotedAdLinkProvider: PromotedAdLinkProvider by inject()

    private val discoveryAttractionService: DiscoveryAttractionService by inject()
    private val mfxDiscoveryVenueService: MFXDiscoveryVenueService by inject()
    private val discoveryVenueService: DiscoveryVenueService by inject()
    private val discoveryEventService: DiscoveryEventService by inject()
    private val discoveryCategoryService: DiscoveryCategoryService by inject()
    private val discoveryPromotedService: DiscoveryPromotedService by inject()
    private val discoveryClassificationService: DiscoveryClassificationService by inject()
    private val discoveryIDConversionService: DiscoveryIDConversionService by inject()
    private val discoveryThirdPartyService: DiscoveryThirdPartyService by inject()
    private val discoveryAuthCookieService: DiscoveryAuthCookieService by inject()

    private val getCityMediaUseCase : GetCityMediaUseCase by inject()

    /**
     * The scope is created on first read and tied to this instance.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Runs after the property initializers, so apiKey and market already hold the builder's values
     * when they are pushed into the providers.
     */
    init {
        updateApiKey(apiKey)
        updateDiscoveryMarket(market)
    }

    private fun updateApiKey(apiKey: String) {
        apiKeyProvider.apiKey = apiKey
    }

    /**
     * Both the global DiscoveryUtils value and the endpoint provider are written on every market
     * change, which keeps the two in step.
     */
    private fun updateDiscoveryMarket(newMarket: TMMarketDomain) {
        DiscoveryUtils.currentMarketDomain = newMarket
        discoveryEndPointHelper.setDiscoveryCurrentMarket(newMarket)
    }

    fun setUserAgent(userAgent: String) {
        apiUserAgentProvider.discoveryUserAgent = userAgent
    }

    fun setTMPromotedAdLink(adLink: String) {
        promotedAdLinkProvider.discoveryPromotedAdLink = adLink
    }

    val attractionService: DiscoveryAttractionService get() {
        return discoveryAttractionService
    }
    val venueService: DiscoveryVenueService get() {
        return discoveryVenueService
    }
    val mfxVenueService: MFXDiscoveryVenueService get() {
        return mfxDiscoveryVenueService
    }

    val eventService: DiscoveryEventService get() {
        return discoveryEventService
    }
    val classificationService: DiscoveryClassificationService get() {
        return discoveryClassificationService
    }
    val idConversionService: DiscoveryIDConversionService get() {
        return discoveryIDConversionService
    }

    val categoryService: DiscoveryCategoryService get() {
        return discoveryCategoryService
    }
    val promotedAdService: DiscoveryPromotedService get() {
        return discoveryPromotedService
    }

    val thirdPartyService: DiscoveryThirdPartyService get() {
        return discoveryThirdPartyService
    }

    val authCookieService: DiscoveryAuthCookieService get() {
        return discoveryAuthCookieService
    }

    val cityMediaUseCase : GetCityMediaUseCase get() {
        return getCityMediaUseCase
    }

    /**
     * Mutates this instance instead of creating a new one, so every holder of the same
     * TMDiscoveryAPI sees the new market.
     */
    fun forMarket(newMarket: TMMarketDomain): TMDiscoveryAPI {
        updateDiscoveryMarket(newMarket)
        return this
    }

    /**
     * Sets the key first, then the market. The stored apiKey and market fields stay unchanged.
     */
    fun withConfiguration(config: TMDiscoveryConfiguration): TMDiscoveryAPI {
        updateApiKey(config.apiKey)
        updateDiscoveryMarket(config.market)
        return this
    }

    class Builder : DiscoveryApiSdkComponent{
        internal lateinit var context: Context
            private set
        /**
         * Defaults of an empty key and the US market are used by build() when apiKey or market
         * were never called.
         */
        internal var apiKey: String = ""
            private set
        internal var market: TMMarketDomain = TMMarketDomain.US
            private set

        override val scope: Scope by lazy { createScope(this) }

        constructor()   // No-Arg constructor

        /**
         * Copies the key and market the given instance was constructed with, not any later change
         * made through forMarket or withConfiguration.
         */
        constructor(tmDiscoveryAPI: TMDiscoveryAPI) {
            apiKey = tmDiscoveryAPI.apiKey
            market = tmDiscoveryAPI.market
        }

        fun apiKey(apiKey: String) = apply<Builder> { this.apiKey = apiKey }
        fun market(market: TMMarketDomain) = apply<Builder> { this.market = market }

        fun build() = TMDiscoveryAPI(this)

        suspend fun build(
            tmxDeploymentRegion: TMXDeploymentRegion,
            fallbackMarket: TMMarketDomain,
            context: Context
        ): TMDiscoveryAPI {
            // TMAuthentication.Builder is taken from Koin with apiKey and the region as
            // parameters. Its build returns a Result, so a failure arrives as a value here and is
            // not thrown.
            val tmAuth: Result<TMAuthentication> = getKoin().get<TMAuthentication.Builder> {
                parametersOf(apiKey, tmxDeploymentRegion)
            }.build(context)

            // A failed Result or a null anywhere along the chain gives a null locale, which is
            // still passed to toTMMarketDomain.
            val locale = tmAuth.getOrNull()?.configuration?.base?.localeString
            val localeMarketDomain = locale.toTMMarketDomain()
            // Locale from the auth configuration wins; when it does not map to a market,
            // fallbackMarket is used.
            val selectedMarketDomain = localeMarketDomain ?: fallbackMarket
            // The builder's own market is written during init, then replaced at once by
            // selectedMarketDomain through forMarket.
            return TMDiscoveryAPI(this).forMarket(selectedMarketDomain)
        }
    }
}
