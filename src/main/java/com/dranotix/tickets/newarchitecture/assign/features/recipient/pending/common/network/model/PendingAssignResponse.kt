/*
 * Gson model of a pending ticket assignment, which toData turns into a PendingAssignEntity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.google.gson.annotations.SerializedName

data class PendingAssignResponse(
  val event: Event,
  @SerializedName("assign_id")
  val assignId: String,
  val status: String,
  val ticketCount: Int,
  val ticketSource: String
)
