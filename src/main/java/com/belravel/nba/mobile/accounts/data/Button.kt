package com.belravel.nba.mobile.accounts.data

import com.belravel.common.android.util.YCUrl
import com.google.gson.annotations.SerializedName

/** A link button of a ticketed event: its title or image, and where it leads. */
data class Button(
    @SerializedName("title") val title: String = "",
    @SerializedName("imageURL") val imageURL: String = "",
    @SerializedName("url") val url: String = ""
) {
    val ycUrl: YCUrl
        get() = YCUrl(url)
}
