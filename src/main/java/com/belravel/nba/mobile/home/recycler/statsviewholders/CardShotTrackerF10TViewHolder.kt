/*
 * Shows three arcs, each comparing a team's shooting averages with the league average in text on
 * either side. bind asks the loader for data when the card has no team-stats item; otherwise
 * bindTeamStatsData reports analytics and styles everything. The left side is always league and
 * colored with the card's primary text color. The right side is always the team and colored with
 * the primary tint color, and two legend indicators and name labels match these sides. Each arc's
 * fill is fixed at one half, so only the text carries the actual values.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View

import com.belravel.common.android.ui.CustomPercentArcView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobileapp.R
import io.rover.core.R as RoverR

/**
 * The init block comes after the bind methods in the source, but Kotlin runs it at construction,
 * so every view field is set before bind can be called.
 */
internal class CardShotTrackerF10TViewHolder(mItemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(mItemView) {

    private val arc1: CustomPercentArcView
    private val arc2: CustomPercentArcView
    private val arc3: CustomPercentArcView
    private val arc1Title: FontTextView
    private val arc2Title: FontTextView
    private val arc3Title: FontTextView
    private val arc1RightText: FontTextView
    private val arc1LeftText: FontTextView
    private val arc2RightText: FontTextView
    private val arc2LeftText: FontTextView
    private val arc3RightText: FontTextView
    private val arc3LeftText: FontTextView

    private val leftTeamName: FontTextView
    private val rightTeamName: FontTextView
    private val leftTeamColorIndicator: View
    private val rightTeamColorIndicator: View

    /**
     * Unlike the game-flow holder, nothing is hidden before the data request, so a recycled holder
     * keeps its earlier arcs and text until data arrives.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if(Card.getTeamStatsItem(card) == null){
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getTeamStatsItem(card)?.let { bindTeamStatsData(it, card) }
        }
    }

    fun bindTeamStatsData(teamData: TeamData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                teamData.id
            )
        )
        // These colors match the arcs, where the left arc uses the primary text color and the
        // right arc the tint color, so each indicator labels one side of every arc.
        rightTeamColorIndicator.setBackgroundColor(card.style.getCardPrimaryTintColor(context))
        leftTeamColorIndicator.setBackgroundColor(card.style.getCardPrimaryTextColor(context))

        // The three arc titles come from fixed string resources, and the color for each is read
        // from the card style again at each call.
        arc1Title.text = context.resources.getString(R.string.card_stats_2)
        arc1Title.setTextColor(card.style.getCardPrimaryTextColor(context))

        arc2Title.text = context.resources.getString(R.string.card_stats_ft)
        arc2Title.setTextColor(card.style.getCardPrimaryTextColor(context))

        arc3Title.text = context.resources.getString(R.string.card_stats_3)
        arc3Title.setTextColor(card.style.getCardPrimaryTextColor(context))

        // Each arc is split evenly; the actual averages are shown as text beside it
        arc1.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
        arc1.setLeftArcColor(card.style.getCardPrimaryTextColor(context))
        arc1.setRightArcColor(card.style.getCardPrimaryTintColor(context))

        // "50".toFloat() / 100 evaluates to 0.5f, which the arc view gets as its percentage, the
        // same as for arc2 and arc3.
        arc1.setPercentage(("50".toFloat()/100))
        arc1LeftText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc1RightText.setTextColor(card.style.getCardPrimaryTextColor(context))
        // Left text is the league value and right text the team value, following the left and
        // right arc colors set above.
        arc1LeftText.text = teamData.leagueAvgShootingComparison.leagueFGAvg
        arc1RightText.text = teamData.leagueAvgShootingComparison.teamFGAvg

        arc2.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
        arc2.setLeftArcColor(card.style.getCardPrimaryTextColor(context))
        arc2.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        arc2.setPercentage("50".toFloat()/100)
        arc2LeftText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc2RightText.setTextColor(card.style.getCardPrimaryTextColor(context))
        // The free-throw pair follows the same left-league and right-team layout as the first arc.
        arc2LeftText.text = teamData.leagueAvgShootingComparison.leagueFTAvg
        arc2RightText.text = teamData.leagueAvgShootingComparison.teamFTAvg

        arc3.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
        arc3.setLeftArcColor(card.style.getCardPrimaryTextColor(context))
        arc3.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        arc3.setPercentage("50".toFloat()/100)
        arc3LeftText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc3RightText.setTextColor(card.style.getCardPrimaryTextColor(context))
        // The third arc reads the three-point pair, and the league value again sits on the left.
        arc3LeftText.text = teamData.leagueAvgShootingComparison.league3PAvg
        arc3RightText.text = teamData.leagueAvgShootingComparison.team3PAvg

        // The right label comes from the app_name string of the aliased io.rover.core resource
        // class, not from the team data, and the left label is the league-average string.
        rightTeamName.text = context.getString(RoverR.string.app_name)
        leftTeamName.text = context.resources.getString(R.string.card_stats_lg_avg)
        leftTeamName.setTextColor(card.style.getCardPrimaryTextColor(context))
        rightTeamName.setTextColor(card.style.getCardPrimaryTextColor(context))
    }

    init {
        arc1 = mItemView.findViewById(R.id.card_shot_tracker_arc1) as CustomPercentArcView
        arc2 = mItemView.findViewById(R.id.card_shot_tracker_arc2) as CustomPercentArcView
        arc3 = mItemView.findViewById(R.id.card_shot_tracker_arc3) as CustomPercentArcView
        arc1Title = mItemView.findViewById(R.id.card_shot_tracker_arc1_title) as FontTextView
        arc2Title = mItemView.findViewById(R.id.card_shot_tracker_arc2_title) as FontTextView
        arc3Title = mItemView.findViewById(R.id.card_shot_tracker_arc3_title) as FontTextView
        arc1RightText = mItemView.findViewById(R.id.card_shot_tracker_arc1_right_text) as FontTextView
        arc1LeftText = mItemView.findViewById(R.id.card_shot_tracker_arc1_left_text) as FontTextView
        arc2RightText = mItemView.findViewById(R.id.card_shot_tracker_arc2_right_text) as FontTextView
        arc2LeftText = mItemView.findViewById(R.id.card_shot_tracker_arc2_left_text) as FontTextView
        arc3RightText = mItemView.findViewById(R.id.card_shot_tracker_arc3_right_text) as FontTextView
        arc3LeftText = mItemView.findViewById(R.id.card_shot_tracker_arc3_left_text) as FontTextView

        leftTeamName = mItemView.findViewById(R.id.card_shot_tracker_left_team_name) as FontTextView
        rightTeamName = mItemView.findViewById(R.id.card_shot_tracker_right_team_name) as FontTextView
        leftTeamColorIndicator = mItemView.findViewById(R.id.card_shot_tracker_left_team_color)
        rightTeamColorIndicator = mItemView.findViewById(R.id.card_shot_tracker_right_team_color)
    }

}
