/*
 * Shows a league leaders category with F70Card in a ComposeView, fed like the F21 holder. bind
 * stores the sections, the fields from leagueLeaderFields and the card's style in Compose state,
 * and the content set once at construction redraws from them. Unlike F21, it draws as soon as
 * there is at least one section and passes the style even while it is null.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f70

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.LeagueStatsLeadersCardDataFields
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.leagueLeaderFields
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.leagueLeaderSections
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.openLeaderLink
import com.belravel.nba.mobile.statistics.data.StatisticsSection
import com.belravel.nba.mobileapp.R

/** A league leaders category as the F70 Compose card (rank, team, name and value rows). */
class CardTeamStatsLeaderF70ViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_compose_view_layout, parent, false)
) {
    /**
     * Null until the first bind, and handed to F70Card as it is.
     */
    private val style = mutableStateOf<Style?>(null)
    private val data = mutableStateOf<List<StatisticsSection>>(emptyList())
    /**
     * The defaults before the first bind are a collapsed view and no logos.
     */
    private val fields = mutableStateOf(LeagueStatsLeadersCardDataFields(useExpandedView = false, showLogos = false))

    val composeView: ComposeView = container.findViewById<ComposeView>(R.id.card_compose_view).also {
        // The composition is kept across detach and disposed only when the view tree's lifecycle
        // is destroyed.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent {
            // An empty section list draws nothing, so a card with no StatisticsSection data shows
            // an empty view.
            if (data.value.isNotEmpty()) {
                // Leader taps go to openLeaderLink with the holder's context; blank URLs are
                // ignored there.
                F70Card(data.value, style.value, fields.value) { url -> openLeaderLink(context, url) }
            }
        }
    }

    override fun bind(card: ShadowCard) {
        // Non-list data, or a list without StatisticsSection elements, becomes an empty list and
        // so draws nothing.
        data.value = leagueLeaderSections(card)
        fields.value = leagueLeaderFields(card)
        style.value = card.style
        // styling is applied after the three state writes.
        updateStyling(card.style)
    }
}
