/*
 * Builds a scoring-plays list: for each scoring period, a header row with the period heading,
 * followed by one row per play showing its time, description and both scores. bind sets the fixed
 * title and passes the card's game stats item to bindStatsCard, or clears the container when the
 * card has none. A single counter, idx, runs across all periods and decides two things: which
 * header shows the team logos and which play rows get a tinted background.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * View Holder for Stats E2 cards
 */
class CardStatsE2ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) : BaseStatsViewHolder(itemView, loader) {

    /**
     * Refilled on every bind; header and play rows all go straight into it, in order.
     */
    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)

    override
    fun bind(card: ShadowCard) {
        super.bind(card)
        // The title is always the scoring-plays string, whatever the data holds.
        cardStatTitle.text = context.resources.getString(R.string.card_stats_scoring_plays)

        // Adding boxscore data
        val boxScoreData = Card.getGameStatsItem(card)

        // bindStatsCard clears the container itself, so only a card without stats clears it here.
        if (boxScoreData != null)
        bindStatsCard(boxScoreData, card)
        else
        statsContainer.removeAllViews()
    }

    fun bindStatsCard(boxScoreData: BoxScoreData, card: ShadowCard) {
        val analyticsTypeMinor: String = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType, card.analyticsId,
                card.carouselPosition, boxScoreData.gameId)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        // Cleared before adding, so a recycled holder does not keep rows from its previous card.
        statsContainer.removeAllViews()

        // Iterate over scoring periods, adding chunks for each
        var idx = 1
        // idx starts at 1 and rises once per play, not per period, so it counts play rows across
        // the whole card.
        for (period in boxScoreData.scoringPeriods) {
            val headerView = inflater.inflate(R.layout.card_stats_e2_header, statsContainer, false)
            val sectionHeaderContainer = headerView as LinearLayout
            val titleHeader = sectionHeaderContainer.findViewById<FontTextView>(R.id.card_stats_e2_header_title)
            val awayTeamLogo = sectionHeaderContainer.findViewById<ImageView>(R.id.card_stats_e2_header_away_team_logo)
            val homeTeamLogo = sectionHeaderContainer.findViewById<ImageView>(R.id.card_stats_e2_header_home_team_logo)

            // Update team logos and visibility
            if (idx == 1) {
                // A null or blank URL skips the load, leaving that image view unset.
                if (!LogoFactory.logoUrl(
                        boxScoreData.homeTeam.triCode,
                        LogoFactory.BackgroundType.LIGHT
                    ).isNullOrBlank()
                ) {
                    Picasso.get().load(
                        LogoFactory.logoUrl(
                            boxScoreData.homeTeam.triCode,
                            LogoFactory.BackgroundType.LIGHT
                        )
                    )
                        .noPlaceholder().into(homeTeamLogo)
                }
                if (!LogoFactory.logoUrl(
                        boxScoreData.awayTeam.triCode,
                        LogoFactory.BackgroundType.LIGHT
                    ).isNullOrBlank()
                ) {
                    Picasso.get().load(
                        LogoFactory.logoUrl(
                            boxScoreData.awayTeam.triCode,
                            LogoFactory.BackgroundType.LIGHT
                        )
                    )
                        .noPlaceholder().into(
                            awayTeamLogo
                        )
                }
                awayTeamLogo.show()
                homeTeamLogo.show()
            }

            // Update header details
            titleHeader.text = period.heading
            titleHeader.setTextColor(card.style.getCardPrimaryTextColor(context))
            statsContainer.addView(sectionHeaderContainer)

            // Now create parent linear layout and then subviews with text
            for (playView in period) {
                // Inflated with attachToRoot false and added at the end of the loop, so each row
                // is added exactly once.
                val dataView = inflater.inflate(R.layout.card_stats_e2_data, statsContainer, false)
                val playLayout = dataView as LinearLayout
                val timeText = playLayout.findViewById<FontTextView>(R.id.card_stats_e2_data_time)
                val actionDataText = playLayout.findViewById<FontTextView>(R.id.card_stats_e2_data_description)
                val homeScoringText = playLayout.findViewById<FontTextView>(R.id.card_stats_e2_data_home_team_score)
                val awayScoringText = playLayout.findViewById<FontTextView>(R.id.card_stats_e2_data_away_team_score)
                timeText.text = playView.time
                timeText.setTextColor(card.style.getCardSecondaryTextColor(context))
                actionDataText.text = playView.description
                actionDataText.setTextColor(card.style.getCardPrimaryTextColor(context))
                homeScoringText.text = playView.homeScore
                homeScoringText.setTextColor(card.style.getCardPrimaryTextColor(context))
                awayScoringText.text = playView.awayScore
                awayScoringText.setTextColor(card.style.getCardPrimaryTextColor(context))
                // Rows with an odd idx are tinted, so the striping carries across period
                // boundaries. For example, with three plays in the first period, idx 1 and 3 are
                // tinted, and the next period starts untinted at idx 4.
                if (idx % 2 != 0) {
                    playLayout.setBackgroundColor(card.style.getCardSecondaryTextColor(context))
                    // Alpha 25 on the drawable's 0 to 255 scale leaves the secondary text colour
                    // as a faint wash, about 10 percent opaque.
                    playLayout.background.alpha = 25
                }
                statsContainer.addView(playLayout)
                idx++
            }
        }
    }

    /**
     * Only the title follows later colour changes; the headings and play rows keep the colours set
     * in bind.
     */
    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        cardStatTitle.setTextColor(color)
    }
}
