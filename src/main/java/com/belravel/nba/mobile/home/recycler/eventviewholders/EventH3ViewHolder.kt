/*
 * Binds an event card whose title area sits on a transparent-to-black gradient, with the title,
 * date, label and share icon in white. It overrides the base background hook: the container gets a
 * rectangle shape with per-corner radii, and the CardView radius comes from the top-left corner
 * value.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

class EventH3ViewHolder(itemView: View, miscDataProvider: MiscDataProvider?) : BaseEventViewHolder(itemView, miscDataProvider) {
    private val eventTitleContainer: ViewGroup = itemView.findViewById(R.id.card_event_title_container)
    private val eventLabel: FontTextView = itemView.findViewById(R.id.card_event_label)
    override fun bind(card: ShadowCard) {
        super.bind(card)
        val eventItem = Card.getEventItem(card)
        if (eventItem != null) {
            // When the card has no event item, only the base binding runs.
            eventLabel.text = context.resources.getString(R.string.card_event_event)
            applyGradient()
            setHardCodedTextColors()
            updateStyling(card.style)
        }
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {

        // cornerRadii takes an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice; a top-left radius of 8 becomes
        // 8, 8 at the start of the array.
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE

        // set corner radius
        backgroundDrawable.cornerRadii = floatArrayOf(
                topLeftBorderRadius.toFloat(), topLeftBorderRadius.toFloat(),
                topRightBorderRadius.toFloat(), topRightBorderRadius.toFloat(),
                bottomRightBorderRadius.toFloat(), bottomRightBorderRadius.toFloat(),
                bottomLeftBorderRadius.toFloat(), bottomLeftBorderRadius.toFloat()
        )   // no border color
        // The item view is cast to CardView, so this holder needs a layout whose root is a
        // CardView; its radius uses only the top-left value, converted from dp to pixels.
        container?.background = backgroundDrawable
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
    }

     fun setHardCodedTextColors(){
        eventTitle?.setTextColor(Color.WHITE)
        eventDateView?.setTextColor(Color.WHITE)
        eventLabel.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
    }

    /**
     * GradientDrawable's default top-to-bottom orientation leaves the top of the title container
     * clear and darkens its bottom to black, behind the white text set in setHardCodedTextColors.
     */
    fun applyGradient() {
        val gradient = GradientDrawable()
        gradient.shape = GradientDrawable.RECTANGLE
        gradient.colors = intArrayOf(Color.TRANSPARENT, Color.BLACK)
        eventTitleContainer.background = gradient
    }



}
