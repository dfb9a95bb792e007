/*
 * Builds a box-score table inside a single stats container: the leftmost column lists the teams,
 * and each further column holds one period. bind takes the game stats item from the card and
 * passes it to bindStatsCard, or empties the container when there is none. bindStatsCard clears
 * the container, then builds every column top to bottom as a header cell, the away row and the
 * home row. getTeamColumnHeaderView and getTeamInfoView supply the teams column, and
 * getStatsHeaderView and getStatsDataView supply each period. Colours are read from the card's
 * style at bind time, so a later style change reaches those cells only through another bind.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * View Holder for Stats E1 cards
 */
class CardStatsE1ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) : BaseStatsViewHolder(itemView, loader) {
    /**
     * Holds every column of the table; it is looked up once in init and refilled on each bind.
     */
    private val statsContainer: ViewGroup


    override
    fun bind(card: ShadowCard) {
        super.bind(card)

        // Adding boxscore data
        val boxScoreData = Card.getGameStatsItem(card)

        // A card with no game stats item gets an empty container, so no columns from its last
        // bind stay visible.
        if (boxScoreData != null)
        bindStatsCard(boxScoreData, card)
        else
        statsContainer.removeAllViews()
    }

    /**
     * The container is found once per holder, so each bind reuses the same view instead of
     * searching the view tree again.
     */
    init {
        statsContainer = itemView.findViewById(R.id.card_stats_container)
    }

    /**
     * Rebuilds the whole table from boxScoreData and can be called on its own, since it clears the
     * container before adding columns. Every column must add its rows in the same order (header,
     * then away, then home), or cells across columns would no longer line up by team.
     */
    fun bindStatsCard(boxScoreData: BoxScoreData, card: ShadowCard) {
        val analyticsTypeMinor: String = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType, card.analyticsId,
                card.carouselPosition, boxScoreData.gameId)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        // An empty title in the data falls back to the card_stats_box_score string.
        if (boxScoreData.boxData.title.isNotEmpty()) {
            cardStatTitle.text =
                    boxScoreData.boxData.title
        } else {
            cardStatTitle.text = context.resources.getString(R.string.card_stats_box_score)
        }

        // Views from the previous bind are dropped first; without this, a recycled holder would
        // append a second table after the first one.
        statsContainer.removeAllViews()

        // Adding the teams layout first - will always be the first column on the left
        val inflatedTeamsColumnView: View = inflater.inflate(R.layout.card_stats_e1_column, statsContainer /*The parent layout*/, false)
        val teamsInfoColumn: LinearLayout = inflatedTeamsColumnView as LinearLayout
        // With zero width and weight 1, the teams column takes its width from the weight rather
        // than from its content, such as a long team name.
        teamsInfoColumn.setLayoutParams(LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        // Now create team column with header and team info subrows
        val teamHeader: View = getTeamColumnHeaderView(
                card.style.getCardPrimaryTintTextColor(context),
                card.style.getCardPrimaryTintColor(context))
        teamsInfoColumn.addView(
                teamHeader)
        // Away is added before home here and in every period column, so the second row of each
        // column is the away team and the third is the home team.
        val awayTeamInfo: View = getTeamInfoView(boxScoreData.awayTeam, teamsInfoColumn, card.style.getCardPrimaryTextColor(context))
        teamsInfoColumn.addView(
                awayTeamInfo)
        val homeTeamInfo: View = getTeamInfoView(boxScoreData.homeTeam, teamsInfoColumn, card.style.getCardPrimaryTextColor(context))
        teamsInfoColumn.addView(
                homeTeamInfo)

        // Add team column to parent columns
        statsContainer.addView(teamsInfoColumn)

        // Now add each period column
        for ((key, value) in boxScoreData.boxData.periods) {

            // Create period as column
            val inflatedPeriodColumnView: View = inflater.inflate(R.layout.card_stats_e1_column, statsContainer /*The parent layout*/, false)
            // Each entry of periods becomes one column in the map's iteration order, so that order
            // sets the left-to-right order of periods. These columns keep the layout params from
            // card_stats_e1_column, not the weighted ones set on the teams column.
            val periodColumn: LinearLayout = inflatedPeriodColumnView as LinearLayout

            // Create and add period header
            val periodHeader: View = getStatsHeaderView(value.name, value.isTotal,
                    card.style.getCardPrimaryTintTextColor(context),
                    card.style.getCardPrimaryTintColor(context))
            // The header goes in first so it sits in the top row, level with the TEAM header of
            // the teams column.
            periodColumn.addView(periodHeader)

            // Get and add period scores
            val periodAwayTeamData: View = getStatsDataView(
                    value.away,
                    value.isTotal,
                    card.style.getCardPrimaryTextColor(context)
            )
            periodColumn.addView(
                    periodAwayTeamData)
            val preiodHomeTeamData: View = getStatsDataView(
                    value.home,
                    value.isTotal,
                    card.style.getCardPrimaryTextColor(context)
            )
            periodColumn.addView(
                    preiodHomeTeamData)

            // Add to overall col of col layout
            statsContainer.addView(periodColumn)
        }
    }

