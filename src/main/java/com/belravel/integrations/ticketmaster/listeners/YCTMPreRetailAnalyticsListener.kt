/*
 * Implements three listener interfaces of the pre-purchase SDK. Menu selections, finished page
 * loads, and page views and user actions reported by the web page become analytics events through
 * track. Unsupported URLs, page loads starting and web page errors are only logged. The share text
 * joins the entity's name and share URL.
 */
package com.belravel.integrations.ticketmaster.listeners

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.util.DLog
import java.net.URL

/**
 * Forwards what the user does in the browse (pre-purchase) screens to the app's analytics (major
 * "TM_PRE_PURCHASE"), and gives the text for sharing an artist or venue.
 */
class YCTMPreRetailAnalyticsListener : TMPrePurchaseSharingListener, TMPrePurchaseUserAnalyticsListener,
    TMPrePurchaseWebAnalyticsListener {

    private val TAG = "YCTMPreRetailAnalyticsListener"

    /**
     * Logs, then registers the event under the fixed major; the minor is the entity's discovery
     * id, the page URL, or null for events the web page reports.
     */
    private fun track(minor: String?, name: String) {
        DLog.v(TAG, "Analytic Event: $name")
        AnalyticsManager.registerEvent("TM_PRE_PURCHASE", minor, name)
    }

    override fun getShareTextForArtistOrVenue(entity: DiscoveryAbstractEntity): String {
        // listOfNotNull drops a missing name or URL, so a name "Arena" with no URL gives "Arena"
        // with no trailing space, and both missing give an empty string.
        return listOfNotNull(entity.name, entity.shareURL).joinToString(" ")
    }

    /**
     * The menu item's string form is appended to the label after a space.
     */
    override fun onMenuItemSelected(entity: DiscoveryAbstractEntity, menuItem: TMPrePurchaseMenuItem) =
        track(entity.discoveryID, "MENU_ITEM " + menuItem)

    override fun openURLNotSupported(url: String) {
        DLog.e(TAG, "URL not supported: $url")
    }

    override fun onLoadingPage(url: URL) {
        DLog.v(TAG, "Loading $url")
    }

    /**
     * The load duration is dropped; only the URL reaches analytics, as the minor.
     */
    override fun onPageLoadComplete(url: URL, duration: Long) = track(url.toString(), "PAGE_LOADED")

    override fun errorOnWebpage(errorUrl: URL, error: Exception) {
        DLog.e(TAG, "Web page error: $errorUrl " + error.message)
    }

    override fun onWebpageReportedUALPageView(pageView: UALPageView) = track(null, "PAGE_VIEW " + pageView.pageName)

    override fun onWebpageReportedUALUserAction(action: UALUserAction) = track(null, "USER_ACTION " + action.action)
}
