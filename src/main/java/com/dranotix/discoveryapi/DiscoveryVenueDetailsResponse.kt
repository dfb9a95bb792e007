/*
 * Holds the venue details that Gson builds from a JSON response, with nested types for the source,
 * markets, DMAs, general rules and box-office text. Place-related parts reuse the nested types of
 * DiscoveryPlaceResponse. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and any key missing from the JSON keeps its default.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.mfx.model.EntityChanges
import com.dranotix.discoveryapi.mfx.model.Relationship
import com.dranotix.discoveryapi.mfx.model.UpcomingEvents
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse
import com.dranotix.discoveryapi.models.classification.Links

/**
 * Missing booleans stay false and a missing distance stays 0.0, so an absent flag reads the same
 * as an explicit false. The JSON keys "_links", "discoverable" and "images" are renamed to links,
 * isDiscoverable and imageList. Properties declared with val can still be filled by Gson, which
 * writes fields reflectively.
 */
data class DiscoveryVenueDetailsResponse(
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var url: String? = null,
    var locale: String? = null,
    var postalCode: String? = null,
    var timezone: String? = null,
    var parkingDetail: String? = null,
    var active: Boolean = false,
    var test: Boolean = false,
    var source: Source? = null,
    val lastUpdate: Long? = null,
    val entityChanges: EntityChanges? = null,
    val relationships: List<Relationship>? = null,
    val upcomingEvents: UpcomingEvents? = null,
    @SerializedName("_links") val links: Links? = null,
    var distance: Double = 0.0,
    var units: String? = null,
    var city: DiscoveryPlaceResponse.City? = null,
    var state: DiscoveryPlaceResponse.State? = null,
    var country: DiscoveryPlaceResponse.Country? = null,
    var location: DiscoveryPlaceResponse.Location? = null,
    var address: DiscoveryPlaceResponse.Address? = null,
    var markets: List<Market>? = null,
    var dmas: List<Dma>? = null,
    var generalInfo: GeneralInfo? = null,
    var references: DiscoveryReferencesResponse? = null,
    @SerializedName("discoverable") var isDiscoverable: Boolean = false,
    @SerializedName("accessibleSeatingDetail") var accessibleSeatingDetail: String? = null,
    @SerializedName("boxOfficeInfo") var boxOfficeInfo: BoxOfficeInfo? = null,
    @SerializedName("images") var imageList: List<DiscoveryImageResponse>? = null
) {
    /**
     * Only an id and a name are read for the source, and both stay null when absent.
     */
    data class Source(
        var id: String? = null,
        var name: String? = null
    )

    data class Market(
        var id: String? = null
    )

    data class Dma(
        var id: String? = null
    )

    data class GeneralInfo(
        var generalRule: String? = null,
        var childRule: String? = null
    )

    /**
     * Maps the JSON keys openHoursDetail, phoneNumberDetail, acceptedPaymentDetail and
     * willCallDetail to boxOffice-prefixed properties, so callers never use the JSON names
     * directly.
     */
    data class BoxOfficeInfo(
        @SerializedName("openHoursDetail") var boxOfficeHours: String? = null,
        @SerializedName("phoneNumberDetail") var boxOfficePhoneNumber: String? = null,
        @SerializedName("acceptedPaymentDetail") var boxOfficePaymentDetails: String? = null,
        @SerializedName("willCallDetail") var boxOfficeWillCallDetails: String? = null
    )
}
