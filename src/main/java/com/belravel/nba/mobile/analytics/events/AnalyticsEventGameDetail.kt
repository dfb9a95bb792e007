package com.belravel.nba.mobile.analytics.events

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData

/** Analytics: the user left a game's detail screen; the box score it had loaded, if any. */
class AnalyticsEventGameDetail(val boxScoreData: BoxScoreData?)
