/*
 * Shows a player's headshot and four facts, each as a label and value pair. labels and values are
 * built in the same order as the facts list in bind: birthday, birthplace, hometown, home
 * province. Index i therefore means the same fact in all three lists. bind styles the card, loads
 * or clears the headshot, then fills each value and shows or hides its pair. The colour overrides
 * give values the primary text colour and labels the secondary one.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** The player's headshot with birthday, birthplace, hometown and home province; empty facts are hidden. */
class CardStatsPlayerF31ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val headshot = itemView.findViewById<ImageView>(R.id.card_headshot)
    /**
     * Keep this order in step with values and with the facts list in bind. Reordering only one
     * would put facts beside the wrong labels.
     */
    private val labels = listOf(R.id.card_birthday_label, R.id.card_birthplace_label, R.id.card_hometown_label,
        R.id.card_home_province_label).map { itemView.findViewById<FontTextView>(it) }
    private val values = listOf(R.id.card_birthday_data, R.id.card_birthplace_data, R.id.card_hometown_data,
        R.id.card_home_province_data).map { itemView.findViewById<FontTextView>(it) }

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // Without a player card nothing below runs, so the headshot and facts from the previous
        // bind stay.
        val player = Card.getPlayerStatsItem(card)?.player_card ?: return
        // A blank URL counts as none. A non-blank one is trimmed before Picasso loads it.
        if (player.image_url.isNotBlank()) {
            Picasso.get().load(player.image_url.trim()).into(headshot)
        } else {
            // Cancelling first keeps a load started for a previous player from landing in this
            // recycled view after it is cleared.
            Picasso.get().cancelRequest(headshot)
            headshot.setImageDrawable(null)
        }
        val facts = listOf(player.birthDate, player.birthPlace, player.homeTown, player.homeProvince)
        facts.forEachIndexed { i, fact ->
            values[i].text = fact
            // A blank fact hides its label as well as its value. For example, if only homeProvince
            // is blank, three pairs show and the fourth is gone. The value text is set even when
            // hidden.
            if (fact.isBlank()) { hide(labels[i]); hide(values[i]) } else { show(labels[i]); show(values[i]) }
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        values.forEach { it.setTextColor(color) }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        labels.forEach { it.setTextColor(color) }
    }
}
