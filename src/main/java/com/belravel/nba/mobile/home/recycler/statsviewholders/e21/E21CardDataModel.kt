package com.belravel.nba.mobile.home.recycler.statsviewholders.e21

import com.belravel.nba.mobile.statistics.team.NamedValueStat

/** What the overview card shows: an optional heading and the overview figures (the card shows five). */
class E21CardDataModel(val heading: String? = null, val overViewStats: List<NamedValueStat> = emptyList())
