package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A badge earned with a commemorative ticket: its image, the link a tap opens, and whether and in which order the fan chose to show it; badges sort by that order. */
data class Badge(
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("link") val link: String = "",
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("selectionOrder") var selectionOrder: Int = -1
) : Serializable, Comparable<Badge> {
    override fun compareTo(other: Badge): Int = selectionOrder.compareTo(other.selectionOrder)
}
