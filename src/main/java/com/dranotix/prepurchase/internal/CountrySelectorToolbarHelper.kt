/*
 * Prepares the toolbar's country selector. It shows the flag for the SDK's current market domain.
 * When told to hide the selector, it hides it and stops. Otherwise it attaches a click handler. A
 * click first checks for an expanded country bottom sheet: if there is one, it hides the sheet and
 * backdrop, restores the status bar colour and reports the dismissal. It then reports that the
 * picker opened and hides the pointer view.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

internal fun setUpCountrySwitcher(
    context: Context,
    toolbar: Toolbar?,
    transparentBG: View?,
    countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>?,
    bottomSheet: ConstraintLayout?,
    window: Window,
    labelAnalytics: String,
    hideCountrySelector : Boolean,
    tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
    selection: (TMMarketDomain) -> Unit,
) {
    Timber.i("Starting setup: $labelAnalytics")
    val countrySelector =
        toolbar?.findViewById<ImageView>(R.id.iv_country_selector)
    val pointer =
        toolbar?.findViewById<View>(R.id.pointer_layout)

    // The flag is set before the visibility check, so it is applied even when the selector ends up
    // hidden.
    countrySelector?.background =
        CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, context)
    if (!hideCountrySelector) {
        countrySelector?.visibility = View.VISIBLE
    } else {
        countrySelector?.visibility= View.GONE
        return
    }
    countrySelector?.setOnClickListener {
        if (countrySwitchBottomSheetBehavior?.state ==
            BottomSheetBehavior.STATE_EXPANDED
        ) {
            // Only the overlay and sheet views are hidden here; the behavior's state itself is not
            // changed.
            transparentBG?.visibility = View.GONE
            bottomSheet?.visibility = View.GONE
            window.statusBarColor =
                context.resources.getColor(
                    R.color.tm_rebrand_status_bar_color,
                    null,
                )
            tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        }
        tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
        pointer?.visibility = View.GONE
    }
}
