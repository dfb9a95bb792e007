package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A commemorative ticket of a game the fan attended: its ticket image, the photos and videos the fan may choose from
 * (at most contentMaxSelection of them), the badges earned, the seat details printed on it, its header and footer
 * texts, overlay, menu options and how long each content shows when it plays by itself.
 */
data class CommemorativeTicket(
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("imageUrl") var imageUrl: String = "",
    @SerializedName("contents") val contents: ArrayList<Content> = arrayListOf(),
    @SerializedName("contentMaxSelection") val contentMaxSelection: Int = 0,
    @SerializedName("badges") val badges: ArrayList<Badge> = arrayListOf(),
    @SerializedName("headerTextMap") val headerTextMap: Map<String, HeaderText> = emptyMap(),
    @SerializedName("headerHtml") val headerHtml: String? = null,
    @SerializedName("footerHtml") val footerHtml: String? = null,
    @SerializedName("topOverlayUrl") val topOverlayUrl: String? = null,
    @SerializedName("menu") val menu: List<String> = emptyList(),
    @SerializedName("autoPlayPeriod") val autoPlayPeriod: Long = 0
) : Serializable
