/*
 * Builds the screen model for ticket assignments in progress from event tickets, and converts two
 * event-date network models into the event-list date model. toAssignInProgress drops tickets that
 * someone else assigned to the current user (checked by isRecipient), orders and deduplicates the
 * rest, and maps each one through mapToUI. It then splits them into the user's own ticket, other
 * self-assigned tickets, and one entry per contact that carries that contact's dependant tickets.
 * The two mapToTmxEventDate overloads copy fields one to one and differ only in their receiver
 * type.
 */
package com.dranotix.tickets.assign

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.EventDate
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.AssigneeUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.AssigneeUI.Status.ACCEPTED
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.AssigneeUI.Status.PENDING
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.ContactUI.Type.MAIL
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI.ContactUI.Type.PHONE
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI

/**
 * Returns the single self operation and ticket (both null if none qualifies), the remaining
 * self-assigned tickets, and the assignees in the order they were first met.
 */
fun List<EventTicket>.toAssignInProgress(psdkBridge: PSDKBridge, resources: Resources): AssignInProgressUI {
    val tickets = mutableListOf<TicketUI>()
    val assignees = mutableListOf<AssigneeUI>()
    val currentUser = psdkBridge.getCurrentUser()
    var selfOperation: AssignInProgressUI.AssignOperationUI? = null
    var selfTicket: TicketUI? = null

    this
            .filterNot {
                it.isRecipient(currentUser.phone, currentUser.email)
            }
            .sortedWith(
            // Tickets with a non-dependant assignment come first
            Comparator { a, b ->
                compareValues(
                    b.assign?.dependant == false,
                    a.assign?.dependant == false
                )
            })
            .distinctBy { it.mTicketId }
            .forEach { eventTicket ->
                eventTicket.assign?.apply {
                    // A ticket that has an assign but no recipient is left out of every output
                    // list.
                    val assignRecipient = recipient ?: return@forEach
                    val ticketUI = eventTicket.mapToUI(resources)
                    // "SELF" is compared case-sensitively here, while isRecipient uppercases the
                    // assign type before matching.
                    val isRecipientDuplicate = assignType == "SELF" ||
                            assignRecipient.email.isEqualsTo(psdkBridge.getCurrentUser().email) ||
                            assignRecipient.phone.isEqualsTo(psdkBridge.getCurrentUser().phone)
                    if (isRecipientDuplicate && !dependant && selfTicket == null) {
                        // The first non-dependant ticket assigned to the current user
                        selfOperation = AssignInProgressUI.AssignOperationUI(id, "")
                        selfTicket = ticketUI
                    } else if (isRecipientDuplicate) {
                        tickets.add(ticketUI)
                    } else {
                        // The contact info prefers a non-blank phone, then the email, then an
                        // empty string, and the type follows the same choice. For example, phone
                        // "" and email "a@b" give info "a@b" with type MAIL.
                        val contactUI = assignRecipient.run {
                            AssignInProgressUI.ContactUI(
                                firstName.orEmpty(),
                                lastName.orEmpty(),
                                phone?.takeIf { it.isNotBlank() } ?: email.orEmpty(),
                                if (!phone.isNullOrBlank()) PHONE else MAIL
                            )
                        }
                        // Any status value other than "accepted", in whatever case, shows as
                        // PENDING.
                        val assigneeStatus = if (status.equals("accepted", ignoreCase = true))
                            ACCEPTED
                        else
                            PENDING
                        val operationUI = AssignInProgressUI.AssignOperationUI(id, "")
                        if (!dependant) {
                            assignees.add(
                                AssigneeUI(
                                    contactUI,
                                    ticketUI,
                                    assigneeStatus,
                                    mutableListOf(),
                                    operationUI)
                            )

                        } else {
                            // A dependant ticket is attached to the first assignee whose contact
                            // info matches, ignoring case. If an assignee has info "X@Y" and the
                            // ticket's recipient has "x@y", the ticket joins that assignee's list.
                            // If no assignee matches, the ticket is dropped.
                            val index =
                                assignees.indexOfFirst { it.contact!!.info.equals(contactUI.info, ignoreCase = true) }
                            if (index != -1) {
                                val assigneeUI = assignees[index]
                                val dependantTicketsMutable = assigneeUI.dependantTickets!!.toMutableList()
                                dependantTicketsMutable.add(ticketUI)
                                // The assignee is replaced by a copy that holds the extended list,
                                // rather than being changed in place.
                                assignees[index] = assigneeUI.copy(dependantTickets = dependantTicketsMutable)
                            }
                        }
                    }
                }
            }
    return AssignInProgressUI(selfOperation, selfTicket, tickets, assignees)
}

