/*
 * Gson binds one event from a discovery API's JSON into this type. The outer class holds the
 * event's own fields and nests classes for embedded venues and attractions, per-vendor extensions
 * and source data. Properties without @SerializedName bind to the JSON key of the same name, and
 * annotated ones bind to the given key. Every constructor parameter has a default, so Kotlin emits
 * a no-argument constructor, and keys missing from the JSON keep their null, false or zero
 * default.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * No field is required, so an error body fills only errors and leaves the event fields null.
 */
data class DiscoveryEventDetailsResponse(
    var id: String? = null,
    var classifications: List<DiscoveryClassificationResponse>? = null,
    @SerializedName("dates")
    var eventDatesResponse: EventDatesResponse? = null,
    var images: List<DiscoveryImageResponse>? = null,
    var info: String? = null,
    var locale: String? = null,
    var name: String? = null,
    var pleaseNote: String? = null,
    var priceRanges: List<PriceRangeResponse>? = null,
    var promoter: PromoterResponse? = null,
    var sales: SalesResponse? = null,
    var test: Boolean = false,
    var onSaleStatusCode: String? = null,
    var type: String? = null,
    var url: String? = null,
    @SerializedName("active")
    var isActive: Boolean? = null,
    @SerializedName("isPubliclyVisible")
    var isVisible: Boolean? = null,
    @SerializedName("discoverable")
    var isDiscoverable: Boolean? = null,
    @SerializedName("domain")
    var domain: String? = null,
    @SerializedName("distance")
    var distance: Double? = null,
    @SerializedName("source")
    var source: Source? = null,
    @SerializedName("extensions")
    var eventExtensions: DiscoveryEventExtensions? = null,
    @SerializedName("references")
    var references: DiscoveryReferencesResponse? = null,
    @SerializedName("publicVisibility")
    var visibilityDateRange: PublicSalesResponse? = null,
    @SerializedName("_embedded")
    var embeddedContainer: DiscoveryEmbeddedContainer? = null,
    var errors: TMDiscoveryAPIError? = null,
) {
    // Binds the "_embedded" object; either list stays null, not empty, when its key is missing.
    data class DiscoveryEmbeddedContainer(
        @SerializedName("venues")
        var discoveryVenueItemList: List<DiscoveryVenueDetailsResponse>? = null,
        @SerializedName("attractions")
        var discoveryAttractionItemList: List<DiscoveryAttractionDetailsResponse>? = null,
    )

    // Extensions reach display and host settings through one vendor-named key, so the nesting runs
    // extensions, then that key, then displaySettings or host.
    data class DiscoveryEventExtensions(
        @SerializedName("ticketmaster")
        var discoveryTicketMasterExtension: DiscoveryTicketMasterExtension? = null,
    )

    data class DiscoveryTicketMasterExtension(
        @SerializedName("displaySettings")
        var displaySettings: DisplaySettings? = null,
        @SerializedName("host")
        var hostSettings: HostSettings? = null,
    )

    // A missing softLanding key and an explicit false both give false here.
    data class DisplaySettings(
        @SerializedName("softLanding")
        var isResaleSoftLanding: Boolean = false,
    )

    // A missing offset reads as 0, the same as an explicit zero offset.
    data class HostSettings(
        var ticketsReadyOffset: Int = 0,
        var ticketsReadyOffsetMobileOverride: Int = 0,
        var seriesMaster: Boolean = false,
        var eventType: String? = null,
    )

    // Both fields stay null when the "source" object lacks them.
    data class Source(
        var name: String? = null,
        var id: String? = null,
    )
}
