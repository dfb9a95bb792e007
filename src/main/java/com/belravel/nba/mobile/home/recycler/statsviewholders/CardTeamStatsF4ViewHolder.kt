/*
 * Renders a card's team stats as a list of bar rows inside a recycled list item. bind hands the
 * card to the optional loader when it has no team stats yet. Otherwise it passes the data to
 * bindTeamStatsData, which rebuilds the container from scratch with one TeamStatBarView per stat
 * across all nested stat groups, each colored from the card's style. Because rows are recreated on
 * every bind, the container only ever holds the current card's stats.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobile.ui.TeamStatBarView
import com.belravel.nba.mobileapp.R

internal class CardTeamStatsF4ViewHolder(
        itemView: View,
        private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {

    private val teamStatsContainer = itemView.findViewById<ViewGroup>(R.id.card_team_stats_container)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // With no stats yet, the container is emptied first so a recycled holder does not keep
        // showing rows from the card it displayed before.
        if (Card.getTeamStatsItem(card) == null) {
            teamStatsContainer.removeAllViews()
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getTeamStatsItem(card)?.let { teamData ->
                bindTeamStatsData(teamData, card)
            }
        }
    }

    fun bindTeamStatsData(teamData: TeamData, card: ShadowCard) {
        // The minor analytics type is rebuilt to include this team's id alongside the card's
        // content type, analytics id and carousel position.
        cardView.redesignAnalyticsReporter.run {
            overrideAnalyticsTypeMinor(buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, teamData.id))
        }

        // Clearing before adding makes a repeated bind replace the rows rather than append
        // duplicates.
        teamStatsContainer.removeAllViews()

        if (teamData.stats.size > 0) {
            // stats is a collection of groups, and every stat in every group becomes one row, in
            // order, in the same container.
            teamData.stats.forEach {
                it.forEach { stat ->
                    val newView = TeamStatBarView(context)
                    try {
                        with(newView) {
                            setTeamStatTitle(stat.name, card.style.getCardPrimaryTextColor(context))
                            // Stats below the 0.1 rank threshold use the secondary tint
                            if (stat.rankPercentage.toFloat() >= 0.1f) {
                                setTeamStatValue(stat.value, card.style.getCardPrimaryTintTextColor(context))
                            } else {
                                setTeamStatValue(stat.value, card.style.getCardSecondaryTintTextColor(context))
                            }
                            setTeamStatStandingValue(stat.shortDetail, card.style.getCardSecondaryTextColor(context))
                            setFillContainerWeight(stat.rankPercentage.toFloat(),1f, card.style.getCardPrimaryTintColor(context))
                            setEmptyContainerWeight(1 - stat.rankPercentage.toFloat(), 1f, card.style.getCardSecondaryTintColor(context))
                            populate()
                        }

                        teamStatsContainer.addView(newView)
                    } catch (e: NumberFormatException) {
                        DLog.e("Incorrect Rank Percentage value", e)
                        // Unparseable rank: show the value with empty bars
                        with(newView) {
                            setTeamStatValue(stat.value, card.style.getCardSecondaryTintTextColor(context))
                            setTeamStatStandingValue(stat.shortDetail, card.style.getCardSecondaryTextColor(context))
                            setFillContainerWeight(0f, 1f, card.style.getCardPrimaryTintColor(context))
                            setEmptyContainerWeight(0f, 1f, card.style.getCardSecondaryTintColor(context))
                            populate()
                        }

                        teamStatsContainer.addView(newView)
                    }
                }
            }
        }
    }
}
