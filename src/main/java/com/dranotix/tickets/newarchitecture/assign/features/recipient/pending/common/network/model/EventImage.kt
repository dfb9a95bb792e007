/*
 * Gson model of an event image whose url the server may leave out.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class EventImage(@SerializedName("url") val url: String?)
