/*
 * Reads the market's access token; a non-empty one is set as web cookies and reported, a null or
 * empty one posts a login-prompt event.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event

internal suspend fun updateLoginStatusFromCookies(model: PurchaseViewModel) {
    val isMfxMarket = model.getMarket(model.tmAuthentication, model.tmPurchaseWebsiteConfiguration).isMFXMarket()
    val token: String? = model.tmAuthentication.getAccessToken(isMfxMarket)
    if (!token.isNullOrEmpty()) {
        model.setupWebCookies(token)
        // Always posts true here, since this branch requires a non-empty token.
        model.updateLoginMutableLiveData.postValue(!token.isNullOrEmpty())
    } else {
        model.openLoginMutableLiveData.postValue(Event(Unit))
    }
}
