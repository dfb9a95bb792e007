package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.content.Context
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.statistics.data.StatisticsSection
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

/** The league leaders sections a card holds (one per leaders card). */
fun leagueLeaderSections(card: ShadowCard): List<StatisticsSection> =
    (card.data as? List<*>)?.filterIsInstance<StatisticsSection>() ?: emptyList()

/**
 * The leaders card options from the card's additional data: "limit", "useExpandedView", "showLogos" and
 * "emphasisDisabled"; grid and carousel cards are marked as such.
 */
fun leagueLeaderFields(card: ShadowCard): LeagueStatsLeadersCardDataFields {
    val extra = card.additionalCardData
    return LeagueStatsLeadersCardDataFields(
        useExpandedView = extra["useExpandedView"].toBoolean(),
        limit = extra["limit"]?.toIntOrNull() ?: Int.MAX_VALUE,
        showLogos = extra["showLogos"].toBoolean(),
        isGridOrCarousal = card.cardType == Card.CardType.Grid || card.cardType == Card.CardType.Carousel,
        emphasisDisabled = extra["emphasisDisabled"].toBoolean()
    )
}

/** Opens a leader's link, when the leader has one. */
fun openLeaderLink(context: Context, url: String) {
    if (url.isNotBlank()) YCUrlResolver.get()?.resolveUrl(url, context)
}
