package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a bulk cancel: the assign and the ids it could not cancel.
 */
data class AssignBulkCancelResponse(
    @SerializedName("assignId") val assignId: String?,
    @SerializedName("errors") val errors: List<String>?
)
