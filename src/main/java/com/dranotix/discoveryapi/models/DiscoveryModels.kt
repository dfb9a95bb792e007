/*
 * Domain and Gson response models for discovery events, images, classifications, attractions,
 * search criteria and prices. DiscoveryEvent is the flattened event handed to callers, while the
 * response classes use nullable vars with defaults for Gson. DiscoveryImageMetadata and
 * DiscoveryClassificationItem implement Parcelable by hand: writeToParcel and createFromParcel
 * must keep the same field order and encoding, or unparcelling yields shifted values. MemberInfo
 * uses @Parcelize instead.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.dranotix.discoveryapi.TMDiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain

/** An event as the SDK hands it on; [id] is the discovery id, [legacyId] the host system's. */
data class DiscoveryEvent(
    val json: String? = null,
    val id: String = "",
    val name: String = "",
    val legacyId: String? = null,
    val startDateTime: String? = null,
    val startLocalDate: String? = null,
    val startLocalTime: String? = null,
    val endDateTime: String? = null,
    val endLocalDate: String? = null,
    val timezone: String? = null,
    val spanMultipleDays: Boolean? = null,
    val dataTBA: Boolean? = null,
    val dateTBD: Boolean? = null,
    val timeTBA: Boolean? = null,
    val noSpecificTime: Boolean? = null,
    val isActive: Boolean? = null,
    val isVisible: Boolean? = null,
    val isDiscoverable: Boolean? = null,
    val test: Boolean? = null,
    val onSaleStatusCode: String? = null,
    val type: String? = null,
    val eventType: String? = null,
    val seriesMaster: Boolean? = null,
    val domain: String? = null,
    val locale: String? = null,
    val info: String? = null,
    val pleaseNote: String? = null,
    val url: String? = null,
    val isContactEventCallbackAvailable: Boolean? = null,
    val distance: Double? = null,
    val visibilityDateRange: DiscoveryDateRange? = null,
    val publicSalesDateRange: DiscoveryDateRange? = null,
    val preSalesDateRanges: List<DiscoveryDateRange>? = null,
    val priceRanges: List<DiscoveryPriceRange>? = null,
    val promoter: DiscoveryPromoter? = null,
    val classifications: List<DiscoveryClassification>? = null,
    val images: List<DiscoveryImageMetadata>? = null,
    val attractions: List<DiscoveryAttraction>? = null,
    val venues: List<DiscoveryVenue>? = null,
    val countryCode: String? = null,
    val error: TMDiscoveryAPIError? = null
) {
    // Alias of id, so it is an empty string when id was never set.
    val discoveryID: String get() = id
    /** The id the purchase screen opens: the host system's, or the discovery id when the event has none. */
    val hostID: String? get() = legacyId ?: id
    // Alias of url. It is null when the event has no url.
    val externalURL: String? get() = url
}

/** The signed-in member as the web views receive it (and the pre-purchase configuration carries). */
@Parcelize
data class MemberInfo(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val memberId: String? = null,
    val hmacId: String? = null,
    val accessToken: String? = null,
    val tmUserID: String? = null,
    val countryCode: String? = null,
    val refreshToken: String? = null,
    val phone: String? = null,
    val preferredLang: String? = null,
    val deviceType: String? = null
) : Parcelable

/**
 * Image data passed between Android components through a hand-written Parcelable.
 */
