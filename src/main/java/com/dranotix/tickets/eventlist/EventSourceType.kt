/*
 * Maps backend names in server JSON to constants for Gson. Each constant accepts both its
 * lower-case name and its upper-case form. A name outside these lists deserializes to null under
 * Gson's default enum handling.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName

/**
 * Backend a ticket or event comes from, as the server names it in "ticket_source"/"source".
 */
enum class EventSource {
    @SerializedName(value = "host", alternate = ["HOST"])
    HOST,

    /**
     * MICROFLEX also accepts the short form mfx.
     */
    @SerializedName(value = "microflex", alternate = ["MICROFLEX", "mfx"])
    MICROFLEX,

    @SerializedName(value = "archtics", alternate = ["ARCHTICS"])
    ARCHTICS,

    @SerializedName(value = "sportxr", alternate = ["SPORTXR"])
    SPORTXR,

    @SerializedName(value = "third_party", alternate = ["THIRD_PARTY"])
    THIRD_PARTY,

    @SerializedName(value = "third_party_primary", alternate = ["THIRD_PARTY_PRIMARY"])
    THIRD_PARTY_PRIMARY,

    @SerializedName(value = "third_party_agent", alternate = ["THIRD_PARTY_AGENT"])
    THIRD_PARTY_AGENT
}
