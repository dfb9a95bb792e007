package com.belravel.nba.mobile.accounts.data

import com.google.gson.annotations.SerializedName

/** An event the fan holds tickets for: its name, date and time as shown, entry barcode, seats and links. */
data class Event(
    @SerializedName("eventName") val eventName: String = "",
    @SerializedName("formattedDate") val formattedDate: String = "",
    @SerializedName("formattedTime") val formattedTime: String = "",
    @SerializedName("barCode") val barCode: String = "",
    @SerializedName("tickets") val tickets: List<Ticket>? = null,
    @SerializedName("buttons") val buttons: List<Button>? = null
)
