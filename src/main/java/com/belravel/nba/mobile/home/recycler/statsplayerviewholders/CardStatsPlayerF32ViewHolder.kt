/*
 * Shows the player's sport name and, when the player card has an icon URL, a sport icon. The icon
 * is a new ImageView added to the container on each bind, after the container is emptied. The
 * container therefore holds at most one icon.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** The player's sport: its name and its icon. */
class CardStatsPlayerF32ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val sportLabel = itemView.findViewById<FontTextView>(R.id.card_sport_label)
    private val iconContainer = itemView.findViewById<ViewGroup>(R.id.card_sport_icon_container)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        val player = Card.getPlayerStatsItem(card)?.player_card ?: return
        sportLabel.text = player.sport
        // Emptying first keeps a recycled holder from stacking icons from earlier binds. With a
        // blank URL, the container stays empty.
        iconContainer.removeAllViews()
        if (player.sportIconUrl.isNotBlank()) {
            val icon = ImageView(context)
            iconContainer.addView(icon)
            // The view is added before Picasso loads the trimmed URL into it.
            Picasso.get().load(player.sportIconUrl.trim()).into(icon)
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        // The sport label takes the primary text colour after the base handling.
        sportLabel.setTextColor(color)
    }
}
