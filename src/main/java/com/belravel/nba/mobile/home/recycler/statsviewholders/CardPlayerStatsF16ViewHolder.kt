/*
 * Renders a player's season-by-season stats as one table per stat section inside the card's
 * container view. When the card already carries player data, bind hands it to bindPlayerStatsData,
 * which tags analytics, empties the container and passes the sections to populateStatsViews.
 * Otherwise the holder asks the loader to fetch data for its adapter position. Each table has a
 * fixed Year column and a fixed Team column, a thin separator, then a horizontally scrolling strip
 * of further stat columns. Every column lists its cells in the same season order, so a season
 * lines up across all columns.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.tablet.SortStat
import com.belravel.common.android.util.tablet.StatsGroup
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection
import com.belravel.nba.mobileapp.R

/**
 * The loader is optional: with a null loader, a card without player data makes no request and the
 * container is left untouched.
 */
class CardPlayerStatsF16ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
        BaseViewHolder(itemView) {

    private val playerStatsContainer: ViewGroup = itemView.findViewById(R.id.card_player_stats_container)

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // getPlayerStatsItem is read a second time in the else branch, and the let skips binding
        // if that second read yields null.
        if (Card.getPlayerStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    /**
     * Tags the analytics minor type with the player's id, then rebuilds the whole table so no
     * views from an earlier binding of this holder remain.
     */
    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType,
                card.analyticsId, card.carouselPosition, playerData.id
        ).run {
            overrideAnalyticsTypeMinor(this)
        }

        // populateStatsViews only adds views, so without this clear a rebind would stack new
        // tables under the old ones.
        playerStatsContainer.removeAllViews()
        populateStatsViews(
                playerData.stat_sections,
                card,
                "No Stats available")
    }

    /**
     * For each section, adds a heading and then one horizontal row of column views. Each column is
     * a vertical LinearLayout: a header first, then one cell per season in section.seasons order.
     */
    private fun populateStatsViews(playerSeasonStats: List<PlayerStatSection>?, card: ShadowCard, unavailableText: String) {
        // A null list and an empty list both show the placeholder text instead of a table.
        if (playerSeasonStats.isNullOrEmpty()){
            showNoStatsIndicator(unavailableText, card.style)
            return
        }

        playerSeasonStats.forEachIndexed { sectionIndex, section ->
            playerStatsContainer.addView(getStatsSectionCardHeader(section.heading, card.style))

            val horizontalContainer = LinearLayout(context)
            horizontalContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            (horizontalContainer.layoutParams as LinearLayout.LayoutParams).setMargins(0,
                    UiUtils.dpToPixels(0), 0, 0)
            horizontalContainer.orientation = LinearLayout.HORIZONTAL

            // Inflated without a parent, so the layout root's own layout attributes are dropped
            // and the wrap-content params set next take their place.
            var statInfoColumn = inflater.inflate(R.layout.card_stats_f22_column, null) as LinearLayout
            statInfoColumn.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            // create first column: header + data cell
            var header = getStatsHeaderView("Year", card.style, true)
            statInfoColumn.addView(header)

            // Each year fills one cell, flagged as first column so its start padding is 16dp like
            // the Year header.
            section.seasons.forEachIndexed { index, seasonStats ->
                val heading = seasonStats.year
                val data = getStatsDataView(heading, statInfoColumn, card.style, true)

                // Index 0 is white, 1 is gray, 2 is white, and so on. The Team column and the
                // extra columns use the same rule, so each season reads as one band across the
                // row.
                if (index % 2 != 0) {
                    data.setBackgroundColor(
                        ContextCompat.getColor(context,R.color.activity_redesign_injuries_BG_gray)
                    )
                } else {
                    data.setBackgroundColor(Color.WHITE)
                }
                statInfoColumn.addView(data)
            }

            horizontalContainer.addView(statInfoColumn)

            statInfoColumn = inflater.inflate(R.layout.card_stats_f22_column, null) as LinearLayout
            statInfoColumn.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // create a second column: the team name
            header = getStatsHeaderView("Team", card.style)
            statInfoColumn.addView(header)

            // A Team cell shows the city and the mascot joined by a single space.
            section.seasons.forEachIndexed { index, seasonStats ->
                val value = seasonStats.teamCity + " " + seasonStats.teamMascot
                val cell = getStatsDataView(value, statInfoColumn, card.style)
                if (index % 2 != 0) {
                    cell.setBackgroundColor(ContextCompat.getColor(context,R.color.activity_redesign_injuries_BG_gray))
                } else {
                    cell.setBackgroundColor(Color.WHITE)
                }

                statInfoColumn.addView(cell)
            }

            horizontalContainer.addView(statInfoColumn)
            addVerticalSeparator(horizontalContainer, card.style)

            // Only the columns inside this view scroll sideways, while Year and Team stay in
            // place.
            val horizontalScrollView = HorizontalScrollView(context)
            horizontalScrollView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            horizontalContainer.addView(horizontalScrollView)

            // A HorizontalScrollView takes a single direct child, so all extra columns go into
            // this one horizontal LinearLayout.
            val additionalColumnContainer = LinearLayout(context)
            additionalColumnContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            additionalColumnContainer.orientation = LinearLayout.HORIZONTAL
            horizontalScrollView.addView(additionalColumnContainer)

            // create additional stats columns
            val statsCount = (section.get(0) as StatsGroup).count

            // Columns run from card.startingColumnIndex up to, but not including, the first
            // group's count. For example, a start of 2 and a count of 5 give stat positions 2, 3
            // and 4, so three columns; a start at or above the count adds none. Header text comes
            // from section.get(0), and cell values come from each season's own get(0) at the same
            // position.
            for (i in card.startingColumnIndex until statsCount){
                statInfoColumn = inflater.inflate(R.layout.card_stats_f22_column, null) as LinearLayout

                header = getStatsHeaderView((section.get(0).get(i) as SortStat).value, card.style)
                statInfoColumn.addView(header)

                // Adds one cell per season at stat position i, shaded by the same odd/even rule.
                section.seasons.forEachIndexed { index, seasonStats ->
                    val value = (seasonStats.get(0).get(i) as SortStat).value

                    val cell = getStatsDataView(value, statInfoColumn, card.style)
                    if (index % 2 != 0) {
                        cell.setBackgroundColor(ContextCompat.getColor(context,R.color.activity_redesign_injuries_BG_gray))
                    } else {
                        cell.setBackgroundColor(Color.WHITE)
                    }

                    statInfoColumn.addView(cell)
                }

                additionalColumnContainer.addView(statInfoColumn)
            }

            playerStatsContainer.addView(horizontalContainer)
        }
    }

    /**
     * Builds a two-line cell: the first text in the primary text color above the second in the
     * tertiary color, with a separator in the border color.
     */
    private fun getPlayerStatInfoInfoView(statInfo1: String, statInfo2: String, statInfoColumn: ViewGroup, style: Style): ConstraintLayout {
        val cell = inflater.inflate(R.layout.card_player_stats_stats_f16_row_heading, statInfoColumn, false)
                as ConstraintLayout
        val heading1 = cell.findViewById<FontTextView>(R.id.card_stats_nfl_f11_row_heading_text_1)
        val heading2 = cell.findViewById<FontTextView>(R.id.card_stats_nfl_f11_row_heading_text_2)
        val seperator = cell.findViewById<View>(R.id.card_stats_nfl_f11_horizontal_seperator)
        seperator.setBackgroundColor(style.getCardBorderColor(context))

        heading1.text = statInfo1
        heading1.setTextColor(style.getCardPrimaryTextColor(context))
        heading2.text = statInfo2
        heading2.setTextColor(style.getCardTertiaryTextColor(context))

        return cell
    }

    /**
     * Header cells invert the card colors, with text in the card background color over a
     * primary-tint background. isFirstColumn widens the start padding from 8dp to 16dp; the
     * vertical padding stays 10dp.
     */
    private fun getStatsHeaderView(header: String, style: Style, isFirstColumn: Boolean = false): LinearLayout {
        val cell = inflater.inflate(R.layout.card_player_stats_column_header, null, false) as LinearLayout
        val heading = cell.findViewById<FontTextView>(R.id.activity_redesign_injuries_row_player_stat)

        heading.text = header
        heading.setTextColor(style.getCardBGColor(context))
        if(isFirstColumn){
            heading.setPadding(
                UiUtils.dpToPixels(16), UiUtils.dpToPixels(10), UiUtils.dpToPixels(8), UiUtils.dpToPixels(10)
            )
        } else {
            heading.setPadding(
                UiUtils.dpToPixels(8), UiUtils.dpToPixels(10), UiUtils.dpToPixels(8), UiUtils.dpToPixels(10)
            )
        }

        cell.setBackgroundColor(style.getCardPrimaryTintColor(context))

        return cell
    }

    /**
     * Data cells use the primary text color and a border-colored drop shadow, with no vertical
     * padding. The start padding is 16dp for the first column and 8dp otherwise.
     */
    private fun getStatsDataView(statValue: String, teamsInfoColumn: ViewGroup, style: Style, isFirstColumn: Boolean = false): LinearLayout {
        val cell = inflater.inflate(R.layout.card_player_stats_f16_row_data, teamsInfoColumn, false)
                as LinearLayout
        val statInfo = cell.findViewById<FontTextView>(R.id.card_player_stats_f16_row_player_stat)
        val statDropShadows = cell.findViewById<View>(R.id.drop_shadow)

        statDropShadows.setBackgroundColor(style.getCardBorderColor(context))
        statInfo.text = statValue
        if(isFirstColumn){
            statInfo.setPadding(UiUtils.dpToPixels(16), 0, UiUtils.dpToPixels(8), 0)
        } else {
            statInfo.setPadding(UiUtils.dpToPixels(8), 0, UiUtils.dpToPixels(8), 0)
        }
        statInfo.setTextColor(style.getCardPrimaryTextColor(context))

        return cell
    }

    /**
     * Builds the section heading as 11sp bold text in the secondary text color, padded 12dp except
     * 16dp at the end.
     */
    private fun getStatsSectionCardHeader(statSection: String, style: Style): View{
        val cell = FontTextView(context)
        cell.text = statSection
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        cell.setTypeface(cell.typeface, Typeface.BOLD)

        cell.setPadding(UiUtils.dpToPixels(12), UiUtils.dpToPixels(12), UiUtils.dpToPixels(16), UiUtils.dpToPixels(12))
        cell.setTextColor(style.getCardSecondaryTextColor(context))

        return cell
    }

    private fun addVerticalSeparator(container: ViewGroup, style: Style) {
        val verticalSeparator = View(context)
        verticalSeparator.layoutParams = LinearLayout.LayoutParams(
                UiUtils.dpToPixels(1),
                LinearLayout.LayoutParams.MATCH_PARENT)
        verticalSeparator.setBackgroundColor(style.getCardBorderColor(context))
        container.addView(verticalSeparator)
    }

    /**
     * Replaces everything in the container with one centered 14sp text, padded 10dp on every side.
     */
    private fun showNoStatsIndicator(text: String, style: Style) {
        val cell = FontTextView(context)
        cell.text = text

        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        cell.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10))
        cell.setTextColor(style.getCardPrimaryTextColor(context))

        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = (Gravity.CENTER_HORIZONTAL)
        cell.textAlignment = (View.TEXT_ALIGNMENT_CENTER)
        cell.layoutParams = params

        playerStatsContainer.removeAllViews()
        playerStatsContainer.addView(cell)
    }
}
