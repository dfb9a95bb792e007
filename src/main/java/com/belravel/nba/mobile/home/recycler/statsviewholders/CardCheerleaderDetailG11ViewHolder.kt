/*
 * Binds a cheerleader detail card. After applying the card's style, it either asks the loader to
 * fetch the cheerleader for this card or, once the card carries one, fills the name, the headshot
 * and four label/value rows. The base holder's colour hooks are overridden so the name and values
 * take the primary text colour and the row labels take the tertiary one.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.cheerleaders.calendar.data.Cheerleader
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

class CardCheerleaderDetailG11ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
) : BaseViewHolder(itemView) {

    private val cheerleaderName: FontTextView = itemView.findViewById(R.id.card_cheerleader_name)
    private val cheerleaderImage = itemView.findViewById<ImageView>(R.id.card_cheerleader_image)
    private val cheerleaderOccupationLabel: FontTextView = itemView.findViewById(R.id.card_cheerleader_occupation_label)
    private val cheerleaderOccupationValue: FontTextView = itemView.findViewById(R.id.card_cheerleader_occupation_value)
    private val cheerleaderHometownLabel: FontTextView = itemView.findViewById(R.id.card_cheerleader_hometown_label)
    private val cheerleaderHometownValue: FontTextView = itemView.findViewById(R.id.card_cheerleader_hometown_value)
    private val cheerleaderExpLabel: FontTextView = itemView.findViewById(R.id.card_cheerleader_exp_label)
    private val cheerleaderExpValue: FontTextView = itemView.findViewById(R.id.card_cheerleader_exp_value)
    private val cheerleaderCollegeLabel: FontTextView = itemView.findViewById(R.id.card_cheerleader_college_label)
    private val cheerleaderCollegeValue: FontTextView = itemView.findViewById(R.id.card_cheerleader_college_value)

    /**
     * Styling is applied even before data arrives, so a card waiting on the loader already has its
     * colours. With no cheerleader item, the loader is asked to fetch data for this card and
     * adapter position. With a null loader nothing is bound, and the views keep whatever a
     * previous bind left in them.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getCheerleaderItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getCheerleaderItem(card)?.let { bindCheerleaderStatsData(it, card) }
        }
    }

    private fun bindCheerleaderStatsData(cheerleaderData: Cheerleader, card: ShadowCard) {
        // Combines the card's content type, analytics id and carousel position with the
        // cheerleader id, then replaces the holder's minor type before any views are filled.
        val analyticsTypeMinor = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, cheerleaderData.id)

        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        // An empty headshot URL skips the load and clears any image left from a previous bind.
        if (cheerleaderData.headShotUrl.isNotEmpty()) {
            Picasso.get().load(cheerleaderData.headShotUrl).into(cheerleaderImage)
        } else {
            // Cancelling first stops a load that is still pending from an earlier bind of this
            // recycled view. Otherwise that load could finish later and overwrite the cleared
            // image.
            Picasso.get().cancelRequest(cheerleaderImage)
            cheerleaderImage.setImageDrawable(null)
        }

        // Only the value views get text here. The labels are never set in this class and keep the
        // text they already have.
        cheerleaderName.text = cheerleaderData.name
        cheerleaderOccupationValue.text = cheerleaderData.occupation
        cheerleaderHometownValue.text = cheerleaderData.homeTown
        cheerleaderExpValue.text = cheerleaderData.experience
        cheerleaderCollegeValue.text = cheerleaderData.college
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        // Calling super first keeps the base holder's own primary-colour handling; the name and
        // every value view then take the same colour.
        super.updateCardPrimaryTextColor(color)
        cheerleaderName.setTextColor(color)
        cheerleaderOccupationValue.setTextColor(color)
        cheerleaderHometownValue.setTextColor(color)
        cheerleaderExpValue.setTextColor(color)
        cheerleaderCollegeValue.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(@ColorInt color: Int) {
        // Only the four row labels use the tertiary colour, which sets them apart from their
        // values.
        super.updateCardTertiaryTextColor(color)
        cheerleaderOccupationLabel.setTextColor(color)
        cheerleaderHometownLabel.setTextColor(color)
        cheerleaderExpLabel.setTextColor(color)
        cheerleaderCollegeLabel.setTextColor(color)
    }
}
