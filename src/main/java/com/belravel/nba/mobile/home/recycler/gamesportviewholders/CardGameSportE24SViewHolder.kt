package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Game sport card E24S on the medal count layout, which has no views beyond the card container;
 * binding only applies the card's styling.
 */
class CardGameSportE24SViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
    }
}
