package com.belravel.nba.mobile.home.recycler.standingsviewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.NBAStandingsCardCreator
import com.belravel.nba.mobile.home.cards.NFLStandingsCardCreator
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * Base [RecyclerView.ViewHolder] that contains a container for the different types of sports standings
 *
 * @property standingsContainer [ViewGroup] container to hold the standings card view
 * @property loader data interface that handles loading card data
 * @property context [Context] passed to card creators to be queried for resources
 *
 * @param itemView: [View] for the standings view holder
 * @param loader: [RecyclerViewDataLoader] called through loadDataFor() when the ShadowCard has no team stats data yet.
 */
class StandingsViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : RecyclerView.ViewHolder(itemView) {
    private val standingsContainer: ViewGroup = itemView.findViewById(R.id.card_standings_container)
    private val context = itemView.context
    private lateinit var analyticsMajor: String

    /**
     *
     * Passes the team stats data in the [Card] into the card creator for standings
     * Once a standings card is rendered and returned for a league ([Config.isNBAApp])we clear out the standingsContainer (the ViewGroup for a standings card)
     * and add our card to the standingsContainer's view.
     *
     * @param card [Card] object
     */
    fun bind(card: Card) {
        // A blank or missing path is defaulted before the load request so the loader always has an
        // endpoint to fetch team stats from.
        if(card.parameters.path.isNullOrBlank()) {
            card.parameters.path = "/Stats/Team"
        }
        // The cast throws ClassCastException if a plain Card reaches this holder; only ShadowCard
        // instances may be bound here.
        val shadowCard = card as ShadowCard
        if(Card.getTeamStatsItem(shadowCard) == null) {
            // Nothing is rendered on this pass, so the container is cleared and stays empty
            // until the loader delivers data and the item is bound again.
            standingsContainer.removeAllViews()
            loader?.loadDataFor(shadowCard, adapterPosition)
        } else { // We have the data for the standings card and can pass it into the card creators
            val teamStatsItem = Card.getTeamStatsItem(shadowCard)
            if(teamStatsItem != null) {
                // The NBA creator receives the card itself with no style, while the other league's
                // creator receives only the style and a null card.
                val standingsCard = if (Config.isNBAApp()) {
                    NBAStandingsCardCreator.getStandingsCard(
                        cardParent = standingsContainer,
                        teamStatsItem = teamStatsItem,
                        context = context,
                        analyticsMajor = analyticsMajor,
                        cardStyle = null,
                        card = card
                    )
                } else {
                    NFLStandingsCardCreator.getStandingsCard(
                        cardParent = standingsContainer,
                        teamStatsItem = teamStatsItem,
                        context = context,
                        analyticsMajor = analyticsMajor,
                        card = null,
                        cardStyle = card.style
                    )
                }
                // Clearing first keeps exactly one standings view in a recycled container instead
                // of stacking a new one on each bind.
                standingsContainer.removeAllViews()
                standingsContainer.addView(standingsCard)
            }
        }
    }

    /**
     * Used to set the analytics major for card creators to build, format, and report analytics appropriately
     * @param major String
     */
    fun setAnalyticsMajor(major: String) {
        this.analyticsMajor = major
    }
}
