/*
 * Shows a ShadowCard's league stats ranking item in a ComposeView through E22Card. The content is
 * set once, when the holder is built. Each bind only writes the data and style states, which
 * recomposes that content.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.e22

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

class CardTeamStatsE22ViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_compose_view_layout, parent, false)
) {

    private var style = mutableStateOf<Style?>(null)

    private val data = mutableStateOf(E22CardDataModel())

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, not when the view
     * detaches, so it is kept across recycling. Style starts null and is read with !!, so bind
     * must run before the first composition.
     */
    val composeView = container!!.findViewById<ComposeView>(R.id.card_compose_view).also { composeView ->
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val animationShowData = remember { data }
            val cardStyle = remember { style }

            E22Card(animationShowData.value, cardStyle.value!!)
        }
    }

    override fun bind(card: ShadowCard) {
        // This throws if the card has no league stats rankings item.
        data.value = Card.getLeagueStatsRankingsItem(card)?.let {
            E22CardDataModel(it)
        }!!
        style.value = card.style

        // A Single card takes a third of the screen width; for example, a 1080 px wide screen
        // gives 360 px.
        if (card.cardType == Card.CardType.Single) {
            container!!.layoutParams = container!!.layoutParams.apply {
                width = context.resources.displayMetrics.widthPixels.div(3)
            }
        }

        updateStyling(card.style)
    }
}
