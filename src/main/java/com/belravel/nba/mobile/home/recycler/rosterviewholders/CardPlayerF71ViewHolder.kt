/*
 * Binds a roster player card. bind applies the card style first, then fills the photo, name, long
 * position and shirt number from the roster item. It also tints two triangle decoration images
 * with the style's secondary and primary tint colors. The color overrides route primary text to
 * the name, secondary text to the position and primary tint to the number, so the number matches
 * the upper triangle.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardPlayerF71ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val playerImage: ImageView = itemView.findViewById(R.id.card_player_image)
    private val playerName: TextView = itemView.findViewById(R.id.card_player_name)
    private val playerInfo: TextView = itemView.findViewById(R.id.card_player_info)
    private val playerNumber: TextView = itemView.findViewById(R.id.card_player_number)
    private val triangleView: ImageView = itemView.findViewById(R.id.f71_bottom_view)
    private val triangleViewInverted: ImageView = itemView.findViewById(R.id.f71_bottom_view_inverted)

    override fun bind(card: ShadowCard) {

        val style = card.style
        updateStyling(style)

        val p = Card.getRosterItem(card)
        bindPlayerCardData(p, card)

    }

    /**
     * If playerData is null, the texts, image and click action keep whatever they held before, but
     * the triangles are still tinted.
     */
    fun bindPlayerCardData(playerData: StatisticsPlayer?, card: ShadowCard) {
        playerData?.let {
            // Builds an analytics minor type from the card's content type, analytics id and
            // carousel position plus this player's id, and overrides the default one for this
            // card.
            val currentType = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                it.id
            )
            overrideAnalyticsTypeMinor(currentType)

            // A non-blank hero image wins; otherwise imageUrl is used, and a blank one becomes
            // null so Picasso starts no request.
            if (!it.heroImageUrl.trim().isBlank()) Picasso.get().load(it.heroImageUrl.trim()).into(
                playerImage
            ) else Picasso.get().load(it.imageUrl.trim().ifBlank { null }).into(playerImage)

            playerInfo.typeface = FontService.primaryMediumBold()


            playerName.text = it.name
            playerInfo.text = it.positionLong
            playerNumber.text =
                context.resources.getString(R.string.number_symbol_header) + it.number
            setCardOnClickAction { view ->
                if (!it.cardData.clickthroughURL.isBlank())
                    YCUrlResolver.get()?.resolveUrl(it.cardData.clickthroughURL, context)
                else context.startActivity(
                    PlayerActivity.getIntent(
                        context,
                        it.id
                    )
                )
            }
        }

        // getDrawable may return null, hence the safe call before tinting; the inverted triangle
        // takes the secondary tint and the other triangle the primary tint.
        ContextCompat.getDrawable(context, R.drawable.f71_view_background_2).apply {
            this.let { drawable ->
                drawable?.setTint(card.style.getCardSecondaryTintColor(context))
            }

            triangleViewInverted.setImageDrawable(this)
        }

        ContextCompat.getDrawable(context, R.drawable.f71_view_background).apply {
            this.let { drawable ->
                drawable?.setTint(card.style.getCardPrimaryTintColor(context))
            }

            triangleView.setImageDrawable(this)
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        playerName.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        playerInfo.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        playerNumber.setTextColor(color)
    }
}
