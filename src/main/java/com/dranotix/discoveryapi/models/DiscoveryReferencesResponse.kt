/*
 * Parses a JSON object of reference IDs, one per source key, into nullable strings through Gson's
 * field annotations.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property by its SerializedName key rather than its Kotlin name, so renaming a
 * property is harmless but editing a key string stops that value from being read. A key absent
 * from the JSON leaves its property null, and JSON keys not listed here are ignored.
 */
data class DiscoveryReferencesResponse(
    @SerializedName("ticketmaster-us")
    val ticketmasterUSID: String?,
    @SerializedName("ticketmaster-uk")
    val ticketmasterUKID: String?,
    @SerializedName("ticketmaster-tat")
    val ticketmasterTATID: String?,
    @SerializedName("MFX-BE")
    val ticketmasterBEID: String?,
    @SerializedName("MFX-CZ")
    val ticketmasterCZID: String?,
    @SerializedName("MFX-DK")
    val ticketmasterDKID: String?,
    @SerializedName("MFX-DE")
    val ticketmasterDEID: String?,
    @SerializedName("MFX-ES")
    val ticketmasterESID: String?,
    @SerializedName("MFX-NL")
    val ticketmasterNLID: String?,
    @SerializedName("MFX-NO")
    val ticketmasterNOID: String?,
    @SerializedName("MFX-AT")
    val ticketmasterATID: String?,
    @SerializedName("MFX-PL")
    val ticketmasterPLID: String?,
    @SerializedName("MFX-ZA")
    val ticketmasterZAID: String?,
    @SerializedName("MFX-FI")
    val ticketmasterFIID: String?,
    @SerializedName("MFX-SE")
    val ticketmasterSEID: String?,
    @SerializedName("MFX-CH")
    val ticketmasterCHID: String?,
    @SerializedName("MFX-AE")
    val ticketmasterAEID: String?
)