data class DiscoveryImageMetadata(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val ratio: String?,
    val fallback: Boolean,
    val domainList: List<String>?
) : Parcelable {
    /**
     * Contains no file descriptors, so the result is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in constructor order, which createFromParcel reads back in the
        // same order.
        dest.writeString(url)
        // writeValue keeps a null Int, and readValue with a cast to Int? restores it as null.
        dest.writeValue(width)
        dest.writeValue(height)
        dest.writeString(ratio)
        // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
        dest.writeInt(if (fallback) 1 else 0)
        // A null list is written as null, and createStringArrayList reads it back as null.
        dest.writeStringList(domainList)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryImageMetadata> {
        /**
         * Each read must match the corresponding write above in order and type.
         */
        override fun createFromParcel(parcel: Parcel) = DiscoveryImageMetadata(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.createStringArrayList()
        )

        /**
         * Returns an array of nulls sized for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<DiscoveryImageMetadata?> = arrayOfNulls(size)
    }
}

/**
 * The JSON key domains maps to domainList. fallback stays false when the key is missing.
 */
data class DiscoveryImageResponse(
    var url: String? = null,
    var ratio: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var fallback: Boolean = false,
    @SerializedName("domains")
    var domainList: List<String>? = null
)

/** Pixel area, used to pick the largest image first. */
fun DiscoveryImageResponse.area(): Int = (width ?: 0) * (height ?: 0)

/**
 * A classification entry reduced to id and name, parcelled by hand.
 */
data class DiscoveryClassificationItem(
    val id: String?,
    val name: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * id is written before name; createFromParcel reads them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryClassificationItem> {
        override fun createFromParcel(parcel: Parcel) =
            DiscoveryClassificationItem(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DiscoveryClassificationItem?> = arrayOfNulls(size)
    }
}

/**
 * One classification of an attraction. Each level is null when the payload leaves it out.
 */
data class DiscoveryClassificationResponse(
    var primary: Boolean? = null,
    var segment: DiscoveryClassificationItemResponse? = null,
    var genre: DiscoveryClassificationItemResponse? = null,
    var subGenre: DiscoveryClassificationItemResponse? = null,
    var type: DiscoveryClassificationItemResponse? = null,
    var subType: DiscoveryClassificationItemResponse? = null
)

data class DiscoveryClassificationItemResponse(
    var id: String? = null,
    var name: String? = null
)

/**
 * The JSON key discoverable fills isDiscoverable. The other fields keep their JSON names.
 */
data class DiscoveryAttractionDetailsResponse(
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var url: String? = null,
    var locale: String? = null,
    var test: Boolean? = null,
    var active: Boolean? = null,
    @SerializedName("discoverable")
    var isDiscoverable: Boolean? = null,
    var images: List<DiscoveryImageResponse>? = null,
    var classifications: List<DiscoveryClassificationResponse>? = null,
    var references: DiscoveryReferencesResponse? = null
)

/**
 * Criteria for an attraction lookup. Every filter is optional.
 */
data class DiscoveryAttractionDetailsCriteria(
    val attractionIDList: List<String>? = null,
    val pageSize: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null,
    val domain: TMMarketDomain? = null
)

/**
 * classificationID is required. webDomain may list several markets or be null.
 */
data class DiscoveryClassificationDetailsCriteria(
    val classificationID: String,
    val webDomain: List<TMMarketDomain>? = null
)

/**
 * List fields hold several values, such as several locales or markets.
 */
data class DiscoveryClassificationSearchCriteria(
    val classificationID: String? = null,
    val keywordsFilter: String? = null,
    val source: List<String>? = null,
    val pageSize: Int? = null,
    val includeSpellCheckResults: Boolean? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val locale: List<String>? = null,
    val preferredCountry: List<String>? = null,
    val webDomain: List<TMMarketDomain>? = null
)

/**
 * A sale or visibility window. Times are kept as strings from the payload.
 */
data class DiscoveryDateRange(
    val name: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val startTBD: Boolean?,
    val url: String?,
    val description: String?
)

/**
 * Minimum and maximum in currency. Any of them may be null.
 */
data class DiscoveryPriceRange(
    val type: String?,
    val min: Double?,
    val max: Double?,
    val currency: String?
)

/**
 * Promoter data as mapped by DiscoveryPromoterMapper.
 */
data class DiscoveryPromoter(
    val id: String?,
    val name: String?,
    val description: String?
)

/**
 * Events sit under _embedded.events, using the event response type from the discoveryapi package.
 */
data class DiscoveryEventsContainerResponse(
    @SerializedName("_embedded")
    var eventsEmbedded: EventsEmbedded? = null
) {
    // events is null when the payload has no events array.
    data class EventsEmbedded(var events: List<com.dranotix.discoveryapi.DiscoveryEventDetailsResponse>? = null)
}

/** Search around a point: radius in [unit]. */
data class DiscoveryLocationQuery(
    val geoPoint: GeoPoint,
    val radius: Int,
    val unit: Unit
) {
    /**
     * Latitude and longitude in degrees, stored as Doubles.
     */
    data class GeoPoint(val latitude: Double, val longitude: Double)

    /**
     * value holds the unit's string form: miles or km.
     */
    enum class Unit(val value: String) { MILES("miles"), KILOMETERS("km") }
}