    // Returns a row with the team's logo and name
    fun getTeamInfoView(team: BoxScoreTeam, teamsInfoColumn: ViewGroup, color: Int): ConstraintLayout {
        // Inflating against teamsInfoColumn with attachToRoot false gives the row layout params
        // suited to that parent without adding it. The caller adds the row, so it is added only
        // once.
        val inflatedView: View = inflater.inflate(R.layout.card_stats_e1_row_heading, teamsInfoColumn, false)
        val teamInfoLayout: ConstraintLayout = inflatedView as ConstraintLayout
        val teamLogoView: ImageView = teamInfoLayout.findViewById(R.id.card_stats_e1_row_heading_team_logo)
        val teamNameView: FontTextView = teamInfoLayout.findViewById(R.id.card_stats_e1_row_heading_team_name)
        teamNameView.text = team.full_name
        teamNameView.setTextColor(color)
        // The logo is loaded only when the URL is non-blank after trimming; otherwise the image
        // view stays as the layout defines it. noPlaceholder means nothing is shown in it while
        // Picasso loads.
        if (LogoFactory.logoUrl(team.triCode, LogoFactory.BackgroundType.LIGHT).trim().isNotEmpty()) {
            Picasso.get().load(LogoFactory.logoUrl(
                    team.triCode, LogoFactory.BackgroundType.LIGHT
            ).trim()).noPlaceholder().into(teamLogoView)
        }
        return teamInfoLayout
    }

    // Returns the header of the team column with the 'TEAM' label
    fun getTeamColumnHeaderView(textColor: Int, backgroundColor: Int): LinearLayout {
        // Create parent linear layout
        val teamColumnHeaderView = LinearLayout(context)
        teamColumnHeaderView.setLayoutParams(LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        // Uses 10dp start padding with 8dp above and below; the period headers use the same 8dp
        // vertical padding.
        teamColumnHeaderView.setPadding(UiUtils.dpToPixels(10),
                UiUtils.dpToPixels(8),
                0,
                UiUtils.dpToPixels(8))
        teamColumnHeaderView.setOrientation(LinearLayout.HORIZONTAL)
        teamColumnHeaderView.setBackgroundColor(backgroundColor)

        // Create text - 'TEAM'
        val teamText = FontTextView(context)
        teamText.setTextColor(textColor)
        teamText.setText(context.resources.getString(R.string.card_stats_team))
        val teamTextLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        teamTextLayoutParams.gravity = Gravity.CENTER_VERTICAL
        teamText.setLayoutParams(teamTextLayoutParams)
        teamColumnHeaderView.addView(teamText)
        return teamColumnHeaderView
    }

    // Returns a stylised header cell for a period column
    fun getStatsHeaderView(header: String, isTotal: Boolean, textColor: Int, backgroundColor: Int): LinearLayout {
        // Create parent linear layout
        val periodHeaderView = LinearLayout(context)
        periodHeaderView.setLayoutParams(LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        // Only the total column gets 10dp end padding, giving (0, 8, 10, 8) dp against (0, 8, 0,
        // 8) dp otherwise. getStatsDataView pads the same side for totals, so the header and
        // values in that column share the same inset.
        if (isTotal) {
            periodHeaderView.setPadding(
                    0,
                    UiUtils.dpToPixels(8),
                    UiUtils.dpToPixels(10),
                    UiUtils.dpToPixels(8))
        } else {
            periodHeaderView.setPadding(
                    0,
                    UiUtils.dpToPixels(8),
                    0,
                    UiUtils.dpToPixels(8))
        }
        periodHeaderView.setOrientation(LinearLayout.HORIZONTAL)
        periodHeaderView.setBackgroundColor(backgroundColor)

        // Create text - period name
        val headerText = FontTextView(context)
        headerText.setText(header)
        headerText.setTextColor(textColor)
        val headerTextLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        headerTextLayoutParams.gravity = Gravity.CENTER_VERTICAL
        // The 10dp start margin narrows the text to the cell width minus 10dp, so the centred
        // label sits 5dp toward the end. getStatsDataView uses the same margin, which keeps
        // headers and values centred alike.
        headerTextLayoutParams.setMarginStart(UiUtils.dpToPixels(10))
        headerText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        headerText.setLayoutParams(headerTextLayoutParams)
        periodHeaderView.addView(headerText)
        return periodHeaderView
    }

    /**
     * Builds one value cell of a period column with a fixed 40dp height. isTotal adds the same
     * 10dp end padding as the total header.
     */
    fun getStatsDataView(stat: String, isTotal: Boolean, color: Int): LinearLayout {
        // Create parent linear layout
        val statsDataView = LinearLayout(context)
        statsDataView.setLayoutParams(LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPixels(40)))
        if (isTotal) {
            statsDataView.setPadding(
                    0,
                    UiUtils.dpToPixels(5),
                    UiUtils.dpToPixels(10),
                    UiUtils.dpToPixels(5))
        } else {
            statsDataView.setPadding(
                    0,
                    UiUtils.dpToPixels(5),
                    0,
                    UiUtils.dpToPixels(5))
        }
        statsDataView.setOrientation(LinearLayout.HORIZONTAL)

        // Create text - stat value
        val statsText = FontTextView(context)
        statsText.setText(stat)
        statsText.setTextColor(color)
        val statsTextLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        statsTextLayoutParams.gravity = Gravity.CENTER_VERTICAL
        statsTextLayoutParams.setMarginStart(UiUtils.dpToPixels(10))
        statsText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        statsText.setLayoutParams(statsTextLayoutParams)
        statsDataView.addView(statsText)
        return statsDataView
    }

    /**
     * Only the title is recoloured; team names and period cells keep the colours they were given
     * when bound.
     */
    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        cardStatTitle.setTextColor(color)
    }
}
