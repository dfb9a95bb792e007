/*
 * Implements the purchase SDK's sharing, user analytics and web analytics listeners. Each purchase
 * step, from ticket selection through checkout to the purchase and managing tickets, passes
 * through track with its DiscoveryEvent, whose id becomes the minor. Events the web page reports
 * carry no DiscoveryEvent and go with a null minor. Page load and web page errors are only logged.
 */
package com.belravel.integrations.ticketmaster.listeners

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.util.DLog
import java.net.URL

/**
 * Forwards what the user does in the purchase screens to the app's analytics (major "TM_PURCHASE", minor the
 * event id), and gives the text for sharing an event.
 */
class YCTMRetailAnalyticsListener : TMPurchaseSharingListener, TMPurchaseUserAnalyticsListener,
    TMPurchaseWebAnalyticsListener {

    private val TAG = "YCTMRetailAnalyticsListener"

    /**
     * event?.id gives a null minor for web-reported events; the name is a fixed label, sometimes
     * followed by a space and the string form of a reason, sub-page or menu item, e.g.
     * "CHECKOUT_FINISHED " plus the reason.
     */
    private fun track(event: DiscoveryEvent?, name: String) {
        DLog.v(TAG, "Analytic Event: $name")
        AnalyticsManager.registerEvent("TM_PURCHASE", event?.id, name)
    }

    override fun getShareTextForEvent(event: DiscoveryEvent): String {
        // A null name or URL is left out rather than printed as "null"; with both null the text is
        // empty.
        return listOfNotNull(event.name, event.url).joinToString(" ")
    }

    override fun onTicketSelectionStarted(event: DiscoveryEvent) = track(event, "TICKET_SELECTION_STARTED")

    override fun onTicketSelectionFinished(event: DiscoveryEvent, reason: TMTicketSelectionEndReason) =
        track(event, "TICKET_SELECTION_FINISHED " + reason)

    override fun onCheckoutStarted(event: DiscoveryEvent) = track(event, "CHECKOUT_STARTED")

    override fun onCheckoutFinished(event: DiscoveryEvent, reason: TMCheckoutEndReason) =
        track(event, "CHECKOUT_FINISHED " + reason)

    /**
     * The purchase order is not recorded; only the event's id reaches analytics.
     */
    override fun onTicketPurchased(discoveryEvent: DiscoveryEvent, purchaseOrder: TMPurchaseOrder) =
        track(discoveryEvent, "TICKET_PURCHASED")

    override fun onManageMyTicketsOpened(discoveryEvent: DiscoveryEvent) = track(discoveryEvent, "MANAGE_MY_TICKETS")

    override fun onSubPageOpened(event: DiscoveryEvent, subPage: TMPurchaseSubPage) = track(event, "SUB_PAGE " + subPage)

    override fun onMenuItemSelected(event: DiscoveryEvent, menuItem: TMPurchaseMenuItem) = track(event, "MENU_ITEM " + menuItem)

    override fun errorOnPageLoad(url: URL, error: Exception) {
        DLog.e(TAG, "Page load failed: $url " + error.message)
    }

    override fun errorOnWebpage(url: URL, error: Exception) {
        DLog.e(TAG, "Web page error: $url " + error.message)
    }

    override fun onWebpageReportedUALPageView(pageView: UALPageView) = track(null, "PAGE_VIEW " + pageView.pageName)

    override fun onWebpageReportedUALUserAction(action: UALUserAction) = track(null, "USER_ACTION " + action.action)

    /**
     * The commerce event's contents are not passed on; only the fixed label is tracked.
     */
    override fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent) = track(null, "COMMERCE_EVENT")
}
