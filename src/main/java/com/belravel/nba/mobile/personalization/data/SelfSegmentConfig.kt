package com.belravel.nba.mobile.personalization.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A self-segmentation question: its id, whether several answers may be chosen, and its answer buttons. */
data class SelfSegmentConfig(
    @SerializedName("id") val id: String? = null,
    @SerializedName("multiSelect") val multiSelect: Boolean = false,
    @SerializedName("buttons") val buttons: List<Button>? = null
) : Serializable
