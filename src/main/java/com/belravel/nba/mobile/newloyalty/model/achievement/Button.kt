package com.belravel.nba.mobile.newloyalty.model.achievement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A button of a loyalty achievement or promotion: its label, the link it opens, and whether it is drawn filled. */
data class Button(
    @SerializedName("label") var label: String = "",
    @SerializedName("link") var link: String = "",
    @SerializedName("filled") var filled: Boolean = false
) : Serializable
