/*
 * Holds a token's decoded fields, with Gson mapping each short JSON key to a property; only the
 * barcode is declared non-nullable.
 */
package com.dranotix.presence.token

import com.google.gson.annotations.SerializedName

data class DecodedTokenData(
    @SerializedName("b")
    val barcode: String,
    @SerializedName("t")
    val entryToken: String?,
    @SerializedName("ck")
    val customerKey: String?,
    @SerializedName("ek")
    val eventKey: String?,
    @SerializedName("rt")
    val rotatingToken: String?,
    @SerializedName("dpk")
    val devicePublicKey: String?,
    @SerializedName("dpks")
    val devicePublicKeySignature: String?
)
