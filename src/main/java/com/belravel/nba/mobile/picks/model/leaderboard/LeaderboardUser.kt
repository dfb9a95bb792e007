/*
 * Holds one leaderboard entry that Gson fills from JSON keys such as Id, Rank and Score. Because
 * every parameter has a default, Kotlin also generates a no-argument constructor.
 */
package com.belravel.nba.mobile.picks.model.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardUser(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("HeadShot")
    val headshotImageUrl: String = "",
    @SerializedName("Rank")
    val rank: Int = 0,
    @SerializedName("Score")
    val score: Long = 0L,
    @SerializedName("CreateTime")
    val createTime: Long = 0L,
    @SerializedName("UpdateTime")
    val updateTime: Long = 0L
)
