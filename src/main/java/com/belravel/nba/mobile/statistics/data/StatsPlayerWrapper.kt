package com.belravel.nba.mobile.statistics.data

import java.io.Serializable

/** A list of players that can travel in a Bundle as one Serializable value. */
class StatsPlayerWrapper(val statisticsPlayers: ArrayList<StatisticsPlayer>) : Serializable
