package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import java.net.URL

/** The host's navigation: the purchase screens report leaving and failing here. */
interface TMPurchaseNavigationListener {
    fun onPurchaseClosed()
    fun errorOnEventDetailsPage(error: Exception)
}

/** Text the host adds when the user shares an event. */
interface TMPurchaseSharingListener {
    fun getShareTextForEvent(event: DiscoveryEvent): String
}

/** The host's favorites; the SDK asks and reports, the host keeps them. */
interface TMPurchaseFavoritesListener {
    fun isEventInFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?): Boolean
    fun onEventAddedInFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?, onSuccess: (Boolean) -> Unit)
    fun onEventRemovedFromFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?, onSuccess: (Boolean) -> Unit)
}

/** What the user did in the purchase flow, for the host's analytics. */
interface TMPurchaseUserAnalyticsListener {
    fun onTicketSelectionStarted(event: DiscoveryEvent)
    fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason)
    fun onCheckoutStarted(event: DiscoveryEvent)
    fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason)
    fun onTicketPurchased(discoveryEvent: DiscoveryEvent, purchaseOrder: TMPurchaseOrder)
    fun onManageMyTicketsOpened(discoveryEvent: DiscoveryEvent)
    fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage)
    fun onMenuItemSelected(event: DiscoveryEvent, menuItem: TMPurchaseMenuItem)
}

/** What the purchase web pages reported, for the host's analytics. */
interface TMPurchaseWebAnalyticsListener {
    fun errorOnPageLoad(url: URL, error: Exception)
    fun errorOnWebpage(url: URL, error: Exception)
    fun onWebpageReportedUALPageView(pageView: UALPageView)
    fun onWebpageReportedUALUserAction(action: UALUserAction)
    fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent)
}
