/*
 * Binds a player card that shows a headshot, the player's name and an info line built from jersey
 * number and position. bind draws from the card's player stats item when one is present. Otherwise
 * it asks the loader, if there is one, to fetch data for this adapter position.
 * bindPlayerStatsData first tags analytics with the player's id and then fills the three views.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF17ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
        BaseViewHolder(itemView) {

    private val playerImage: ImageView = itemView.findViewById(R.id.card_player_image)
    private val playerName: FontTextView = itemView.findViewById(R.id.card_player_name)
    private val playerInfo: FontTextView = itemView.findViewById(R.id.card_player_info)

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        if (Card.getPlayerStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType,
                card.analyticsId, card.carouselPosition, playerData.id
        ).run {
            overrideAnalyticsTypeMinor(this)
        }

        // A non-empty URL is loaded with Picasso and passed through ImageViewCircleTransformer
        // before it is shown in playerImage.
        with(playerData.player_card.image_url){
            // With an empty image URL no load is started; any pending load is cancelled and
            // the image is cleared.
            if(this.isNotEmpty()){
                Picasso.get().load(this)
                        .transform(ImageViewCircleTransformer())
                        .into(playerImage)
            } else {
                Picasso.get().cancelRequest(playerImage)
                playerImage.setImageDrawable(null)
            }
        }
        playerName.text = playerData.player_card.name
        // The info line comes from a two-argument string resource, filled with the number first
        // and then the position.
        playerInfo.text = context.resources.getString(R.string.card_player_stat_2_arg,
                playerData.player_card.number, playerData.player_card.position)
    }

    /**
     * The card's primary tint color is applied only to the player name.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        playerName.setTextColor(color)
    }

    /**
     * The secondary text color goes only to the info line; the image is not restyled.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        playerInfo.setTextColor(color)
    }
}
