package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A badge earned with a commemorative ticket: its image and the link a tap opens. */
data class Badge(
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("link") val link: String = ""
) : Serializable
