package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Text card B22 of a game box: the teams with their scores, and the game's date. A card without its box
 * score asks the loader for it; until one arrives, and when the source has none, the no-info text (the
 * card's "NoInfoText") shows.
 */
class CardMediaB22ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.card_media_title)
    private val description: TextView = itemView.findViewById(R.id.card_media_desc)
    private val noInfoContainer: ViewGroup = itemView.findViewById(R.id.no_info_container)
    private val noInfoText: TextView = itemView.findViewById(R.id.no_info_text)

    override fun bind(card: ShadowCard) {
        val item = Card.getGameStatsItem(card)
        if (item == null) {
            if (card.data == null) loader?.loadDataFor(card, adapterPosition)
            title.hide()
            description.hide()
            noInfoText.text = card.additionalCardData?.get("NoInfoText") ?: ""
            noInfoContainer.show()
        } else {
            noInfoContainer.hide()
            title.text = "${item.awayTeam.full_name} ${item.awayTeam.score} – ${item.homeTeam.full_name} ${item.homeTeam.score}"
            title.show()
            description.text = item.date_formatted
            if (item.date_formatted.isNullOrBlank()) description.hide() else description.show()
        }
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        title.setTextColor(color)
        noInfoText.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        description.setTextColor(color)
    }
}
