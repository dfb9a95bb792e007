/*
 * Hosts a Compose card inside a view holder. The constructor inflates a layout that holds a
 * ComposeView, and init sets that view's content once. Each bind writes new player data and style
 * into two MutableState holders, which makes Compose redraw F79Card with the new values instead of
 * rebuilding the view.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f79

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
import com.belravel.nba.mobile.statistics.player.data.PlayerCard
import com.belravel.nba.mobileapp.R

class CardPlayerStatF79ViewHolder(parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.card_compose_view_layout, parent, false)
    ) {

    private var style: MutableState<Style?> = mutableStateOf(null)
    /**
     * Starts with a PlayerCard built from a fresh Node so the state has a value before the first
     * bind, which replaces it.
     */
    private val data: MutableState<PlayerCard> = mutableStateOf(PlayerCard(Node()))

    val composeView: ComposeView = container!!.findViewById(R.id.card_compose_view)

    init {
        // Keeps the composition alive while the holder is recycled and disposes it only when the
        // view tree's lifecycle owner is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Reading both states here subscribes the composition to later writes from bind;
            // style.value!! needs bind to have set a style before this content is drawn.
            F79Card(data.value, style.value!!)
        }
    }

    override fun bind(card: ShadowCard) {
        val playerStatsItem = Card.getPlayerStatsItem(card)
        // A card with no player stats item or no player card throws here because of the non-null
        // assertion.
        data.value = playerStatsItem?.player_card!!
        style.value = card.style
        updateStyling(card.style)
    }
}
