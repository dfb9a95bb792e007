/*
 * Flattens a pending-assignment network response into the data-layer entity.
 */
@file:JvmName("PendingAssignResponseKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

/**
 * The date shown falls back from timeOverrideText to dateTime, then to "-". A null image URL
 * becomes "". City and region are joined with a comma.
 */
fun PendingAssignResponse.toData(): PendingAssignEntity = PendingAssignEntity(
  event.eventId,
  assignId,
  ticketCount,
  event.name,
  event.eventImage.url ?: "",
  event.eventDate.timeOverrideText ?: event.eventDate.dateTime ?: "-",
  event.venue.name,
  "${event.venue.address.city}, ${event.venue.address.region}",
  ticketSource,
  event.eventDate
)
