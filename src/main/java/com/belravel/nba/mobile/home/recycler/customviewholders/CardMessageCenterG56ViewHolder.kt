package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View

import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/** The message center card, styled as its feed says. */
class CardMessageCenterG56ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
    }
}
