/*
 * Builds a team stats card as rows of small two-bar charts, one chart per stat across all of
 * TeamData's sections. bind applies the card style first. If the card has no team stats yet, it
 * blanks every view and asks the loader to fetch data for this adapter position; otherwise
 * bindTeamStatsData empties the container and rebuilds the grid, three charts per row. The bar
 * colors chosen at the start of that method are reused for the legend swatches at its end, so the
 * legend matches the bars.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.barchart.BarChart
import com.belravel.nba.mobile.barchart.BarChartModel
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobileapp.R

/**
 * Shows team stats as bar charts, comparing the league average with this team.
 */
class CardStatsG32TViewHolder : BaseViewHolder {
    /**
     * Held by this holder itself, since the BaseViewHolder constructor receives only the view.
     * When it is null, a card without data just stays blank.
     */
    private val loader: RecyclerViewDataLoader?

    private val barGraphsPerRow: Int = 3

    // Layout properties
    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)
    val cardStatTitle: FontTextView = itemView.findViewById(R.id.card_stats_title)
    private val awayTeamLegend: View = itemView.findViewById(R.id.away_team_legend)
    private val homeTeamLegend: View = itemView.findViewById(R.id.home_team_legend)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.away_team_name)
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.home_team_name)

    constructor(itemView: View, loader: RecyclerViewDataLoader?) : super(itemView) {
        this.loader = loader
    }

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // The views are cleared before the load request so a recycled holder shows nothing from
        // its previous card. Legend color 0 is fully transparent.
        if(Card.getTeamStatsItem(card) == null) {
            statsContainer.removeAllViews()
            cardStatTitle.text = ""
            awayTeamName.text = ""
            homeTeamName.text = ""
            awayTeamLegend.setBackgroundColor(0)
            homeTeamLegend.setBackgroundColor(0)
            loader?.loadDataFor(card, getAdapterPosition())
        } else{
            Card.getTeamStatsItem(card)?.let { bindTeamStatsData(it, card) }
        }

    }

    fun bindTeamStatsData(teamData : TeamData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, teamData.id)
        )

        statsContainer.removeAllViews()
        // The away slot uses the secondary tint and the home slot the primary tint; the legend at
        // the end labels these two slots.
        val awayTeamColor = card.style.getCardSecondaryTintColor(context)
        val homeTeamColor = card.style.getCardPrimaryTintColor(context)

        var chartRow = LinearLayout(context)
        chartRow.orientation = LinearLayout.HORIZONTAL
        chartRow.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        statsContainer.addView(chartRow)

        // Create one grid cell for each of the away/home stat contributions for ordinal stats
        var statIndex = 0;
        // statIndex keeps counting across sections, so rows of three run past section boundaries.
        // For example, sections with 2 and 4 stats fill two rows of 3, not rows of 2, 3 and 1.
        teamData.statsSections.forEach{ statsData ->

            if (statsData.heading.isNotEmpty()){
                // Each non-empty heading overwrites the title, so the last section with a heading
                // decides it.
                cardStatTitle.text = statsData.heading
            }

            for ( k in 0 until statsData.stats.size) {


                val boxScoreStatList = statsData.stats[k];
                if (statIndex % barGraphsPerRow == 0) {
                    // Create a new bar chart row
                    chartRow = LinearLayout(context)
                    chartRow.orientation = LinearLayout.HORIZONTAL
                    chartRow.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    statsContainer.addView(chartRow)
                }
                // Add a new bar cell to the row
                val chartLayout = inflater.inflate(R.layout.card_stats_g32_bar_graph_layout, chartRow, false) as ConstraintLayout
                val barChart = chartLayout.findViewById<BarChart>(R.id.card_stats_g32_bar_chart)
                val chartTitle = chartLayout.findViewById<FontTextView>(R.id.card_stats_g32_graph_title)
                chartTitle.text = boxScoreStatList.name

                chartTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

                // Determine the maximum stat value for the bar graph
                if (Math.round(boxScoreStatList.max) > 0){
                    // The maximum is set only when it rounds above zero. For example, a max of 0.4
                    // rounds to 0 and setBarMaxValue is not called.
                    barChart.setBarMaxValue(Math.round(boxScoreStatList.max))
                }

                // Add the away team stat value to the chart
                val awayChartItem = BarChartModel()
                // A value toFloat can't parse, such as "-", leaves the bar at 0 and is only
                // logged; "45.6" becomes 46.
                var statValue = 0;
                try {
                    statValue = Math.round(boxScoreStatList.awayValue.toFloat())
                } catch (exception : NumberFormatException){
                    Log.v("G32:", "NumberFormatException 0, " + exception)
                }

                awayChartItem.setBarValue(statValue)
                awayChartItem.setBarColor(card.style.getCardSecondaryTextColor(context))
                awayChartItem.setBarTag(null)
                barChart.addBar(awayChartItem, boxScoreStatList.awayValue, awayTeamColor, card.style.getCardPrimaryTextColor(context))

                // Add the home team stat value to the chart
                val homeChartItem = BarChartModel()
                // Reset before parsing so a home value that fails to parse draws 0 instead of
                // repeating the away value.
                statValue = 0;
                try {
                    statValue = Math.round(boxScoreStatList.homeValue.toFloat())
                } catch (exception : NumberFormatException){
                    Log.v("G32:", "NumberFormatException 0, " + exception)
                }

                homeChartItem.setBarValue(statValue)
                homeChartItem.setBarColor(card.style.getCardPrimaryTintColor(context))
                homeChartItem.setBarTag(null)
                barChart.addBar(homeChartItem, boxScoreStatList.homeValue, homeTeamColor, card.style.getCardPrimaryTextColor(context))

                // The cell was inflated with chartRow only to supply layout params; it is attached
                // here, after both bars were added.
                chartRow.addView(chartLayout)
                statIndex++
            }
        }

        // The legend labels the away slot with the league-average string and the home slot with
        // the app name.
        awayTeamName.text = context.resources.getString(R.string.card_stats_lg_avg)
        homeTeamName.text = context.getString(io.rover.core.R.string.app_name)

        // Display the team legend for home and away team names
        awayTeamLegend.setBackgroundColor(awayTeamColor)
        homeTeamLegend.setBackgroundColor(homeTeamColor)

    }

    /**
     * Only the title follows this override; chart titles get the primary text color from
     * card.style while binding.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
    }

}
