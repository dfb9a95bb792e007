/*
 * Shows one sport of the F30 name card. bind applies the card's styling and then sets the name
 * label to the game sport item's sportsId. The colour override also paints the label with the
 * primary text colour.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** A sport of the games in the F30 name card: the sport's name. */
class CardGameSportF30SViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val nameLabel = itemView.findViewById<FontTextView>(R.id.card_name_label)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // The label shows sportsId as it is. With no game sport item, the label is left as it was.
        Card.getGameSportItem(card)?.let { nameLabel.text = it.sportsId }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        // After the base handling, the name label also takes the primary text colour.
        nameLabel.setTextColor(color)
    }
}
