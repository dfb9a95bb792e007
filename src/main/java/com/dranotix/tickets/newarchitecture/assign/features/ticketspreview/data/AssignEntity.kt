/*
 * Models how a secure ticket's assignment looks to the current user, and converts a network
 * AssignSecureTicket into that model. mapToData tests the ticket's fields in a fixed order. A
 * present sender makes the ticket a Receiver. A recipient matching the current user on a non-SELF
 * assignment also gives a Receiver. Any other present recipient gives a Sender. Otherwise the
 * result falls back to a Receiver. The status text is matched only on the Sender path, and the
 * match ignores case.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

/**
 * Combines the ticket and event ids passed to mapToData with the network ticket's own id, plus a
 * Type that says whether the current user received or sent the ticket.
 */
data class AssignEntity(
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type
) {

    data class Person(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?
    )

    /**
     * Only the Sender branch of mapToData sets this; any status text other than the four matched
     * names becomes NOT_AVAILABLE.
     */
    enum class STATUS {
        AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED
    }

    sealed class Type {

        data class Receiver(val owner: Person, val isDependant: Boolean) : Type()

        data class Sender(
            val status: STATUS,
            val assignee: Person,
            val isDependant: Boolean,
            val assignType: String?
        ) : Type()

    }
}

internal fun AssignSecureTicket.mapToData(
    ticketId: String,
    eventId: String,
    currentUser: CurrentUser
): AssignEntity {
    return AssignEntity(
        id,
        ticketId,
        eventId,
        when {
            // Order matters: when a sender is present the result is always a Receiver owned by the
            // sender, even if a recipient is also set.
            sender != null -> {
                AssignEntity.Type.Receiver(
                    AssignEntity.Person(
                        sender.firstName,
                        sender.lastName,
                        sender.email,
                        sender.phone
                    ),
                    dependant
                )
            }

            // The current user is the recipient of a ticket assigned by someone else
            (assignType != null && assignType != "SELF") &&
                    (recipient != null && (isEqualsTo(
                recipient.email,
                currentUser.email
            ) || isEqualsTo(recipient.phone, currentUser.phone))) -> {
                // Unlike the first branch, the owner here carries no name or contact details;
                // every Person field is null.
                AssignEntity.Type.Receiver(
                    AssignEntity.Person(null, null, null, null),
                    dependant
                )
            }

            // Reached when a recipient is present but the branch above failed, for example when
            // assignType is "SELF" or neither email nor phone matched the current user.
            recipient != null -> {
                AssignEntity.Type.Sender(
                    when {
                        // Passing true compares ignoring case, so "Pending" and "PENDING" both
                        // give PENDING.
                        status.equals("available", true) -> AssignEntity.STATUS.AVAILABLE
                        status.equals("pending", true) -> AssignEntity.STATUS.PENDING
                        status.equals("accepted", true) -> AssignEntity.STATUS.ACCEPTED
                        status.equals("scanned", true) -> AssignEntity.STATUS.SCANNED
                        else -> AssignEntity.STATUS.NOT_AVAILABLE
                    },
                    AssignEntity.Person(
                        recipient.firstName,
                        recipient.lastName,
                        recipient.email,
                        recipient.phone
                    ),
                    dependant,
                    assignType
                )
            }

            else -> {
                // Here sender and recipient are both null, so the safe calls build an owner whose
                // fields are all null.
                AssignEntity.Type.Receiver(
                    AssignEntity.Person(
                        recipient?.firstName,
                        recipient?.lastName,
                        recipient?.email,
                        recipient?.phone
                    ), dependant
                )
            }
        }
    )
}
