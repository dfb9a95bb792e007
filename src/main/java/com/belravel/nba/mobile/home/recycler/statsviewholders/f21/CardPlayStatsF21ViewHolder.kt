/*
 * Shows a league leaders category with F21Card in a ComposeView. bind reads the sections and
 * option fields through leagueLeaderSections and leagueLeaderFields and stores them, with the
 * card's style, in Compose state. The content, set once at construction, redraws from that state.
 * Nothing is drawn until there is a style and at least one section.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.data.StatisticsSection
import com.belravel.nba.mobileapp.R

/**
 * A league leaders category as a Compose card (F21Card); each bind swaps the state values.
 */
class CardPlayStatsF21ViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_compose_view_layout, parent, false)
) {
    private val style = mutableStateOf<Style?>(null)
    private val data = mutableStateOf<List<StatisticsSection>>(emptyList())
    /**
     * The defaults before the first bind are a collapsed view and no logos; the other fields keep
     * their defaults.
     */
    private val fields = mutableStateOf(LeagueStatsLeadersCardDataFields(useExpandedView = false, showLogos = false))

    val composeView: ComposeView = container.findViewById<ComposeView>(R.id.card_compose_view).also {
        // Disposal is tied to the view tree's lifecycle being destroyed, so detaching the holder
        // does not drop the composition.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent {
            val s = style.value
            // A card whose data holds no StatisticsSection draws nothing, even when it has a
            // style.
            if (s != null && data.value.isNotEmpty()) {
                // A tap on a leader passes its URL to openLeaderLink, which ignores blank URLs.
                F21Card(data.value, s, fields.value) { url -> openLeaderLink(context, url) }
            }
        }
    }

    override fun bind(card: ShadowCard) {
        // Data that is not a List, or a list without StatisticsSection elements, gives an empty
        // list here.
        data.value = leagueLeaderSections(card)
        fields.value = leagueLeaderFields(card)
        style.value = card.style
        // styling runs after the three state writes.
        updateStyling(card.style)
    }
}
