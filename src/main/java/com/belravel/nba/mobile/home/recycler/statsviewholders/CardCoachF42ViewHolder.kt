/*
 * Binds one coach of a staff list into one of two containers inside the same item view: a large
 * head coach layout and a small coach layout, each with an image, a name and a title. bind styles
 * the card and, if the coach data is missing, asks the loader for it and returns. Otherwise it
 * sets the analytics minor type, picks a container by the coach's title, fills it through
 * bindCoach and makes a tap resolve the clickthrough URL. After a bind with data, exactly one
 * container is visible.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.roster.coaches.CoachBioData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * One coach of the staff list: the head coach in the large layout, any other coach in the small one.
 * Tapping opens the coach's clickthrough link.
 */
class CardCoachF42ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val headCoachContainer = itemView.findViewById<View>(R.id.card_coach_detail_head_coach_container)
    private val headCoachImage = itemView.findViewById<ImageView>(R.id.card_head_coach_detail_image)
    private val headCoachName = itemView.findViewById<FontTextView>(R.id.card_head_coach_detail_name)
    private val headCoachTitle = itemView.findViewById<FontTextView>(R.id.card_head_coach_detail_title)
    private val coachContainer = itemView.findViewById<View>(R.id.card_coach_detail_coach_container)
    private val coachImage = itemView.findViewById<ImageView>(R.id.card_coach_detail_image)
    private val coachName = itemView.findViewById<FontTextView>(R.id.card_coach_detail_name)
    private val coachTitle = itemView.findViewById<FontTextView>(R.id.card_coach_detail_title)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        val coach = Card.getCoachBioDataItem(card)
        if (coach == null) {
            // Returning here leaves the containers, texts and any earlier click listener as they
            // were.
            loader?.loadDataFor(card, adapterPosition)
            return
        }
        // The coach id goes into the analytics minor type along with the card's content type,
        // analytics id and carousel position.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType, card.analyticsId, card.carouselPosition, coach.id))
        // Any title containing "head", in any case, counts as a head coach. "Head Coach" and
        // "Associate Head Coach" both get the large layout, while "Assistant Coach" gets the small
        // one.
        val isHeadCoach = coach.title.contains("head", ignoreCase = true)
        // Both containers are set on every bind because a recycled holder may have shown the other
        // one.
        if (isHeadCoach) {
            show(headCoachContainer)
            hide(coachContainer)
            bindCoach(coach, headCoachImage, headCoachName, headCoachTitle)
        } else {
            hide(headCoachContainer)
            show(coachContainer)
            bindCoach(coach, coachImage, coachName, coachTitle)
        }
        // The listener captures this coach and checks the URL only at tap time. A blank URL makes
        // the tap do nothing.
        itemView.setOnClickListener {
            if (coach.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(coach.cardData.clickthroughURL, context)
            }
        }
    }

    /**
     * Fills the views of one container. With a blank image URL, the image view keeps whatever
     * picture it had; otherwise the trimmed URL is loaded.
     */
    private fun bindCoach(coach: CoachBioData, image: ImageView, name: FontTextView, title: FontTextView) {
        name.text = coach.name
        title.text = coach.title
        if (coach.imageUrl.isNotBlank()) {
            Picasso.get().load(coach.imageUrl.trim()).into(image)
        }
    }
}
