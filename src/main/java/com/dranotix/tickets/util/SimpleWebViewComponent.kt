package com.dranotix.tickets.util

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar

/** The views and toolbar colours of the SDK's web view screen, as getUIComponents finds them. */
data class SimpleWebViewComponent(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: Drawable?,
    val textButtonColor: Int,
    val progressBar: ProgressBar
)
