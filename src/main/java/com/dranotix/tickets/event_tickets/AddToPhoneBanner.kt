package com.dranotix.tickets.event_tickets

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The "save your tickets to your phone" banner at the bottom of an event's tickets: shown with its text,
 * dismissed by a tap or after a few seconds.
 */
class AddToPhoneBanner(private val parent: ViewGroup) {
    private var banner: TextView? = null

    val isDisplayed: Boolean
        get() = banner?.parent != null

    fun display(text: String, autoHide: Boolean) {
        hide()
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val view = TextView(parent.context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF024DDF"))
            setPadding(padding, padding, padding, padding)
            setOnClickListener { hide() }
        }
        banner = view
        parent.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ))
        if (autoHide) view.postDelayed({ if (banner === view) hide() }, AUTO_HIDE_MILLIS)
    }

    private fun hide() {
        banner?.let { parent.removeView(it) }
        banner = null
    }

    private companion object {
        const val AUTO_HIDE_MILLIS = 5000L
    }
}
