/*
 * Binds one game card whose layout depends on the box score's state. `bind` calls the loader when
 * the card has no game stats item, applies the card style, and binds only when the item is
 * present. `bindStatsCard` first loads both team logos, then picks a branch. The preview branch
 * shows names, records, standings, a date header and broadcast text. The live branch shows scores,
 * quarter and clock in a separate container. The final branch shows names, records, standings, the
 * date and scores, with the loser's score in the secondary color. Each of these branches sets the
 * visibility of the header, broadcast and both containers, so only one layout is visible. Any
 * other state changes nothing.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

class ScheduleD11ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?): BaseViewHolder(itemView) {
    /**
     * The header and broadcast views are shared by the preview and final layouts and are hidden
     * while a game is live.
     */
    private val headerContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_header_container)
    private val headerText: FontTextView = itemView.findViewById(R.id.card_schedule_header_text)
    private val broadcastText: FontTextView = itemView.findViewById(R.id.card_schedule_broadcast_info)

    //Live state
    private val liveStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_state_container)
    private val liveStateAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_live_state_away_team_logo)
    private val liveStateHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_live_state_home_team_logo)
    private val liveStateAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_away_team_score)
    private val liveStateHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_home_team_score)
    private val liveStateQuarter: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_quarter)
    private val liveStateClock: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_clock)

    //Pre/Final State
    private val preFinalStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_pre_final_state_container)
    private val preFinalStateAwayTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_name)
    private val preFinalStateHomeTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_name)
    private val preFinalStateAwayTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_record)
    private val preFinalStateHomeTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_record)
    private val preFinalStateAwayTeamStanding: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_standing)
    private val preFinalStateHomeTeamStanding: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_standing)
    private val preFinalStateAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_score)
    private val preFinalStateHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_score)


    /**
     * These two logos are loaded for every state; the live container has its own pair, filled only
     * in the live branch.
     */
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)

    override fun bind(card: ShadowCard){
        // Unlike the list card, nothing is cleared when data is missing, so the views keep
        // whatever they showed before until an item is bound.
        if(Card.getGameStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        }
        updateStyling(card.style)
        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard){

        //Override Analytics Type Minor
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))

        // A null URL from `LogoFactory` skips the load and leaves the image view as it was.
        val homeLogoUrl = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)

        homeLogoUrl?.let { homeTeamLogo?.loadLogoOrClear(it) }

        awayLogoUrl?.let { awayTeamLogo?.loadLogoOrClear(it) }

        // Any state other than the three handled below is matched by `else -> Unit`, which changes
        // no text or visibility.
        when(boxScore.box_state){
            BoxScoreData.BoxState.PREVIEW -> {
                preFinalStateHomeTeamName.text = boxScore.homeTeam.full_name
                preFinalStateAwayTeamName.text = boxScore.awayTeam.full_name

                // Records are wrapped in parentheses, so a record of "41-20" is shown as
                // "(41-20)".
                preFinalStateHomeTeamRecord.text = "(" + boxScore.homeTeam.record + ")"
                preFinalStateAwayTeamRecord.text = "(" + boxScore.awayTeam.record + ")"

                preFinalStateHomeTeamStanding.text = boxScore.homeTeam.rankDescription
                preFinalStateAwayTeamStanding.text = boxScore.awayTeam.rankDescription

                // Any exception from formatting `mGameDateTime` is logged, and the header falls
                // back to `date_time_formatted_dow`.
                headerText.text = try {
                    DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_YEAR_TIME)
                } catch (e: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", e)
                    boxScore.date_time_formatted_dow
                }

                // Show broadcast text
                broadcastText.text = boxScore.tv + " \n " + boxScore.radio
                // Preview games have no scores, so the score views are hidden. The broadcast line
                // joins TV and radio with " \n ", putting them on two lines.
                preFinalStateHomeTeamScore.hide()
                preFinalStateAwayTeamScore.hide()

                broadcastText.show()
                headerContainer.show()
                preFinalStateContainer.show()
                liveStateContainer.hide()
            }
            // The live layout uses its own score, quarter, clock and logo views, so none of the
            // pre/final fields are written in this branch.
            BoxScoreData.BoxState.CURRENT -> {
                liveStateHomeTeamScore.text = boxScore.homeTeam.score
                liveStateAwayTeamScore.text = boxScore.awayTeam.score

                liveStateQuarter.text = boxScore.quarterShortHand
                liveStateClock.text = boxScore.clock

                val homeLogoUrl = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
                val awayLogoUrl = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)

                homeLogoUrl?.let { liveStateHomeTeamLogo?.loadLogoOrClear(it) }

                awayLogoUrl?.let { liveStateAwayTeamLogo?.loadLogoOrClear(it) }

                broadcastText.hide()
                headerContainer.hide()
                preFinalStateContainer.hide()
                liveStateContainer.show()
            }
            BoxScoreData.BoxState.FINAL -> {
                preFinalStateHomeTeamName.text = boxScore.homeTeam.full_name
                preFinalStateAwayTeamName.text = boxScore.awayTeam.full_name

                preFinalStateHomeTeamRecord.text = "(" + boxScore.homeTeam.record + ")"
                preFinalStateAwayTeamRecord.text = "(" + boxScore.awayTeam.record + ")"

                // Standings start empty and are set only when both `divRank` and `divison` are
                // non-empty; if either string is empty, the standing stays blank.
                preFinalStateHomeTeamStanding.text = ""
                preFinalStateAwayTeamStanding.text = ""

                // Check to see if there's a valid division ranking
                if (boxScore.homeTeam.divRank.length > 0) {
                    if (boxScore.homeTeam.divison.length > 0) {
                        preFinalStateHomeTeamStanding.text = boxScore.homeTeam.rankDescription
                    }
                }
                if (boxScore.awayTeam.divRank.length > 0) {
                    if (boxScore.awayTeam.divison.length > 0) {
                        preFinalStateAwayTeamStanding.text = boxScore.awayTeam.rankDescription
                    }
                }

                // Reset
                headerText.text = context.resources.getString(R.string.card_schedule_state_final_upper)

                // Set header text
                headerText.text = try {
                    DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_YEAR_TIME)
                } catch (e: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", e)
                    boxScore.date_time_formatted_dow
                }

                // Scores are compared as integers. At 110-104 the away score gets the secondary
                // color. At 98-102 the home score does. At 100-100 the else branch colors the home
                // score, and the tie check then colors the away score too. A score that is not an
                // integer makes `parseInt` throw `NumberFormatException`, which this method does
                // not catch.
                preFinalStateHomeTeamScore.text = boxScore.homeTeam.score
                preFinalStateAwayTeamScore.text = boxScore.awayTeam.score

                // Home team win
                if (Integer.parseInt(boxScore.homeTeam.score) > Integer.parseInt(boxScore.awayTeam.score)) {
                    preFinalStateAwayTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                } else {
                    preFinalStateHomeTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                }

                // Tied game( show away score the same as home just in case)
                if (Integer.parseInt(boxScore.homeTeam.score) == Integer.parseInt(boxScore.awayTeam.score)) {
                    preFinalStateAwayTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    preFinalStateHomeTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                }

                // Final games show both scores and hide the broadcast text; the header and
                // pre/final container are shown and the live container is hidden.
                preFinalStateHomeTeamScore.show()
                preFinalStateAwayTeamScore.show()

                broadcastText.hide()

                headerContainer.show()
                preFinalStateContainer.show()
                liveStateContainer.hide()
            }
            else -> Unit
        }
    }

    /**
     * The primary color covers every text view in all three layouts except the two standings,
     * which take the secondary color below.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        headerText.setTextColor(color)
        broadcastText.setTextColor(color)

        preFinalStateHomeTeamName.setTextColor(color)
        preFinalStateAwayTeamName.setTextColor(color)

        preFinalStateHomeTeamRecord.setTextColor(color)
        preFinalStateAwayTeamRecord.setTextColor(color)

        liveStateQuarter.setTextColor(color)
        liveStateClock.setTextColor(color)

        liveStateHomeTeamScore.setTextColor(color)
        liveStateAwayTeamScore.setTextColor(color)

        preFinalStateHomeTeamScore.setTextColor(color)
        preFinalStateAwayTeamScore.setTextColor(color)
    }

    /**
     * Standings are the only views given the card's secondary color by this override; the final
     * branch also applies it to losing scores.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        preFinalStateHomeTeamStanding.setTextColor(color)
        preFinalStateAwayTeamStanding.setTextColor(color)
    }
}
