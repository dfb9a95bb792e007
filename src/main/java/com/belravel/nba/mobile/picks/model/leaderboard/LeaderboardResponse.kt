package com.belravel.nba.mobile.picks.model.leaderboard

import com.google.gson.annotations.SerializedName

/** A picks leaderboard response: its users in rank order. */
data class LeaderboardResponse(
    @SerializedName("Users")
    val users: List<LeaderboardUser> = emptyList()
)
