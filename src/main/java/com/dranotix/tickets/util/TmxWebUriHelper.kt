/*
 * Builds an intent for the SDK's web view screen, which the caller must start itself, or starts an
 * external VIEW intent directly.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens web pages: inside the SDK's own web view (an intent for SimpleWebView), or in the
 * device's browser.
 */
object TmxWebUriHelper {
    @JvmStatic
    @JvmOverloads
    fun openWebUriWebView(
        context: Context,
        url: String,
        title: String? = null,
        observeState: Boolean = false,
        observeTransactionEvent: Boolean = false
    ): Intent = Intent(context, SimpleWebView::class.java).apply {
        putExtra(SimpleWebView.PARAM_URL, url)
        putExtra(SimpleWebView.PARAM_TITLE, title)
        putExtra(SimpleWebView.PARAM_OBSERVE_STATE, observeState)
        putExtra(SimpleWebView.PARAM_OBSERVE_TRANSACTION_EVENT, observeTransactionEvent)
    }

    @JvmStatic
    fun openWebUriExternal(context: Context, url: String?) {
        // A null or empty URL is ignored without any error.
        if (url.isNullOrEmpty()) return
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent starts only when some app can handle the URL; otherwise nothing happens and
        // no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
