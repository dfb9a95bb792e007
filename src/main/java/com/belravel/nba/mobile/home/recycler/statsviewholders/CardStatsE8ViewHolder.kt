/*
 * Renders a game-stats card that compares the two teams' overall, home and away win-loss records,
 * with each team's logo above its column. bind applies the card's style, then either asks the
 * optional loader to fetch the box score or, when the card already holds one, fills the card
 * through bindStatsCard. The away team fills the left value column and the home team the right
 * one. The three colour overrides recolour the values, the labels and the separator lines from
 * colour ints passed in by the base holder's styling hooks.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

class CardStatsE8ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?): BaseViewHolder(itemView) {

    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_stats_away_team_logo)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_stats_home_team_logo)
    private val awayTeamOverallRecordLabel: TextView = itemView.findViewById(R.id.card_stats_away_overall_record_label)
    private val homeTeamOverallRecordLabel: TextView = itemView.findViewById(R.id.card_stats_home_overall_record_label)
    private val awayTeamHomeRecordLabel: TextView = itemView.findViewById(R.id.card_stats_away_team_home_record_label)
    private val homeTeamHomeRecordLabel: TextView = itemView.findViewById(R.id.card_stats_home_team_home_record_label)
    private val awayTeamAwayRecordLabel: TextView = itemView.findViewById(R.id.card_stats_away_team_away_record_label)
    private val homeTeamAwayRecordLabel: TextView = itemView.findViewById(R.id.card_stats_home_team_away_record_label)
    /**
     * Labels are named away/home but values left/right; bindStatsCard writes the away team into
     * the left values and the home team into the right ones.
     */
    private val leftTeamOverallRecordValue: TextView = itemView.findViewById(R.id.card_stats_away_overall_record_value)
    private val rightTeamOverallRecordValue: TextView = itemView.findViewById(R.id.card_stats_home_overall_record_value)
    private val leftTeamHomeRecordValue: TextView = itemView.findViewById(R.id.card_stats_away_team_home_record_value)
    private val rightTeamHomeRecordValue: TextView = itemView.findViewById(R.id.card_stats_home_team_home_record_value)
    private val leftTeamAwayRecordValue: TextView = itemView.findViewById(R.id.card_stats_away_team_away_record_value)
    private val rightTeamAwayRecordValue: TextView = itemView.findViewById(R.id.card_stats_home_team_away_record_value)
    /**
     * The three horizontal separators and the vertical one are recoloured only by
     * updateCardSecondaryTintColor.
     */
    private val separator1: View = itemView.findViewById(R.id.card_stats_separator1)
    private val separator2: View = itemView.findViewById(R.id.card_stats_separator2)
    private val separator3: View = itemView.findViewById(R.id.card_stats_separator3)
    private val verticalSeparator: View = itemView.findViewById(R.id.card_stats_vertical_separator)

    override fun bind(card: ShadowCard) {

        val style = card.style

        updateStyling(style)

        // Without a game stats item the card is not filled here; the card and its adapter position
        // go to the loader, and with no loader nothing is requested and the card stays blank.
        if (Card.getGameStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getGameStatsItem(card)?.let { bindStatsCard(it, card) }
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {

        // The minor analytics type needs the box score's gameId, so it can only be set once stats
        // are present, together with the card's content type, analytics id and carousel position.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType, card.analyticsId,
                card.carouselPosition, boxScore.gameId
            )
        )

        // The URL is fetched a second time for the load and trimmed there, so a URL padded with
        // whitespace still loads. Blank or null URLs clear the logo in the recycled view.
        LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)?.let { url ->
            if (url.isNotBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
            } else {
                clearLogo(homeTeamLogo)
            }
        } ?: clearLogo(homeTeamLogo)

        // Same pattern as the home logo: a null or blank URL clears the away logo so a recycled
        // row does not keep another game's image.
        LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)?.let { url ->
            if (url.isNotBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
            } else {
                clearLogo(awayTeamLogo)
            }
        } ?: clearLogo(awayTeamLogo)

        // Record strings are shown exactly as they come from the box score, with no formatting or
        // null handling in this class.
        rightTeamOverallRecordValue.text = boxScore.homeTeam.record
        rightTeamHomeRecordValue.text = boxScore.homeTeam.homeRecord
        rightTeamAwayRecordValue.text = boxScore.homeTeam.awayRecord

        leftTeamOverallRecordValue.text = boxScore.awayTeam.record
        leftTeamHomeRecordValue.text = boxScore.awayTeam.homeRecord
        leftTeamAwayRecordValue.text = boxScore.awayTeam.awayRecord
    }

    /**
     * Only the six record values take the primary text colour; the labels are handled by the
     * secondary text colour override.
     */
    override fun updateCardPrimaryTextColor(cardPrimaryTextColor: Int) {
        leftTeamOverallRecordValue.setTextColor(cardPrimaryTextColor)
        rightTeamOverallRecordValue.setTextColor(cardPrimaryTextColor)
        leftTeamHomeRecordValue.setTextColor(cardPrimaryTextColor)
        rightTeamHomeRecordValue.setTextColor(cardPrimaryTextColor)
        leftTeamAwayRecordValue.setTextColor(cardPrimaryTextColor)
        rightTeamAwayRecordValue.setTextColor(cardPrimaryTextColor)
    }

    override fun updateCardSecondaryTextColor(cardSecondaryTextColor: Int) {
        awayTeamOverallRecordLabel.setTextColor(cardSecondaryTextColor)
        homeTeamOverallRecordLabel.setTextColor(cardSecondaryTextColor)
        awayTeamHomeRecordLabel.setTextColor(cardSecondaryTextColor)
        homeTeamHomeRecordLabel.setTextColor(cardSecondaryTextColor)
        awayTeamAwayRecordLabel.setTextColor(cardSecondaryTextColor)
        homeTeamAwayRecordLabel.setTextColor(cardSecondaryTextColor)
    }

    override fun updateCardSecondaryTintColor(cardSecondaryTintColor: Int) {
        separator1.setBackgroundColor(cardSecondaryTintColor)
        separator2.setBackgroundColor(cardSecondaryTintColor)
        separator3.setBackgroundColor(cardSecondaryTintColor)
        verticalSeparator.setBackgroundColor(cardSecondaryTintColor)
    }

    /**
     * Cancelling before clearing matters for recycled rows: a pending Picasso load from an earlier
     * bind could otherwise finish afterwards and put the wrong team's logo back.
     */
    private fun clearLogo(logo: ImageView) {
        Picasso.get().cancelRequest(logo)
        logo.setImageDrawable(null)
    }
}
