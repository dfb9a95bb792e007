package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A commemorative ticket of a game the fan attended: its ticket image. */
data class CommemorativeTicket(
    @SerializedName("imageUrl") val imageUrl: String = ""
) : Serializable
