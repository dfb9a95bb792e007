/*
 * Names the query parameters, headers, default values, market labels, language codes, domains,
 * storage keys and category IDs that the rest of this package uses when it builds requests and
 * reads stored state. Every value is a compile-time string or integer constant, so each use site
 * gets the value copied in, and changing a value here changes every caller on its next build.
 * Several constants share a value, and some names do not match their values. Before renaming or
 * merging anything, check callers by value as well as by name.
 */
package com.dranotix.discoveryapi

// Page parameter

const val CURRENT_PAGE = "page"

/**
 * PAGE_SIZE is the parameter name only; DEFAULT_PAGE_SIZE below is the number that goes with it.
 */
const val PAGE_SIZE = "size"

/**
 * Integers, unlike the name constants around them, so callers convert them to text when they put
 * them in a query.
 */
const val DEFAULT_STARTING_PAGE = 0

const val DEFAULT_PAGE_SIZE = 20

const val SORT_BY = "sort"

/**
 * A header name, not a query key. It is lower case, like the other flag header names further down.
 */
const val USER_PARAMETER = "user-agent"

/**
 * The value that goes with PLATFORM_PARAMETER, which is a header name in mixed case.
 */
const val PLATFORM_GLOBAL_VALUE = "global"

const val PLATFORM_PARAMETER = "X-Tmplatform"

// Country Id

const val DE_ID = "Deutschland (Germany)"

const val SE_ID = "Sverige (Sweden)"

const val ZA_ID = "South Africa"

const val AE_ID = "United Arab Emirates"

const val BE_ID = "Belgium"

const val CH_ID = "Switzerland"

/**
 * Holds non-ASCII letters, as do the Austria and Spain IDs. A comparison only matches if both
 * sides use exactly these characters.
 */
const val CZ_ID = "Česká republika (Czech Republic)"

const val DK_ID = "Danmark (Denmark)"

const val AT_ID = "Österreich (Austria)"

const val ES_ID = "España (Spain)"

const val NL_ID = "Nederland (Netherlands)"

const val PL_ID = "Polska (Poland)"

const val FI_ID = "Suomi (Finland)"

const val NO_ID = "Norge (Norway)"

//API lang code

const val FR_BE_LANG = "fr-be"

const val FR_CA_LANG = "fr-ca"

const val FR_CH_LANG = "fr-ch"

const val NL_BE_LANG = "nl-be"

const val DE_CH_LANG = "de-ch"

const val DE_AT_LANG = "de-at"

const val ES_ES_LANG = "es-es"

const val ES_MX_LANG = "es-mx"

const val NL_NL_LANG = "nl-nl"

const val DA_DK_LANG = "da-dk"

const val DE_DE_LANG = "de-de"

const val NO_NO_LANG = "no-no"

const val PL_PL_LANG = "pl-pl"

const val IT_IT_LANG = "it-it"

const val FI_FI_LANG = "fi-fi"

const val SV_SE_LANG = "sv-se"

const val CS_CZ_LANG = "cs-cz"

const val EN_LANG = "en-us"

const val EN_AU_LANG = "en-au"

const val EN_IE_LANG = "en-ie"

const val EN_ZA_LANG = "en-za"

const val EN_NZ_LANG = "en-nz"

const val EN_UK_LANG = "en-gb"

const val EN_AE_LANG = "en-ae"

const val EN_CA_LANG = "en-ca"

const val CA_ES_LANG = "ca-es"

/**
 * A bare language with no region, unlike EN_LANG, which is "en-us".
 */
const val EN = "en"

// country name

const val FI_NAME = "Suomi"

/**
 * The capital R here differs from the lower-case r inside CZ_ID, so this name is not a case-exact
 * substring of that ID.
 */
const val CZ_NAME = "Česká Republika"

const val SE_NAME = "Sverige"

const val NL_NAME = "Nederland"

const val ES_NAME = "España"

const val MX_NAME = "México"

/**
 * Given in English, while DK_ID starts with the native spelling "Danmark". A lookup from one to
 * the other can't rely on the prefix.
 */
