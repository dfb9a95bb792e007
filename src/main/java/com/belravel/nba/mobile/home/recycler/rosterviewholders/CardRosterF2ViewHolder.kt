/*
 * Renders a roster card as a single player row. bind applies the card's style, takes the roster
 * player from the card and, if there is one, replaces the container's contents with a freshly
 * inflated player layout. Text, colors and the separator come from the card style, and Picasso
 * fetches the photo. A tap either resolves the player's clickthrough URL or opens the player
 * screen by id.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardRosterF2ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // When this is null the let block is skipped, so analytics and the container stay as they
        // were after the styling step.
        val player = Card.getRosterItem(card)
        player?.let {
            // Inside also, it is the built minor analytics type, not the player; the player's id
            // goes into it so the row reports its own player.
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, it.id).also {
                overrideAnalyticsTypeMinor(it)
            }

            // A recycled holder is bound again, so clearing first keeps one player row instead of
            // stacking a new one on each bind.
            container?.removeAllViews()
            // attachToRoot is false so the row can be filled in before it is added at the end of
            // bind.
            val playerView = inflater.inflate(R.layout.card_roster_f2_player_layout, container, false) as ConstraintLayout

            val playerNameTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_name)
            val playerInfoTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_info)
            val playerImageView = playerView.findViewById<ImageView>(R.id.card_roster_player_image)
            val playerPositionTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_position)
            val verticalSeparatorView = playerView.findViewById<View>(R.id.card_roster_vertical_separator)

            playerNameTextView.text = player.name
            playerPositionTextView.text = player.position

            playerNameTextView.setTextColor(card.style.getCardPrimaryTextColor(context))
            playerPositionTextView.setTextColor(card.style.getCardPrimaryTintColor(context))
            // For number 23, height 6-9 and weight 250 this reads "#23 • 6-9 • 250".
            playerInfoTextView.text = "#${player.number} • ${player.height} • ${player.weight}"
            playerInfoTextView.setTextColor(card.style.getCardSecondaryTextColor(context))

            val imageUrl = player.imageUrl
            // A blank or whitespace-only URL skips the load and leaves the layout's own image;
            // Picasso receives the trimmed URL.
            if (imageUrl.trim().isNotEmpty()){
                Picasso.get().load(imageUrl.trim()).into(playerImageView)
            }

            verticalSeparatorView.setBackgroundColor(card.style.getCardBorderColor(context))

            // Prefer the card's clickthrough URL; otherwise open the player screen
            playerView.setOnClickListener {
                when {
                    player.cardData.clickthroughURL.isNotBlank() -> {
                        // If YCUrlResolver.get() returns null, the tap does nothing.
                        YCUrlResolver.get()?.resolveUrl(player.cardData.clickthroughURL, context)
                    }
                    else -> {
                        context.startActivity(PlayerActivity.getIntent(context, player.id))
                    }
                }
            }

            container?.addView(playerView)
        }
    }
}
