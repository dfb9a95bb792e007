/*
 * Binds a shot-tracker card in a RecyclerView: three arcs for two-pointers, free throws and
 * three-pointers, each flanked by the two teams' values, plus team names and colour swatches. bind
 * either hands the card to the loader when it has no ShotTrackerData yet or goes straight to
 * bindShotTrackerData, which does all the view work. Each stat row, like the team names, puts the
 * client team's value on the right and the other team's on the left, choosing sides from
 * ShotTrackerData.clientTeam. All colours come from the card's style, and updateStyling runs
 * before any data is bound.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.common.android.ui.CustomPercentArcView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Holds direct references to all sixteen child views, looked up once when the holder is built so
 * rebinding never searches the hierarchy; each id must exist in the layout, because a null from
 * findViewById assigned to these non-null fields throws at construction.
 */
class CardShotTrackerF10ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?): BaseViewHolder(itemView) {
    private val arc1: CustomPercentArcView = itemView.findViewById(R.id.card_shot_tracker_arc1)
    private val arc2: CustomPercentArcView = itemView.findViewById(R.id.card_shot_tracker_arc2)
    private val arc3: CustomPercentArcView = itemView.findViewById(R.id.card_shot_tracker_arc3)
    private val arc1Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_title)
    private val arc2Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_title)
    private val arc3Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_title)
    private val arc1RightText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_right_text)
    private val arc1LeftText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_left_text)
    private val arc2RightText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_right_text)
    private val arc2LeftText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_left_text)
    private val arc3RightText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_right_text)
    private val arc3LeftText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_left_text)
    private val leftTeamName: FontTextView = itemView.findViewById(R.id.card_shot_tracker_left_team_name)
    private val rightTeamName: FontTextView = itemView.findViewById(R.id.card_shot_tracker_right_team_name)
    private val leftTeamColorIndicator: View = itemView.findViewById(R.id.card_shot_tracker_left_team_color)
    private val rightTeamColorIndicator: View = itemView.findViewById(R.id.card_shot_tracker_right_team_color)


    /**
     * With no shot-tracker item on the card, the holder asks the loader to fetch data for this
     * card at its adapterPosition and draws no stats yet; with a null loader the elvis return
     * leaves without requesting anything. With the item present it is bound at once.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getShotTrackerItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition) ?: return
        } else {
            Card.getShotTrackerItem(card)?.let { bindShotTrackerData(it, card) }
        }
    }

    /**
     * Takes the data as a parameter rather than reading it from the card, then sets analytics
     * first, followed by colours, titles, the three stat rows and finally the team names.
     */
    fun bindShotTrackerData(shotTrackerData: ShotTrackerData, card: ShadowCard) {
        // Replaces the holder's minor analytics type with one built from the card's content type,
        // analytics id and carousel position together with this game's gameId.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType, card.analyticsId, card.carouselPosition, shotTrackerData.gameId))

        // Color the team indicators; the client team is always on the right
        if (shotTrackerData.clientTeam == ShotTrackerTeam.Team.HOME) {
            leftTeamColorIndicator.setBackgroundColor(card.style.getCardSecondaryTextColor(context))
            rightTeamColorIndicator.setBackgroundColor(card.style.getCardPrimaryTintColor(context))
        } else {
            leftTeamColorIndicator.setBackgroundColor(card.style.getCardSecondaryTextColor(context))
            rightTeamColorIndicator.setBackgroundColor(card.style.getCardPrimaryTintColor(context))
        }

        // All the titles.
        arc1Title.text = context.resources.getString(R.string.card_stats_2)
        arc1Title.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc2Title.text = context.resources.getString(R.string.card_stats_ft)
        arc2Title.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc3Title.text = context.resources.getString(R.string.card_stats_3)
        arc3Title.setTextColor(card.style.getCardPrimaryTextColor(context))

        // The ring width is given as 10 dp and converted to pixels for the current display through
        // UiUtils.pixelsFromDips.
        arc1.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
        arc1.setPercentage("50".toFloat() / 100)
        arc1LeftText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc1RightText.setTextColor(card.style.getCardPrimaryTextColor(context))
        // For a home client the home value goes right and the away value left; otherwise the sides
        // swap, so the client stays on the right. Example: home client puts homeTeam.twoPoints in
        // arc1RightText and awayTeam.twoPoints in arc1LeftText.
        if (shotTrackerData.clientTeam == ShotTrackerTeam.Team.HOME) {
            arc1RightText.text = shotTrackerData.homeTeam.twoPoints
            arc1LeftText.text = shotTrackerData.awayTeam.twoPoints
            arc1.setLeftArcColor(card.style.getCardSecondaryTextColor(context))
            arc1.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        } else {
            arc1RightText.text = shotTrackerData.awayTeam.twoPoints
            arc1LeftText.text = shotTrackerData.homeTeam.twoPoints
            arc1.setLeftArcColor(card.style.getCardSecondaryTextColor(context))
            arc1.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        }

        arc2.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
        arc2.setPercentage("50".toFloat() / 100)
        arc2LeftText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc2RightText.setTextColor(card.style.getCardPrimaryTextColor(context))
        // Free-throw row, using the same side rule as the two-point row but reading freeThrows.
        if (shotTrackerData.clientTeam == ShotTrackerTeam.Team.HOME) {
            arc2RightText.text = shotTrackerData.homeTeam.freeThrows
            arc2LeftText.text = shotTrackerData.awayTeam.freeThrows
            arc2.setLeftArcColor(card.style.getCardSecondaryTextColor(context))
            arc2.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        } else {
            arc2RightText.text = shotTrackerData.awayTeam.freeThrows
            arc2LeftText.text = shotTrackerData.homeTeam.freeThrows
            arc2.setLeftArcColor(card.style.getCardSecondaryTextColor(context))
            arc2.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        }

        arc3.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
        arc3.setPercentage("50".toFloat() / 100)
        arc3LeftText.setTextColor(card.style.getCardPrimaryTextColor(context))
        arc3RightText.setTextColor(card.style.getCardPrimaryTextColor(context))
        // Three-point row, same side rule again, reading threePoints.
        if (shotTrackerData.clientTeam == ShotTrackerTeam.Team.HOME) {
            arc3RightText.text = shotTrackerData.homeTeam.threePoints
            arc3LeftText.text = shotTrackerData.awayTeam.threePoints
            arc3.setLeftArcColor(card.style.getCardSecondaryTextColor(context))
            arc3.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        } else {
            arc3RightText.text = shotTrackerData.awayTeam.threePoints
            arc3LeftText.text = shotTrackerData.homeTeam.threePoints
            arc3.setLeftArcColor(card.style.getCardSecondaryTextColor(context))
            arc3.setRightArcColor(card.style.getCardPrimaryTintColor(context))
        }

        // Names follow the same placement as the values: a home client puts the home name on the
        // right, an away client puts the away name on the right.
        if(shotTrackerData.clientTeam == ShotTrackerTeam.Team.HOME) {
            leftTeamName.text = shotTrackerData.awayTeam.name
            rightTeamName.text = shotTrackerData.homeTeam.name
        } else {
            leftTeamName.text = shotTrackerData.homeTeam.name
            rightTeamName.text = shotTrackerData.awayTeam.name
        }
        // Text colours are set on every bind, since a recycled holder otherwise keeps the colours
        // left by the previous card's style.
        leftTeamName.setTextColor(card.style.getCardPrimaryTextColor(context))
        rightTeamName.setTextColor(card.style.getCardPrimaryTextColor(context))
    }
}
