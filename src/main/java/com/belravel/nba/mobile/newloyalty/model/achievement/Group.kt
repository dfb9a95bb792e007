package com.belravel.nba.mobile.newloyalty.model.achievement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A group of loyalty achievements, with how many of them exist and how many the user completed. */
data class Group(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("counts") var counts: Counts = Counts(),
    @SerializedName("achievements") var achievements: List<LoyaltyAchievement> = listOf()
) : Serializable {

    data class Counts(
        @SerializedName("unique_achievements") var uniqueAchievements: Int = 0,
        @SerializedName("unique_completions") var uniqueCompletions: Int = 0
    ) : Serializable
}
