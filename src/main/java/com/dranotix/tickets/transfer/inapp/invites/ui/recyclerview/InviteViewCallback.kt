package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

/** What the events list does with a tap on a transfer invite row: it becomes an invites event. */
interface InviteViewCallback {
    fun onInviteEvent(event: InvitesEvents)

    fun onDetails(item: InviteItem) = onInviteEvent(
        InvitesEvents.ViewInviteDetails(
            item.senderName, item.senderLastName, item.senderEmail, item.note, item.eventId, item.inviteId,
            item.orderId, item.showTransferInviteDetails, item.source, item.eventName, item.eventImage,
            item.eventDate, item.eventPlace, item.eventCity
        )
    )

    fun onAccept(item: InviteItem) =
        onInviteEvent(InvitesEvents.AcceptInvite(item.inviteId, item.eventId, item.orderId, item.source))
}

/** The sender's full name, or the e-mail address when the invite carries no name. */
internal fun buildSenderInfo(firstName: String?, lastName: String?, email: String?): String {
    val name = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    return name.ifEmpty { email.orEmpty() }
}
