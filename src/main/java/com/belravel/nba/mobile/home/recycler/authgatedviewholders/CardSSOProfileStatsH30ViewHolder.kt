package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View

import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider

/**
 * The signed-in user's profile statistics card. Until the card has its data the loader is asked
 * for it; the card is then styled as its feed says.
 */
class CardSSOProfileStatsH30ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    val actionProvider: CardsActionProvider?
) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        if (card.data == null) loader?.loadDataFor(card, adapterPosition)
        updateStyling(card.style)
    }
}
