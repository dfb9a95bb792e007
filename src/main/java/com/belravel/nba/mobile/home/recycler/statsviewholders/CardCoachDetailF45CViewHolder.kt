/*
 * Shows a coach's photo in the F45 player photo layout. bind styles the card. If the card has no
 * coach data yet, bind asks the loader for it; otherwise it binds the data straight away.
 * bindCoachData is public and takes both the data and the card, so it can be called apart from
 * bind. It sets the analytics minor type from the coach id and loads the photo with Glide.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.roster.coaches.CoachBioData
import com.belravel.nba.mobileapp.R

/** The coach's photo in the F45 player photo layout; coach data is requested from the loader until present. */
class CardCoachDetailF45CViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {

    private val coachImage = itemView.findViewById<ImageView>(R.id.card_player_image)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        val coach = Card.getCoachBioDataItem(card)
        if (coach == null) {
            // adapterPosition tells the loader which row is asking. The image is not touched on
            // this path, so a recycled holder keeps its previous photo.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            bindCoachData(coach, card)
        }
    }

    fun bindCoachData(coachData: CoachBioData, card: ShadowCard) {
        // The analytics minor type is built from the card's content type, analytics id and
        // carousel position, plus coachData.id.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType, card.analyticsId, card.carouselPosition, coachData.id))
        // An empty URL skips the load and leaves the current image in place.
        if (coachData.imageUrl.isNotEmpty()) {
            Glide.with(context).load(coachData.imageUrl).into(coachImage)
        }
    }
}
