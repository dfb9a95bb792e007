package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an assign call: the assign's id, its page and, for edits, its status.
 */
data class AssignResponse(
    @SerializedName("assignId") val assignId: String,
    @SerializedName("assignUrl") val assignUrl: String?,
    @SerializedName("status") val status: String? = null
)
