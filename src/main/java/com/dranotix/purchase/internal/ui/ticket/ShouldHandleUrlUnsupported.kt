/*
 * Resolves the market's access token the same way as the checkout handler. Without a token, it
 * stores the override URL and requests login. With a token, it opens the valid URI in custom tabs
 * and may report the purchase as closed.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.extension.isEventUrl
import com.dranotix.purchase.internal.util.Event

import java.net.URI

internal suspend fun PurchaseViewModel.handleUnsupportedUrl(
    overrideUrl: URI,
    validUri: URI
) {
    val market =
        getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val isEU = market.isMFXMarket()
    val accessToken = tmAuthentication.getAccessToken(isEU)
    if (accessToken.isNullOrEmpty()) {
        // Stored before the login event is posted, so an observer of that event can already read
        // it.
        secureCheckoutUrl = overrideUrl.toString()
        openLoginMutableLiveData.postValue(Event(Unit))
    } else {
        setAccessToken(accessToken)
        // This uses setValue, not postValue, so it must run on the main thread, and observers
        // receive the URI at once.
        openInCustomTabsMutableLiveData.value = Event(validUri.toString())
        if (!validUri.isEventUrl) {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
    }
}
