/*
 * Wraps a full-size, center-cropped ImageView in a flat CardView so that the card's corner radius
 * clips the image. Callers load the image into imageView and set the radius in pixels.
 */
package com.belravel.nba.mobile.home.cards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView

/** A card image: an [ImageView] clipped to the card's rounded corners. */
class RoundedCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    val imageView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        cardElevation = 0f
        // Zero elevation removes the shadow, and turning off corner-overlap prevention keeps
        // CardView from padding the image away from its corners.
        preventCornerOverlap = false
        addView(imageView)
    }

    /** Corner radius in pixels. */
    fun setRadius(radiusPx: Int) {
        radius = radiusPx.toFloat()
    }
}
