package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.enums.TMMarketDomain

/** Payloads the discovery page sends through its JavaScript bridge, and the state sent back. */
data class Error(
    @SerializedName("message") val message: String?
)

data class SupportedUrl(
    @SerializedName("host") val host: List<String>,
    @SerializedName("paths") val paths: List<String>
)

data class ArraySupportedUrl(
    @SerializedName("urls") val urls: List<SupportedUrl>
)

data class EventDetail(
    @SerializedName("eventID") val eventID: String,
    @SerializedName("countryCode") val countryCode: String?
)

data class Location(
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("marketName") val marketName: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("localizedName") val localizedName: String? = null,
    @SerializedName("marketID") val marketID: String? = null
)

data class PageTitle(
    @SerializedName("title") val title: String
)

data class Search(
    @SerializedName("term") val term: String?
)

data class SearchSuggestion(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?
)

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)

/** The favorite heart of the page's entity, as the page expects it. */
data class FavoriteState(
    @SerializedName("id") val id: String?,
    @SerializedName("isFavorite") val isFavorite: Boolean
)

/** How many pages a visitor may open before being asked to sign in. */
enum class DiscoveryWebPageLoads(val count: Int) {
    DEFAULT(5),
    CANADA(3),
    SIGNED_IN(Int.MAX_VALUE)
}

/** One market of the country picker: name, flag and market. */
data class TMPrePurchaseDropDownItem(
    val country: String,
    val flag: Int,
    val marketDomain: TMMarketDomain
)
