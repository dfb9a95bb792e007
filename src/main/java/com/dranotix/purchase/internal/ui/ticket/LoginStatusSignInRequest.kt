/*
 * Reads the market's access token, passes a non-empty one to setAccessToken, and otherwise posts a
 * one-shot login-prompt Event.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event

import timber.log.Timber

internal suspend fun sendLoginStatusAfterSignIn(model: PurchaseViewModel) {
    Timber.i("Sending value in login live data from onShowSignInWithJsonCallback")
    val isMfxMarket = model.getMarket(model.tmAuthentication, model.tmPurchaseWebsiteConfiguration).isMFXMarket()
    val token: String? = model.tmAuthentication.getAccessToken(isMfxMarket)
    if (!token.isNullOrEmpty()) {
        // Unlike the other login handlers, no login flag is posted here directly.
        model.setAccessToken(token)
    } else {
        model.openLoginMutableLiveData.postValue(Event(Unit))
    }
}
