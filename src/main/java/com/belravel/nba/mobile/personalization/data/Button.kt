package com.belravel.nba.mobile.personalization.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An answer of a self-segmentation question: its label and image, the value it stores, and its question's id. */
data class Button(
    @SerializedName("label") val label: String = "",
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("value") val value: String = "",
    var configId: String? = null
) : Serializable
