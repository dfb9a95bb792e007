/*
 * Hosts a web page inside a recycled card by keeping one WebView per adapter position in a map
 * shared through the cache provider. Only the first bind for a position creates, configures and
 * loads that WebView. Later binds reuse it and simply move it into this holder's container. On
 * creation, the height is fitted to the card's aspect ratio, the clients and the JavaScript bridge
 * are installed, and the URL is loaded either plainly or through the third-party ID passing flow.
 * Attach and detach resume and pause the current view. Background and border fall back to
 * transparent unless the style defines them.
 */
package com.belravel.nba.mobile.home.recycler

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.OneShotPreDrawListener
import com.google.gson.Gson
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.nba.mobile.accounts.YCNativeWebInterface
import com.belravel.nba.mobile.accounts.YinzWebViewClient
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.util.YCProfile
import kotlin.math.roundToInt

class WebCardViewHolder(view: View,
                        viewHolderCache: ViewHolderCacheProvider,
                        private val provider: MiscDataProvider?) : BaseViewHolder(view) {
    /**
     * Assigned in bind; onAttachedToWindow and onDetachedFromWindow use it, so bind must run
     * before them.
     */
    lateinit var webView: WebView
    lateinit var webViewClient: YinzWebViewClient
    /**
     * The map comes from the shared cache provider and is keyed by binding adapter position, so a
     * page survives holder recycling.
     */
    private val webViewCache: MutableMap<Int, WebView> = viewHolderCache.getWebViewMap()
    lateinit var ssoWebInterface: YCNativeWebInterface

    private lateinit var style: Style

    override fun bind(card: ShadowCard) {
        webView = webViewCache[this.bindingAdapterPosition] ?: WebView(itemView.context)
        style = card.style

        // Only a position with no cached view is set up; a cached view skips sizing, configuration
        // and loading entirely.
        when (webViewCache[this.bindingAdapterPosition]) {
            null -> {
                webViewCache[this.bindingAdapterPosition] = webView

                // Size the web view from the card's aspect ratio before it is first drawn
                OneShotPreDrawListener.add(webView) {
                    // Example: a layout height of 9 and width of 16 give a ratio of 0.5625; at a
                    // view width of 1080px, the height becomes 607.5, rounded to 608. Null layout
                    // params are left untouched.
                    if (card.layout.size.height > 0) {
                        val aspectRatio = card.layout.size.height * 1.0 / card.layout.size.width
                        webView.layoutParams?.let {
                            it.height = (aspectRatio * webView.width).roundToInt()
                            webView.layoutParams = it
                        }
                    } else {
                        // A non-positive layout height falls back to wrap-content height.
                        val layoutParams = webView.layoutParams
                        if (layoutParams != null) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            webView.layoutParams = layoutParams
                        }
                    }
                }

                // The chrome client is only set when a provider exists; the web view client is
                // always set up.
                if(provider != null){
                    webView.webChromeClient = provider?.getChromeClient() as WebChromeClient?
                }
                // activityRef is cast to Activity, and both the client and the bridge get null
                // when no provider is given.
                webViewClient = YinzWebViewClient(provider?.activityRef as Activity?, webView, true)
                webView.webViewClient = webViewClient
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(false)
                webView.settings.displayZoomControls = false
                webView.settings.domStorageEnabled = true
                webView.settings.databaseEnabled = true
                ssoWebInterface =
                    YCNativeWebInterface(
                        provider?.activityRef as Activity?,
                        webView
                    )
                // Page scripts reach the native bridge under the name YinzNativeApplication, which
                // needs JavaScript enabled above.
                webView.addJavascriptInterface(ssoWebInterface, "YinzNativeApplication")

                var cardURL = card.parameters.path
                // Injected parameters, when present, are appended to the card path as query
                // parameters before either load path.
                val injectedParameters = provider?.injectedParameters
                if (injectedParameters != null) {
                    cardURL = ConnectionFactory.addQueryParameters(cardURL, injectedParameters)
                }
                // The third-party flow needs both PassingMethod and IDType to be non-empty.
                // ProfileRequest is optional JSON that is parsed into a YCProfile; PassingKey is
                // passed as is.
                if (!TextUtils.isEmpty(card.additionalCardData.get("PassingMethod")) &&
                    !TextUtils.isEmpty(card.additionalCardData.get("IDType"))
                ) {
                    var ycProfile: YCProfile? = null
                    val profile = card.additionalCardData.get("ProfileRequest")
                    if (profile != null) {
                        ycProfile = Gson().fromJson(profile, YCProfile::class.java)
                    }
                    webViewClient.prepareWebViewForThirdPartyPassingAndLoad(
                        cardURL,
                        YinzWebViewClient.ThirdPartyIdType.fromString(card.additionalCardData.get("IDType")),
                        YinzWebViewClient.ThirdPartyPassingMethod.fromString(card.additionalCardData.get("PassingMethod")),
                        card.additionalCardData.get("PassingKey"),
                        ycProfile
                    )
                }else{
                    webView.loadUrl(cardURL)
                }
            }

        }

        // Called on every bind because detaching pauses the view, including a reused one.
        webView.onResume()

        // A view can have only one parent, so the WebView is detached from any previous container
        // first. Without this, addView would throw; removeAllViews also empties that other
        // container.
        webView.parent?.let {
            val parent = it as? ViewGroup
            parent?.removeAllViews()
        }
        (container as? ViewGroup)?.removeAllViews()

        (container as? ViewGroup)?.addView(webView)
        updateStyling(style)

    }

    override fun onDetachedFromWindow() {
        webView.onPause()
    }

    override fun onAttachedToWindow() {
        webView.onResume()
    }

    /**
     * Colours from updateStyling are replaced with transparent unless the style marks its
     * background or border colour as set, so the page shows through.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            if (style.hasCardBGColor) cardBGColor else Color.TRANSPARENT,
            if (style.hasCardBorderColor) cardBorderColor else Color.TRANSPARENT,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
    }
}
