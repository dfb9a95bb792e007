package com.dranotix.authenticationsdk.internal.ui.components

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ComposeWebView(context: Context, url: String, clearCookies: Boolean = false, client: WebViewClient?= null) {
    // update runs after factory and on each recomposition, so the url is loaded again every time
    // once any cookie clearing has finished.
    AndroidView(
        factory = {
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // JavaScript and DOM storage are enabled for the loaded page while local file
                // access stays off.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.allowFileAccess = false
                // Cookie removal is asynchronous, so cache, history and form data are cleared and
                // the client attached only in its callback; the page is loaded only after that.
                if (clearCookies) {
                    CookieManager.getInstance().removeAllCookies {
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        clearHistory()
                        clearCache(true)
                        clearFormData()
                        client?.let {
                            this.webViewClient = it
                        }
                        tag = true
                        loadUrl(url)
                    }
                } else  client?.let {
                    this.webViewClient = it
                }
            }
        },
        update = {
            if (!clearCookies || it.tag == true) it.loadUrl(url)
        }
    )
}
