/*
 * Gson models for nested parts of Discovery API JSON: places, event dates, prices, promoters,
 * sales windows, error bodies, and the _embedded wrappers of venue and attraction lists. Every
 * field is a nullable var with a default, so Gson fills whatever the payload holds and leaves the
 * rest null. @SerializedName maps JSON keys whose names differ from the Kotlin ones, such as
 * public, presales and _embedded.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse

/** Gson models of the Discovery API payload parts the event and venue responses embed. */
data class DiscoveryPlaceResponse(
    var city: City? = null,
    var state: State? = null,
    var country: Country? = null,
    var location: Location? = null,
    var address: Address? = null
) {
    data class City(var name: String? = null)
    data class State(var name: String? = null, var stateCode: String? = null)
    data class Country(var name: String? = null, var countryCode: String? = null)
    /**
     * Coordinates stay as the strings the payload gives; any numeric parsing is left to whoever
     * reads them.
     */
    data class Location(var latitude: String? = null, var longitude: String? = null)
    data class Address(var line1: String? = null, var line2: String? = null)
}

data class EventDatesResponse(
    var start: DateTime? = null,
    var end: DateTime? = null,
    var timezone: String? = null,
    var spanMultipleDays: Boolean? = null
) {
    /**
     * One endpoint of an event's dates. The TBA and TBD flags mark a date or time that is not yet
     * fixed, so the string fields may be null.
     */
    data class DateTime(
        var localDate: String? = null,
        var localTime: String? = null,
        var dateTime: String? = null,
        var dateTBA: Boolean? = null,
        var dateTBD: Boolean? = null,
        var timeTBA: Boolean? = null,
        var noSpecificTime: Boolean? = null
    )
}

data class PriceRangeResponse(
    var type: String? = null,
    var currency: String? = null,
    var min: Double? = null,
    var max: Double? = null
)

data class PromoterResponse(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null
)

/**
 * The same shape serves both the public sale and each presale window.
 */
data class PublicSalesResponse(
    var name: String? = null,
    var startDateTime: String? = null,
    var endDateTime: String? = null,
    var startTBD: Boolean? = null,
    var url: String? = null,
    var description: String? = null
)

/**
 * The JSON key public becomes publicSales, and the presales array becomes preSalesDateRangeList.
 * Either is null when the key is absent.
 */
data class SalesResponse(
    @SerializedName("public")
    var publicSales: PublicSalesResponse? = null,
    @SerializedName("presales")
    var preSalesDateRangeList: List<PublicSalesResponse>? = null
)

/** One error of an error response body. */
data class TMDiscoveryAPIError(
    var code: String? = null,
    var detail: String? = null,
    var status: String? = null
)

/**
 * Error body wrapper. errors is null, not empty, when the body has no errors key.
 */
data class TMDiscoveryAPIErrors(
    var errors: List<TMDiscoveryAPIError>? = null
)

/**
 * Venues sit under _embedded.venues. A response without _embedded leaves venuesEmbedded null
 * rather than an empty list.
 */
data class DiscoveryVenuesContainerResponse(
    @SerializedName("_embedded")
    var venuesEmbedded: VenuesEmbedded? = null
) {
    data class VenuesEmbedded(var venues: List<DiscoveryVenueDetailsResponse>? = null)
}

/**
 * Attractions sit under _embedded.attractions, with the same null handling as the venue container.
 */
data class DiscoveryAttractionsContainerResponse(
    @SerializedName("_embedded")
    var attractionsEmbedded: AttractionsEmbedded? = null
) {
    data class AttractionsEmbedded(var attractions: List<DiscoveryAttractionDetailsResponse>? = null)
}
