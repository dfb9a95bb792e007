/*
 * Renders a card listing team stat leaders, with one inflated row per leader inside a container.
 * bind applies the card style first. It then either asks the optional loader to fetch team stats
 * for this adapter position, or, once the card carries them, passes them to bindTeamStatsData.
 * That method sets the analytics minor type, shows or hides the title, clears the container and
 * rebuilds every row, so a repeated bind replaces rows instead of appending. A row tap opens the
 * leader's click-through URL when one is set, otherwise the player screen.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.statistics.team.data.TeamData
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * loader is nullable; when it is absent, a card without team stats is styled but gets no rows.
 */
class CardLeadersE7TViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val leadersContainer: ViewGroup = this.itemView.findViewById(R.id.card_leaders_container)
    private val cardStatTitle: FontTextView = this.itemView.findViewById(R.id.card_stats_title)

    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // With no team stats on the card, only a load request keyed by adapterPosition is made;
        // existing rows are left as they were.
        if (Card.getTeamStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            val teamData = Card.getTeamStatsItem(card)
            teamData?.let { bindTeamStatsData(it, card) }
        }
    }

    /**
     * The analytics minor type combines the card's content type, analytics id and carousel
     * position with the team id.
     */
    fun bindTeamStatsData(teamData: TeamData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                teamData.id
            )
        )

        //// Bind the Top Performer Section
        if (!card.hasCardHeader()) {
            // The title shows only when the card has no header of its own, and an empty
            // leaderHeading falls back to the top-performers string.
            cardStatTitle.visibility = View.VISIBLE
            if (teamData.leaderHeading.isNotEmpty()) {
                cardStatTitle.text = teamData.leaderHeading
            } else {
                cardStatTitle.text = context.resources.getString(R.string.card_stats_top_performers)
            }
        } else {
            cardStatTitle.hide()
        }

        //wipe out the existing views
        this.leadersContainer.removeAllViews()
        //cycle through the data and prepare to bind it to the View Holder
        teamData.teamLeaders.forEach { leader ->
            val cardView =
                inflater.inflate(R.layout.card_leaders_e7_player_layout, this.leadersContainer, false) as ConstraintLayout
            // Each row is inflated with the container as parent but not attached, so it gets the
            // container's layout params; addView attaches it after setup.
            val leaderName = cardView.findViewById<FontTextView>(R.id.card_leader_name)
            val leaderStat = cardView.findViewById<FontTextView>(R.id.card_leader_stat1)
            val leaderImage: ImageView = cardView.findViewById(R.id.card_leader_image)

            leaderName.setTextColor(card.style.getCardPrimaryTextColor(context))
            leaderStat.setTextColor(card.style.getCardSecondaryTextColor(context))

            // Force all names to have the same number of lines.
            if (card.cardType == Card.CardType.Carousel && leaderName != null && leaderName.maxLines != -1) {
                // In carousels, minLines is raised to maxLines so that every name takes the full
                // height. For example, with maxLines 2 a one-line name still fills two lines; a
                // maxLines of -1 skips this.
                leaderName.minLines = leaderName.maxLines
            }
            //bind data
            leaderName.text = leader.name
            leaderStat.text = leader.statLineText
            //load player image
            leader.imageUrl?.let { url ->
                if (url.isNotBlank()) {
                    // The image loads only for a non-blank URL, trimmed and cropped to a circle;
                    // otherwise the view keeps its layout default.
                    Picasso.get().load(url.trim()).transform(ImageViewCircleTransformer())
                        .into(leaderImage)
                }
            }

            //set click behavior
            cardView.setOnClickListener {
                //prefer the clickthroughURL from cardData, otherwise open the player page
                if (leader.cardData.clickthroughURL.isNotBlank()) {
                    // A non-blank click-through URL takes priority, and if no resolver is
                    // available the tap does nothing; otherwise the player screen opens for
                    // leader.id.
                    YCUrlResolver.get()?.resolveUrl(leader.cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, leader.id))
                }
            }
            //add to the container
            this.leadersContainer.addView(cardView)
        }
    }

    /**
     * Only the title is recolored here; row text colors come from the card style during binding.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        this.cardStatTitle.setTextColor(color)
    }
}
