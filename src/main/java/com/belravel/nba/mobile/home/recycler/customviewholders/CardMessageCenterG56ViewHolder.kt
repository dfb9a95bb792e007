/*
 * Binds the message center card to the message item that Card.getMessageItem returns for it,
 * showing its title and alert text. The card style colors the title as primary text and the body
 * as secondary text.
 */
package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** The message center card: the newest message the message center keeps (its title and text), styled as its feed says. */
class CardMessageCenterG56ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val title: FontTextView = itemView.findViewById(R.id.card_message_title)
    private val text: FontTextView = itemView.findViewById(R.id.card_message_text)

    override fun bind(card: ShadowCard) {
        Card.getMessageItem(card)?.let {
            title.text = it.title
            text.text = it.alert
        } ?: run {
            title.text = ""
            text.text = ""
        }
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        title.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        text.setTextColor(color)
    }
}
