/*
 * Models the JSON body of an event-list response and turns it into Kotlin objects with Gson.
 * fromJson parses the text into TmxEventListResponseBody, whose events list holds TmEvent objects
 * that nest dates, venue, image, orders, links and branding. After parsing, fromJson fills each
 * event's member filter from its source. Callers then read events through getEvents, which drops
 * unnamed ones, and through TmEvent's getters, several of which read fields whose names differ
 * from the getter's. Every nested type implements Serializable and pins its serialVersionUID.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import java.io.Serializable

/**
 * Gson fills this top-level body from the response. All three properties are nullable with null
 * defaults, so a missing "_links", "events" or "alert_messages" key leaves that property null
 * rather than failing the parse.
 */
data class TmxEventListResponseBody(
    @SerializedName("_links") var mLink: Link? = null,
    @SerializedName("events") var mEvents: List<TmEvent>? = null,
    @SerializedName("alert_messages") var alertMessages: List<TmxAlertMessageResponseObject>? = null
) {
    /**
     * Returns only events with a usable name and leaves mEvents unchanged. A null events list
     * gives an empty list. For events named "Show", "" and null, only "Show" is kept. filter
     * builds a new list on every call, so adding to the result does not add to the body.
     */
    fun getEvents(): List<TmEvent> {
        return mEvents.orEmpty().filter { !it.mName.isNullOrEmpty() }
    }

    companion object {

        private const val KEY_NAME = "name"
        /**
         * These two public values are the filters TmEvent's constructor gives by default to HOST
         * and MICROFLEX sources. fromJson relies on that default for parsed events.
         */
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"

        /**
         * Gson returns null for an empty input string and throws JsonSyntaxException for malformed
         * JSON, so callers must handle both a null result and an exception. Gson builds each event
         * before it sets its source, so an event without a member filter takes its source's
         * default here.
         */
        fun fromJson(response: String): TmxEventListResponseBody? {
            // A fresh Gson with default settings is built on every call. Fields without
            // @SerializedName are therefore matched to JSON keys that equal their Kotlin field
            // names exactly.
            return GsonBuilder().create().fromJson(
                response,
                TmxEventListResponseBody::class.java
            )?.apply {
                // For each parsed event whose filter is null, a throwaway TmEvent is built with
                // only its source set, and the default its constructor works out is assigned. For
                // example, source HOST with no filter becomes "*HOST*", a filter of "42" is kept,
                // and a null source leaves null. A null events list skips this step.
                mEvents?.forEach { it.memberIdFilter = it.memberIdFilter ?: TmEvent(source = it.source).memberIdFilter }
            }
        }
    }

    /**
     * Holds a "_links" object, of which only the "self" entry and its "href" are read. The same
     * type is used at body level and inside each TmEvent.
     */
    data class Link(
        @SerializedName("self") var mSelf: Self? = null
    ) : Serializable {
        data class Self(
            @SerializedName("href") var mHref: String? = null
        ) : Serializable {
            companion object {
                /**
                 * Java serialization compares this value when reading. Changing it makes data
                 * written with the old value fail to load with InvalidClassException, and the same
                 * holds for each UID below.
                 */
                private const val serialVersionUID = 483512842904274L
            }
        }

        companion object {
            private const val serialVersionUID = 483512842904273L
        }
    }

    /**
     * Every field is an optional string stored as received. Gson uses the no-arg constructor that
     * the all-default parameters provide, so missing keys stay null.
     */
    data class HealthCheck(
        @SerializedName("provider") var mProvider: String? = null,
        @SerializedName("small_icon") var mSmallIcon: String? = null,
        @SerializedName("large_icon") var mLargeIcon: String? = null,
        @SerializedName("summary") var mSummary: String? = null,
        @SerializedName("description") var mDescription: String? = null,
        @SerializedName("learn_more_url") var mLearnMoreUrl: String? = null

    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904281L
        }
    }

    /**
     * When "url" or "enabled" is missing, the constructor defaults give an empty URL and false.
     */
    data class TicketManagement(
        @SerializedName("url") var manageUrl: String = "",
        @SerializedName("enabled") var manageEnabled: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904282L
        }
    }

    /**
     * type is private, so callers see it only through externalType. No parameter has a default, so
     * Kotlin generates no no-arg constructor for this class.
     */
    data class ExternalLink(
        @SerializedName("name") var name: String,
        @SerializedName("url") var url: String,
        @SerializedName("type") private val type: String,
        @SerializedName("imageUrl") var imageUrl: String,
    ) : Serializable {
        enum class ExternalType { WEB, ANDROID }
        /**
         * Only the exact lowercase value "android" maps to ANDROID. Any other value, including
         * "Android", becomes WEB. It is worked out from type on each read, so it also holds for
         * objects Gson builds without running the constructor.
         */
        val externalType: ExternalType
            get() = if (type == "android") ExternalType.ANDROID else ExternalType.WEB

        companion object {
            private const val serialVersionUID = 483512842904283L
        }
    }

    /**
     * Up to three branded logo URLs and a color string, each left null when its key is missing.
     */
    data class PromoterBranding(
        @SerializedName("branded_logo_url_1") var brandedUrl1: String? = null,
        @SerializedName("branded_logo_url_2") var brandedUrl2: String? = null,
        @SerializedName("branded_logo_url_3") var brandedUrl3: String? = null,
        @SerializedName("color") var color: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904280L
        }
    }

    /**
     * All date and time values stay as unparsed strings. mDateTimeUtc is the value TmEvent's
     * natural order compares. mDuration, the multi-day flag, both override flags and
     * endApproximate fall back to 0 or false when missing. mDisplayDateTime falls back to an empty
     * string, but an explicit JSON null still stores null there.
     */
    data class EventDate(
        @SerializedName("multi_day") var mIsMultiDayEvent: Boolean = false,
        @SerializedName("datetime") var mDateTime: String? = null,
        @SerializedName("endDatetime") var mEndDateTime: String? = null,
        @SerializedName("date") var mDate: String? = null,
        @SerializedName("endDate") var mEndDate: String? = null,
        @SerializedName("time") var mTime: String? = null,
        @SerializedName("endTime") var mEndTime: String? = null,
        @SerializedName("has_date_override") var mHasDateOverride: Boolean = false,
        @SerializedName("has_time_override") var mHasTimeOverride: Boolean = false,
        @SerializedName("duration") var mDuration: Long = 0L,
        @SerializedName("timezone") var mTimeZone: String? = null,
        @SerializedName("status") var mStatus: String? = null,
        @SerializedName("datetime_utc") var mDateTimeUtc: String? = null,
        @SerializedName("endDatetime_utc") var mEndDatetimeUtc: String? = null,
        @SerializedName("datetime_offset") var mDateTimeOffset: String? = null,
        @SerializedName("endDatetime_offset") var mEndDateTimeOffset: String? = null,
        @SerializedName("endApproximate") var endApproximate: Boolean = false,
        @SerializedName("date_override_text") var mDateOverrideText: String? = null,
        @SerializedName("time_override_text") var mTimeOverrideText: String? = null,
        @SerializedName("display_datetime") var mDisplayDateTime: String? = ""
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904275L
        }
    }

    /**
     * Height and width default to 0. A 0 here therefore means the size was either absent or sent
     * as 0, and the two cases cannot be told apart.
     */
    data class EventImage(
        @SerializedName("height") var mHeight: Int = 0,
        @SerializedName("width") var mWidth: Int = 0,
        @SerializedName("image_id") var mImageId: String? = null,
        @SerializedName("name") var mName: String? = null,
        @SerializedName("url") var eventImageUrl: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904276L
        }
    }

    data class Attraction(
        @SerializedName("name") var mName: String? = null,
        @SerializedName("type") var mType: String? = null,
        @SerializedName("id") var mId: String? = null,
        @SerializedName("test") var mTest: Boolean = false,
        @SerializedName("url") var mUrl: String? = null,
        @SerializedName("locale") var mLocale: String? = null
    ) : Serializable {
        companion object {
            /**
             * This UID and HostOrder's are longer than the others. Any long works, as long as it
             * stays fixed for data already written.
             */
            private const val serialVersionUID = 483512842903216433L
        }
    }

    /**
     * One order of the event, with several identifier forms kept side by side as strings. TmEvent
     * holds these objects in mHostOrders, while the bare ids arrive separately in
     * "host_order_ids".
     */
    data class HostOrder(
        @SerializedName("order_id") var mOrderId: String? = null,
        @SerializedName("display_order_id") var mDisplayOrderId: String? = null,
        @SerializedName("legacy_order_id") var mLegacyOrderId: String? = null,
        @SerializedName("encoded_order_id") var mEncodedOrderId: String? = null,
        @SerializedName("order_status") var mOrderStatus: String? = null,
        @SerializedName("order_number") var mOrderNumber: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 4835128422848216433L
        }
    }

    /**
     * mTimeZone here comes from the venue's own "timezone" key and is separate from
     * EventDate.mTimeZone. address and geoLocation are nested objects that stay null when absent.
     */
    data class Venue(
        @SerializedName("name") var venueName: String? = null,
        @SerializedName("timezone") var mTimeZone: String? = null,
        @SerializedName("venue_id") var venueId: String? = null,
        @SerializedName("address") var address: Address? = null,
        @SerializedName("geolocation") var geoLocation: GeoLocation? = null
    ) : Serializable {
        /**
         * This is worked out from address on each read as city, region and country joined by single
         * spaces. For example, "Austin", "TX" and "US" give "Austin TX US". When address is null
         * the result is an empty string.
         */
        val venueAddress: String
            get() = address?.let {
                listOf(it.mCity, it.mRegion, it.country).joinToString(" ")
            } ?: ""

        companion object {
            private const val serialVersionUID = 483512842904277L
        }

        data class Address(
            @SerializedName("city") var mCity: String? = null,
            @SerializedName("country") var country: String? = null,
            @SerializedName("region") var mRegion: String? = null,
            @SerializedName("line1") var line1: String? = null,
            @SerializedName("postal_code") var postalCode: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 483512842904278L
            }
        }

        data class GeoLocation(
            @SerializedName("altitude") var mAltitude: String? = null,
            var latitude: Float? = null,
            var longitude: Float? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 483512842904279L
            }
        }
    }

    data class TmEvent(
        @SerializedName("event_id") var mGlobalEventId: String? = null,
        @SerializedName("host_event_id") var mHostEventId: String? = null,
        @SerializedName("safetix_id") val deviceBindingId: String? = null,
        @SerializedName("unique_id") var tapEventId: String? = null,
        @SerializedName("archtics_event_code")  var mArchticsEventCode: String? = null,
        @SerializedName("description") var mDescription: String? = null,
        @SerializedName("event_code") var mEventCode: String? = null,
        @SerializedName("event_type_name") var mEventTypeName: String? = null,
        @SerializedName("name") var mName: String? = null,
        @SerializedName("host_order_ids") var mHostOrderIds: List<String>? = null,
        @SerializedName("host_orders") var mHostOrders: List<HostOrder>? = null,
        @SerializedName(value = "past_event") val mPastEvent: Boolean = false,
        @SerializedName("hostOrderModel") var mHostOrderModel: String? = null,
        @SerializedName("_large") var mLarge: String? = null,
        @SerializedName("_links") var mLink: Link? = null,
        @SerializedName("event_date") var mEventDate: EventDate? = null,
        @SerializedName("event_image") var mEventImage: EventImage? = null,
        @SerializedName("external_link") var externalLink: ExternalLink? = null,
        @SerializedName("venue") var mVenue: Venue? = null,
        @SerializedName("attraction") var mAttraction: Attraction? = null,
        @SerializedName("event_status") var mEventStatus: String? = null,
        @SerializedName("third_party_resale") var mThirdPartyResale: Boolean = false,
        @SerializedName("f2f_exchange_enabled") var mF2FExchangeEnabled: Boolean = false,
        @SerializedName("series_master") var seriesMaster: Boolean = false,
        @SerializedName("series_child") var seriesChild: Boolean = false,
        @SerializedName("count_ticket") var mTicketCount: Int = 0,
        @SerializedName("ticket_count") var mTicketCountForInAppTransfer: Int = 0,
        @SerializedName("count_transfer") var mTransferCount: Int = 0,
        @SerializedName("count_resale_sold") var mResaleSoldCount: Int = 0,
        @SerializedName("count_transfer-complete") var mTransferCompleteCount: Int = 0,
        var mTransferSentCount: Int = 0,
        @SerializedName("count_resale") var mResaleCount: Int = 0,
        @SerializedName("last_update") var lastUpdate: Long = 0,
        @SerializedName("canBeTransfered") var canBeTransfered: String? = null,
        @SerializedName("canBeSold") var canBeSold: String? = null,
        @SerializedName("streaming_event") var streamingEvent: Boolean = false,
        @SerializedName("promoter_branding") var mPromoterBranding: PromoterBranding? = null,
        @SerializedName("health_check") var mHealthCheck: HealthCheck? = null,
        @SerializedName("ticket_management") var ticketManagement: TicketManagement? = null,
        @SerializedName("sportxr_event") var isSportXREvent: Boolean = false,
        @SerializedName("change_status") var mChangeStatus: String? = null,
        private val archticsEventId: String? = null,
        var mColor: String? = null,
        var eventId: String? = null,

        var hasAddToPhoneBannerShown: Boolean = false,

        @SerializedName("is_large") var isLarge: Boolean = false,
        @SerializedName("ret_enabled") var retEnabled: Boolean = false,
        @SerializedName("event_source") var source: EventSource? = null,
        @SerializedName("host_event") var hostEvent: Boolean = false,
        @SerializedName("orders_api") var ordersApi: Boolean = false,
        @SerializedName("disable_add_on") var disableAddOn: Boolean = true,
        var showTicketsCount: Boolean = false,
        @SerializedName("bulk_transfer_enabled") var bulkTransferEnabled: Boolean = false,
        @SerializedName("attendee_banner_enabled") var isAttendeeBannerEnabled: Boolean = false,
        @SerializedName("assign_enabled") var assignEnabled: Boolean = false,
        @SerializedName("disable_add_to_wallet_assign_messaging")
        var disableAddToWalletAssignMessaging: Boolean = false,
        @SerializedName("member_id_filter")
        var memberIdFilter: String? = when (source) {
            // This default is worked out once, when the constructor runs, from the source argument
            // passed to it. Assigning source later does not change memberIdFilter (fromJson fills it
            // in for parsed events), and an explicit "member_id_filter" value replaces the default.
            EventSource.HOST -> MEMBER_ID_FOR_HOST
            EventSource.MICROFLEX -> MEMBER_ID_FOR_MFX
            else -> null
        },
        @SerializedName("is_global") var isGlobal: Boolean = false

    ) : Serializable, Comparable<TmEvent> {
        companion object {
            private const val serialVersionUID = 483512842904272L
        }

        // Natural order: by UTC start time (ISO text orders chronologically); events without one
        // come last.
        override fun compareTo(other: TmEvent): Int =
            compareValues(mEventDate?.mDateTimeUtc ?: "\uFFFF", other.mEventDate?.mDateTimeUtc ?: "\uFFFF")

        fun getHostEventId(): String? {
            return mHostEventId
        }

        // Returns the "event_id" value held in mGlobalEventId. The private archticsEventId
        // property is not read here.
        fun getArchticsEventId(): String? {
            return mGlobalEventId
        }

        fun getHostOrders(): List<HostOrder>? {
            return mHostOrders
        }

        fun getVenue(): Venue? {
            return mVenue
        }

        fun isPastEvent(): Boolean {
            return mPastEvent
        }

        fun getEventName(): String? {
            return mName
        }

        fun getEventCode(): String? {
            return mEventCode
        }

        fun getEventDate(): EventDate? {
            return mEventDate
        }

        val eventImage: EventImage?
            get() = mEventImage

        // Never returns null: a missing "host_order_ids" list gives an empty list, which is a
        // fresh empty list and not a view of any field.
        fun getEventOrderIds(): List<String> = mHostOrderIds.orEmpty()

        // Reads the "count_ticket" value. setTicketCount and the other count setters below change
        // only this in-memory object.
        fun getTicketCount(): Int {
            return mTicketCount
        }

        fun setTicketCount(ticketCount: Int) {
            mTicketCount = ticketCount
        }

        // Reads the "ticket_count" key, which is a different key from the "count_ticket" one
        // behind getTicketCount. This count has no setter.
        fun getTicketCountForInAppTransfer(): Int {
            return mTicketCountForInAppTransfer
        }

        // Backed by "count_transfer". Compare getTransferCompleteCount, which reads
        // "count_transfer-complete".
        fun getTransferCount(): Int {
            return mTransferCount
        }

        fun setTransferCount(transferCount: Int) {
            mTransferCount = transferCount
        }

        fun getEventStatus(): String? {
            return mEventStatus
        }

        fun getResaleSoldCount(): Int {
            return mResaleSoldCount
        }

        fun setResaleSoldCount(resaleSoldCount: Int) {
            mResaleSoldCount = resaleSoldCount
        }

        fun getTransferCompleteCount(): Int {
            return mTransferCompleteCount
        }

        fun setTransferCompleteCount(transferCompleteCount: Int) {
            mTransferCompleteCount = transferCompleteCount
        }

        // mTransferSentCount has no @SerializedName, so it is parsed only from a key named
        // "mTransferSentCount". Otherwise it stays 0 until setTransferSentCount assigns it.
        fun getTransferSentCount(): Int {
            return mTransferSentCount
        }

        fun setTransferSentCount(count: Int) {
            mTransferSentCount = count
        }

        // Backed by "count_resale", which is kept apart from the "count_resale_sold" value behind
        // getResaleSoldCount.
        fun getResaleCount(): Int {
            return mResaleCount
        }

        fun setResaleCount(resaleCount: Int) {
            mResaleCount = resaleCount
        }

        fun isSeriesChild(): Boolean {
            return seriesChild
        }

        fun isF2FExchangeEnabled(): Boolean {
            return mF2FExchangeEnabled
        }

        fun isStreamingEvent(): Boolean {
            return streamingEvent
        }

        // A function and a String property share this name. Calls with parentheses reach this
        // function, which reads the property. A null or empty string counts as allowed. Otherwise
        // toBoolean gives true only for "true" in any letter case, so "TRUE" gives true and "no"
        // or "1" give false.
        fun canBeTransfered(): Boolean {
            return if (canBeTransfered.isNullOrEmpty()) {
                true
            } else canBeTransfered.toBoolean()
        }

        // Applies the same rule to the canBeSold string: null or empty means true, "True" gives
        // true, and "yes" gives false.
        fun canBeSold(): Boolean {
            return if (canBeSold.isNullOrEmpty()) {
                true
            } else canBeSold.toBoolean()
        }
    }
}