const val DK_NAME = "Denmark"

const val NO_NAME = "Norge"

const val PL_NAME = "Polska"

const val US_NAME = "United States"

const val DE_NAME = "Deutschland"

const val AE_NAME = "United Arab Emirates"

const val CA_NAME = "Canada"

const val NZ_NAME = "New Zealand"

const val UK_NAME = "United Kingdom"

const val ZA_NAME = "South Africa"

const val AU_NAME = "Australia"

const val BE_NAME = "Belgium"

const val AT_NAME = "Österreich"

const val CH_NAME = "Switzerland"

const val IE_NAME = "Ireland"

// Discover Domain

const val DISCOVER_DE_DOMAIN = "ticketmaster.de"

const val DISCOVER_FI_DOMAIN = "ticketmaster.fi"

const val DISCOVER_SE_DOMAIN = "ticketmaster.se"

const val DISCOVER_CZ_DOMAIN = "ticketmaster.cz"

const val DISCOVER_US_DOMAIN = "dranotix.com"

const val DISCOVER_UK_DOMAIN = "ticketmaster.co.uk"

const val DISCOVER_IE_DOMAIN = "ticketmaster.ie"

const val DISCOVER_NZ_DOMAIN = "ticketmaster.co.nz"

const val DISCOVER_AU_DOMAIN = "dranotix.com.au"

const val DISCOVER_AE_DOMAIN = "ticketmaster.ae"

const val DISCOVER_CA_DOMAIN = "ticketmaster.ca"

const val DISCOVER_BE_DOMAIN = "ticketmaster.be"

const val DISCOVER_AT_DOMAIN = "ticketmaster.at"

const val DISCOVER_CH_DOMAIN = "ticketmaster.ch"

const val DISCOVER_DK_DOMAIN = "ticketmaster.dk"

const val DISCOVER_ES_DOMAIN = "ticketmaster.es"

const val DISCOVER_NL_DOMAIN = "ticketmaster.nl"

const val DISCOVER_PL_DOMAIN = "ticketmaster.pl"

const val DISCOVER_NO_DOMAIN = "ticketmaster.no"

const val DISCOVER_ZA_DOMAIN = "ticketmaster.co.za"

const val DISCOVER_MX_DOMAIN = "dranotix.com.mx"

const val MARKET_ID = "marketId"

const val PROMOTER_ID = "promoterId"

const val SOURCE = "source"

const val DISCOVERY_EXTENSION = "ticketmaster"

/**
 * Two values in one comma-separated string, sent as a single parameter value rather than split by
 * this code.
 */
const val DISCOVER_VISIBILITY = "tmol,harrypotter"

const val DISCOVER_VIEW = "internal"

const val LATLONG = "latlong"

const val RADIUS = "radius"

const val UNIT = "unit"

const val LOCALE = "locale"

const val START_DATE = "startDateTime"

const val END_DATE = "endDateTime"

const val VENUE_ID = "venueId"

const val CLASSIFICATION_ID = "classificationId"

const val CLASSIFICATION_NAME = "classificationName"

const val POSTAL_CODE = "postalCode"

const val ONSALE_AFTER = "onsaleOnAfterStartDate"

const val STATE_CODE = "stateCode"

const val COUNTRY_CODE = "countryCode"

/**
 * EVENT_ID, ENTITY_ID and ID all hold "id". Changing one of them leaves the other two as they are.
 */
const val EVENT_ID = "id"

const val ENTITY_ID = "id"

const val SUB_CHANNEL_ID = "subchannel_id"

const val DID_PARAM = "did"

const val KEYWORD = "keyword"

const val RESOURCE = "resource"

const val EXTENSIONS = "extensions"

const val CLIENT_VISIBILITY = "clientVisibility"

const val VIEW = "view"

const val ID = "id"

const val DMA_ID = "dmaId"

const val INCLUDE_TBA = "includeTBA"

const val INCLUDE_TEST = "includeTest"

