/*
 * A WebView with JavaScript and DOM storage turned on that builds shop page URLs from the market
 * domain, loads them, and forwards WebViewClient callbacks to one DiscoveryListener. After each
 * finished load it also tells the listener whether the home page or another page loaded. Set the
 * listener before loading, since events that arrive while it is null are dropped.
 */
package com.dranotix.mobile.discovery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.discoveryapi.enums.MarketDomain

/**
 * The web view of the older discovery screens: loads the market's shop pages (home, artist,
 * venue, category) and reports page loads to its [DiscoveryListener].
 */
@SuppressLint("SetJavaScriptEnabled")
class DiscoveryWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var listener: DiscoveryListener? = null
    private var marketDomain: MarketDomain = MarketDomain.NA

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                url?.let { listener?.onPageStarted(it) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // A load without a URL reports nothing, not even onPageFinished.
                url ?: return
                listener?.onPageFinished(url)
                // loadHomePage's URL ends in "/", so its path is "/" and it counts as home, while
                // "artist/7" counts as non-home.
                if (Uri.parse(url).path.isNullOrEmpty() || Uri.parse(url).path == "/") {
                    listener?.didLoadHome(url)
                } else {
                    listener?.didLoadNonHome(url)
                }
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                listener?.onPageCommitVisible(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                listener?.onWebViewError(view, request, error)
            }
        }
    }

    fun setListener(listener: DiscoveryListener) {
        this.listener = listener
    }

    fun setUnitedStatesDomain() {
        marketDomain = MarketDomain.NA
    }

    private fun pageUrl(path: String) = "${MarketDomain.getScheme()}://${marketDomain.domain}/$path"

    fun loadHomePage() = loadUrl(pageUrl(""))

    fun loadAttractionPage(attractionId: String) = loadUrl(pageUrl("artist/$attractionId"))

    fun loadVenuePage(venueId: String) = loadUrl(pageUrl("venue/$venueId"))

    /**
     * The leading slash is cut so that "/music" does not produce a double slash after the domain.
     */
    fun loadCategoryPage(categoryPath: String) = loadUrl(pageUrl(categoryPath.removePrefix("/")))
}
