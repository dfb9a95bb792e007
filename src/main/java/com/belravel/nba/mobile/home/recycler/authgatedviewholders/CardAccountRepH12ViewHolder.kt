package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View

import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * The account representative card of a signed-in user. Until the card has its data the loader is
 * asked for it; the card is then styled as its feed says.
 */
class CardAccountRepH12ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        if (card.data == null) loader?.loadDataFor(card, adapterPosition)
        updateStyling(card.style)
    }
}