const val INCLUDE_SPELL_CHECK = "includeSpellcheck"

const val INCLUDE_TBD = "includeTBD"

const val DOMAIN = "domain"

const val LANGUAGE_PARAMETER = "language"

/**
 * Each path ends in a slash, so appending an ID gives a full segment; for example, ARTIST_PATH +
 * "123" yields "artist/123".
 */
const val ARTIST_PATH = "artist/"

const val EVENT_PATH = "event/"

const val VENUE_PATH = "venue/"

const val SEARCH_PATH = "search/"

/**
 * Holds a single space, not an empty string, so it fails an isEmpty() test and a comparison with
 * "".
 */
const val EMPTY = " "

const val HIDE_WEB_HEART_ICON_PARAM = "x-flag-app-favorites"

const val HIDE_WEB_COUNTRY_ICON_PARAM = "x-flag-webview-country-picker"

const val IGNITE_CLIENT_PARAM = "ignite"

const val IGNITE_CHECKOUT_PARAM = "f_checkoutSdk"

const val IGNITE_GLOBAL_WEB_PARAM = "f_appviewglobal"

const val IGNITE_GLOBAL_APP_NAME_PARAM = "mobileApplicationName"

const val ICCP_CATEGORY_PAGE_PARAM = "f_appCategoryPage"

const val REGION_PARAM = "region"

/**
 * The key strings equal their constant names, except EXTRA_CAME_FROM, whose value drops the EXTRA_
 * prefix.
 */
const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"

const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"

const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"

const val EXTRA_CAME_FROM = "CAME_FROM"

const val EXTRA_FORCE_ENABLE_FAVORITES = "Force_Enable_Favorites"

/**
 * Storage key names. Renaming one loses access to anything already stored under the old string.
 */
const val EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS"

const val PRE_PURCHASE_PREFERENCES = "pre_purchase_preferences"

const val TM_DEMO_PACKAGE_NAME = "com.dranotix.purchase"

const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"

/**
 * Category IDs are kept as numeric strings, not integers, so they can be put into query text
 * directly.
 */
const val SPORTS_CATEGORY = "10004"

const val SPORT_FOOTBALL_CATEGORY = "10006"

const val SPORT_BASKETBALL_CATEGORY = "10008"

const val SPORT_HOCKEY_CATEGORY = "10009"

const val SPORT_BASEBALL_CATEGORY = "10007"

const val MISCELLANEOUS_CATEGORY = "10005"

const val FAMILY_CATEGORY = "10003"

const val CONCERT_CATEGORY = "10001"

const val COMEDY_CATEGORY = "10102"

const val ARTS_THEATER_CATEGORY = "10002"

const val FESTIVAL_CATEGORY = "10101"

/**
 * A single asterisk, passed as a parameter value where any match is wanted.
 */
const val WILD_CARD = "*"

//region Account
const val PREFFERRED_COUNTRY = "preferredCountry"
/**
 * Three account source names that share a prefix but end with different suffixes.
 */
const val DISCOVER_TAT = "ticketmaster-tat"
const val DISCOVER_US = "ticketmaster-us"
const val DISCOVER_UK = "ticketmaster-uk"

/**
 * Stored flags for the market choice and for the dismissed country dialog and pointer; they
 * persist across launches only as long as these strings stay the same.
 */
const val BROWSING_MARKET_SELECTION_KEY = "BROWSING_MARKET_SELECTION"
const val COUNTRY_DIALOG_DISMISSED_KEY = "COUNTRY_DIALOG_DISMISSED_KEY"
const val COUNTRY_POINTER_DISMISSED_KEY = "COUNTRY_POINTER_DISMISSED_KEY"

// Onsale
const val ONSALE_START = "onsaleStartDateTime"
/**
 * Pairs with ONSALE_START to bound the on-sale window, just as START_DATE and END_DATE bound the
 * event time.
 */
const val ONSALE_END = "onsaleEndDateTime"

const val ATTRACTION_ID = "attractionId"
//endregion
