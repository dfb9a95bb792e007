/*
 * Builds a game stats card as rows of small two-bar charts, one chart per stat in the box score's
 * sections, with the away team's bar first and the home team's second. bind runs the base binding,
 * and only when the card holds game stats does bindStatsCard rebuild the grid from scratch. Both
 * team colors are chosen once per bind. They go to every chart's addBar call and to the two legend
 * swatches, so the legend matches the bars.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.barchart.BarChart
import com.belravel.nba.mobile.barchart.BarChartModel
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

class CardStatsG32ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) :
    BaseStatsViewHolder(itemView, loader) {

    private val barGraphsPerRow: Int = 3

    // Layout properties
    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)
    private val awayTeamLegend: View = itemView.findViewById(R.id.away_team_legend)
    private val homeTeamLegend: View = itemView.findViewById(R.id.home_team_legend)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.away_team_name)
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.home_team_name)

    override fun bind(card: ShadowCard) {
        super.bind(card)

        Card.getGameStatsItem(card)?.let { gameStatsItem ->
            bindStatsCard(gameStatsItem, card)
        }

    }

    /**
     * Emptying the container before building means repeated binds of a recycled holder never stack
     * rows.
     */
    fun bindStatsCard(boxScore : BoxScoreData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId)
        )
        statsContainer.removeAllViews()
        // In opposing team colors mode, the opposing team uses its own primary color and this team the card's primary tint
        val awayTeamColor : Int
        val homeTeamColor : Int
        if (card.style.opposingTeamColorsEnabled){
            if (boxScore.isHome){
                awayTeamColor = LogoFactory.primaryColorIntForTriCode(boxScore.awayTeam.triCode)
                homeTeamColor = card.style.getCardPrimaryTintColor(context)
            } else{
                awayTeamColor = card.style.getCardPrimaryTintColor(context)
                homeTeamColor = LogoFactory.primaryColorIntForTriCode(boxScore.homeTeam.triCode)
            }
        } else{
            // Without opposing colors, this team still gets the primary tint and the opponent the
            // secondary tint. For example, with isHome false the away slot gets the primary tint
            // and the home slot the secondary tint.
            awayTeamColor = if (boxScore.isHome){
                card.style.getCardSecondaryTintColor(context)
            } else{
                card.style.getCardPrimaryTintColor(context)
            }
            homeTeamColor = if (boxScore.isHome){
                card.style.getCardPrimaryTintColor(context)
            } else{
                card.style.getCardSecondaryTintColor(context)
            }
        }


        var chartRow = LinearLayout(context)
        chartRow.orientation = LinearLayout.HORIZONTAL
        chartRow.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        statsContainer.addView(chartRow)

        // Create one grid cell for each of the away/home stat contributions for ordinal stats
        var statIndex = 0;
        // statIndex is shared by all sections, so a new row opens after every third stat overall,
        // not at each new section.
        boxScore.statsSections.forEach{ statsData ->

            if (statsData.heading.isNotEmpty()){
                // The last section with a non-empty heading sets the title.
                cardStatTitle.text = statsData.heading
            }

            for ( k in 0 until statsData.stats.size){
                val boxScoreStatList = statsData.stats[k];
                if (statIndex % barGraphsPerRow == 0) {
                    // Create a new bar chart row
                    chartRow = LinearLayout(context)
                    chartRow.orientation = LinearLayout.HORIZONTAL
                    chartRow.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    statsContainer.addView(chartRow);
                }
                // Add a new bar cell to the row
                val chartLayout = inflater.inflate(R.layout.card_stats_g32_bar_graph_layout, chartRow, false) as ConstraintLayout
                val barChart = chartLayout.findViewById<BarChart>(R.id.card_stats_g32_bar_chart)
                val chartTitle = chartLayout.findViewById<FontTextView>(R.id.card_stats_g32_graph_title)
                chartTitle.text = boxScoreStatList.name


                chartTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

                // Determine the maximum stat value for the bar graph
                if (Math.round(boxScoreStatList.max) > 0){
                    // A max of 0.4 rounds to 0, so setBarMaxValue is skipped for it.
                    barChart.setBarMaxValue(Math.round(boxScoreStatList.max))
                }

                // Add the away team stat value to the chart
                val awayChartItem = BarChartModel()
                // A non-numeric value, such as a dash for a missing stat, is drawn as an empty bar.
                awayChartItem.setBarValue(Math.round(boxScoreStatList.awayValue.toFloatOrNull() ?: 0f))
                // The model's bar color is fixed per slot, secondary text color for away and
                // primary tint for home, whichever side this team is. addBar separately receives
                // the slot color chosen above.
                awayChartItem.setBarColor(card.style.getCardSecondaryTextColor(context))
                awayChartItem.setBarTag(null)
                // The string passed here comes from the away field, while the bar's number comes
                // from awayValue.
                barChart.addBar(awayChartItem, boxScoreStatList.away, awayTeamColor, card.style.getCardPrimaryTextColor(context))

                // Add the home team stat value to the chart
                val homeChartItem = BarChartModel()
                // Math.round rounds halves up, so a homeValue of "12.5" gives a bar value of 13.
                homeChartItem.setBarValue(Math.round(boxScoreStatList.homeValue.toFloatOrNull() ?: 0f))
                homeChartItem.setBarColor(card.style.getCardPrimaryTintColor(context))
                homeChartItem.setBarTag(null)
                barChart.addBar(homeChartItem, boxScoreStatList.home, homeTeamColor, card.style.getCardPrimaryTextColor(context))

                // The cell joins the current row only after both bars are in place.
                chartRow.addView(chartLayout)
                statIndex++
            }
        }

        // Display the team names for Home and Away Teams
        awayTeamName.text = boxScore.awayTeam.name
        homeTeamName.text = boxScore.homeTeam.name
        // Display the team legend for home and away team names
        awayTeamLegend.setBackgroundColor(awayTeamColor)
        // The swatches reuse the colors chosen at the top, matching what each addBar call
        // received.
        homeTeamLegend.setBackgroundColor(homeTeamColor)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        // Only the title follows this override; chart titles take the primary text color from
        // card.style while binding.
        cardStatTitle.setTextColor(color)
    }

}
