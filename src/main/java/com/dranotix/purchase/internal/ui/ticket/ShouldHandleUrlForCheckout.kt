/*
 * Looks up the market to choose the EU or non-EU access token. A null or empty token posts a
 * login-request event; otherwise the token goes to setAccessToken.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event

internal suspend fun PurchaseViewModel.handleUrlForCheckout() {
    val market =
        getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val isEU = market.isMFXMarket()
    val accessToken = tmAuthentication.getAccessToken(isEU)
    if (accessToken.isNullOrEmpty()) {
        openLoginMutableLiveData.postValue(Event(Unit))
    } else {
        setAccessToken(accessToken)
    }
}
