package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.google.gson.annotations.SerializedName

/**
 * The event date of an assign's details, as the assign server sends it.
 */
data class EventDate(
    @SerializedName("multi_day") val multiDay: Boolean,
    @SerializedName("has_date_override") val hasDateOverride: Boolean,
    @SerializedName("has_time_override") val hasTimeOverride: Boolean,
    val duration: Int,
    val timezone: String?,
    val datetime: String?,
    val date: String?,
    val time: String?,
    @SerializedName("datetime_utc") val datetimeUtc: String?,
    @SerializedName("datetime_offset") val datetimeOffset: String?,
    val endApproximate: Boolean
)
