package com.belravel.nba.mobile.newloyalty.model.achievement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The loyalty program's achievements, by group. */
data class LoyaltyProgramAchievements(
    @SerializedName("groups") var groups: List<Group> = listOf()
) : Serializable
