/*
 * Gson models of a venue: a required name and address, with an optional city and region.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class Venue(
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: Address
) {
    data class Address(
        @SerializedName("city") val city: String?,
        @SerializedName("region") val region: String?
    )
}
