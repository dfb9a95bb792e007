/*
 * Shows a country list from CountrySelectorUtils in a PopupWindow and reports picks to a listener.
 * Tapping a row sends its market domain to the listener and closes the popup. Any close also calls
 * onMenuDismissed. Callers place the popup with show or showDropDown and pass market changes to
 * the adapter with onMarketUpdate. They call onDestroy to drop the listener. The shared
 * layoutScrolled flag decides whether showDropDown opens below or above the anchor.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBinding
import com.dranotix.prepurchase.internal.adapter.TMPrePurchaseDropDownItemAdapter
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import timber.log.Timber
import kotlin.math.roundToInt

internal class TMPrePurchaseDropDown(context: Context, var listener: TMPrePurchaseDropDownClickListener?) :
    PopupWindow(context) {


    private val binding: PrepurchaseCountryDropDownLayoutBinding =
        PrepurchaseCountryDropDownLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * The country list is loaded once, when the popup is built, and does not change afterwards.
     */
    private val items: List<TMPrePurchaseDropDownItem> = CountrySelectorUtils.getGlobalCountryList(context)
    private var countryAdapter: TMPrePurchaseDropDownItemAdapter? = null


    init {
        contentView = binding.root

        // Set the apparent size of the view
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Set the background of the PopupWindow
        setBackgroundDrawable(context.resources.getDrawable(R.drawable.rounded_retangle_border_10dp, null))

        // Set the shadow of the window.
        elevation = 8f

        // A focusable popup takes input focus, so a tap outside it or the back key closes it and
        // triggers the dismiss listener.
        isOutsideTouchable = true
        isFocusable = true

        Timber.i("XXX-TMPrePurchaseDropDown init() invoked items: $items, binding: $binding")

        // Row clicks go through onItemClicked, which both reports the market and closes the popup.
        countryAdapter = TMPrePurchaseDropDownItemAdapter(items) {
            onItemClicked(it)
        }

        val recyclerView = binding.recyclerView.apply {
            adapter = countryAdapter
        }
        Timber.i("XXX-TMPrePurchaseDropDown init() invoked adapter: ${recyclerView.adapter}")
        val layoutManager = LinearLayoutManager(context).apply {
            recyclerView.layoutManager = this
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                layoutManager.orientation
            )
        )

        // This runs on every close, including the one in onItemClicked, so a tap on a row gives
        // onMenuItemClicked followed by onMenuDismissed.
        setOnDismissListener {
            listener?.onMenuDismissed()
        }

    }

    fun onMarketUpdate(newMarket: TMMarketDomain) {
        // Update the adapter with new selected market
        countryAdapter?.updateSelectedMarket(newMarket)
    }

    private fun onItemClicked(menuItem: TMPrePurchaseDropDownItem) {
        Timber.i("XXX-TMPrePurchaseDropDown onItemClicked() invoked listener: $listener")
        listener?.onMenuItemClicked(menuItem.marketDomain)
        dismiss()
    }

    private fun convertDpToPx(dp: Int): Int {
        // Uses the system display density and cuts off the fraction; for example, 15dp at density
        // 2.75 is 41.25, which becomes 41px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun show(anchorView: View) {
        // With TOP or END gravity, the x offset is counted from the right edge of the screen and
        // the y offset from the top; the anchor is only used for its window.
        showAtLocation(anchorView, Gravity.TOP or Gravity.END, convertDpToPx(15), convertDpToPx(75))
    }

    fun onDestroy() {
        // Once the listener is null, later clicks and closes reach no one, and the popup no longer
        // holds a reference to it.
        listener = null
    }
    fun showDropDown(anchorView: View) {
        // Get the anchor view's location on the screen
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Calculate the Y position based on the anchor view and layoutScrolled flag
        val yPosition = if (layoutScrolled) {
            location[1] + (anchorView.height * 1.5).roundToInt() // Below the anchor view
        } else {
            location[1] - (anchorView.height * 4.2).toInt() // Above the anchor view
        }

        // Show the dropdown at the calculated position
        showAtLocation(
            anchorView, Gravity.TOP or Gravity.END, convertDpToPx(15), yPosition
        )
    }

    /**
     * The flag lives in the companion object, so every instance shares it and reads its value at
     * the moment showDropDown is called.
     */
    companion object {
        // set this flag to control layout of the drop-down.
        internal var layoutScrolled: Boolean = false
    }
}
