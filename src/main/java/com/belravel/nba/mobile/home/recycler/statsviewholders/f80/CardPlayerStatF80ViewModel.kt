/*
 * Shows a player's overview figures with E21Card, the same composable the team overview card uses,
 * with the player's name as the heading. bind writes the style and data into Compose state, and
 * the content set once at construction redraws from them. Nothing is drawn until a style is bound.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f80

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.e21.E21Card
import com.belravel.nba.mobile.home.recycler.statsviewholders.e21.E21CardDataModel
import com.belravel.nba.mobileapp.R

/** The player's overview figures under the player's name, drawn by the E21 overview card. */
class CardPlayerStatF80ViewModel(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_compose_view_layout, parent, false)
) {
    /**
     * Null until the first bind; the content draws nothing while it is null.
     */
    private val style = mutableStateOf<Style?>(null)
    private val data = mutableStateOf(E21CardDataModel())

    val composeView: ComposeView = container.findViewById<ComposeView>(R.id.card_compose_view).also {
        // The composition outlives detaching and is disposed when the view tree's lifecycle is
        // destroyed.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent { style.value?.let { s -> E21Card(data.value, s) } }
    }

    override fun bind(card: ShadowCard) {
        // A blank player name becomes a null heading. With no player stats item, the empty model
        // replaces the old figures, so a recycled holder shows none.
        Card.getPlayerStatsItem(card)?.let { player ->
            data.value = E21CardDataModel(player.player_card.name.ifBlank { null }, player.overviewStats)
        } ?: run { data.value = E21CardDataModel() }
        style.value = card.style
        // styling follows the state writes.
        updateStyling(card.style)
    }
}
