/*
 * Binds a game-leaders stats card. bind pulls the box score out of the ShadowCard and, when there
 * is one, hands it to bindStatsCard. That method fills the header (analytics key, title, both team
 * logos and names) and then rebuilds one inflated row per leader entry, showing the away and home
 * player side by side. Colors come from the card's Style at bind time, and
 * updateCardPrimaryTextColor later recolors only the header views. Because view holders are
 * recycled, each bind must clear or overwrite what the previous card left in these views.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardLeadersF25ViewHolder(itemView: View, loader: RecyclerViewDataLoader?): BaseStatsViewHolder(itemView, loader) {

    private val homeTeamName: FontTextView = itemView.findViewById(R.id.card_leaders_home_team_name)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.card_leaders_away_team_name)
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_leaders_away_team_logo)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_leaders_home_team_logo)
    private val leadersContainer = itemView.findViewById<ViewGroup>(R.id.card_leaders_container)

    override fun bind(card: ShadowCard){
        super.bind(card)
        val statsCard = Card.getGameStatsItem(card)
        // If the card carries no game stats item, only the base binding runs, and every view keeps
        // whatever the previous card set.
        statsCard?.let { boxscore ->
            bindStatsCard(boxscore, card)
        }
    }

    fun bindStatsCard(boxScoreData: BoxScoreData, card: ShadowCard) {
        // set analytics
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScoreData.gameId))

        // The title is replaced only when the box score supplies one; an empty leadersTitle leaves
        // whatever cardStatTitle already shows.
        if(boxScoreData.leadersTitle.isNotEmpty()){
            cardStatTitle.text = boxScoreData.leadersTitle
        }

        // set logos
        if (!LogoFactory.logoUrl(boxScoreData.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
            // The URL is built a second time here and trimmed before loading, because the check
            // above only rejects null or blank values.
            Picasso.get().load(LogoFactory.logoUrl(boxScoreData.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
        } else {
            // Cancelling matters on a recycled holder: a load still running for the previous team
            // could otherwise finish after the clear and show the wrong logo.
            Picasso.get().cancelRequest(homeTeamLogo)
            homeTeamLogo.setImageDrawable(null)
        }
        if (!LogoFactory.logoUrl(boxScoreData.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
            Picasso.get().load(LogoFactory.logoUrl(boxScoreData.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
        } else {
            Picasso.get().cancelRequest(awayTeamLogo)
            awayTeamLogo.setImageDrawable(null)
        }

        // set team names
        homeTeamName.text = boxScoreData.homeTeam.name
        awayTeamName.text = boxScoreData.awayTeam.name

        // set leaders
        leadersContainer.removeAllViews()
        // The removeAllViews call just above empties the container first, so rebinding the same
        // holder does not stack a second set of rows; an empty leaders list leaves the container
        // empty.
        for (leader in boxScoreData.leaders) {
            // attachToRoot is false, so the row gets the container's layout params but is added
            // only at the end of the loop, once all its views are filled.
            val itemView = inflater.inflate(R.layout.card_leaders_f25_leaders_layout, leadersContainer, false) as LinearLayout

            val title = itemView.findViewById<FontTextView>(R.id.card_leaders_stat_title)
            val verticalSeparator = itemView.findViewById<View>(R.id.card_leaders_vertical_separator)
            verticalSeparator.setBackgroundColor(card.style.getCardBorderColor(context))

            val leaderAwayContainer = itemView.findViewById<ViewGroup>(R.id.card_leaders_away_leader_container)
            val leaderAwayImage = itemView.findViewById<ImageView>(R.id.card_leaders_away_team_leader_image)
            val leaderAwayName = itemView.findViewById<FontTextView>(R.id.card_leaders_away_team_leader_name)
            val leaderAwayStat1 = itemView.findViewById<FontTextView>(R.id.card_leaders_away_team_leader_stat1)
            val leaderAwayStat2 = itemView.findViewById<FontTextView>(R.id.card_leaders_away_team_leader_stat2)
            val leaderSeparator = itemView.findViewById<View>(R.id.card_leaders_leader_separator)

            val leaderHomeContainer = itemView.findViewById<ViewGroup>(R.id.card_leaders_home_leader_container)
            val leaderHomeImage = itemView.findViewById<ImageView>(R.id.card_leaders_home_team_leader_image)
            val leaderHomeName = itemView.findViewById<FontTextView>(R.id.card_leaders_home_team_leader_name)
            val leaderHomeStat1 = itemView.findViewById<FontTextView>(R.id.card_leaders_home_team_leader_stat1)
            val leaderHomeStat2 = itemView.findViewById<FontTextView>(R.id.card_leaders_home_team_leader_stat2)

            // set leader title
            title.text = leader.title

            title.setTextColor(card.style.getCardSecondaryTextColor(context))
            // The per-row stat label follows the style flag, so the same layout serves styles with
            // and without category labels.
            if(card.style.showStatCategoryLabel) {
                title.show()
            } else {
                title.hide()
            }

            // away leader
            leader.awayLeader.imageUrl?.let { imageUrl ->
                if (imageUrl.isNotBlank()) {
                    // Photos load only for a non-null, non-blank URL; otherwise the freshly
                    // inflated image view keeps its layout default.
                    Picasso.get().load(imageUrl.trim())
                        .transform(ImageViewCircleTransformer()).into(leaderAwayImage)
                }
            }

            with(leaderAwayName){
                text = leader.awayLeader.abbrevName
                // The qualified context is needed because inside with(leaderAwayName) a bare
                // context would resolve to the text view's own context.
                setTextColor(card.style.getCardPrimaryTextColor(this@CardLeadersF25ViewHolder.context))
            }

            leaderAwayStat1.text = leader.awayLeader.statLineText
            leaderAwayStat1.setTextColor(card.style.getCardSecondaryTextColor(context))

            leaderAwayContainer.show()
            // The listener captures this leader. A non-blank clickthroughURL goes to the URL
            // resolver, and nothing happens if YCUrlResolver.get() returns null. Only a blank link
            // falls back to opening PlayerActivity for the player's id.
            leaderAwayContainer.setOnClickListener {
                if(leader.awayLeader.cardData.clickthroughURL.isNotBlank()){
                    YCUrlResolver.get()?.resolveUrl(leader.awayLeader.cardData.clickthroughURL, context)
                }else{
                    context.startActivity(PlayerActivity.getIntent(context, leader.awayLeader.id))
                }
            }

            // home leader
            leader.homeLeader.imageUrl?.let { imageUrl ->
                if (imageUrl.isNotBlank()) {
                    Picasso.get().load(imageUrl.trim())
                        .transform(ImageViewCircleTransformer()).into(leaderHomeImage)
                }
            }

            with(leaderHomeName){
                text = leader.homeLeader.abbrevName
                setTextColor(card.style.getCardPrimaryTextColor(this@CardLeadersF25ViewHolder.context))
            }
            leaderHomeStat1.text = leader.homeLeader.statLineText
            leaderHomeStat1.setTextColor(card.style.getCardSecondaryTextColor(context))

            leaderHomeContainer.show()
            // The home leader uses the same routing as the away side, with its own link and id.
            leaderHomeContainer.setOnClickListener {
                if(leader.homeLeader.cardData.clickthroughURL.isNotBlank()){
                    YCUrlResolver.get()?.resolveUrl(leader.homeLeader.cardData.clickthroughURL, context)
                }else{
                    context.startActivity(PlayerActivity.getIntent(context, leader.homeLeader.id))
                }
            }

            // separator
            leaderSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
            leaderSeparator.show()

            leadersContainer.addView(itemView)
        }
    }

    /**
     * Only the header views take the new color; leader rows keep the primary and secondary colors
     * read from card.style during bindStatsCard.
     */
    override fun updateCardPrimaryTextColor(color: Int){
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        cardStatTitle.setTextColor(color)
    }
}
