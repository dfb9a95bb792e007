package com.dranotix.prepurchase.viewmodel

import android.webkit.WebView
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAuthToken
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.thirdparty.ThirdPartyCookieParams

suspend fun DeepLinkViewModel.enableThirdPartyCookies(webview: WebView) {
    val cookieParams = ThirdPartyCookieParams(
        PrePurchaseSDK.currentMarketDomain,
        webview
    )
    tmDiscoveryAPI.thirdPartyService.startThirdParty(cookieParams)
}

/**
 * Member info and token are only updated when fetchUserDetails succeeds; a null tmAuthentication
 * or a failed fetch leaves both unchanged.
 */
suspend fun DeepLinkViewModel.onLoginSuccess(tmAccessTokenData: AccessTokenData) {
    val authToken = getAuthToken(
        tmAccessTokenData,
        tmAuthentication,
        PrePurchaseSDK.currentMarketDomain.isMFXMarket()
    )
    // The auth token is resolved before the user details fetch, and the same token is attached to
    // the new member info.
    val memberInfoApi = tmAuthentication?.fetchUserDetails()
    memberInfoApi?.getOrNull()?.let { tmMemberInfo ->
        this.tmMemberInfo = tmMemberInfo.toMemberInfo(authToken)
        // postValue is safe off the main thread; an absent hmacId is sent as an empty string.
        _token.postValue(Pair(authToken, this.tmMemberInfo?.hmacId ?: ""))
    }
}
