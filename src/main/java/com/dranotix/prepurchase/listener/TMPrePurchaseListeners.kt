package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import java.net.URL

/** The host's navigation and location services, as the discovery screens use them. */
interface TMPrePurchaseNavigationListener {
    fun onDidRequestNativeLocationSelector()
    fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit)
    fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain?, location: Location)
    fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain?, completion: (Location?) -> Unit)
    fun onPrePurchaseBackPressed()
    fun onPrePurchaseClosed()
    fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity?, event: DiscoveryEvent)
}

/** The host's favorites of artists and venues. */
interface TMPrePurchaseFavoritesListener {
    fun isAbstractEntityInFavorites(entity: DiscoveryAbstractEntity): Boolean
    fun onAbstractEntityAddedInFavorites(entity: DiscoveryAbstractEntity, onSuccess: (Boolean) -> Unit)
    fun onAbstractEntityRemovedFromFavorites(entity: DiscoveryAbstractEntity, onSuccess: (Boolean) -> Unit)
}

/** Text the host adds when the user shares an artist or venue. */
interface TMPrePurchaseSharingListener {
    fun getShareTextForArtistOrVenue(entity: DiscoveryAbstractEntity): String
}

/** What the user did on the discovery screens, for the host's analytics. */
interface TMPrePurchaseUserAnalyticsListener {
    fun onMenuItemSelected(entity: DiscoveryAbstractEntity, menuItem: TMPrePurchaseMenuItem)
    fun openURLNotSupported(url: String)
}

/** What the discovery pages did and reported, for the host's analytics. */
interface TMPrePurchaseWebAnalyticsListener {
    fun onLoadingPage(url: URL)
    fun onPageLoadComplete(url: URL, duration: Long)
    fun errorOnWebpage(errorUrl: URL, error: Exception)
    fun onWebpageReportedUALPageView(pageView: UALPageView)
    fun onWebpageReportedUALUserAction(action: UALUserAction)
}

/** The host's drawer, told whether the discovery home page is showing. */
interface TMPrePurchaseDrawerHandlerListener {
    fun isBrowsingHome(isHome: Boolean)
}

/** The country picker's events, and the host's market choice. */
interface TMPrePurchaseCountrySelectorListener {
    fun onCountryPickerOpened()
    fun onCountryPickerClosed()
    fun onCountryPickerDialogDismissed()
    fun onMarketChange(market: TMMarketDomain)
    fun updateCountryMarket(onMarket: (TMMarketDomain) -> Unit)
}

/** Picks from the country drop-down. */
interface TMPrePurchaseDropDownClickListener {
    fun onMenuItemClicked(item: TMMarketDomain)
    fun onMenuDismissed()
}
