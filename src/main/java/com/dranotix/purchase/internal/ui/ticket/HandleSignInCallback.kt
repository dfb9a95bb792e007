/*
 * Reads an access token for the market resolved from the view model's authentication and website
 * configuration, then either stores it through the view model or posts an event asking the UI to
 * open login.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal suspend fun handleSignInCallback(viewModel: PurchaseViewModel) {

    Timber.i("Sending value in login live data from onShowSignInWithJsonCallback")

    val tmAuthentication = viewModel.tmAuthentication
    val userConfiguration = viewModel.tmPurchaseWebsiteConfiguration
    val market = viewModel.getMarket(tmAuthentication, userConfiguration)
    val accessToken = viewModel.tmAuthentication.getAccessToken(market.isMFXMarket())

    // A null token and an empty token both fall through to the login request.
    if (!accessToken.isNullOrEmpty()) {
        viewModel.setAccessToken(accessToken)
    } else {
        viewModel.openLoginMutableLiveData.postValue(
            Event(Unit)
        )
    }
}
