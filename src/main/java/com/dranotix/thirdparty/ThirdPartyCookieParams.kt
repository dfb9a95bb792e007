package com.dranotix.thirdparty

import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * A data class containing the parameters needed for fetching third-party cookies.
 *
 * @property tmMarketDomain The market domain to fetch the cookies for.
 * @property webView An applicable WebView. Can be null if not needed.
 */
internal data class ThirdPartyCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val webView: WebView? = null
)
