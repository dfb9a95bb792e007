package com.belravel.nba.mobile.accounts.data

import com.google.gson.annotations.SerializedName

/** The signed-in fan's current seats: whether the account has seats, and its events with their tickets. */
data class CurrentSeats(
    @SerializedName("hasSeats") val hasSeats: Boolean = false,
    @SerializedName("events") val events: List<Event>? = null
)
