/*
 * Lays out a label and an end-aligned price side by side; bind fills both, and setTotalStyle bolds
 * both for the total row.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.util.Locale

/**
 * One row of a ticket's price breakdown: the item's label and its price in the ticket's currency; the
 * total row is shown bold.
 */
class PriceBreakdownItemView(context: Context) : LinearLayout(context) {
    private val labelView = TextView(context)
    private val priceView = TextView(context).apply { gravity = Gravity.END }

    init {
        orientation = HORIZONTAL
        // Zero width with weight 1 lets the label take all the room the content-sized price
        // leaves.
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(priceView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(label: String?, currency: String, amount: Double) {
        labelView.text = label
        // The amount goes in both raw and as a two-decimal default-locale string; 12.5 gives
        // "12.5" and "12.50", or "12,50" where the comma is the decimal mark.
        priceView.text = getFormattedPriceWithCurrencyByLocale(
            currency, amount.toString(), String.format(Locale.getDefault(), "%.2f", amount)
        )
    }

    fun setTotalStyle() {
        labelView.setTypeface(labelView.typeface, Typeface.BOLD)
        priceView.setTypeface(priceView.typeface, Typeface.BOLD)
    }
}
