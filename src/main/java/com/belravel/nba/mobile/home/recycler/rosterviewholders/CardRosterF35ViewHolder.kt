/*
 * Renders a roster card as a single player row that shows the jersey number in its own view. bind
 * styles the card, takes the roster player and, if there is one, swaps the container's contents
 * for a newly inflated player layout. Name, number and position get colors from the card style.
 * Height and weight share one line that has a separate spoken description, and Picasso loads the
 * photo. A tap resolves the player's clickthrough URL when it is non-blank and otherwise opens the
 * player screen for the player's id.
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

class CardRosterF35ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // A null player skips everything below, leaving analytics and the container as they were
        // after styling.
        val player = Card.getRosterItem(card)
        player?.let {
            // Inside also, it is the built minor analytics type; the player's id feeds it so the
            // row reports its own player.
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, it.id).also {
                overrideAnalyticsTypeMinor(it)
            }

            // Clearing before adding keeps a rebound, recycled holder at one player row.
            container?.removeAllViews()
            // attachToRoot is false; the row is added to the container only after all of its views
            // are filled.
            val playerView = inflater.inflate(R.layout.card_roster_f35_player_layout, container, false) as ConstraintLayout

            val playerNameTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_name)
            val playerInfoTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_info)
            val playerNumberTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_number)
            val playerImageView = playerView.findViewById<ImageView>(R.id.card_roster_player_image)
            val playerPositionTextView = playerView.findViewById<FontTextView>(R.id.card_roster_player_position)
            val horizontalSeparatorView = playerView.findViewById<View>(R.id.card_roster_horizontal_separator)

            playerNameTextView.text = player.name
            playerNumberTextView.text = player.number
            playerPositionTextView.text = player.position

            playerNameTextView.setTextColor(card.style.getCardPrimaryTextColor(context))
            playerNumberTextView.setTextColor(card.style.getCardPrimaryTintColor(context))
            // Position uses the tertiary text color here, while the number takes the tint color.
            playerPositionTextView.setTextColor(card.style.getCardTertiaryTextColor(context))

            // Screen readers hear the height through a localized string resource, followed by the
            // weight. The visible text stays bare: height 6-9 and weight 250 show as "6-9, 250".
            val accessibilityDetailedInfo = "${context.getString(R.string.acc_player_card_player_height, player.height)}, ${player.weight}"
            playerInfoTextView.text = "${player.height}, ${player.weight}"
            playerInfoTextView.setTextColor(card.style.getCardSecondaryTextColor(context))
            playerInfoTextView.contentDescription = accessibilityDetailedInfo

            val imageUrl = player.imageUrl
            // A blank or whitespace-only URL skips the load; otherwise Picasso gets the trimmed
            // URL.
            if (imageUrl.trim().isNotEmpty()){
                Picasso.get().load(imageUrl.trim()).into(playerImageView)
            }

            horizontalSeparatorView.setBackgroundColor(card.style.getCardBorderColor(context))

            // Prefer the card's clickthrough URL; otherwise open the player screen
            playerView.setOnClickListener {
                when {
                    player.cardData.clickthroughURL.isNotBlank() -> {
                        // If YCUrlResolver.get() returns null, the tap has no effect.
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