/**
 * Is true only when the upper-cased assign type contains "OTHER" and either the email or the phone
 * matches exactly. Each side of the match must be non-blank, so two null or two blank values never
 * match.
 */
fun EventTicket.isRecipient(phone: String?, email: String?): Boolean {
    val assignType = assign?.assignType?.uppercase() ?: return false
    if (!assignType.contains("OTHER")) return false
    val recipientEmail = assign?.recipient?.email
    val recipientPhone = assign?.recipient?.phone
    return !email.isNullOrBlank() && !recipientEmail.isNullOrBlank() && recipientEmail == email ||
            !phone.isNullOrBlank() && !recipientPhone.isNullOrBlank() && recipientPhone == phone
}

/**
 * The seat text is built from the section, row and seat labels, and each null or empty label
 * becomes "-". The last argument is true only when the source is ARCHTICS.
 */
fun EventTicket.mapToUI(resources: Resources): TicketUI {
    return TicketUI(
        mTicketId.orEmpty(),
        resources.getString(
            R.string.tickets_assign_seat_information,
            mSectionLabel.takeIf { !it.isNullOrEmpty() } ?: "-",
            mRowLabel.takeIf { !it.isNullOrEmpty() } ?: "-",
            mSeatLabel.takeIf { !it.isNullOrEmpty() } ?: "-"
        ) ?: "-",
        when (transferStatus) {
            // Only AVAILABLE maps to AVAILABLE. A null status and every other transfer status map
            // to INELIGIBLE.
            null -> TicketUI.Status.INELIGIBLE
            EventTicket.TransferStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            EventTicket.TransferStatus.NOT_AVAILABLE,
            EventTicket.TransferStatus.INELIGIBLE,
            EventTicket.TransferStatus.PENDING,
            EventTicket.TransferStatus.COMPLETE -> TicketUI.Status.INELIGIBLE
        },
        when (assignStatus) {
            // The assign status follows the same rule: a null status is ineligible as well.
            null -> TicketUI.Status.INELIGIBLE
            EventTicket.AssignStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            EventTicket.AssignStatus.NOT_AVAILABLE -> TicketUI.Status.INELIGIBLE
        },
        isAttended,
        source == EventSource.ARCHTICS
    )
}

/**
 * The fields are copied unchanged except duration, which is widened with toLong.
 */
fun EventDate.mapToTmxEventDate(): TmxEventListResponseBody.EventDate {
    return TmxEventListResponseBody.EventDate(
        mTimeZone = timezone,
        mDateTime = datetime,
        mDate = date,
        mTime = time,
        mDateTimeUtc = datetimeUtc,
        mDateTimeOffset = datetimeOffset,
        mIsMultiDayEvent = multiDay,
        mHasDateOverride = hasDateOverride,
        mHasTimeOverride = hasTimeOverride,
        mDuration = duration.toLong(),
        endApproximate = endApproximate
    )
}

/**
 * This overload does the same for the pending-recipient EventDate, whose date-time field is named
 * dateTime instead of datetime.
 */
fun com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.EventDate.mapToTmxEventDate(): TmxEventListResponseBody.EventDate {
    return TmxEventListResponseBody.EventDate(
        mTimeZone = timezone,
        mDateTime = dateTime,
        mDate = date,
        mTime = time,
        mDateTimeUtc = datetimeUtc,
        mDateTimeOffset = datetimeOffset,
        mIsMultiDayEvent = multiDay,
        mHasDateOverride = hasDateOverride,
        mHasTimeOverride = hasTimeOverride,
        mDuration = duration.toLong(),
        endApproximate = endApproximate
    )
}
