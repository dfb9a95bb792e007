/*
 * Renders one voucher page with a title, a secure-entry barcode fragment, and optional description
 * and amount lines. The owning adapter sets each part after construction, and any part left unset
 * keeps the layout's own state.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsVoucherViewBinding

@SuppressLint("ViewConstructor")
class TmxVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated into this FrameLayout at construction, so every setter can reach the child views
     * immediately.
     */
    private val binding: TicketsVoucherViewBinding =
        TicketsVoucherViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.ticketsVoucherTitle.text = title
    }

    /**
     * Puts the barcode fragment into this view's own container, which takes an id of its own so
     * that the pager's other voucher pages keep theirs; the commit is not immediate.
     */
    fun setBarcode(fragmentManager: FragmentManager, barcode: String) {
        val containerId = View.generateViewId()
        // After this line, the container no longer answers to R.id.tickets_voucher_view.
        findViewById<View>(R.id.tickets_voucher_view).id = containerId
        fragmentManager.beginTransaction()
            .replace(
                containerId,
                SecureEntryFragment.newInstance(SecureEntryFragment.TokenData(barcode))
            )
            .commit()
    }

    /**
     * Null or empty text leaves the view's visibility untouched, so the layout decides whether the
     * line shows.
     */
    fun addDescriptionOrGone(description: String?) {
        if (!description.isNullOrEmpty()) {
            binding.ticketsVoucherDescription.visibility = View.VISIBLE
            binding.ticketsVoucherDescription.text = description
        }
    }

    /**
     * The same rule applies to the amount line, which the adapter fills only when symbol and
     * amount are both set.
     */
    fun addAmountOrGone(amount: String?) {
        if (!amount.isNullOrEmpty()) {
            binding.ticketsVoucherAmount.visibility = View.VISIBLE
            binding.ticketsVoucherAmount.text = amount
        }
    }
}
