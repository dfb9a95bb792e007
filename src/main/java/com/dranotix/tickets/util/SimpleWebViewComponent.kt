package com.dranotix.tickets.util

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar

/**
 * The views of a simple web page screen: the page, its toolbar with the back icon and text colour,
 * and the loading bar.
 */
data class SimpleWebViewComponent(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: Drawable,
    val textButtonColor: Int,
    val progressBar: ProgressBar
)
