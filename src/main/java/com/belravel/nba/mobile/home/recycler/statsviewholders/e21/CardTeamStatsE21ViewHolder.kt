/*
 * Shows a team's overview figures with the E21Card composable inside a ComposeView. The content is
 * set once, at construction, and reads two Compose states, style and data. bind only writes those
 * states, so the same composition redraws with new values rather than being rebuilt. Nothing is
 * drawn until a style has been bound.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.e21

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** The team's overview figures as a Compose card; each bind swaps the state values. */
class CardTeamStatsE21ViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_compose_view_layout, parent, false)
) {
    /**
     * Null until the first bind; while it is null the content draws nothing.
     */
    private val style = mutableStateOf<Style?>(null)
    private val data = mutableStateOf(E21CardDataModel())

    val composeView: ComposeView = container.findViewById<ComposeView>(R.id.card_compose_view).also {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached, so it survives the holder scrolling off screen.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent { style.value?.let { s -> E21Card(data.value, s) } }
    }

    override fun bind(card: ShadowCard) {
        // A blank heading becomes null. With no team stats item, data falls back to an empty
        // model, so a recycled holder stops showing the previous team's figures.
        data.value = Card.getTeamStatsItem(card)?.let { team ->
            E21CardDataModel(team.overviewHeading.ifBlank { null }, team.overviewStats)
        } ?: E21CardDataModel()
        // The first non-null style is what lets the content start drawing.
        style.value = card.style
        updateStyling(card.style)
    }
}
