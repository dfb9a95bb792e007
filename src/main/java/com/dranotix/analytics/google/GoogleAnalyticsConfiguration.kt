/*
 * Defines the fixed screen names and flow names an analytics hit can carry, each with the text it
 * is reported as, and a data class for one hit. Every field of the class is optional and null by
 * default, so a caller sets only the fields that apply, and copy can derive a new hit from an
 * existing one.
 */
package com.dranotix.analytics.google

/** Screens the SDKs report to analytics. */
enum class ScreenName(val value: String) {
    /**
     * The value is the readable form, with spaces and capitals, while the constant name is only
     * for code.
     */
    HOME_PAGE("Home Page"),
    ARTIST_PAGE("Artist Page"),
    VENUE_PAGE("Venue Page"),
    PURCHASE_PAGE("Purchase Page"),
    CHECKOUT_PAGE("Checkout Page")
}

/** The flow a hit belongs to. */
enum class Event(val value: String) {
    /**
     * These values are short lower-case tags, unlike the screen names.
     */
    PREPURCHASE("prepurchase"),
    EDP("edp"),
    SQ("sq"),
    CART("cart"),
    CHECKOUT("checkout")
}

/** One analytics hit: what was shown, for which event, and the host app and tag settings. */
data class GoogleAnalyticsConfiguration(
    val screenName: ScreenName? = null,
    val event: Event? = null,
    val eventName: String? = null,
    val eventId: String? = null,
    val eventDate: String? = null,
    val discoveryId: String? = null,
    val eventDiscoveryID: String? = null,
    val eventCabockID: String? = null,
    val eventCategory: String? = null,
    val eventActionDetail: String? = null,
    val action: String? = null,
    val attractionId: String? = null,
    val artistName: String? = null,
    val artistId: String? = null,
    val venueName: String? = null,
    val venueId: String? = null,
    val venueDiscoveryID: String? = null,
    val venueCabockID: String? = null,
    val location: String? = null,
    val locationId: String? = null,
    val productAction: String? = null,
    val product: Product? = null,
    val transactionId: String? = null,
    val transactionAmount: Double? = null,
    val transactionRevenue: Double? = null,
    val appId: String? = null,
    val appID: String? = null,
    val appName: String? = null,
    val appPackage: String? = null,
    val appProjectId: String? = null,
    val appVendorId: String? = null,
    val appInstallID: String? = null,
    val appInstallerId: String? = null,
    val appInstallerID: String? = null,
    val appInstallerDeviceID: String? = null,
    val adobeAppInstallerId: String? = null,
    val adobeContextData: String? = null,
    val referrer: String? = null,
    val mcxID: String? = null,
    val mfxAndroidStoreID: String? = null,
    val mfxIosStoreID: String? = null,
    val gtmAuth: String? = null,
    val gtmContainerId: String? = null,
    val gtmEnv: String? = null,
    val gtmPreview: String? = null,
    val isLoggedIn: Boolean? = null,
    val loginStatus: String? = null,
    val customLabel: String? = null,
    val customParams: String? = null,
    val clientAppVersion: String? = null,
    val clientAppID: String? = null,
    val sdkAppID: String? = null,
    val clientAppName: String? = null
)
