/*
 * Display options for a league stats leaders card; limit defaults to Int.MAX_VALUE, meaning no
 * cap.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

data class LeagueStatsLeadersCardDataFields(
    val useExpandedView: Boolean,
    val limit: Int = Int.MAX_VALUE,
    val showLogos: Boolean,
    val isGridOrCarousal: Boolean = false,
    val emphasisDisabled: Boolean = false
)
