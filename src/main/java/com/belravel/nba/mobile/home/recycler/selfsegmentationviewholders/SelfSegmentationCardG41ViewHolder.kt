package com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

/**
 * Segment card with a label only: selected, it takes the primary tint as fill and tint text colour;
 * unselected, the card background and primary text colour.
 */
class SelfSegmentationCardG41ViewHolder(
    parent: ViewGroup,
    val actionProvider: CardsActionProvider?,
    private val miscData: MiscDataProvider?
) : BaseSelfSegmentationCardViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_segment_g41, parent, false)
) {

    override fun onSelected() {
        card?.style?.let { style ->
            container.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardPrimaryTintColor(context),
                style.getCardBorderColor(context),
                1,
                style.cardCornerRadiusInDp
            )
            label.setTextColor(style.getCardPrimaryTintTextColor(context))
        }
    }

    override fun onUnSelected() {
        card?.style?.let { style ->
            container.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardBGColor(context),
                style.getCardBorderColor(context),
                1,
                style.cardCornerRadiusInDp
            )
            label.setTextColor(style.getCardPrimaryTextColor(context))
        }
    }

    /** Empty so the generic styling does not override the selected and unselected backgrounds. */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
    }
}
