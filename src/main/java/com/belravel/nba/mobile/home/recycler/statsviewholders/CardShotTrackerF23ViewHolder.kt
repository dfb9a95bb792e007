/*
 * Binds a shot-tracker card that draws each shot type as a two-ring arc animated from zero, with
 * the opponent on the outer ring and the client team on the inner ring. bind either asks the
 * loader for data or calls bindShotTrackerData, which orders the two teams by clientTeam and
 * delegates all drawing to populateTeamShootingView. The opponent colour comes from LogoFactory by
 * team tri-code and the client colour from the card style's primary tint. Those two colours are
 * reused for the swatches, the value labels and the rings, so each team appears in a single colour
 * throughout.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.animation.Animation
import com.belravel.common.android.ui.NBAShootingStatsArcView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.animationj.NBAShootingPercentArcViewAnimation
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * Caches all sixteen child views once at construction; every id must be present in the layout or
 * the non-null assignment throws.
 */
class CardShotTrackerF23ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?): BaseViewHolder(itemView) {
    private val arc1: NBAShootingStatsArcView = itemView.findViewById(R.id.card_shot_tracker_arc1)
    private val arc2: NBAShootingStatsArcView = itemView.findViewById(R.id.card_shot_tracker_arc2)
    private val arc3: NBAShootingStatsArcView = itemView.findViewById(R.id.card_shot_tracker_arc3)
    private val arc1Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_title)
    private val arc2Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_title)
    private val arc3Title: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_title)
    private val arc1UpperText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_upper_text)
    private val arc1LowerText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc1_lower_text)
    private val arc2UpperText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_upper_text)
    private val arc2LowerText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc2_lower_text)
    private val arc3UpperText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_upper_text)
    private val arc3LowerText: FontTextView = itemView.findViewById(R.id.card_shot_tracker_arc3_lower_text)
    private val leftTeamName: FontTextView = itemView.findViewById(R.id.card_shot_tracker_left_team_name)
    private val rightTeamName: FontTextView = itemView.findViewById(R.id.card_shot_tracker_right_team_name)
    private val leftTeamColorIndicator: View = itemView.findViewById(R.id.card_shot_tracker_left_team_color)
    private val rightTeamColorIndicator: View = itemView.findViewById(R.id.card_shot_tracker_right_team_color)

    /**
     * Missing data goes to the loader for this card and adapterPosition, and a null loader means
     * nothing is requested; present data is bound immediately.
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
     * Tags analytics with the game's gameId, then passes the teams so the client is always the
     * clientTeam argument and the other side the opponentTeam argument.
     */
    fun bindShotTrackerData(shotTrackerData: ShotTrackerData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType, card.analyticsId, card.carouselPosition, shotTrackerData.gameId))

        // For enum constants === identity matches ==. A home client makes the away team the
        // opponent, so the outer colour is the away team's primary colour looked up by its
        // triCode.
        if (shotTrackerData.clientTeam === ShotTrackerTeam.Team.HOME) {
            populateTeamShootingView(
                card.style.getCardPrimaryTextColor(context),
                LogoFactory.primaryColorIntForTriCode(shotTrackerData.awayTeam.triCode),
                card.style.getCardPrimaryTintColor(context), shotTrackerData.homeTeam, shotTrackerData.awayTeam
            )

        } else {
            // the away team is the client, so the home team goes on the left
            populateTeamShootingView(
                card.style.getCardPrimaryTextColor(context),
                LogoFactory.primaryColorIntForTriCode(shotTrackerData.homeTeam.triCode),
                card.style.getCardPrimaryTintColor(context), shotTrackerData.awayTeam, shotTrackerData.homeTeam
            )
        }
    }

    /**
     * Fills all three rows the same way: outer ring, lower label, left swatch and left name belong
     * to opponentTeam; inner ring, upper label, right swatch and right name belong to clientTeam.
     * arcTitleColor is used only for the titles and team names.
     */
    fun populateTeamShootingView(arcTitleColor: Int, outerArcColor: Int, innerArcColor: Int, clientTeam: ShotTrackerTeam, opponentTeam: ShotTrackerTeam) {

        leftTeamColorIndicator.setBackgroundColor(outerArcColor)
        rightTeamColorIndicator.setBackgroundColor(innerArcColor)
        arc1Title.text = context.resources.getString(R.string.card_stats_2)
        arc1Title.setTextColor(arcTitleColor)
        arc2Title.text = context.resources.getString(R.string.card_stats_ft)
        arc2Title.setTextColor(arcTitleColor)
        arc3Title.text = context.resources.getString(R.string.card_stats_3)
        arc3Title.setTextColor(arcTitleColor)

        // Rings are 5 dp wide, converted to pixels, and their colours are set before the animation
        // is started.
        arc1.setStrokeWidth(UiUtils.pixelsFromDips(5, context))
        arc1.setOuterArcColor(outerArcColor)
        arc1.setInnerArcColor(innerArcColor)

        // Each percentage times 360 gives an end angle, and both rings start at 0; a
        // twoPointPercentage of 0.45 becomes 162. The first start/end pair is the client's, the
        // second the opponent's.
        var anim: Animation = NBAShootingPercentArcViewAnimation(
            arc1, 0f, clientTeam.twoPointPercentage * 360f,
            0f, opponentTeam.twoPointPercentage * 360f
        )
        // Duration is in milliseconds, so each sweep takes one second, and it replays on every
        // bind, including rebinds of a recycled holder.
        anim.duration = 1000
        arc1.startAnimation(anim)

        // Labels take their team's ring colour: the lower label shows the opponent in the outer
        // colour, the upper label the client in the inner colour.
        arc1LowerText.setTextColor(outerArcColor)
        arc1UpperText.setTextColor(innerArcColor)

        arc1LowerText.text = opponentTeam.twoPoints
        arc1UpperText.text = clientTeam.twoPoints

        arc2.setStrokeWidth(UiUtils.pixelsFromDips(5, context))
        arc2.setOuterArcColor(outerArcColor)
        arc2.setInnerArcColor(innerArcColor)
        // The anim variable is reused, but each call builds a new animation object bound to arc2,
        // so arc1's running animation is untouched.
        anim = NBAShootingPercentArcViewAnimation(
            arc2, 0f, clientTeam.freeThrowsPercentage * 360f,
            0f, opponentTeam.freeThrowsPercentage * 360f
        )
        anim.duration = 1000
        arc2.startAnimation(anim)

        arc2LowerText.setTextColor(outerArcColor)
        arc2UpperText.setTextColor(innerArcColor)

        arc2LowerText.text = opponentTeam.freeThrows
        arc2UpperText.text = clientTeam.freeThrows

        arc3.setStrokeWidth(UiUtils.pixelsFromDips(5, context))
        arc3.setOuterArcColor(outerArcColor)
        arc3.setInnerArcColor(innerArcColor)

        // Three-point row, same construction as the other two, reading threePointPercentage and
        // threePoints.
        anim = NBAShootingPercentArcViewAnimation(
            arc3, 0f, clientTeam.threePointPercentage * 360f,
            0f, opponentTeam.threePointPercentage * 360f
        )
        anim.duration = 1000
        arc3.startAnimation(anim)

        arc3LowerText.setTextColor(outerArcColor)
        arc3UpperText.setTextColor(innerArcColor)

        arc3LowerText.text = opponentTeam.threePoints
        arc3UpperText.text = clientTeam.threePoints

        // Opponent name on the left and client on the right, matching the swatch colours set at
        // the top of this method.
        leftTeamName.text = opponentTeam.name
        rightTeamName.text = clientTeam.name
        leftTeamName.setTextColor(arcTitleColor)
        rightTeamName.setTextColor(arcTitleColor)
    }
}
