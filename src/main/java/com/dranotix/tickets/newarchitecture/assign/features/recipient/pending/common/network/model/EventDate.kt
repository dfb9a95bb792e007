/*
 * Holds an event's date and time block as Gson parses it from JSON, with snake_case keys mapped
 * through SerializedName. Override flags and their texts sit beside the raw datetime strings. When
 * building a PendingAssignEntity, the mapper reads timeOverrideText before dateTime.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class EventDate(
  @SerializedName("multi_day")
  val multiDay: Boolean,
  @SerializedName("has_date_override")
  val hasDateOverride: Boolean,
  @SerializedName("date_override_text")
  val dateOverrideText: String?,
  @SerializedName("has_time_override")
  val hasTimeOverride: Boolean,
  @SerializedName("time_override_text")
  val timeOverrideText: String?,
  val duration: Int,
  val timezone: String?,
  @SerializedName("datetime")
  val dateTime: String?,
  val date: String?,
  val time: String?,
  @SerializedName("datetime_utc")
  val datetimeUtc: String?,
  @SerializedName("datetime_offset")
  val datetimeOffset: String?,
  val endApproximate: Boolean,
  @SerializedName("display_datetime")
  val displayDatetime: String?
)
