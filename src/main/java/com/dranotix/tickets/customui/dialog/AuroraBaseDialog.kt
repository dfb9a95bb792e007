/*
 * Builds a dialog without a title whose content is a padded vertical stack: three frame slots,
 * with a hidden disclaimer text between the body and the buttons. Callers or subclasses fill the
 * slots from view bindings, switch the disclaimer on and set a result listener. The listener is
 * only stored here; calling it with a button index is left to whatever handles the buttons.
 */
package com.dranotix.tickets.customui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DeviceDimensionHelper

/**
 * A modal made of three parts stacked top to bottom (title, body, buttons), each set from a view
 * binding; a pressed button is passed to [auroraResultListener] with its index.
 */
open class AuroraBaseDialog(context: Context) : Dialog(context) {

    var auroraResultListener: ((dialog: Dialog, which: Int) -> Unit)? = null

    private val topSlot = FrameLayout(context)
    private val centralSlot = FrameLayout(context)
    private val disclaimer = TextView(context).apply {
        setText(R.string.tickets_ticket_details_page_disclaimer)
        visibility = View.GONE
    }
    private val bottomSlot = FrameLayout(context)

    init {
        // requestWindowFeature has to come before setContentView, so it runs first in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The 16 dp padding is turned into pixels once and used for all four sides.
        val pad = DeviceDimensionHelper.convertDpToPixel(PADDING_DP, context).toInt()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            listOf(topSlot, centralSlot, disclaimer, bottomSlot).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        setContentView(container)
    }

    fun setTopView(binding: ViewBinding) = place(topSlot, binding.root)

    fun setCentralView(binding: ViewBinding) = place(centralSlot, binding.root)

    fun setBottomView(binding: ViewBinding) = place(bottomSlot, binding.root)

    fun setResultListener(listener: ((dialog: Dialog, which: Int) -> Unit)?) {
        auroraResultListener = listener
    }

    fun setShowDisclaimer(show: Boolean) {
        disclaimer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Setting the same view again keeps it in place.
     */
    private fun place(slot: FrameLayout, view: View) {
        // A view that has a parent cannot be added to another, so it is first taken out of any
        // other parent. The slot is then emptied, so it holds one view at a time.
        if (view.parent === slot) return
        (view.parent as? ViewGroup)?.removeView(view)
        slot.removeAllViews()
        slot.addView(view)
    }

    private companion object {
        const val PADDING_DP = 16f
    }
}
