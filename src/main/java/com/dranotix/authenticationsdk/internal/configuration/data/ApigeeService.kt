/*
 * Declares the Retrofit call that fetches the remote configuration and the Moshi types its JSON
 * body is parsed into. ApigeeConfigurationRepository creates the service from a Retrofit instance,
 * calls fetchConfiguration with a path and key, and reads body(), so every field below arrives
 * already parsed into these classes. Nothing here converts flags or URLs; they stay as the strings
 * the server sent.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The configuration service: one call gives the client's whole configuration ("keys") for an
 * API key. Flags come as the strings "true"/"false".
 */
interface ApigeeService {

    @GET
    suspend fun fetchConfiguration(
        @Url path: String,
        @Header("X-API-Key") apiKey: String
    ): Response<ApigeeResponse>

    /**
     * Every property has a default, so a key missing from the JSON takes it: null for the strings,
     * lists and map, and 30 for analyticsBatchSize. A JSON null for analyticsBatchSize, which is a
     * non-null Int, makes Moshi throw instead, and the repository's catch turns that into a null
     * result. The JSON keys are the property names exactly as written.
     */
    @JsonClass(generateAdapter = true)
    data class ApigeeResponse(
        val locale: String? = null,
        val quickLoginDisabled: String? = null,
        val allowTeamToHostSystemExchange: String? = null,
        val analyticsEnabled: String? = null,
        val analyticsBatchSize: Int = 30,
        val gameDayEnabled: String? = null,
        val gameDayRedirectURL: String? = null,
        val teamConsumerKey: String? = null,
        val hostConsumerKey: String? = null,
        val launchURL: String? = null,
        val webviewURL: String? = null,
        val mfaHostEnabled: String? = null,
        val mfaArchticsEnabled: String? = null,
        val mfaMicroflexEnabled: String? = null,
        val mfaAndroidClientId: String? = null,
        val mfaBarcodeEnabled: String? = null,
        val hostLoginModernAccountsEnabled: String? = null,
        val archticsLoginModernAccountsEnabled: String? = null,
        val mfxLoginModernAccountsEnabled: String? = null,
        val modernAccountsClientId: String? = null,
        val modernAccountsScope: String? = null,
        val modernAccountsIntSiteToken: String? = null,
        val modernAccountsRedirectScheme: String? = null,
        val modernAccountsVisualPresets: String? = null,
        val modernAccountsIntegratorId: String? = null,
        val modernAccountsPlacementId: String? = null,
        val archticsModernAccountsClientId: String? = null,
        val archticsModernAccountsScope: String? = null,
        val archticsModernAccountsIntSiteToken: String? = null,
        val archticsModernAccountsVisualPresets: String? = null,
        val archticsModernAccountsIntegratorId: String? = null,
        val archticsModernAccountsPlacementId: String? = null,
        val federatedHostConsumerKey: String? = null,
        val federatedHostConsumerSecret: String? = null,
        val federatedHostRedirectURL: String? = null,
        val federatedHostApiKey: String? = null,
        val federatedArchticsConsumerKey: String? = null,
        val federatedArchticsConsumerSecret: String? = null,
        val federatedArchticsRedirectURL: String? = null,
        val federatedArchticsApiKey: String? = null,
        val resaleTipEnabled: String? = null,
        val fanEducationHexBackgroundColor: String? = null,
        val fanEducationHexTintColor: String? = null,
        val sportXRConsumerKey: String? = null,
        val sportXRRedirectScheme: String? = null,
        val sportXRTenantId: String? = null,
        val sportXRScope: String? = null,
        val sportXRCookieName: String? = null,
        val sportXRCookieDomains: List<String>? = null,
        val googleStartBindingURL: String? = null,
        val googleStartBindingMarket: String? = null,
        val createExternalGuestUser: String? = null,
        val shouldUseICCPTicketsFetch: String? = null,
        val venueunsupressRuleIdentifier: String? = null,
        val venueSuppressionRules: List<VenueSuppressionRule>? = null,
        val isSafetixDeviceBindingFeatureEnabled: String? = null,
        val isTransferEnabled: String? = null,
        val isSellButtonHidden: String? = null,
        val upsellAddOnsEnabled: String? = null,
        val forceHostWebTransfer: String? = null,
        val forceArchticsWebTransfer: String? = null,
        val forceMicroflexWebTransfer: String? = null,
        val sellManageListingsOverrideURL: String? = null,
        val isEventRedesignEnabled: String? = null,
        val forceEventsDesignVersion: String? = null,
        val enableCMSModules: String? = null,
        val logoURL: String? = null,
        val barcodeV2Enabled: String? = null,
        val prefetchTicketsEnabled: String? = null,
        val timePool: String? = null,
        val assignFlowLearnMoreURLs: Map<String, String>? = null,
        val venueIdFilter: List<String>? = null,
        val attractionIdFilter: List<String>? = null,
    )

    /**
     * ruleIdentifier is required, so a rule object without it fails the parse of the whole
     * response. The JSON keys appURL and venueIds are read into appUrl and venueDiscoveryIds.
     */
    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        val ruleIdentifier: String,
        val appName: String? = null,
        @Json(name = "appURL") val appUrl: String? = null,
        @Json(name = "venueIds") val venueDiscoveryIds: VenueIds? = null
    )

    /**
     * Holds the venueIds object; its discovery list is null, not empty, when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class VenueIds(val discovery: List<String>? = null)
}
