/*
 * Shows a player's image on a card, using the same lazy path as the other player stats holders.
 * bind applies the style, then either asks the loader for the player stats item or binds the item
 * already on the card. bindPlayerStatsData sets a per-player analytics value and loads the image
 * with Glide.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF45ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {

    private val playerImage = itemView.findViewById<ImageView>(R.id.card_player_image)

    override fun bind(card: ShadowCard) {

        val style = card.style
        updateStyling(style)

        // Lazy Loading the data once ViewHolder Binds data
        if (Card.getPlayerStatsItem(card) == null) {
            // No image is touched here, so a recycled holder can show the old image until the data
            // arrives and is bound.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let {
                bindPlayerStatsData(it, card)
            }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // The player id is added to the card's analytics fields, so each player card reports its
        // own value.
        val analyticsTypeMinor =
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                playerData.id
            )
        overrideAnalyticsTypeMinor(analyticsTypeMinor)


        // An empty image URL skips loading and clears the image view, so a recycled holder
        // does not keep another player's image.
        if (playerData.player_card.image_url.isNotEmpty()) {
            Glide
                .with(context)
                .load(playerData.player_card.image_url)
                .into(playerImage)
        } else {
            Glide
                .with(context)
                .clear(playerImage)
        }
    }
}
