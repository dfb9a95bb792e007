/*
 * Reacts to a market picked from the country drop-down by clearing the location payload, hiding
 * the current page and switching the fragment's domain. It then updates the flag image and
 * notifies the fragment's country-picker listener. Dismissing the menu only forwards a close
 * notice to that same listener.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import timber.log.Timber

internal class CountrySelectorDropDownClickListener(
    private val flagView: ImageView,
    private val fragment: BaseFragment,

): TMPrePurchaseDropDownClickListener {

    override fun onMenuItemClicked(item: TMMarketDomain){
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $item")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${flagView.context}")

        // The old market's location payload, logo, picker and web view are cleared before the
        // domain changes, so nothing from it stays on screen.
        PrePurchaseSDK.currentLocationPayload = null
        fragment.binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        fragment.binding.countryPickerLayout.root.visibility = View.GONE
        fragment.setWebViewVisibility(false)

        // These fragment flags are set around setDomain so that later fragment code sees a fresh
        // load for the new market.
        fragment.clearHistory = true
        fragment.setDomain(item)
        fragment.isFirstLocationJSCallBack = true

        // The flag drawable is chosen from the selected item using the view's own context.
        flagView.background = CountrySelectorUtils.getCountryFlag(item, flagView.context)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener before: ${fragment.tmPrePurchaseCountryPickerListener}")
        // With no listener set, the market change still takes effect and only this callback is
        // skipped.
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(item)
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener after: ${fragment.tmPrePurchaseCountryPickerListener}")
        Timber.i("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() background: ${flagView.background}")
        Timber.i("Selected Market Browsing Domain: $item")
    }
    override fun onMenuDismissed() {
        Timber.i("Country Selector Menu Dismissed")
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }
}
