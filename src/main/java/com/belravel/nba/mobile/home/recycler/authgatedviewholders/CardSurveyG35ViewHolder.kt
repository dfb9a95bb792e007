package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View

import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * The G35 survey card. Until the card has its survey the loader is asked for it; the card is then
 * styled as its feed says.
 */
class CardSurveyG35ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val provider: MiscDataProvider?,
    private val viewHolderCache: ViewHolderCacheProvider?,
    private val popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        if (card.data == null) loader?.loadDataFor(card, adapterPosition)
        updateStyling(card.style)
    }
}
