package com.dranotix.prepurchase.viewmodel

import android.webkit.WebView
import com.dranotix.thirdparty.ThirdPartyCookieParams

suspend fun PrePurchaseViewModel.enableThirdPartyCookies(webView: WebView) {
    val cookieParams = ThirdPartyCookieParams(
        PrePurchaseSDK.currentMarketDomain,
        webView
    )
    // Unlike the DeepLinkViewModel version, this does nothing when tmDiscoveryAPI or its
    // thirdPartyService is null.
    tmDiscoveryAPI?.thirdPartyService?.startThirdParty(cookieParams)
}
