package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The fan's digital collectibles: their commemorative tickets. */
data class DigitalCollectiblesResponse(
    @SerializedName("commemorativeTickets") val commemorativeTickets: List<CommemorativeTicket>? = null
) : Serializable
