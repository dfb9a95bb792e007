/*
 * Fills a player card with the player's photo cropped to a circle and keeps the card raised at a
 * fixed elevation. bind applies the style and then either hands the card to the loader or calls
 * bindPlayerStatsData, which sets the analytics minor type and loads the image with Picasso. Both
 * background overrides call the base class and then set the elevation, so the value holds
 * whichever background path the style takes.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF3ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {
    private val playerImage: ImageView = itemView.findViewById(R.id.card_player_image)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        val playerStatsItem = Card.getPlayerStatsItem(card)

        if (playerStatsItem == null) {
            // With no stats on the card, the loader is asked to fetch data for this card at its
            // current adapter position.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.run { bindPlayerStatsData(this, card) }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                playerData.id
            )
        )

        //Image
        if (playerData.player_card.image_url.length > 0) {
            // A non-empty image_url is loaded through Picasso, and ImageViewCircleTransformer is
            // applied before the bitmap is set on playerImage.
            Picasso.get()
                .load(playerData.player_card.image_url)
                .transform(ImageViewCircleTransformer())
                .into(playerImage)
        } else {
            // With an empty URL, any pending request for this reused view is cancelled and the old
            // drawable is cleared, so a photo from an earlier bind can neither arrive late nor
            // stay on screen.
            Picasso.get().cancelRequest(playerImage)
            playerImage.setImageDrawable(null)
        }
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        // The elevation is set after the base call so this value replaces any elevation that call
        // applied.
        cardView.elevation = UiUtils.dpToPixels(2).toFloat()
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius
        )
        // The same elevation is set on the background-image path, so the card sits at the same
        // height whichever background it uses.
        cardView.elevation = UiUtils.dpToPixels(2).toFloat()
    }
}
