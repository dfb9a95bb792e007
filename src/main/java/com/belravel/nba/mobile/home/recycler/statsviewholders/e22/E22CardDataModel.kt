package com.belravel.nba.mobile.home.recycler.statsviewholders.e22

import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.statistics.data.StatsSection

/** What the league ranking card shows: one team stat with its value and rank on the team's side. */
class E22CardDataModel(val stats: StatsSection.Stat = StatsSection.Stat(Node()))
