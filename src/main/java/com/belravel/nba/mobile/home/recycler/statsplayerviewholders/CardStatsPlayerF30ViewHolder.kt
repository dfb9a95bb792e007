/*
 * Shows the player's name from the card's player stats item in the F30 layout. bind styles the
 * card and then sets the label. Whenever the primary text colour is applied to this holder, the
 * override colours the label too.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** The player's name as a card. */
class CardStatsPlayerF30ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val nameLabel = itemView.findViewById<FontTextView>(R.id.card_name_label)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // Without a player stats item, the label is left untouched.
        Card.getPlayerStatsItem(card)?.let { nameLabel.text = it.player_card.name }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        // The name label follows the primary text colour after the base handling.
        nameLabel.setTextColor(color)
    }
}
