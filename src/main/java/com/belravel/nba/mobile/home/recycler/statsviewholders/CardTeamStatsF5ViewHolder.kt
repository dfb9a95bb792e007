/*
 * Fills a recycled list row with a team-stats card that shows up to three stat leaders. bind
 * applies the card's style first. It then either asks the loader to fetch data for this row when
 * the card has no leader category yet, or fills the views from that category. Each leader slot is
 * shown only when its id is non-blank; an empty slot's views turn INVISIBLE, so the layout keeps
 * their space. The color and background overrides call the base styling first, then extend it to
 * the leader views and the separator.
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
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

class CardTeamStatsF5ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {
    /**
     * Every view is looked up once, when the holder is built, and reused on each later bind of
     * this recycled row.
     */
    private val cardHeading: FontTextView = itemView.findViewById(R.id.card_team_stats_heading)
    private val leader1Name: FontTextView = itemView.findViewById(R.id.card_team_stats_leader1_name)
    private val leader1Pos: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader1_position)
    private val leader1StatName: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader1_stat_name)
    private val leader1StatValue: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader1_stat_value)
    private val leader1Image: ImageView = itemView.findViewById(R.id.card_team_stats_leader1_image)
    private val leader2Number: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader2_number)
    private val leader2Name: FontTextView = itemView.findViewById(R.id.card_team_stats_leader2_name)
    private val leader2Pos: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader2_position)
    private val leader2StatName: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader2_stat_name)
    private val leader2StatValue: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader2_stat_value)
    private val leader3Number: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader3_number)
    private val leader3Name: FontTextView = itemView.findViewById(R.id.card_team_stats_leader3_name)
    private val leader3Pos: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader3_position)
    private val leader3StatName: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader3_stat_name)
    private val leader3StatValue: FontTextView =
        itemView.findViewById(R.id.card_team_stats_leader3_stat_value)
    /**
     * The separator has no data of its own; both background overrides give it the card's border
     * color.
     */
    private val leaderSeparator: View = itemView.findViewById(R.id.card_team_stats_leader_separator)
    /**
     * Styling runs before the data check, so a row still waiting on the loader already shows the
     * card's colors and background.
     */
    override fun bind(card: ShadowCard) {
        val cardStyle: Style = card.getStyle()
        updateStyling(cardStyle)
        if (Card.getLeaderCategoryItem(card) == null) {
            if (loader != null) {
                // The loader gets the card together with this holder's adapter position. This bind
                // then returns without touching the leader views.
                loader.loadDataFor(card, adapterPosition)
            }
        } else {
            // The category is read a second time here, and the null check repeats only to narrow
            // the nullable type before the call.
            val leaderCategoryItem: LeaderCategory? = Card.getLeaderCategoryItem(card)
            if (leaderCategoryItem != null) {
                bindLeaderCategoryData(leaderCategoryItem, card)
            }
        }
    }

    /**
     * Sets the analytics minor type first, then the heading, then each of the three leader slots
     * on its own. Any mix of filled and empty slots is allowed, for example slot 1 and slot 3
     * filled with slot 2 blank.
     */
    fun bindLeaderCategoryData(leaderCategory: LeaderCategory, card: ShadowCard) {
        // The minor type combines the card's content type, analytics id and carousel position with
        // the category's team id, so each team's card reports separately.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                leaderCategory.teamId
            )
        )
        cardHeading.setText(leaderCategory.title)
        // isBlank treats an empty or whitespace-only id as no leader. Views are made VISIBLE again
        // before their text is set because a recycled holder may have hidden them on an earlier
        // bind.
        if (!leaderCategory.leader1.id.isBlank()) {
            leader1Name.setVisibility(View.VISIBLE)
            leader1Pos.setVisibility(View.VISIBLE)
            leader1StatName.setVisibility(View.VISIBLE)
            leader1StatValue.setVisibility(View.VISIBLE)
            leader1Name.setText(leaderCategory.leader1.name)
            // The position line is formatted from the card_player_stat_2_arg resource, with the
            // jersey number as the first argument and the long position name as the second.
            leader1Pos.setText(
                context.getResources().getString(
                    R.string.card_player_stat_2_arg, leaderCategory
                        .leader1.number, leaderCategory.leader1.positionLong
                )
            )
            leader1StatValue.setText(leaderCategory.leader1.statVal)
            leader1StatName.setText(leaderCategory.leader1.statName)
            // Only leader 1 has a hero image. An empty URL skips the Picasso load and clears
            // the image the view already holds.
            if (leaderCategory.leader1.heroImageUrl.length > 0) {
                Picasso.get().load(leaderCategory.leader1.heroImageUrl).into(leader1Image)
            } else {
                Picasso.get().cancelRequest(leader1Image)
                leader1Image.setImageDrawable(null)
            }
        } else {
            // A filled slot sets these views back to VISIBLE on a later bind of a recycled holder.
            Picasso.get().cancelRequest(leader1Image)
            leader1Image.setImageDrawable(null)
            leader1Name.setVisibility(View.INVISIBLE)
            leader1Pos.setVisibility(View.INVISIBLE)
            leader1StatName.setVisibility(View.INVISIBLE)
            leader1StatValue.setVisibility(View.INVISIBLE)
        }
        // Slots 2 and 3 follow the same blank-id rule as slot 1. They also toggle their number
        // view, and they load no image.
        if (!leaderCategory.leader2.id.isBlank()) {
            leader2Name.setVisibility(View.VISIBLE)
            leader2Pos.setVisibility(View.VISIBLE)
            leader2StatName.setVisibility(View.VISIBLE)
            leader2StatValue.setVisibility(View.VISIBLE)
            leader2Number.setVisibility(View.VISIBLE)
            leader2Name.setText(leaderCategory.leader2.name)
            leader2Pos.setText(
                context.getResources().getString(
                    R.string.card_player_stat_2_arg, leaderCategory
                        .leader2.number, leaderCategory.leader2.positionLong
                )
            )
            leader2StatValue.setText(leaderCategory.leader2.statVal)
            leader2StatName.setText(leaderCategory.leader2.statName)
        } else {
            // INVISIBLE rather than GONE, so the slot keeps its space and the remaining slots do
            // not shift.
            leader2Name.setVisibility(View.INVISIBLE)
            leader2Pos.setVisibility(View.INVISIBLE)
            leader2StatName.setVisibility(View.INVISIBLE)
            leader2StatValue.setVisibility(View.INVISIBLE)
            leader2Number.setVisibility(View.INVISIBLE)
        }
        // Slot 3 is handled exactly like slot 2.
        if (!leaderCategory.leader3.id.isBlank()) {
            leader3Name.setVisibility(View.VISIBLE)
            leader3Pos.setVisibility(View.VISIBLE)
            leader3StatName.setVisibility(View.VISIBLE)
            leader3StatValue.setVisibility(View.VISIBLE)
            leader3Number.setVisibility(View.VISIBLE)
            leader3Name.setText(leaderCategory.leader3.name)
            leader3Pos.setText(
                context.getResources().getString(
                    R.string.card_player_stat_2_arg, leaderCategory
                        .leader3.number, leaderCategory.leader3.positionLong
                )
            )
            leader3StatValue.setText(leaderCategory.leader3.statVal)
            leader3StatName.setText(leaderCategory.leader3.statName)
        } else {
            leader3Name.setVisibility(View.INVISIBLE)
            leader3Pos.setVisibility(View.INVISIBLE)
            leader3StatName.setVisibility(View.INVISIBLE)
            leader3StatValue.setVisibility(View.INVISIBLE)
            leader3Number.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * super styles the base card views first. The primary color then goes to the heading, the
     * names, the stat values and the slot 2 and 3 numbers.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        cardHeading.setTextColor(color)
        leader1Name.setTextColor(color)
        leader1StatValue.setTextColor(color)
        leader2Name.setTextColor(color)
        leader2StatValue.setTextColor(color)
        leader3Name.setTextColor(color)
        leader3StatValue.setTextColor(color)
        leader2Number.setTextColor(color)
        leader3Number.setTextColor(color)
    }

    /**
     * The secondary color goes to the position lines and the stat names, so they read as less
     * prominent than the primary-colored text.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        leader1Pos.setTextColor(color)
        leader2Pos.setTextColor(color)
        leader3Pos.setTextColor(color)
        leader1StatName.setTextColor(color)
        leader2StatName.setTextColor(color)
        leader3StatName.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius,
            bottomRightBorderRadius, bottomLeftBorderRadius
        )
        // The separator takes the border color so it matches the card's edge. The radii are used
        // only by the super call.
        leaderSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius
        )
        // This repeats the separator tint on the image-background path, so the separator matches
        // the border whether the card is styled by color or by image.
        leaderSeparator.setBackgroundColor(cardBorderColor)
    }
}
