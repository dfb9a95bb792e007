/*
 * Fills a game-stats card with the top scorer of each team from a box score. It shows a title and,
 * for the away and then the home leader, a circular photo loaded with Picasso, the name, a
 * number-and-position line, five label/value stat pairs and a tap target. bind runs the base
 * binding first and fills these views only when the card carries a game stats item, so with no
 * item the views keep what they showed before. A tap opens the leader's clickthrough URL through
 * YCUrlResolver when one is set, and otherwise opens the player screen for the leader's id. The
 * color and background overrides recolor the views this class owns, and both background overrides
 * give the separator between the two leaders the card border color.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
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
 * The loader is passed straight to BaseStatsViewHolder and is not called anywhere in this class.
 * cardStatTitle, context and cardView used below are not declared here and come from the
 * superclass chain.
 */
class CardStatsE6ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) :
    BaseStatsViewHolder(itemView, loader) {

    private val awayLeaderImage: ImageView = itemView.findViewById(R.id.card_away_leader_image)
    private val awayLeaderName: FontTextView = itemView.findViewById(R.id.card_away_leader_name)
    private val awayLeaderInfo: FontTextView = itemView.findViewById(R.id.card_away_leader_info)
    /**
     * The stat fields count from 0 while their layout ids count from 1, so awayLeaderStat0Label is
     * the view with id card_away_leader_stat1_label. The same offset holds for the value views and
     * for every home field.
     */
    private val awayLeaderStat0Label: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat1_label)
    private val awayLeaderStat0Value: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat1_value)
    private val awayLeaderStat1Label: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat2_label)
    private val awayLeaderStat1Value: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat2_value)
    private val awayLeaderStat2Label: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat3_label)
    private val awayLeaderStat2Value: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat3_value)
    private val awayLeaderStat3Label: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat4_label)
    private val awayLeaderStat3Value: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat4_value)
    private val awayLeaderStat4Label: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat5_label)
    private val awayLeaderStat4Value: FontTextView =
        itemView.findViewById(R.id.card_away_leader_stat5_value)
    /**
     * The whole away block is the tap target, and its listener is replaced on each bind.
     */
    private val awayLeaderContainer: ViewGroup =
        itemView.findViewById(R.id.card_away_leader_container)

    private val homeLeaderImage: ImageView = itemView.findViewById(R.id.card_home_leader_image)
    private val homeLeaderName: FontTextView = itemView.findViewById(R.id.card_home_leader_name)
    private val homeLeaderInfo: FontTextView = itemView.findViewById(R.id.card_home_leader_info)
    private val homeLeaderStat0Label: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat1_label)
    private val homeLeaderStat0Value: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat1_value)
    private val homeLeaderStat1Label: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat2_label)
    private val homeLeaderStat1Value: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat2_value)
    private val homeLeaderStat2Label: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat3_label)
    private val homeLeaderStat2Value: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat3_value)
    private val homeLeaderStat3Label: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat4_label)
    private val homeLeaderStat3Value: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat4_value)
    private val homeLeaderStat4Label: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat5_label)
    private val homeLeaderStat4Value: FontTextView =
        itemView.findViewById(R.id.card_home_leader_stat5_value)
    private val homeLeaderContainer: ViewGroup = itemView.findViewById(R.id.card_home_leader_container)

    /**
     * The line between the away and home blocks. Only the two background overrides below color it;
     * bind never touches it.
     */
    private val leaderSeparator: View = itemView.findViewById(R.id.card_stats_leader_separator)


    /**
     * The base binding runs first. The leader views are then filled only when
     * Card.getGameStatsItem returns a box score; on null this method leaves them as they were.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }

    }

    /**
     * Fills every card view from boxScore.topScorers, running the same sequence of steps for the
     * away leader and then the home leader. The analytics minor type is built from the card's own
     * fields plus the game id, so the reported type carries this game's id.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        val topStats = boxScore.topScorers

        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType,
            card.analyticsId,
            card.carouselPosition,
            boxScore.gameId))

        // When the card already has its own header, the stats title is hidden. Otherwise it shows
        // topStats.title, falling back to the card_stats_top_scorers string when that title is
        // empty or only whitespace.
        if (card.hasCardHeader()) {
            cardStatTitle.hide()
        } else {
            if (topStats.title.isNotBlank()) {
                cardStatTitle.text = topStats.title
            } else {
                cardStatTitle.text = context.resources.getString(R.string.card_stats_top_scorers)
            }
        }

        // Picasso is only started for a non-blank URL. With a blank URL any pending load is
        // cancelled and the image view is cleared.
        if (topStats.awayLeader.imageUrl.isNotBlank()) {
            Picasso.get()
                .load(topStats.awayLeader.imageUrl)
                .transform(ImageViewCircleTransformer())
                .into(awayLeaderImage)
        } else {
            // Cancelling matters because this holder is recycled: a load started for an earlier
            // card could otherwise finish later and put that card's photo into this view.
            Picasso.get().cancelRequest(awayLeaderImage)
            awayLeaderImage.setImageDrawable(null)
        }
        awayLeaderName.text = topStats.awayLeader.name
        // The info line is the card_player_stat_2_arg format string, with the leader's number as
        // the first argument and the position as the second.
        awayLeaderInfo.text = context.resources.getString(
            R.string.card_player_stat_2_arg, topStats.awayLeader.number,
            topStats.awayLeader.position
        )
        awayLeaderStat0Label.text = topStats.awayLeader.stat0Label
        awayLeaderStat0Value.text = topStats.awayLeader.stat0Text
        awayLeaderStat1Label.text = topStats.awayLeader.stat1Label
        awayLeaderStat1Value.text = topStats.awayLeader.stat1Text
        awayLeaderStat2Label.text = topStats.awayLeader.stat2Label
        awayLeaderStat2Value.text = topStats.awayLeader.stat2Text
        awayLeaderStat3Label.text = topStats.awayLeader.stat3Label
        awayLeaderStat3Value.text = topStats.awayLeader.stat3Text
        awayLeaderStat4Label.text = topStats.awayLeader.stat4Label
        awayLeaderStat4Value.text = topStats.awayLeader.stat4Text
        // A new listener is set on every bind, so the topStats it reads on a tap always comes from
        // the latest bind. A blank clickthroughURL, including an empty one, leads to the player
        // screen. When YCUrlResolver.get() returns null, a tap on a leader with a URL does
        // nothing.
        awayLeaderContainer.setOnClickListener {
            if (topStats.awayLeader.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(topStats.awayLeader.cardData.clickthroughURL, context)
            } else {
                context.startActivity(PlayerActivity.getIntent(context, topStats.awayLeader.id))
            }
        }

        // Same image rule as for the away leader, applied to the home leader's view.
        if (topStats.homeLeader.imageUrl.isNotBlank()) {
            Picasso.get()
                .load(topStats.homeLeader.imageUrl)
                .transform(ImageViewCircleTransformer())
                .into(homeLeaderImage)
        } else {
            Picasso.get().cancelRequest(homeLeaderImage)
            homeLeaderImage.setImageDrawable(null)
        }
        homeLeaderName.text = topStats.homeLeader.name
        homeLeaderInfo.text = context.resources.getString(
            R.string.card_player_stat_2_arg, topStats.homeLeader.number,
            topStats.homeLeader.position
        )
        homeLeaderStat0Label.text = topStats.homeLeader.stat0Label
        homeLeaderStat0Value.text = topStats.homeLeader.stat0Text
        homeLeaderStat1Label.text = topStats.homeLeader.stat1Label
        homeLeaderStat1Value.text = topStats.homeLeader.stat1Text
        homeLeaderStat2Label.text = topStats.homeLeader.stat2Label
        homeLeaderStat2Value.text = topStats.homeLeader.stat2Text
        homeLeaderStat3Label.text = topStats.homeLeader.stat3Label
        homeLeaderStat3Value.text = topStats.homeLeader.stat3Text
        homeLeaderStat4Label.text = topStats.homeLeader.stat4Label
        homeLeaderStat4Value.text = topStats.homeLeader.stat4Text
        // Same routing as the away block: the clickthrough URL if it is not blank, otherwise
        // PlayerActivity for the home leader's id.
        homeLeaderContainer.setOnClickListener {
            if (topStats.homeLeader.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(topStats.homeLeader.cardData.clickthroughURL, context)
            } else {
                context.startActivity(PlayerActivity.getIntent(context, topStats.homeLeader.id))
            }
        }
    }

    /**
     * Only the two number-and-position lines take the secondary text color; the other overrides
     * set the names and stats.
     */
    override fun updateCardSecondaryTextColor(textColor: Int) {
        awayLeaderInfo.setTextColor(textColor)
        homeLeaderInfo.setTextColor(textColor)
    }

    /**
     * The tint color is applied to the two leader names only.
     */
    override fun updateCardPrimaryTintColor(cardPrimaryTintColor: Int) {
        awayLeaderName.setTextColor(cardPrimaryTintColor)
        homeLeaderName.setTextColor(cardPrimaryTintColor)
    }

    /**
     * The title and all twenty stat views, ten labels and ten values, take the primary text color.
     * Names and info lines are left to the other two overrides.
     */
    override fun updateCardPrimaryTextColor(cardTextColor: Int) {
        cardStatTitle.setTextColor(cardTextColor)
        awayLeaderStat0Value.setTextColor(cardTextColor)
        awayLeaderStat0Label.setTextColor(cardTextColor)
        awayLeaderStat1Value.setTextColor(cardTextColor)
        awayLeaderStat1Label.setTextColor(cardTextColor)
        awayLeaderStat2Value.setTextColor(cardTextColor)
        awayLeaderStat2Label.setTextColor(cardTextColor)
        awayLeaderStat3Value.setTextColor(cardTextColor)
        awayLeaderStat3Label.setTextColor(cardTextColor)
        awayLeaderStat4Value.setTextColor(cardTextColor)
        awayLeaderStat4Label.setTextColor(cardTextColor)
        homeLeaderStat0Value.setTextColor(cardTextColor)
        homeLeaderStat0Label.setTextColor(cardTextColor)
        homeLeaderStat1Value.setTextColor(cardTextColor)
        homeLeaderStat1Label.setTextColor(cardTextColor)
        homeLeaderStat2Value.setTextColor(cardTextColor)
        homeLeaderStat2Label.setTextColor(cardTextColor)
        homeLeaderStat3Value.setTextColor(cardTextColor)
        homeLeaderStat3Label.setTextColor(cardTextColor)
        homeLeaderStat4Value.setTextColor(cardTextColor)
        homeLeaderStat4Label.setTextColor(cardTextColor)
    }

    override fun updateBackgroundAndBorderColor(
        cardBackgroundColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        // The base class applies the card background and border first. The separator then gets the
        // border color so it matches the card edge.
        super.updateBackgroundAndBorderColor(cardBackgroundColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        leaderSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBackgroundColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        // With a background image the separator still takes the plain border color, as in the
        // color-only override above.
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBackgroundColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        leaderSeparator.setBackgroundColor(cardBorderColor)
    }
}
