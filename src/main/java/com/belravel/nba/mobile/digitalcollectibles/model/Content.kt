package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A photo or video (type "video/mp4") shown on a commemorative ticket, and whether and in which order the fan chose it;
 * contents sort by that order.
 */
data class Content(
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("sourceUrl") val sourceUrl: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("selectionOrder") var selectionOrder: Int = -1
) : Serializable, Comparable<Content> {
    override fun compareTo(other: Content): Int = selectionOrder.compareTo(other.selectionOrder)
}
