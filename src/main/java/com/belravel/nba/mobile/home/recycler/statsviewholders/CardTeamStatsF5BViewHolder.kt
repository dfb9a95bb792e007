/*
 * Shows the top three players of a team's leader category on a card: a heading, a featured first
 * leader with photo, stat value and position line, and smaller rows for leaders two and three.
 * bind asks the optional loader for data when the card has none, and otherwise passes the category
 * to bindLeaderCategoryData. Each leader slot is shown or hidden depending on whether its id is
 * blank. The color overrides route the card style's text, tint and border colors to these specific
 * views, on top of what the base holder already styles.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.LeaderCategory
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

internal class CardTeamStatsF5BViewHolder(
        itemView: View,
        private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {

    private val cardHeading = itemView.findViewById<FontTextView>(R.id.card_team_stats_heading)
    private val leader1Name = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader1_name)
    private val leader1Pos = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader1_position)
    private val leader1StatValue = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader1_stat_value)
    private val leader1Image = itemView.findViewById<ImageView>(R.id.card_team_stats_leader1_image)
    private val leader2Number = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader2_number)
    private val leader2Name = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader2_name)
    private val leader2Pos = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader2_position)
    private val leader3Number = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader3_number)
    private val leader3Name = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader3_name)
    private val leader3Pos = itemView.findViewById<FontTextView>(R.id.card_team_stats_leader3_position)
    private val leaderSeparator = itemView.findViewById<View>(R.id.card_team_stats_leader_separator)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getLeaderCategoryItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getLeaderCategoryItem(card)?.let { leaderCategory ->
                bindLeaderCategoryData(leaderCategory, card)
            }
        }
    }

    fun bindLeaderCategoryData(leaderCategory: LeaderCategory, card: ShadowCard) {
        cardView.redesignAnalyticsReporter.run {
            // The minor analytics type is rebuilt with the leader category's team id, so it
            // reflects the team currently bound.
            overrideAnalyticsTypeMinor(buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, leaderCategory.teamId))
        }

        cardHeading.text = leaderCategory.title

        // A blank id marks an empty slot. INVISIBLE rather than GONE keeps the slot's space, so
        // the layout does not shift between cards with fewer leaders.
        if (!leaderCategory.leader1.id.isBlank()) {
            leader1Name.visibility = View.VISIBLE
            leader1Pos.visibility = View.VISIBLE
            leader1StatValue.visibility = View.VISIBLE
            leader1Name.text = leaderCategory.leader1.name
            // The position line comes from the card_player_stat_2_arg string resource, with the
            // leader's number and long position as its two arguments.
            leader1Pos.text = context.resources.getString(R.string.card_player_stat_2_arg, leaderCategory.leader1.number, leaderCategory.leader1.positionLong)
            // Example: a statVal of "28.4" and a statShortName of "PPG" display as "28.4 PPG".
            leader1StatValue.text = leaderCategory.leader1.statVal + " " + leaderCategory.leader1.statShortName
            if (leaderCategory.leader1.heroImageUrl.isNotEmpty()) {
                Picasso.get().load(leaderCategory.leader1.heroImageUrl).into(leader1Image)
            } else {
                // Cancelling any pending request and clearing the drawable keeps a recycled holder
                // from showing the previous leader's photo, or one that finishes loading after
                // this rebind.
                Picasso.get().cancelRequest(leader1Image)
                leader1Image.setImageDrawable(null)
            }
        } else {
            // The image view's visibility is not changed here, so it is cleared explicitly to
            // leave the empty slot blank.
            Picasso.get().cancelRequest(leader1Image)
            leader1Image.setImageDrawable(null)
            leader1Name.visibility = View.INVISIBLE
            leader1Pos.visibility = View.INVISIBLE
            leader1StatValue.visibility = View.INVISIBLE
        }

        // Leaders two and three get no photo or stat value, only name, position line and number
        // visibility.
        if (!leaderCategory.leader2.id.isBlank()) {
            leader2Name.visibility = View.VISIBLE
            leader2Pos.visibility = View.VISIBLE
            leader2Number.visibility = View.VISIBLE
            leader2Name.text = leaderCategory.leader2.name
            leader2Pos.text = context.resources.getString(R.string.card_player_stat_2_arg, leaderCategory.leader2.number, leaderCategory.leader2.positionLong)
        } else {
            leader2Name.visibility = View.INVISIBLE
            leader2Pos.visibility = View.INVISIBLE
            leader2Number.visibility = View.INVISIBLE
        }

        if (!leaderCategory.leader3.id.isBlank()) {
            leader3Name.visibility = View.VISIBLE
            leader3Pos.visibility = View.VISIBLE
            leader3Number.visibility = View.VISIBLE
            leader3Name.text = leaderCategory.leader3.name
            leader3Pos.text = context.resources.getString(R.string.card_player_stat_2_arg, leaderCategory.leader3.number, leaderCategory.leader3.positionLong)
        } else {
            leader3Name.visibility = View.INVISIBLE
            leader3Pos.visibility = View.INVISIBLE
            leader3Number.visibility = View.INVISIBLE
        }
    }

    /**
     * The primary text color goes to the heading and all text of leaders two and three. Leader one
     * takes the primary tint for its name and stat value, and the secondary text color for its
     * position line.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        cardHeading.setTextColor(color)
        leader2Name.setTextColor(color)
        leader3Name.setTextColor(color)
        leader2Number.setTextColor(color)
        leader3Number.setTextColor(color)
        leader2Pos.setTextColor(color)
        leader3Pos.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        leader1Pos.setTextColor(color)
    }

    /**
     * The separator takes the border color so it matches the card's outline on the
     * plain-background path.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        leaderSeparator.setBackgroundColor(cardBorderColor)
    }
    /**
     * The same separator coloring is repeated for the background-image path, so it tracks the
     * border whichever path the style takes.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        leaderSeparator.setBackgroundColor(cardBorderColor)
    }
    /**
     * Leader one's name and stat value use the tint color, which sets the featured leader apart
     * from the primary-text rows below.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        leader1Name.setTextColor(color)
        leader1StatValue.setTextColor(color)
    }
}
