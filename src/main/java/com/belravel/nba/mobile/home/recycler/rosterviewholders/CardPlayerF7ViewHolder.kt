/*
 * Binds a compact roster player card. It applies the card style, loads the player photo and name,
 * and joins number, height and weight into one info line. Clicking follows the player's
 * clickthrough URL or opens PlayerActivity. Primary text color goes to the name and secondary to
 * the info line.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardPlayerF7ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val playerImage: ImageView = itemView.findViewById(R.id.card_player_image)
    private val playerName: FontTextView = itemView.findViewById(R.id.card_player_name)
    private val playerInfo: FontTextView = itemView.findViewById(R.id.card_player_info)
    private val playerDecorator: ImageView = itemView.findViewById(R.id.card_player_decorator)

    override fun bind(card: ShadowCard) {

        val style = card.style
        updateStyling(style)

        val p = Card.getRosterItem(card)
        bindPlayerCardData(p, card)

    }

    /**
     * A null playerData leaves the row's previous texts, image and click action in place.
     */
    fun bindPlayerCardData(playerData: StatisticsPlayer?, card: ShadowCard) {
        playerData?.let {
            val currentType = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                it.id
            )
            overrideAnalyticsTypeMinor(currentType)

            // A non-blank hero image is preferred; a blank fallback imageUrl becomes null so
            // Picasso starts no request.
            if (!it.heroImageUrl.trim().isBlank()) Picasso.get().load(it.heroImageUrl.trim()).into(playerImage) else Picasso.get().load(it.imageUrl.trim().ifBlank { null }).into(playerImage)
            playerName.text = it.name
            // Separators are added only after earlier text. For example, with all three fields the
            // line reads formatted-number • height, weight; with only height and weight it reads
            // height, weight; with only weight it is just the weight.
            var str = ""

            if(!it.number.isNullOrBlank()) {
                str += context.resources.getString(R.string.card_player_stat_number_arg, playerData.number)
            }


            if (!it.height.isNullOrBlank()) {

                if (str?.isBlank() == false) {
                    str += " • "
                }
                str += playerData.height
            }
            if (!it.weight.isNullOrBlank()) {

                if (str?.isBlank() == false) {
                    str += ", "
                }
                str += playerData.weight
            }

            playerInfo.text = str
            setCardOnClickAction { view ->
                if (!it.cardData.clickthroughURL.isBlank())
                    YCUrlResolver.get()?.resolveUrl(it.cardData.clickthroughURL, context)
                else context.startActivity(PlayerActivity.getIntent(context, it.id))
            }

        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        playerName.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        playerInfo.setTextColor(color)
    }
}
