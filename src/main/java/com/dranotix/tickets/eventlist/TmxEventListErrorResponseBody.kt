/*
 * Gson model for an event-list error body; alertMessages stays null when the alert_messages field
 * is absent.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

data class TmxEventListErrorResponseBody(
    @SerializedName("alert_messages") val alertMessages: List<TmxAlertMessageResponseObject>? = null
)
