/*
 * Shows one player stat as a Compose card inside a recycler view holder. The holder inflates a
 * layout that contains a ComposeView and gives it its content once. Each later bind writes the
 * stat and the style into two Compose state holders, which makes the content recompose. The
 * content asserts that the style is non-null, so bind must run before the view first composes.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f81

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.team.NamedValueStat
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF81ViewHolder(parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.card_compose_view_layout, parent, false)
    ) {

    /**
     * Starts as null and is set on each bind; the content reads it with a non-null assertion.
     */
    private var style: MutableState<Style?> = mutableStateOf<Style?>(null)
    /**
     * Starts as a stat built from an empty Node until the first bind replaces it.
     */
    private val data: MutableState<NamedValueStat> = mutableStateOf<NamedValueStat>(NamedValueStat(Node()))
    val composeView: ComposeView = container!!.findViewById<ComposeView>(R.id.card_compose_view)
        .also {
            // Keeps the composition alive through detach and reattach during recycling, and
            // disposes it only when the view tree's lifecycle owner is destroyed.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent { F81Card(data.value, style.value!!) }
        }

    override fun bind(card: ShadowCard) {
        // Throws if the card has no player stats overview item.
        data.value = Card.getPlayerStatsOverviewItem(card)!!
        style.value = card.style
        updateStyling(card.style)
    }
}
