/*
 * Reads the market's access token, sets it as web cookies when non-null, then posts whether it is
 * non-empty as the login flag.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken

import timber.log.Timber

internal suspend fun handleLoginStatusRequested(model: PurchaseViewModel) {
    val isMfxMarket = model.getMarket(model.tmAuthentication, model.tmPurchaseWebsiteConfiguration).isMFXMarket()
    val accessToken: String? = model.tmAuthentication.getAccessToken(isMfxMarket)
    Timber.i("XXX-PurchaseViewModel ticketWebViewListener onLoginStatusRequestedCallback called")
    // An empty token still reaches setupWebCookies yet is reported as logged out.
    if (accessToken != null) {
        model.setupWebCookies(accessToken)
    }
    model.updateLoginMutableLiveData.postValue(!accessToken.isNullOrEmpty())
}
