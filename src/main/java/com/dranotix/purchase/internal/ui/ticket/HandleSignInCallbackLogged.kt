/*
 * Looks up an access token for the market resolved from the view model's authentication and
 * website configuration; a non-empty token is passed to the view model, otherwise an event is
 * posted to open login.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal suspend fun handleSignInCallbackLogged(viewModel: PurchaseViewModel) {

    Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback")

    val tmAuthentication = viewModel.tmAuthentication
    val userConfiguration = viewModel.tmPurchaseWebsiteConfiguration
    val market = viewModel.getMarket(tmAuthentication, userConfiguration)
    val accessToken = viewModel.tmAuthentication.getAccessToken(market.isMFXMarket())

    if (!accessToken.isNullOrEmpty()) {
        // Logged only on the success branch, so its absence after the entry log means the login
        // event was posted.
        Timber.i("XXX-Sending value in login live data from onShowSignInWithJsonCallback token received")
        viewModel.setAccessToken(accessToken)
    } else {
        viewModel.openLoginMutableLiveData.postValue(
            Event(Unit)
        )
    }
}
