package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View

import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/** The picks activity card of a signed-in user, styled as its feed says. */
class CardPicksActivityG57ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
    }
}
