/*
 * Records a smart-queue view: when event details exist it notifies the optional user-analytics
 * listener and sends one Google Analytics hit labeled with the login state. Afterwards it reads
 * the market's access token and logs only when that token is non-empty and params has entries;
 * params serves no other purpose.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.action.TMPurchaseSubPage

import timber.log.Timber

internal suspend fun trackSmartQueueView(model: PurchaseViewModel, params: Map<String, *>) {
    // With no event details neither the listener nor Google Analytics is called; the token check
    // below still runs.
    model.eventDetails?.let { evDetails ->
        model.tmPurchaseUserAnalyticsListener?.onSubPageOpened(evDetails, TMPurchaseSubPage.EdpSmartQueue)
        // Venue ID and name come from the first venue only, null when venues is missing or empty.
        model.googleAnalyticsTracker.trackData(
            GoogleAnalyticsConfiguration(
                screenName = ScreenName.PURCHASE_PAGE,
                event = Event.SQ,
                eventId = evDetails.discoveryID,
                venueId = evDetails.venues?.firstOrNull()?.discoveryID,
                eventName = evDetails.name,
                venueName = evDetails.venues?.firstOrNull()?.name,
                customLabel = "Login Status: ${model.isUserLoggedIn()}",
                appInstallerId = model.analyticAppIDs?.appInstallerID,
                appVendorId = model.analyticAppIDs?.appInstallerID,
                appProjectId = model.analyticAppIDs?.appID
            ), {
                Timber.i("Purchase Fragment - Google Analytics Succeeded")
            }, {
                Timber.i("Purchase Fragment - Google Analytics Failed")
            }
        )
    }
    val market = model.getMarket(model.tmAuthentication, model.tmPurchaseWebsiteConfiguration).isMFXMarket()
    model.tmAuthentication.getAccessToken(market).let { token ->
        if (!token.isNullOrEmpty()) {
            if (params.isNotEmpty()) {
                Timber.i("PurchaseViewModel didViewQueueIt while login status is true")
            }
        }
    }
}
