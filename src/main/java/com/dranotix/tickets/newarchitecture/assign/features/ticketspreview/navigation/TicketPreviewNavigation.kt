package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

import android.content.Context
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI

/**
 * Where the actions of an assigned ticket's preview lead: the assign flow for the event, the
 * event's tickets (barcodes), or back to the ticket details through [onTicketDetails].
 */
class TicketPreviewNavigation(
    private val context: Context,
    private val psdkBridge: PSDKBridge,
    private val event: EventUI,
    val tickets: List<EventTicket>,
    private val onTicketDetails: () -> Unit
) {
    fun openAssignFlow() = context.startActivity(AssignSenderActivity.newAssign(context, event))

    fun openBarcodeScreen() = psdkBridge.openTicketsScreenByEvent(event.id)

    fun openTicketDetailsScreen() = onTicketDetails()
}
