/*
 * Collects Discovery search criteria in a mutable Builder, freezes them into an immutable query
 * object, and turns that object into a flat map of string query parameters. Callers chain Builder
 * setters and then call build(). The query's init block copies every Builder field into its own
 * private vals, so later Builder changes do not reach a query that is already built. toMap() walks
 * those vals in a fixed order: it skips nulls and most empty values, formats dates, ids and flags
 * as strings, and fills a few keys with defaults or constants. The Builder's second constructor
 * copies a built query back into a Builder so a variation can be derived from it.
 */
package com.dranotix.discoveryapi.entity

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery
import com.dranotix.discoveryapi.utils.getISO8601GMTStringFromDate
import java.util.Date
import java.util.Locale

/**
 * Keeps the Builder it was built from as a public property, but toMap reads only the private
 * copies taken in init.
 */
class TMDiscoveryQueryBuilder(
    val builder: Builder
) {

    /**
     * Each value is sent unchanged as the sort parameter; it lists the field names and then the
     * direction, separated by commas, such as "date,name,asc".
     */
    enum class SortBy(val value: String) {
        NAME_ASC("name,asc"),
        NAME_DESC("name,desc"),
        DATE_ASC("date,asc"),
        DATE_DESC("date,desc"),
        RELEVANCE_ASC("relevance,asc"),
        RELEVANCE_DESC("relevance,desc"),
        DISTANCE_ASC("distance,asc"),
        NAME_DATE_ASC("name,date,asc"),
        NAME_DATE_DESC("name,date,desc"),
        DATE_NAME_ASC("date,name,asc"),
        DATE_NAME_DESC("date,name,desc"),
        ONSALE_START_DATE_ASC("onsaleStartDate,asc");
    }

    /**
     * Only the value string reaches the query: Builder.source(Source) stores it, and
     * Builder.source(String) accepts any other text in the same field.
     */
    enum class Source(val value: String) {

        UNIVERSE("universe"),
        TICKET_WEB("ticketweb"),
        TICKETMASTER("ticketmaster"),
        FRONT_GATE("frontgate"),
        TMR("tmr");
    }

    /**
     * Every setter takes a non-null argument and returns this same Builder through apply, so calls
     * chain. Once a field is set, it can be replaced but not cleared back to null on this
     * instance. The setters are private, so only the setter methods below change the fields.
     */
    class Builder {

        internal var entityIds: List<String>? = null
            private set

        internal var attractionIds: List<String>? = null
            private set

        internal var classificationIds: List<String>? = null
            private set

        internal var countryCode: String? = null
            private set

        internal var currentPage: Int? = null
            private set

        internal var location: DiscoveryLocationQuery? = null
            private set

        internal var dmaId: Int? = null
            private set

        internal var endDate: Date? = null
            private set

        internal var eventIds: List<String>? = null
            private set

        internal var keyword: String? = null
            private set

        internal var shouldIncludeTBA: Boolean? = null
            private set

        internal var shouldIncludeTBD: Boolean? = null
            private set

        internal var shouldIncludeTestEvents: Boolean? = null
            private set

        internal var marketId: Int? = null
            private set

        internal var onSaleStartDateTime: Date? = null
            private set

        internal var onSaleEndDateTime: Date? = null
            private set

        internal var onSaleAfterDateTime: Date? = null
            private set

        internal var postalCode: String? = null
            private set

        internal var promoterId: Int? = null
            private set

        internal var pageSize: Int? = null
            private set

        internal var sortBy: SortBy? = null
            private set

        internal var source: String? = null
            private set

        internal var resource: String? = null
            private set

        internal var startDate: Date? = null
            private set

        internal var stateCode: String? = null
            private set

        internal var locale: String? = null
            private set

        internal var market: TMMarketDomain? = null
            private set

        internal var venueIds: List<String>? = null
            private set

        /**
         * Starts with every field null, which toMap treats as "leave the parameter out", except
         * for size and locale, which always get a value.
         */
        constructor()

        /**
         * Copies each field of a built query back into a new Builder; the lists are assigned by
         * reference, so the query and this Builder hold the same list instances.
         */
        constructor(tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder) {
            entityIds = tmDiscoveryQueryBuilder.entityIds
            attractionIds = tmDiscoveryQueryBuilder.attractionIds
            classificationIds = tmDiscoveryQueryBuilder.classificationIds
            countryCode = tmDiscoveryQueryBuilder.countryCode
            currentPage = tmDiscoveryQueryBuilder.currentPage
            location = tmDiscoveryQueryBuilder.location
            dmaId = tmDiscoveryQueryBuilder.dmaId
            endDate = tmDiscoveryQueryBuilder.endDate
            eventIds = tmDiscoveryQueryBuilder.eventIds
            keyword = tmDiscoveryQueryBuilder.keyword
            shouldIncludeTBA = tmDiscoveryQueryBuilder.shouldIncludeTBA
            shouldIncludeTBD = tmDiscoveryQueryBuilder.shouldIncludeTBD
            shouldIncludeTestEvents = tmDiscoveryQueryBuilder.shouldIncludeTestEvents
            marketId = tmDiscoveryQueryBuilder.marketId
            onSaleStartDateTime = tmDiscoveryQueryBuilder.onSaleStartDateTime
            onSaleEndDateTime = tmDiscoveryQueryBuilder.onSaleEndDateTime
            onSaleAfterDateTime = tmDiscoveryQueryBuilder.onSaleAfterDateTime
            postalCode = tmDiscoveryQueryBuilder.postalCode
            promoterId = tmDiscoveryQueryBuilder.promoterId
            pageSize = tmDiscoveryQueryBuilder.pageSize
            sortBy = tmDiscoveryQueryBuilder.sortBy
            source = tmDiscoveryQueryBuilder.source
            resource = tmDiscoveryQueryBuilder.resource
            startDate = tmDiscoveryQueryBuilder.startDate
            stateCode = tmDiscoveryQueryBuilder.stateCode
            locale = tmDiscoveryQueryBuilder.locale
            market = tmDiscoveryQueryBuilder.market
            venueIds = tmDiscoveryQueryBuilder.venueIds
        }

        fun entityIds(entityIds: List<String>) = apply { this.entityIds = entityIds }
        fun attractionIds(attractionIds: List<String>) = apply { this.attractionIds = attractionIds }
        fun classificationIds(classificationIds: List<String>) = apply { this.classificationIds = classificationIds }
        fun countryCode(countryCode: String) = apply { this.countryCode = countryCode }
        fun currentPage(currentPage: Int) = apply { this.currentPage = currentPage }
        fun location(location: DiscoveryLocationQuery) = apply { this.location = location }
        fun dmaId(dmaId: Int) = apply { this.dmaId = dmaId }
        fun endDate(endDate: Date) = apply { this.endDate = endDate }
        fun eventIds(eventIds: List<String>) = apply { this.eventIds = eventIds }
        fun keyword(keyword: String) = apply { this.keyword = keyword }
        fun shouldIncludeTBA(shouldIncludeTBA: Boolean) = apply { this.shouldIncludeTBA = shouldIncludeTBA }
        fun shouldIncludeTBD(shouldIncludeTBD: Boolean) = apply { this.shouldIncludeTBD = shouldIncludeTBD }
        fun shouldIncludeTestEvents(shouldIncludeTestEvents: Boolean) = apply { this.shouldIncludeTestEvents = shouldIncludeTestEvents }
        fun marketId(marketId: Int) = apply { this.marketId = marketId }
        fun onSaleStartDateTime(onSaleStartDateTime: Date) = apply { this.onSaleStartDateTime = onSaleStartDateTime }
        fun onSaleEndDateTime(onSaleEndDateTime: Date) = apply { this.onSaleEndDateTime = onSaleEndDateTime }
        fun onSaleAfterDateTime(onSaleAfterDateTime: Date) = apply { this.onSaleAfterDateTime = onSaleAfterDateTime }
        fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
        fun promoterId(promoterId: Int) = apply { this.promoterId = promoterId }
        fun pageSize(pageSize: Int) = apply { this.pageSize = pageSize }
        fun sortBy(sortBy: SortBy) = apply { this.sortBy = sortBy }
        /**
         * Stores only the enum's value, so the built query and toMap never see the Source enum
         * itself.
         */
        fun source(source: Source) = apply { this.source = source.value }
        fun source(source: String) = apply { this.source = source }
        fun resource(resource: String) = apply { this.resource = resource }
        fun startDate(startDate: Date) = apply { this.startDate = startDate }
        fun stateCode(stateCode: String) = apply { this.stateCode = stateCode }
        fun locale(locale: String) = apply { this.locale = locale }
        fun market(market: TMMarketDomain) = apply { this.market = market }
        fun venueIds(venueIds: List<String>) = apply { this.venueIds = venueIds }
        /**
         * Each call makes a new query that takes a snapshot of the fields as they are at this
         * moment.
         */
        fun build() = TMDiscoveryQueryBuilder(this)
    }

    companion object {

        /**
         * Sent as size when pageSize is null or not positive.
         */
        private const val DEFAULT_PAGE_SIZE = 20

        const val START_DATE = "startDateTime"

        const val END_DATE = "endDateTime"

        const val MARKET_ID = "marketId"

        const val LAT_LONG = "latlong"

        const val RADIUS = "radius"

        const val UNIT = "unit"

        const val ONSALE_START = "onsaleStartDateTime"

        const val ONSALE_END = "onsaleEndDateTime"

        const val ONSALE_AFTER = "onsaleOnAfterStartDate"

        const val CURRENT_PAGE = "page"

        const val PAGE_SIZE = "size"

        const val DMA_ID = "dmaId"

        const val INCLUDE_TEST = "includeTest"

        const val CLIENT_VISIBILITY = "clientVisibility"

        const val INCLUDE_TBD = "includeTBD"

        const val INCLUDE_TBA = "includeTBA"

        const val KEYWORD = "keyword"

        /**
         * ENTITY_ID and EVENT_ID share one key, so in toMap a non-empty eventIds list, which is
         * written later, replaces any entityIds value.
         */
        const val ENTITY_ID = "id"

        const val EVENT_ID = "id"

        const val ATTRACTION_ID = "attractionId"

        const val VENUE_ID = "venueId"

        const val POSTAL_CODE = "postalCode"

        const val SORT_BY = "sort"

        const val PROMOTER_ID = "promoterId"

        const val STATE_CODE = "stateCode"

        const val COUNTRY_CODE = "countryCode"

        const val CLASSIFICATION_ID = "classificationId"

        const val LOCALE = "locale"

        const val SOURCE = "source"

        const val VIEW = "view"

        const val RESOURCE = "resource"

        const val EXTENSIONS = "extensions"

    }

    /**
     * Read-only snapshot of the Builder, filled once in init; toMap reads only these.
     */
    private val entityIds: List<String>?
    private val attractionIds: List<String>?
    private val classificationIds: List<String>?
    private val countryCode: String?
    private val currentPage: Int?
    private val location: DiscoveryLocationQuery?
    private val dmaId: Int?
    private val endDate: Date?
    private val eventIds: List<String>?
    private val keyword: String?
    private val shouldIncludeTBA: Boolean?
    private val shouldIncludeTBD: Boolean?
    private val shouldIncludeTestEvents: Boolean?
    private val marketId: Int?
    private val onSaleStartDateTime: Date?
    private val onSaleEndDateTime: Date?
    private val onSaleAfterDateTime: Date?
    private val postalCode: String?
    private val promoterId: Int?
    private val pageSize: Int?
    private val sortBy: SortBy?
    private val source: String?
    private val resource: String?
    private val startDate: Date?
    private val stateCode: String?
    private val locale: String?
    private val market: TMMarketDomain?
    private val venueIds: List<String>?

    private val localeMapper: LocaleMapper

    /**
     * Copies the Builder fields one by one. A field added to the Builder must also be added here
     * and in the Builder's copy constructor, or it is dropped on build or on copy. A new
     * LocaleMapper is created for each query.
     */
    init {
        entityIds = builder.entityIds
        attractionIds = builder.attractionIds
        classificationIds = builder.classificationIds
        countryCode = builder.countryCode
        currentPage = builder.currentPage
        location = builder.location
        dmaId = builder.dmaId
        endDate = builder.endDate
        eventIds = builder.eventIds
        keyword = builder.keyword
        shouldIncludeTBA = builder.shouldIncludeTBA
        shouldIncludeTBD = builder.shouldIncludeTBD
        shouldIncludeTestEvents = builder.shouldIncludeTestEvents
        marketId = builder.marketId
        onSaleStartDateTime = builder.onSaleStartDateTime
        onSaleEndDateTime = builder.onSaleEndDateTime
        onSaleAfterDateTime = builder.onSaleAfterDateTime
        postalCode = builder.postalCode
        promoterId = builder.promoterId
        pageSize = builder.pageSize
        sortBy = builder.sortBy
        source = builder.source
        resource = builder.resource
        startDate = builder.startDate
        stateCode = builder.stateCode
        locale = builder.locale
        market = builder.market
        venueIds = builder.venueIds

        localeMapper = LocaleMapper()
    }

    /**
     * Silences lint's API-level check for the android.icu date classes, which need API 24 or
     * later.
     */
    @SuppressLint("NewApi")
    fun toMap(): Map<String, String> {

        val map = HashMap<String, String>()
        // The 'Z' is a quoted literal, so the suffix matches the output only because this format's
        // zone is set to UTC below; dateOnly gets no zone and so formats in the device's default
        // zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        val dateOnly = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // Lists become comma-joined text with no spaces, so ["a","b"] gives "a,b"; null and empty
        // lists add no key.
        entityIds
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[ENTITY_ID] = it.joinToString(",") }

        attractionIds
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[ATTRACTION_ID] = it.joinToString(",") }

        classificationIds
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[CLASSIFICATION_ID] = it.joinToString(",") }

        countryCode
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[COUNTRY_CODE] = it }

        // Numbers pass through with no range check, so page 0 is sent as "0".
        currentPage
            ?.let { map[CURRENT_PAGE] = it.toString() }

        location
            ?.let {

                // Latitude and longitude are joined with a comma and a space, so 40.5 and -73.9
                // give "40.5, -73.9". Radius and unit are written in the same block, so the three
                // keys always appear together.
                map[LAT_LONG] = "${it.geoPoint.latitude}, ${it.geoPoint.longitude}"
                map[RADIUS] = it.radius.toString()
                map[UNIT] = it.unit.value
            }

        dmaId
            ?.let { map[DMA_ID] = it.toString() }

        // endDate goes through the shared date helper, while startDate below uses the local UTC
        // dateFormat.
        endDate
            ?.let { map[END_DATE] = it.getISO8601GMTStringFromDate() }

        eventIds
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[EVENT_ID] = it.joinToString(",") }

        keyword
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[KEYWORD] = it }

        // Only true adds the flag, as "yes"; false and null both leave the key out, so a false
        // value cannot be sent explicitly.
        shouldIncludeTBA
            ?.takeIf { it }
            ?.let { map[INCLUDE_TBA] = "yes" }

        shouldIncludeTBD
            ?.takeIf { it }
            ?.let { map[INCLUDE_TBD] = "yes" }

        shouldIncludeTestEvents
            ?.takeIf { it }
            ?.let { map[INCLUDE_TEST] = "yes" }

        // marketId goes out as its own number, while the separate market field only feeds the
        // locale fallback below.
        marketId
            ?.let { map[MARKET_ID] = it.toString() }

        onSaleStartDateTime
            ?.let { map[ONSALE_START] = it.getISO8601GMTStringFromDate() }

        // Only the calendar day is sent for this key, formatted by dateOnly in the default time
        // zone.
        onSaleAfterDateTime
            ?.let { map[ONSALE_AFTER] = dateOnly.format(it) }

        onSaleEndDateTime
            ?.let { map[ONSALE_END] = it.getISO8601GMTStringFromDate() }

        postalCode
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[POSTAL_CODE] = it }

        promoterId
            ?.let { map[PROMOTER_ID] = it.toString() }

        // takeIf turns a null or non-positive size into null. Because let returns Unit, which is
        // non-null, after a successful write, the elvis branch runs only in that null case. So
        // pageSize(50) sends "50", while pageSize(0) or no call at all sends "20".
        pageSize
            ?.takeIf { it > 0 }
            ?.let { map[PAGE_SIZE] = it.toString() }
            ?: run { map[PAGE_SIZE] = DEFAULT_PAGE_SIZE.toString() }

        sortBy
            ?.let { map[SORT_BY] = it.value }

        // isNotBlank drops a whitespace-only source, unlike the isNotEmpty checks on the other
        // strings, which keep a value such as " ".
        source
            ?.takeIf { it.isNotBlank() }
            ?.let { map[SOURCE] = it }

        resource
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[RESOURCE] = it }

        // Formats with the UTC pattern above, so the text ends in a literal Z.
        startDate
            ?.let { map[START_DATE] = dateFormat.format(it) }

        stateCode
            ?.takeIf { it.isNotEmpty() }
            ?.let { map[STATE_CODE] = it }

        // The locale key is always written. An explicit locale wins; otherwise the mapper gets a
        // one-item list holding market, which is itself null when neither locale nor market was
        // set.
        map[LOCALE] = locale ?: localeMapper.fromTMMarketDomain(listOf(market))

        (venueIds
                .takeIf { !it.isNullOrEmpty() })
            ?.let { map[VENUE_ID] = it.joinToString(",") }

        // These three keys are set on every map, so together with size and locale each result has
        // at least five entries.
        map[VIEW] = "internal"
        map[EXTENSIONS] = "ticketmaster"
        map[CLIENT_VISIBILITY] = "tmol,harrypotter"

        return map
    }
}
