/*
 * Extensions that put together a simple in-app web screen. The activity inflates the login web
 * layout and gathers its views, plus a theme-dependent tint colour, into a SimpleWebViewComponent.
 * It then sets up the toolbar, back-key history navigation and the WebView. loadPage accepts a
 * WebViewClient, and getProgressWebViewClient can supply one that shows and hides a spinner and
 * hands SMS links to another app. getCookieByToken builds a cookie pair from the access token of
 * an event source's backend.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

fun AppCompatActivity.onCreateSimpleWebView() {
    CommonUtils.changeStatusBarColor(window, this)
    setContentView(R.layout.tickets_view_tmx_login_view)
}

fun AppCompatActivity.getUIComponents(): SimpleWebViewComponent {
    val wv: WebView = findViewById(R.id.tickets_login_webview)
    val tb: Toolbar = findViewById(R.id.tickets_login_toolbar)
    @Suppress("DEPRECATION")
    val btn: Drawable = resources.getDrawable(R.drawable.tickets_ic_arrow_back)
    // A dark theme gets black toolbar text and icon tint; every other theme gets white.
    val btnTextColor: Int =
        if (TMTicketsThemeUtil.getTheme(this) == TMTicketsTheme.DARK) {
            @Suppress("DEPRECATION")
            resources.getColor(R.color.tickets_tm_black)
        } else {
            @Suppress("DEPRECATION")
            resources.getColor(R.color.tickets_white)
        }
    val progress: ProgressBar = findViewById(R.id.tickets_duallogin_progress)
    return SimpleWebViewComponent(wv, tb, btn, btnTextColor, progress)
}

@SuppressLint("ClickableViewAccessibility")
fun WebView.setupHistoryNavigation() {
    /* allow to navigate back in page history */
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            // The step is -1, which moves to the previous page, once per key press.
            val step = -1
            // While history exists, both the down and up events of the back key are consumed, so
            // the activity does not close. Only the up event moves back, which gives one page per
            // press. With no history the listener returns false and the activity handles the key.
            if (event.action == KeyEvent.ACTION_UP && canGoBackOrForward(step)) {
                goBackOrForward(step)
            }
            true
        } else {
            false
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView.loadPage(url: String, wvClient: WebViewClient = WebViewClient()) {
    clearHistory()
    // The default argument creates a plain WebViewClient on each call, which keeps link navigation
    // inside this WebView instead of opening an external app.
    webViewClient = wvClient
    val websettings = this.settings
    websettings.javaScriptEnabled = true
    websettings.domStorageEnabled = true
    websettings.allowFileAccess = false
    websettings.cacheMode = WebSettings.LOAD_DEFAULT
    loadUrl(url)
}

fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable?,
    textButtonColor: Int,
    title: String?,
    url: String
) {
    toolbar.setBackgroundColor(TMTicketsBrandingColor.getHeaderColor(this))
    backIcon?.setColorFilter(textButtonColor, PorterDuff.Mode.SRC_ATOP)
    toolbar.navigationIcon = backIcon
    toolbar.setTitleTextColor(textButtonColor)
    // With no usable title, the toolbar shows the URL until the page reports its own title through
    // the chrome client.
    if (title.isNullOrBlank()) {
        toolbar.title = url
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                toolbar.title = title
            }
        }
    } else {
        toolbar.title = title
    }
    /* close the screen when the back arrow is tapped */
    toolbar.setNavigationOnClickListener {
        finish()
    }
    setSupportActionBar(toolbar)
}

fun AppCompatActivity.optionsItemSelected(item: MenuItem): Boolean {
    // Home closes the activity; every other item is passed to the activity's own
    // onOptionsItemSelected.
    when (item.itemId) {
        android.R.id.home -> {
            finish()
            return true
        }
    }

    return onOptionsItemSelected(item)
}

fun TokenManager.getCookieByToken(cookieName: String, eventSource: EventSource): String {
    val token = eventSource.toBackendName()?.let { getAccessToken(it) }

    // Returns an empty string when the source has no backend name or the token is blank. Otherwise
    // it returns a pair with a trailing semicolon, such as session=abc123;.
    return if (token.isNullOrBlank()) "" else getCookieString(cookieName, token)
}

private fun getCookieString(cookieName: String, value: String): String {
    return  "$cookieName=$value;"
}

fun ProgressBar.getProgressWebViewClient(): WebViewClient {
    return object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            context ?: return
            visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            hideProgressBar()
        }

        /**
         * Commit-visible, finished and error can each hide the spinner, so whichever arrives first
         * hides it and later calls just set INVISIBLE again.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)

            hideProgressBar()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            hideProgressBar()
        }

        private fun hideProgressBar() {
            if (context != null) {
                visibility = View.INVISIBLE
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val uri: Uri = request.url
            val scheme = uri.scheme
            // sms and smsto links are handed to an SMS app through ACTION_SENDTO and are never
            // loaded in the WebView. True is returned even when no app can take them. All other
            // URLs return false and load normally.
            if ((scheme.equals("sms", ignoreCase = true)
                        || scheme.equals("smsto", ignoreCase = true))
            ) {
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device can handle SMS links.
                }
                return true
            }
            return false
        }

    }
}
