package com.belravel.nba.mobile.promotions.model.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A promotions response: the offers of the user's programs. */
data class PromotionList(
    @SerializedName("promotions") var promotions: List<Promotion>? = null
) : Serializable
