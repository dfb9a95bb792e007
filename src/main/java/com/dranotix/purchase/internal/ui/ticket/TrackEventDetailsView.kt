/*
 * Sends one Google Analytics event-details event for the purchase page, built from the view
 * model's event details and analytics IDs; the success and failure callbacks only write log lines.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import timber.log.Timber

/**
 * The current login status is embedded in the custom parameters string, and both install ID fields
 * are filled from the same appInstallerID value.
 */
internal suspend fun trackEventDetailsView(viewModel: PurchaseViewModel) {
    // Nothing is tracked until event details are loaded; a null value returns early without
    // calling the tracker.
    val eventDetails = viewModel.eventDetails ?: return

    // Venue ID and name come only from the first venue; a null or empty venue list gives nulls.
    viewModel.googleAnalyticsTracker.trackData(
        GoogleAnalyticsConfiguration(
            appInstallID = viewModel.analyticAppIDs?.appInstallerID,
            appInstallerID = viewModel.analyticAppIDs?.appInstallerID,
            appID = viewModel.analyticAppIDs?.appID,
            screenName = ScreenName.PURCHASE_PAGE,
            event = Event.EDP,
            eventDiscoveryID = eventDetails.discoveryID,
            venueDiscoveryID = eventDetails.venues?.firstOrNull()?.discoveryID,
            eventName = eventDetails.name,
            venueName = eventDetails.venues?.firstOrNull()?.name,
            customParams = "Login Status: ${viewModel.isUserLoggedIn()}"
        ),
        onSuccess = {
            Timber.i("Purchase Fragment - Google Analytics Succeeded")
        }, onFailure = {
            Timber.i("Purchase Fragment - Google Analytics Failed")
        }
    )
}
