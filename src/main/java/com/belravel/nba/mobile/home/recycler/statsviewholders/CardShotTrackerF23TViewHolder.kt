/*
 * Shows a team's shooting percentages next to the league averages as three animated arc gauges,
 * one each for two-point, free-throw and three-point shooting. `bind` either asks the
 * `RecyclerViewDataLoader` to fetch the card's team stats or passes the cached `TeamData` to
 * `bindTeamStatsData`. For each gauge, `bindTeamStatsData` colours the arc from the card style and
 * turns the team and league percentage strings into sweep angles. It then starts a one-second arc
 * animation and writes the raw strings into the upper and lower labels. The two legend rows pair
 * the style's tint and primary text colours with the app name and the league-average label.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.util.Log
import android.view.View
import com.belravel.common.android.ui.NBAShootingStatsArcView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.animationj.NBAShootingPercentArcViewAnimation
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobileapp.R

/**
 * Every view reference is looked up once when the holder is created and reused on each bind, so a
 * recycled holder overwrites all texts, colours and animations here.
 */
class CardShotTrackerF23TViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val arc1: NBAShootingStatsArcView = itemView.findViewById(R.id.card_shot_tracker_arc1)
    private val arc2: NBAShootingStatsArcView = itemView.findViewById(R.id.card_shot_tracker_arc2)
    private val arc3: NBAShootingStatsArcView = itemView.findViewById(R.id.card_shot_tracker_arc3)
    private val arc1Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_title)
    private val arc2Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_title)
    private val arc3Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_title)
    private val arc1UpperText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_upper_text)
    private val arc1LowerText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_lower_text)
    private val arc2UpperText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_upper_text)
    private val arc2LowerText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_lower_text)
    private val arc3UpperText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_upper_text)
    private val arc3LowerText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_lower_text)
    private val leftTeamName: FontTextView = itemView.findViewById(R.id.card_shot_tracker_left_team_name)
    private val rightTeamName: FontTextView = itemView.findViewById(R.id.card_shot_tracker_right_team_name)
    private val leftTeamColorIndicator: View = itemView.findViewById(R.id.card_shot_tracker_left_team_color)
    private val rightTeamColorIndicator: View = itemView.findViewById(R.id.card_shot_tracker_right_team_color)

    /**
     * Styling is applied before the data check, so a card still waiting for its stats already
     * shows the right colours.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // With no stats and a loader present, only a load is requested and nothing is bound yet.
        // With no stats and no loader, the `let` below skips binding, so the gauges are left as
        // they are.
        if (Card.getTeamStatsItem(card) == null && loader != null) {
            loader.loadDataFor(card, adapterPosition)
        } else {
            Card.getTeamStatsItem(card)?.let { teamData -> bindTeamStatsData(teamData, card) }
        }
    }

    /**
     * Works through the three gauges in the same order: stroke and colours, a 180-degree default
     * sweep, parsing the team and league values, the animation, then the labels. It can run only
     * after `TeamData` is available.
     */
    fun bindTeamStatsData(teamData: TeamData, card: ShadowCard) {
        val analyticsReporter = cardView.redesignAnalyticsReporter
        // The analytics type minor combines the card's content type, analytics id and carousel
        // position with the team id, so each team's card reports separately.
        val analyticsTypeMinor = analyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, teamData.id)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        // The right indicator uses the tint colour and the left one uses the primary text colour.
        // These match the upper (team) and lower (league) labels set further down.
        rightTeamColorIndicator.setBackgroundColor(card.style.getCardPrimaryTintColor(context))
        leftTeamColorIndicator.setBackgroundColor(card.style.getCardPrimaryTextColor(context))

        // The titles come from string resources rather than from the stats data.
        arc1Title.text = context.resources.getString(R.string.card_stats_2)
        arc1Title.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc2Title.text = context.resources.getString(R.string.card_stats_ft)
        arc2Title.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc3Title.text = context.resources.getString(R.string.card_stats_3)
        arc3Title.setTextColor(card.style.getCardPrimaryTextColor(context))

        // The 5 dp stroke is converted to pixels for the current screen density before it is
        // applied.
        arc1.setStrokeWidth(UiUtils.pixelsFromDips(5, context))
        arc1.setOuterArcColor(card.style.getCardPrimaryTextColor(context))
        arc1.setInnerArcColor(card.style.getCardPrimaryTintColor(context))

        // 180 degrees is half a circle, shown whenever a value is missing or fails to parse.
        var sweepAngleArcOut = 180f
        var sweepAngleArcIn = 180f

        // Parsing is attempted only when both strings are non-empty, so an empty team or league
        // value keeps both sweeps at the default.
        if (teamData.leagueAvgShootingComparison.teamFGAvg.isNotEmpty() && teamData.leagueAvgShootingComparison.leagueFGAvg.isNotEmpty()) {
            try {
                // A percentage maps linearly onto a full circle, so "45.5" gives 45.5 / 100 * 360
                // = 163.8 degrees and "100" gives 360.
                sweepAngleArcOut = teamData.leagueAvgShootingComparison.teamFGAvg.toFloat() / 100f * 360f
                sweepAngleArcIn = teamData.leagueAvgShootingComparison.leagueFGAvg.toFloat() / 100f * 360f
            } catch (nfe: NumberFormatException) {
                Log.v("F23:", "NumberFormatException $sweepAngleArcOut, 180.0, $nfe")
            }
        }

        // Both sweeps animate from 0 to their computed angles over 1000 ms.
        val animatorSet = NBAShootingPercentArcViewAnimation(arc1, 0f, sweepAngleArcOut, 0f, sweepAngleArcIn)
        animatorSet.duration = 1000
        arc1.startAnimation(animatorSet)

        arc1LowerText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc1UpperText.setTextColor(card.style.getCardPrimaryTintColor(context))

        // The labels show the unparsed strings, so they appear even when the arc fell back to 180
        // degrees.
        arc1LowerText.text = teamData.leagueAvgShootingComparison.leagueFGAvg
        arc1UpperText.text = teamData.leagueAvgShootingComparison.teamFGAvg

        arc2.setStrokeWidth(UiUtils.pixelsFromDips(5, context))
        arc2.setOuterArcColor(card.style.getCardPrimaryTextColor(context))
        arc2.setInnerArcColor(card.style.getCardPrimaryTintColor(context))

        // The sweep variables are reset so the free-throw gauge does not inherit angles from the
        // previous gauge.
        sweepAngleArcOut = 180f
        sweepAngleArcIn = 180f

        if (teamData.leagueAvgShootingComparison.teamFTAvg.isNotEmpty() && teamData.leagueAvgShootingComparison.leagueFTAvg.isNotEmpty()) {
            try {
                sweepAngleArcOut = teamData.leagueAvgShootingComparison.teamFTAvg.toFloat() / 100f * 360f
                sweepAngleArcIn = teamData.leagueAvgShootingComparison.leagueFTAvg.toFloat() / 100f * 360f
            } catch (nfe: NumberFormatException) {
                Log.v("F23:", "NumberFormatException $sweepAngleArcOut, 180.0, $nfe")
            }
        }

        val animatorSet1 = NBAShootingPercentArcViewAnimation(arc2, 0f, sweepAngleArcOut, 0f, sweepAngleArcIn)
        animatorSet1.duration = 1000
        arc2.startAnimation(animatorSet1)

        arc2LowerText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc2UpperText.setTextColor(card.style.getCardPrimaryTintColor(context))

        arc2LowerText.text = teamData.leagueAvgShootingComparison.leagueFTAvg
        arc2UpperText.text = teamData.leagueAvgShootingComparison.teamFTAvg

        arc3.setStrokeWidth(UiUtils.pixelsFromDips(5, context))
        arc3.setOuterArcColor(card.style.getCardPrimaryTextColor(context))
        arc3.setInnerArcColor(card.style.getCardPrimaryTintColor(context))

        // Reset again before the three-point values, following the same rules as the gauges above.
        sweepAngleArcOut = 180f
        sweepAngleArcIn = 180f

        if (teamData.leagueAvgShootingComparison.team3PAvg.isNotEmpty() && teamData.leagueAvgShootingComparison.league3PAvg.isNotEmpty()) {
            try {
                sweepAngleArcOut = teamData.leagueAvgShootingComparison.team3PAvg.toFloat() / 100f * 360f
                sweepAngleArcIn = teamData.leagueAvgShootingComparison.league3PAvg.toFloat() / 100f * 360f
            } catch (nfe: NumberFormatException) {
                Log.v("F23:", "NumberFormatException $sweepAngleArcOut, 180.0, $nfe")
            }
        }

        val animatorSet3 = NBAShootingPercentArcViewAnimation(arc3, 0f, sweepAngleArcOut, 0f, sweepAngleArcIn)
        animatorSet3.duration = 1000
        arc3.startAnimation(animatorSet3)

        arc3LowerText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc3UpperText.setTextColor(card.style.getCardPrimaryTintColor(context))

        arc3LowerText.text = teamData.leagueAvgShootingComparison.league3PAvg
        arc3UpperText.text = teamData.leagueAvgShootingComparison.team3PAvg

        // The right legend label is the app name string from the `io.rover.core` resources, paired
        // with the tint indicator.
        rightTeamName.text = context.getString(io.rover.core.R.string.app_name)
        leftTeamName.text = context.resources.getString(R.string.card_stats_lg_avg)
        leftTeamName.setTextColor(card.style.getCardPrimaryTextColor(context))
        rightTeamName.setTextColor(card.style.getCardPrimaryTextColor(context))
    }
}
