/*
 * Renders a flexible box-score card: both teams' logos and names, then a stack of stat rows that
 * is rebuilt on every bind from the box score's stat sections. bind calls the base stats holder's
 * bind first and then fills the card only when a game stats item is present. Each stat's type
 * picks its widget: a rounded linear bar graph, a two-value text row or a pair of percent arcs,
 * with blank and unknown types drawn as the bar graph. Team colours come from the card style,
 * optionally mixed with a team's own tri-code colour, and are chosen once per section.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.PercentArcView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

class CardStatsG28ViewHolder(itemView: View, loader: RecyclerViewDataLoader?): BaseStatsViewHolder(itemView, loader) {

    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_stats_away_team_logo)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_stats_home_team_logo)
    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.card_stats_home_team_name)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.card_stats_away_team_name)

    override fun bind(card: ShadowCard) {
        super.bind(card)

        // When the card has no game stats item nothing further is bound here.
        Card.getGameStatsItem(card)?.let { bindStatsCard(it, card) }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType, card.analyticsId,
                card.carouselPosition, boxScore.gameId
            )
        )
        // Each logo is cleared and its pending request cancelled before the new load, so a null or
        // blank URL leaves it empty rather than showing the previous game's logo.
        Picasso.get().cancelRequest(homeTeamLogo)
        homeTeamLogo.setImageDrawable(null)
        LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)?.let { url ->
            if (url.isNotBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
            }
        }

        Picasso.get().cancelRequest(awayTeamLogo)
        awayTeamLogo.setImageDrawable(null)
        LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)?.let { url ->
            if (url.isNotBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
            }
        }

        homeTeamName.text = boxScore.homeTeam.name
        awayTeamName.text = boxScore.awayTeam.name

        // Rows are appended below on every bind, so without this a recycled holder would pile the
        // new game's rows under the old ones.
        statsContainer.removeAllViews()

        for (statSection in boxScore.statsSections) {
            // The title view is shared by all sections: each non-empty heading overwrites it, so
            // the last non-empty heading wins, and empty headings leave whatever text was there,
            // possibly from an earlier bind.
            if (statSection.heading.isNotEmpty()) {
                cardStatTitle.text = statSection.heading
            }
            val awayTeamColor: Int
            val homeTeamColor: Int

            // isHome decides which side gets the card's primary tint. With opposing colours on and
            // isHome true, home is the primary tint and away is the away team's tri-code colour;
            // with them off, the other side uses the secondary text colour instead.
            if (card.style.opposingTeamColorsEnabled) {
                if (boxScore.isHome) {
                    awayTeamColor = LogoFactory.primaryColorIntForTriCode(boxScore.awayTeam.triCode)
                    homeTeamColor = card.style.getCardPrimaryTintColor(context)
                } else {
                    awayTeamColor = card.style.getCardPrimaryTintColor(context)
                    homeTeamColor = LogoFactory.primaryColorIntForTriCode(boxScore.homeTeam.triCode)
                }
            } else {
                if (boxScore.isHome) {
                    awayTeamColor = card.style.getCardSecondaryTextColor(context)
                    homeTeamColor = card.style.getCardPrimaryTintColor(context)
                } else {
                    awayTeamColor = card.style.getCardPrimaryTintColor(context)
                    homeTeamColor = card.style.getCardSecondaryTextColor(context)
                }
            }

            // Both bar labels use the same primary tint text colour.
            val linearGraphLeftSection = card.style.getCardPrimaryTintTextColor(context)
            val linearGraphRightSection = card.style.getCardPrimaryTintTextColor(context)

            for (i in 0 until statSection.stats.size) {
                val stat = statSection.stats[i]

                // A blank type is written back into the stat object itself, so the data keeps
                // "FullBar" for later binds of the same box score.
                if (stat.type.isBlank()) {
                    stat.type = "FullBar"
                }

                when (stat.type) {
                    "FullBar" -> {
                        // A fresh graph view is built for each row on every bind; setValue and
                        // setColors are both applied before populate.
                        val statView = LinearGraphStatView(context)
                        statView.enableRoundedCorners()
                        statView.setColors(
                            awayTeamColor,
                            homeTeamColor,
                            linearGraphLeftSection,
                            linearGraphRightSection
                        )
                        statView.setValue(stat, LinearGraphStatView.Type.BOX_SCORE_FLEX, card.style)
                        statView.populate()
                        // Clears the will-not-draw flag so Android does not skip this view's own
                        // drawing.
                        statView.setWillNotDraw(false)
                        statsContainer.addView(statView)
                    }
                    "Text" -> {
                        // Inflated with statsContainer as parent but not attached, so the
                        // container's layout params apply before the explicit addView below.
                        val textStatView =
                            inflater.inflate(R.layout.stat_type_text, statsContainer, false) as LinearLayout
                        val homeValue = textStatView.findViewById<FontTextView>(R.id.box_stat_type_text_home)
                        val awayValue = textStatView.findViewById<FontTextView>(R.id.box_stat_type_text_away)
                        val statName = textStatView.findViewById<FontTextView>(R.id.box_stat_type_text_stat_header)

                        homeValue.text = stat.home
                        awayValue.text = stat.away

                        homeValue.setTextColor(awayTeamColor)
                        awayValue.setTextColor(homeTeamColor)

                        statName.text = stat.name
                        // Row text colours are fixed at bind time from card.style;
                        // updateCardPrimaryTextColor does not reach these rows.
                        statName.setTextColor(card.style.getCardPrimaryTextColor(context))

                        statsContainer.addView(textStatView)
                    }
                    "PercentCircle" -> {
                        val dualStatView =
                            inflater.inflate(R.layout.percent_circle_dual_stat_layout, statsContainer, false) as LinearLayout
                        val awayArcView = dualStatView.findViewById<PercentArcView>(R.id.percent_arc_team_one)
                        val homeArcView = dualStatView.findViewById<PercentArcView>(R.id.percent_arc_team_two)
                        val textView = dualStatView.findViewById<FontTextView>(R.id.percent_circle_title)
                        val awayValue = dualStatView.findViewById<FontTextView>(R.id.serve_value_team_one)
                        val homeValue = dualStatView.findViewById<FontTextView>(R.id.serve_value_team_two)

                        textView.text = stat.name
                        textView.setTextColor(card.style.getCardPrimaryTextColor(context))

                        // showStatTextLabel only chooses which strings are displayed; the arcs
                        // below always use the raw awayValue and homeValue.
                        if (card.style.showStatTextLabel) {
                            awayValue.text = stat.away
                            homeValue.text = stat.home
                        } else {
                            awayValue.text = stat.awayValue
                            homeValue.text = stat.homeValue
                        }

                        awayValue.setTextColor(awayTeamColor)
                        homeValue.setTextColor(homeTeamColor)


                        // Empty-track colour is fixed here and not taken from the card style.
                        val emptyColor = Color.rgb(230, 231, 232)

                        // A 10 dp stroke is converted to pixels so the arc thickness scales with
                        // screen density.
                        awayArcView.setStrokeWidth(
                            UiUtils.pixelsFromDips(
                                10, context
                            )
                        )
                        awayArcView.setFullColor(awayTeamColor)
                        awayArcView.setEmptyColor(emptyColor)

                        // Example: awayValue "45" with max 60 gives 0.75; a non-numeric value
                        // throws in toFloat, is logged at verbose level and becomes 0.
                        val awayPercent: Float = try {
                            stat.awayValue.toFloat() / stat.max
                        } catch (e: NumberFormatException) {
                            Log.v("G28:", "NumberFormatException 0.0, $e")
                            0f
                        }

                        // Float division by a zero max throws nothing and yields infinity or NaN,
                        // so the percentage is only applied when max is non-zero; otherwise the
                        // arc keeps its inflated default.
                        if (stat.max != 0f) {
                            awayArcView.setPercentage(awayPercent)
                        }

                        homeArcView.setStrokeWidth(
                            UiUtils.pixelsFromDips(
                                10,
                                context
                            )
                        )
                        homeArcView.setFullColor(homeTeamColor)
                        homeArcView.setEmptyColor(emptyColor)

                        // Same parse as the away side: homeValue "30" with max 60 gives 0.5, and
                        // unparseable text falls back to 0.
                        val homePercent: Float = try {
                            stat.homeValue.toFloat() / stat.max
                        } catch (e: NumberFormatException) {
                            Log.v("G28:", "NumberFormatException 0.0, $e")
                            0f
                        }
                        if (stat.max != 0f) {
                            homeArcView.setPercentage(homePercent)
                        }

                        // Each branch adds exactly one view per stat, so the rows keep the order
                        // of the section's stats list.
                        statsContainer.addView(dualStatView)
                    }
                    else -> {
                        // defaults to FullBar
                        val statView = LinearGraphStatView(context)
                        statView.enableRoundedCorners()
                        statView.setColors(
                            awayTeamColor,
                            homeTeamColor,
                            linearGraphLeftSection,
                            linearGraphRightSection
                        )
                        statView.setValue(stat, LinearGraphStatView.Type.BOX_SCORE_FLEX, card.style)
                        statView.populate()
                        statView.setWillNotDraw(false)
                        statsContainer.addView(statView)
                    }
                }
            }
        }
    }

    /**
     * Only the team names and the shared title are recoloured here; stat rows keep the colours
     * they got during bindStatsCard.
     */
    override fun updateCardPrimaryTextColor(cardPrimaryTextColor: Int) {
        homeTeamName.setTextColor(cardPrimaryTextColor)
        awayTeamName.setTextColor(cardPrimaryTextColor)
        cardStatTitle.setTextColor(cardPrimaryTextColor)
    }
}
