package com.belravel.nba.mobile.digitalcollectibles.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A seat detail (section, row or seat) printed on a commemorative ticket, which the fan may edit when editable. */
data class HeaderText(
    @SerializedName("value") var value: String = "",
    @SerializedName("editable") val editable: Boolean = false,
    @SerializedName("name") val name: String = "",
    @SerializedName("max_length") val max_length: Int? = null
) : Serializable
