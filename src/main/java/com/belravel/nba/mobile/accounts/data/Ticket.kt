package com.belravel.nba.mobile.accounts.data

import com.google.gson.annotations.SerializedName

/** One seat of an event's tickets. */
data class Ticket(
    @SerializedName("section") val section: String = "",
    @SerializedName("row") val row: String = "",
    @SerializedName("seat") val seat: String = ""
)
