/*
 * Routes a WebView's navigation decisions and page lifecycle events to an optional listener. Links
 * on handled paths, or any link while DiscoveryUtils.isSwitchingCountry is set, load in place
 * unless they are desktop or detail pages, which go to the listener. Other links go to the
 * listener either as an intercept or as an external launch. The page-finished handler is the only
 * place shown that clears the country-switch flag. Home or non-home is reported from both
 * onPageStarted and doUpdateVisitedHistory, so one navigation can reach the listener twice.
 */
package com.dranotix.prepurchase

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isDetailPage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isTMDesktop

import timber.log.Timber

class TMDiscoveryWebViewClient : WebViewClient() {
    var listener: TMDiscoveryListener? = null
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request yields the literal string "null" here, which then falls to the
        // not-handled branch.
        val url = request?.url.toString()
        Timber.i("disco sdk: shouldOverrideUrlLoading url:$url")
        val uri = Uri.parse(url)

        // While a country switch is pending, every link is treated as handled, so nothing is sent
        // out as an external URL.
        if (DiscoveryUtils.doesUrlContainHandledPath(uri) || DiscoveryUtils.isSwitchingCountry) {
            if (uri.isTMDesktop() || url.isDetailPage()) {
                listener?.shouldInterceptURL(uri)
            } else {
                // Handled in-app links that are neither desktop nor detail pages are loaded by the
                // WebView itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            if (url.isIdentity() || url.isFastlyDebug()) {
                listener?.shouldInterceptURL(uri)
            } else {
                listener?.didLaunchExternalUrl(url)
            }
        }
        // True stops the WebView from loading the URL; the listener alone decides what happens,
        // and with no listener the tap does nothing.
        return true
    }

    /**
     * Passes straight through, so no request is replaced.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }


    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        listener?.onPageCommitVisible(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        // The home check runs again here, so back and forward navigation and in-page URL changes
        // are classified too.
        if (DiscoveryUtils.isHomePath(Uri.parse(url))) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.d("Current url -> $url")
        listener?.onPageStarted(url)
        if (DiscoveryUtils.isHomePath(Uri.parse(url))) {
            Timber.d("Did Load Home URL -> $url")
            listener?.didLoadHome(url)
        } else {
            Timber.d("Did Load Non Home URL -> $url")
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
        // The flag is reset before clearing, so only the first page to finish after a switch wipes
        // the back stack, leaving the new country's page as the start of history.
        if (DiscoveryUtils.isSwitchingCountry) {
            DiscoveryUtils.isSwitchingCountry = false
            view.clearHistory() //only clear history when page has finished loading
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        listener?.onWebViewError(view, request, error)
    }

}
