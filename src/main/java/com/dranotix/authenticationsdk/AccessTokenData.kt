package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a login screen hands back to its caller (extra "ACCESS_TOKEN_DATA") once tokens are stored.
 */
@Parcelize
data class AccessTokenData(
    val accessToken: String? = null,
    val hostAccessToken: String? = null,
    val archticsAccessToken: String? = null,
    val mfxAccessToken: String? = null,
) : Parcelable
