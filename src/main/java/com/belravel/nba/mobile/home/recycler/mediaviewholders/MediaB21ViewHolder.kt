/*
 * Styles a media card inside a rounded CardView with a fixed red background fill, and leaves the
 * primary text color unapplied.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.cardview.widget.CardView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

class MediaB21ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {

    /**
     * Empty override: this holder never applies the primary text color.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        // Nothing
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()

        // The fill is always built from the red hex string and R.color.red, and cardBGColor is not
        // used. The border takes cardBorderColor, and the 0 is passed through as is.
        container?.background = GradientDrawable().getStyledRectangleDrawable(
            UiUtils.colorFromHex(context, "#d40b0a", R.color.red),
            cardBorderColor,
            0,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
    }
}
