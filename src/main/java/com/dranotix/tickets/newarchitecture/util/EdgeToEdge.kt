package com.dranotix.tickets.newarchitecture.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Keeps a screen's content clear of the system bars when it is drawn edge to edge: the toolbar,
 * if given, is padded below the status bar, the root above the navigation bar.
 */
fun View.handleEdgeToEdge(toolbar: View? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { root, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (toolbar != null) {
            toolbar.updatePadding(top = bars.top)
            root.updatePadding(bottom = bars.bottom)
        } else {
            root.updatePadding(top = bars.top, bottom = bars.bottom)
        }
        insets
    }
}
