/*
 * Hosts a MicroApp page in a portrait WebView. onCreate reads the URL from the launching intent,
 * sets up the WebView with JavaScript on, no caching and a JavaScript bridge whose close callback
 * finishes the activity, then calls loadPage. loadPage attaches a client that hides the progress
 * bar once the page is fully loaded, picks a user token and sends it with the app install ID as
 * request headers. On a failed fetch, onMicroAppFetched swaps in an inline error page, and
 * onDestroy tears the WebView down.
 */
package com.melrarex.lavasdk.internal.microapp

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.internal.AuthManager
import com.melrarex.lavasdk.internal.MicroAppListener
import com.melrarex.lavasdk.internal.SPManager
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ExecutionContext

internal class MicroAppActivity : FragmentActivity(), MicroAppListener {
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var microAppUrl: String? = null
    private var microAppJsHandler: MicroAppJsHandler? = null

    /**
     * Returns early when no URL came with the intent; the client is attached before loadUrl so
     * that the first page's callbacks reach it.
     */
    private fun loadPage(logCtx: ExecutionContext) {
        if (microAppUrl == null) {
            logCtx.e("MicroApp URL is empty")
            return
        }

        webView?.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // onPageFinished can fire before progress reaches 100, so the bar stays
                    // visible until the page has fully loaded.
                    if (view.progress == 100) progressBar?.let { it.visibility = View.GONE }
                }

                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    logCtx.e(error.toString())
                    super.onReceivedError(view, request, error)
                }
            }
        }

        // When enforceSecureMemberToken is true the stored secure member token is sent; when it is
        // false, or SPManager has no instance, the signed-in user's token is used.
        val token: String?
        if (SPManager.getInstance()?.enforceSecureMemberToken == true)
            token = SPManager.getInstance()?.secureMemberToken
        else
            token = AuthManager.getUser()?.token

        val deviceId = AuthManager.getAppInstallID()

        // Both header values must be non-empty; otherwise nothing is loaded and the progress bar
        // stays visible.
        if (!token.isNullOrEmpty() && deviceId.isNotEmpty())
            webView?.loadUrl(
                microAppUrl!!,
                mapOf("Lava-User-Token" to token, "Lava-Device" to deviceId)
            )
        else {
            // The token itself is never written to the log
            val loggedToken = if (token.isNullOrEmpty()) token else "***"
            logCtx.e("Invalid data for Access Token: $loggedToken and Device Id: $deviceId")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup runs inside Wrapper.exec, gated on the Functional consent flag.
        Wrapper.exec(setOf(LavaPIConsentFlag.Functional), false) { logCtx ->
            setContentView(R.layout.activity_micro_app)
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            val intent = intent
            if (intent != null) {
                // The hasExtra check leaves microAppUrl null when the extra is missing, and
                // loadPage then logs this and stops.
                if (intent.hasExtra(MicroAppManager.URL_KEY))
                    microAppUrl = intent.getStringExtra(MicroAppManager.URL_KEY)
            }
            logCtx.addValue("microAppUrl", microAppUrl)

            webView = findViewById(R.id.webView)
            progressBar = findViewById(R.id.progressBar)

            // The page calls this through the LavaJSInterface name: the base method logs the
            // click, then the activity finishes, under the StrictlyNecessary flag.
            microAppJsHandler = object : MicroAppJsHandler() {
                @JavascriptInterface
                override fun onCloseButtonClick() {
                    Wrapper.exec(setOf(LavaPIConsentFlag.StrictlyNecessary), false) { _ ->
                        super.onCloseButtonClick()
                        finish()
                    }
                }
            }

            webView?.apply {
                settings?.run {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    displayZoomControls = false
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    loadsImagesAutomatically = true
                    builtInZoomControls = false
                }

                // Registered before loadPage because WebView exposes injected objects only to
                // pages loaded after addJavascriptInterface.
                microAppJsHandler?.let {
                    webView?.addJavascriptInterface(it, "LavaJSInterface")
                }
                webChromeClient = WebChromeClient()
            }

            loadPage(logCtx)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false) { _ ->
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false) { _ ->
            if (webView != null) {
                webView?.settings?.javaScriptEnabled = false
                webView?.destroy()
                webView = null
            }
        }
        // Called outside the wrapper, so the activity's own teardown runs whatever the wrapper
        // does with the block.
        super.onDestroy()
    }

    override fun onMicroAppFetched(success: Boolean, message: String, logCtx: ExecutionContext) {
        if (success)
            logCtx.d("onMicroAppFetched")
        else {
            val errorMessage =
                "<p style=\"text-align:center; font-size: 2.4rem;\">Oops! We couldn\'t load the survey right now.<br /> Please try login again.</p>"
            // Posted to the UI thread because the WebView may only be touched there, and this
            // callback may arrive on another thread.
            this.runOnUiThread(java.lang.Runnable {
                webView?.loadDataWithBaseURL("", errorMessage, "text/html", "UTF-8", "");
                progressBar?.let { it.visibility = View.GONE }
            })

            logCtx.e("Page load failed error: $message")
        }
    }
}
