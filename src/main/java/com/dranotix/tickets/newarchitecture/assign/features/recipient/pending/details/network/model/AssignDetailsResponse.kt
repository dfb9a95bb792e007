package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

fun AssignDetailsResponse.toData(psdkBridge: PSDKBridge) = AssignDetailsEntity(
    eventId = eventId,
    eventName = name,
    eventDetails = psdkBridge.getEventDetailsDescription(this),
    eventLogo = eventImage?.url,
    tickets = tickets.map {
        // Builds the display label from the raw section, row and seat labels; the override fields
        // are not consulted. Example: "Sec 101, Row C, Seat 7".
        AssignDetailsEntity.TicketEntity(
            "Sec ${it.sectionLabel}, Row ${it.rowLabel}, Seat ${it.seatLabel}",
            it.dependent
        )
    }
)
