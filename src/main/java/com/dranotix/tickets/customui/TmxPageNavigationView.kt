/*
 * A compound view that shows an "x of y" page label between left and right chevrons and drives a
 * ViewPager. The position lives in mPosition: swipes update it through the internal page listener,
 * and chevron clicks move it by one and set the pager's current item. Setting the item makes the
 * pager fire onPageSelected, which refreshes the label and the buttons. setViewPager must run
 * before any page change, because pageChanged dereferences viewPager with !!.
 */
package com.dranotix.tickets.customui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPageNavigationBinding

class TmxPageNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding: TicketsPageNavigationBinding =
        TicketsPageNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewPager: ViewPager? = null
    /**
     * Read once from the adapter in setViewPager, so later changes to the adapter's count are not
     * reflected.
     */
    private var totalPages = 0
    private var mPosition = 0

    private val simpleOnPageChangeListener: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes reach this point without going through onClick, so the stored position is
                // synced here.
                mPosition = position
                updateText(position)
                enableButtons(position)
            }
        }

    /**
     * A chevron only reaches this method while it is enabled, because enableButtons removes the
     * listener at either end.
     */
    override fun onClick(v: View) {
        if (v.id === R.id.left_chevron_btn) {
            mPosition -= 1
        } else if (v.id === R.id.right_chevron_btn) {
            mPosition += 1
        }
        // Writing currentItem makes the pager call onPageSelected, which updates the label.
        pageChanged(mPosition)
    }

    fun setViewPager(
        viewPager: ViewPager,
        position: Int,
        pageChangeListener: ViewPager.SimpleOnPageChangeListener
    ) {
        this.viewPager = viewPager
        // The caller's listener is registered alongside the internal one, so both receive every
        // page change.
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)

        binding.rightChevronBtn.setOnClickListener(this)
        val adapter = viewPager.adapter
        if (adapter != null) {
            // With no adapter, totalPages stays 0.
            totalPages = adapter.count
        }

        // The label is set explicitly because the pager does not fire onPageSelected when the
        // position equals its current item.
        updateText(position)
        pageChanged(position)
    }

    private fun pageChanged(currentPosition: Int) {
        mPosition = currentPosition
        viewPager!!.currentItem = currentPosition
        enableButtons(currentPosition)
    }

    @SuppressLint("StringFormatMatches")
    private fun updateText(currentPosition: Int) {
        val pageText =
            resources.getString(R.string.tickets_ticket_number, currentPosition + 1, totalPages)
        binding.xOfyText.text = pageText
        // Screen readers announce each new label.
        binding.xOfyText.announceForAccessibility(pageText)
    }

    private fun enableButtons(currentPosition: Int) {
        if (currentPosition <= 0) {
            binding.leftChevronBtn.isEnabled = false
            binding.leftChevronBtn.setOnClickListener(null)
        } else {
            binding.leftChevronBtn.isEnabled = true
            binding.leftChevronBtn.setOnClickListener(this)
        }
        // The right chevron is turned off only when the position is exactly the last index. For
        // example, with 5 pages it is disabled at position 4.
        if (currentPosition == totalPages - 1) {
            binding.rightChevronBtn.isEnabled = false
            binding.rightChevronBtn.setOnClickListener(null)
        } else {
            binding.rightChevronBtn.isEnabled = true
            binding.rightChevronBtn.setOnClickListener(this)
        }
    }

    fun getPageNavigationView(): View {
        // Looks up the root layout inflated by the binding.
        return findViewById<View>(R.id.tickets_page_navigation_view_layout)
    }
}
