/*
 * Builds a long-duration Snackbar and replaces its default content with an inflated custom layout
 * that shows the message and a close button.
 */
package com.dranotix.tickets.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.dranotix.tickets.databinding.CustomSnackbarMessageViewBinding

/**
 * A confirmation bar at the bottom of [parent]: a check mark, the message and a close button.
 */
class CustomSnackbar(private val layoutInflater: LayoutInflater, private val parent: View) {

    fun showSnackbar(message: String) {
        // The text stays empty because the default views are removed below; the message goes into
        // the custom layout.
        val snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_LONG)
        val layout = snackbar.view as ViewGroup
        val content = CustomSnackbarMessageViewBinding.inflate(layoutInflater, layout, false)
        content.ticketsUpgradedText.text = message
        content.ticketsBtnClose.setOnClickListener { snackbar.dismiss() }
        // Padding is cleared and the default children are removed, so the custom view fills the
        // bar alone.
        layout.setPadding(0, 0, 0, 0)
        layout.removeAllViews()
        layout.addView(content.root)
        snackbar.show()
    }
}
