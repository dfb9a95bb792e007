/*
 * Shows up to five overview stats of a team on a home card, each as a value and a name in its own
 * slot. bind styles the card first, then either asks the loader to fetch the team data for this
 * adapter position or, once the card holds a team stats item, fills the slots. Slot n is shown
 * only when the team has at least n stats and is otherwise hidden together with the separator that
 * follows it; the fifth slot has no separator. Values, names and separators are colored from the
 * card style at bind time.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobileapp.R

/**
 * Unlike the top scorers holder, this one extends BaseViewHolder directly and keeps the loader so
 * it can request missing data itself.
 */
class CardTeamStatsF11ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {

    private val teamStatsContainer: ViewGroup =
        itemView.findViewById(R.id.card_team_stats_container)
    private val teamStat1Name: TextView =
        itemView.findViewById(R.id.card_team_stats_stat1_name)
    private val teamStat1Value: TextView =
        itemView.findViewById(R.id.card_team_stats_stat1_value)
    /**
     * Separators 1 to 4 each follow the slot with the same number and are shown and hidden
     * together with it.
     */
    private val teamStatSeparator1: View =
        itemView.findViewById(R.id.card_team_stats_separator1)
    private val teamStatContainer1: ViewGroup =
        itemView.findViewById(R.id.card_team_stats_container1)

    private val teamStat2Name: TextView =
        itemView.findViewById(R.id.card_team_stats_stat2_name)
    private val teamStat2Value: TextView =
        itemView.findViewById(R.id.card_team_stats_stat2_value)
    private val teamStatSeparator2: View =
        itemView.findViewById(R.id.card_team_stats_separator2)
    private val teamStatContainer2: ViewGroup =
        itemView.findViewById(R.id.card_team_stats_container2)

    private val teamStat3Name: TextView =
        itemView.findViewById(R.id.card_team_stats_stat3_name)
    private val teamStat3Value: TextView =
        itemView.findViewById(R.id.card_team_stats_stat3_value)
    private val teamStatSeparator3: View =
        itemView.findViewById(R.id.card_team_stats_separator3)
    private val teamStatContainer3: ViewGroup =
        itemView.findViewById(R.id.card_team_stats_container3)

    private val teamStat4Name: TextView =
        itemView.findViewById(R.id.card_team_stats_stat4_name)
    private val teamStat4Value: TextView =
        itemView.findViewById(R.id.card_team_stats_stat4_value)
    private val teamStatSeparator4: View =
        itemView.findViewById(R.id.card_team_stats_separator4)
    private val teamStatContainer4: ViewGroup =
        itemView.findViewById(R.id.card_team_stats_container4)

    private val teamStat5Name: TextView =
        itemView.findViewById(R.id.card_team_stats_stat5_name)
    private val teamStat5Value: TextView =
        itemView.findViewById(R.id.card_team_stats_stat5_value)
    private val teamStatContainer5: ViewGroup =
        itemView.findViewById(R.id.card_team_stats_container5)

    /**
     * Styling is applied before the data check, so the card is styled even while its data is still
     * being requested.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getTeamStatsItem(card) == null) {
            // The request passes this holder's current position in its adapter. When loader is
            // null, no request is made and the slots keep whatever they showed before.
            loader?.loadDataFor(card, bindingAdapterPosition)
        } else {
            Card.getTeamStatsItem(card)?.let { teamData ->
                bindTeamStatsData(teamData, card)
            }
        }
    }

    private fun bindTeamStatsData(teamData: TeamData, card: ShadowCard) {
        // Here the analytics minor type carries the team id, where the game stats card uses the
        // game id.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType,
            card.analyticsId,
            card.carouselPosition,
            teamData.id))

        // Example: with three overview stats, slots 1 to 3 and separators 1 to 3 are shown, while
        // slots 4 and 5 and separator 4 are hidden. With seven stats only the first five appear.
        // With an empty list every slot and separator is hidden.
        if (teamData.overviewStats.size > 0) {
            // Colors are read from card.style on every bind: the value takes the primary text
            // color, the name the secondary text color and the separator the secondary tint.
            teamStat1Value.text = teamData.overviewStats[0].value
            teamStat1Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat1Name.text = teamData.overviewStats[0].name
            teamStat1Name.setTextColor(card.style.getCardSecondaryTextColor(context))
            teamStatSeparator1.setBackgroundColor(card.style.getCardSecondaryTintColor(context))
            teamStatContainer1.show()
            teamStatSeparator1.show()
        } else {
            teamStatContainer1.hide()
            teamStatSeparator1.hide()
        }
        if (teamData.overviewStats.size > 1) {
            teamStat2Value.text = teamData.overviewStats[1].value
            teamStat2Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat2Name.text = teamData.overviewStats[1].name
            teamStat2Name.setTextColor(card.style.getCardSecondaryTextColor(context))
            teamStatSeparator2.setBackgroundColor(card.style.getCardSecondaryTintColor(context))
            teamStatContainer2.show()
            teamStatSeparator2.show()
        } else {
            teamStatContainer2.hide()
            teamStatSeparator2.hide()
        }
        if (teamData.overviewStats.size > 2) {
            teamStat3Value.text = teamData.overviewStats[2].value
            teamStat3Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat3Name.text = teamData.overviewStats[2].name
            teamStat3Name.setTextColor(card.style.getCardSecondaryTextColor(context))
            teamStatSeparator3.setBackgroundColor(card.style.getCardSecondaryTintColor(context))
            teamStatContainer3.show()
            teamStatSeparator3.show()
        } else {
            teamStatContainer3.hide()
            teamStatSeparator3.hide()
        }
        if (teamData.overviewStats.size > 3) {
            teamStat4Value.text = teamData.overviewStats[3].value
            teamStat4Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat4Name.text = teamData.overviewStats[3].name
            teamStat4Name.setTextColor(card.style.getCardSecondaryTextColor(context))
            teamStatSeparator4.setBackgroundColor(card.style.getCardSecondaryTintColor(context))
            teamStatContainer4.show()
            teamStatSeparator4.show()
        } else {
            teamStatContainer4.hide()
            teamStatSeparator4.hide()
        }
        // The fifth slot is the last one, so it has no separator to show or hide.
        if (teamData.overviewStats.size > 4) {
            teamStat5Value.text = teamData.overviewStats[4].value
            teamStat5Value.setTextColor(card.style.getCardPrimaryTextColor(context))
            teamStat5Name.text = teamData.overviewStats[4].name
            teamStat5Name.setTextColor(card.style.getCardSecondaryTextColor(context))
            teamStatContainer5.show()
        } else {
            teamStatContainer5.hide()
        }
    }
}
