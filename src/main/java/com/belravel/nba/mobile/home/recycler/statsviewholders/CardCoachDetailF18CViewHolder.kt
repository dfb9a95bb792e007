/*
 * Binds a coach detail card that shows a title plus college and experience rows. When the card
 * does not yet carry coach data, it requests that data through the loader. The title comes from
 * the card's extra data when present, with a string resource as fallback. Values take the primary
 * text colour and labels the tertiary one.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import androidx.annotation.ColorInt
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.roster.coaches.CoachBioData
import com.belravel.nba.mobileapp.R

class CardCoachDetailF18CViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
) : BaseViewHolder(itemView) {

    private val cardTitle = itemView.findViewById<FontTextView>(R.id.card_coach_detail_title)
    private val coachCollegeLabel = itemView.findViewById<FontTextView>(R.id.card_coach_detail_college_label)
    private val coachCollegeValue = itemView.findViewById<FontTextView>(R.id.card_coach_detail_college_value)
    private val coachExperienceLabel = itemView.findViewById<FontTextView>(R.id.card_coach_detail_experience_label)
    private val coachExperienceValue = itemView.findViewById<FontTextView>(R.id.card_coach_detail_experience_value)

    /**
     * Styles first, then either requests a load for this adapter position or binds the coach data
     * already attached to the card. A null loader leaves the views untouched.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getCoachBioDataItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getCoachBioDataItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    fun bindPlayerStatsData(coachData: CoachBioData, card: ShadowCard) {
        val analyticsTypeMinor = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, coachData.id)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        // The innerTitle entry is used only if the key exists and its value is non-null and
        // non-empty. The value must be a CharSequence, or the cast throws. Example: "Head Coach"
        // is shown as is, while an empty string falls back to the default title.
        if (card.additionalCardData.containsKey("innerTitle") && card.additionalCardData["innerTitle"] != null && !(card.additionalCardData["innerTitle"] as CharSequence).isEmpty()) {
            cardTitle.text = card.additionalCardData["innerTitle"] as CharSequence
        } else {
            cardTitle.text = context.resources.getString(R.string.card_player_coach)
        }

        coachCollegeValue.text = coachData.college
        coachExperienceValue.text = coachData.experience
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        super.updateCardPrimaryTextColor(color)
        // The title shares the primary colour with the values, not with the labels.
        cardTitle.setTextColor(color)
        coachCollegeValue.setTextColor(color)
        coachExperienceValue.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(@ColorInt color: Int) {
        super.updateCardTertiaryTextColor(color)
        coachCollegeLabel.setTextColor(color)
        coachExperienceLabel.setTextColor(color)
    }
}
