/*
 * Renders a box score leaders card that shows, for each leaders entry, the better of the home and
 * away players in one inflated row. bind runs the base class binding first, then binds rows only
 * when the card carries box score data; with no data, existing rows stay untouched. bindStatsCard
 * sets the analytics minor type from the game id, sets the title, clears the container and
 * rebuilds all rows. A row tap opens the shown player's click-through URL when one is set,
 * otherwise the player screen.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * A ViewHolder for the box score leaders modular stats type.
 */
class CardLeadersE7ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) : BaseStatsViewHolder(itemView, loader) {
    //PROPERTIES
    private val leadersContainer: ViewGroup = itemView.findViewById(R.id.card_leaders_container)
    //METHODS
    override fun bind(card: ShadowCard) {
        // The base binding runs before the data check, so it happens even when no box score data
        // is present.
        super.bind(card)
        val boxScoreData = Card.getGameStatsItem(card)
        boxScoreData?.let { bindStatsCard(it, card) }
    }

    fun bindStatsCard(boxScoreData: BoxScoreData, card: ShadowCard) {
        // The analytics minor type uses the game id as its last part, so each game reports its own
        // value.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScoreData.gameId)
        )
        // An empty leadersTitle falls back to the top-performers string; this method always sets
        // the title text and never changes its visibility.
        if (boxScoreData.leadersTitle.isNotEmpty()) {
            cardStatTitle.text = boxScoreData.leadersTitle
        } else {
            cardStatTitle.text =
                    context.resources.getString(R.string.card_stats_top_performers)
        }

        //wipe out the existing views
        this.leadersContainer.removeAllViews()

        // Each entry yields exactly one row, so the row count equals the leaders size; an empty
        // list leaves the container empty.
        boxScoreData.leaders.forEach { leader ->
            val cardView = inflater.inflate(R.layout.card_leaders_e7_player_layout, this.leadersContainer, false) as ConstraintLayout
            val leaderName = cardView.findViewById<FontTextView>(R.id.card_leader_name)
            val leaderStat = cardView.findViewById<FontTextView>(R.id.card_leader_stat1)
            val leaderImage: ImageView = cardView.findViewById(R.id.card_leader_image)

            leaderName.setTextColor(card.style.getCardPrimaryTextColor(context))
            leaderStat.setTextColor(card.style.getCardSecondaryTextColor(context))

            // Force all names to have the same number of lines.
            if (card.cardType == Card.CardType.Carousel && leaderName != null && leaderName.maxLines != -1) {
                // In carousels, minLines matches maxLines so that names of different lengths take
                // equal height; a maxLines of -1 skips this.
                leaderName.minLines = leaderName.maxLines
            }

            // Home is shown only when its statValue is strictly greater, so a tie goes to away.
            // For example, 28 vs 28 shows the away player, while 29 vs 28 shows the home player.
            if (leader.homeLeader.statValue > leader.awayLeader.statValue) {
                leaderName.text = leader.homeLeader.abbrevName
                leaderStat.text = leader.homeLeader.statLineText
                val url: String? = leader.homeLeader.imageUrl
                // The image load is skipped for a null or blank URL; the URL is trimmed and the
                // image cropped to a circle.
                if (!url.isNullOrBlank()) Picasso.get().load(url.trim()).transform(ImageViewCircleTransformer())
                    .into(leaderImage)
                // The listener refers only to the chosen side, opening its click-through URL, or
                // the player screen by id when none is set.
                cardView.setOnClickListener {
                    if (leader.homeLeader.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(leader.homeLeader.cardData.clickthroughURL, context)
                    } else {
                        context.startActivity(PlayerActivity.getIntent(context, leader.homeLeader.id))
                    }
                }
            } else {
                // The away branch mirrors the home branch, reading every field from awayLeader.
                leaderName.text = leader.awayLeader.abbrevName
                leaderStat.text = leader.awayLeader.statLineText
                val url: String? = leader.awayLeader.imageUrl
                if (!url.isNullOrBlank()) Picasso.get().load(url.trim()).transform(ImageViewCircleTransformer())
                    .into(leaderImage)
                cardView.setOnClickListener {
                    if (leader.awayLeader.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(leader.awayLeader.cardData.clickthroughURL, context)
                    } else {
                        context.startActivity(PlayerActivity.getIntent(context, leader.awayLeader.id))
                    }
                }
            }
            // The row is attached only after text, image and click handling are set.
            this.leadersContainer.addView(cardView)
        }
    }

    /**
     * Only the title's color changes here; row colors come from the card style in bindStatsCard.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
    }
}
