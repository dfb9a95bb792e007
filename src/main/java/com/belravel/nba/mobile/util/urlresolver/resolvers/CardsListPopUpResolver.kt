/*
 * Shows a cards popup dialog for a CARDS_POPUP link instead of building an Intent, so resolve
 * always returns null. It reads the query values, dismisses any popup already under the tag
 * CardsPopUpFragment that asked to close on navigation, and shows a new dialog under that tag.
 * When the context is not an AppCompatActivity, nothing is shown.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.fragment.CardsPopupDialogFragment

class CardsListPopUpResolver : AbstractYcUrlResolver() {
    override fun resolve(ycUrl: YCUrl, context: Context?): Intent? {
        parseYCUrl(ycUrl)

        val path = ycUrl.getQueryParameter("path")
        val majorResource = ycUrl.getQueryParameter("majorResource")
        val title = ycUrl.getQueryParameter("title")
        // A missing parameter gives false, and "TRUE" gives true because case is ignored.
        val dismissOnNavigation = ycUrl.getQueryParameter("dismissOnNavigation").equals("true", ignoreCase = true)

        val dismissibleStr = ycUrl.getQueryParameter("dismissible")
        // Only an absent or empty value defaults to true, so "no" yields false.
        val dismissible = if (!dismissibleStr.isNullOrEmpty()) {
            dismissibleStr.equals("true", ignoreCase = true)
        } else {
            true    //  default to true for dismissible
        }

        (context as? AppCompatActivity)?.apply {
            // If no fragment has this tag, or it lacks dismissOnNavigation, nothing is dismissed
            // and the new dialog is shown alongside.
            supportFragmentManager.findFragmentByTag("CardsPopUpFragment").apply {
                if (this is CardsPopupDialogFragment && this.dismissOnNavigation) {
                    (this as DialogFragment).dismiss()
                }
            }
            CardsPopupDialogFragment.newInstance(
                path, ycUrl, majorResource, majorResource, title, dismissOnNavigation, dismissible
            ).show(supportFragmentManager, "CardsPopUpFragment")
        }

        return null
    }

    override fun getFeatures(): Array<String> {
        return arrayOf("CARDS_POPUP")
    }
}
