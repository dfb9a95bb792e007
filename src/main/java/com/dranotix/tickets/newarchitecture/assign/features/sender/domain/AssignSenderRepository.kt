/*
 * Declares the suspend API the assign use cases call: choosing and confirming the owner's tickets,
 * choosing an assignee's ticket and contact, confirming, editing and deleting assignees, recent
 * contacts, and the event and in-progress assign. Most methods take and return domain models, but
 * editRecipient returns the data-layer AssignOperationEntity and bulkCancelTickets returns a
 * status type nested in BulkCancelUseCase. The confirm and edit methods take nullable dependant
 * lists, and each edit takes the previous list together with the new one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

/**
 * The assign flow's data: the event's tickets, the owner's and each assignee's picks, contacts,
 * and the server calls that make and change assigns.
 */
interface AssignSenderRepository {
    suspend fun getAvailableTickets(): List<Ticket>

    suspend fun selectOwnerTicket(ticket: Ticket)

    suspend fun getTicketsForOwnerDependants(): List<Ticket>

    suspend fun unselectOwner()

    suspend fun resetOwner()

    /**
     * The result type is nested in BulkCancelUseCase rather than being a domain model.
     */
    suspend fun bulkCancelTickets(): BulkCancelUseCase.BulkCancelOperationStatus

    /**
     * ConfirmOwnerTicketsUseCase passes its parameter straight through, so a null list can reach
     * this method.
     */
    suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>?)

    /**
     * EditOwnerTicketsUseCase calls this with its pair's first item as the previous list and its
     * second item as the new one.
     */
    suspend fun editOwnerTickets(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?)

    suspend fun selectAssigneeTicket(ticket: Ticket)

    suspend fun unselectAssigneeTicket()

    suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket>

    suspend fun getRecentContacts(): List<Contact>

    suspend fun selectContact(contact: Contact)

    suspend fun getTicketsForAssigneeDependants(): List<Ticket>

    suspend fun getAssigneeInProgressContact(): Contact?

    suspend fun unselectContact()

    /**
     * ConfirmAssigneeUseCase passes its parameter here unchanged, null included.
     */
    suspend fun confirmAssignee(dependantTickets: List<Ticket>?)

    /**
     * EditAssigneeUseCase passes its pair's first item as the previous list and its second item as
     * the new one.
     */
    suspend fun editAssignee(previousDependantTickets: List<Ticket>?, newDependantTickets: List<Ticket>?)

    /**
     * Unlike editAssignee, this returns a nullable data-layer operation instead of Unit.
     */
    suspend fun editRecipient(dependantTickets: List<Ticket>?, sendOne: Boolean): AssignOperationEntity?

    suspend fun getAssignees(): List<Assignee>?

    suspend fun deleteAssignee(ticket: Ticket)

    suspend fun getUntakenTickets(): List<Ticket>

    suspend fun getTicketsForAssignee(): List<Ticket>

    suspend fun getOwnerDependants(): List<Ticket>?

    suspend fun getOwnerTicket(): Ticket?

    suspend fun saveContact(contact: Contact)

    /**
     * EditContactUseCase forwards its parameter here unchanged.
     */
    suspend fun editContact(editedContact: Contact)

    suspend fun abortAssign()

    /**
     * GetAcceptTicketsMessageUseCase reads only the event's name from this, for the message it
     * builds.
     */
    suspend fun getEvent(): Event

    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean

    suspend fun storeEvent(event: Event)

    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)

    suspend fun hasAssigneeNeverBeenSelected(): Boolean

    /**
     * Resolves a device contact URI into ContactDetails, which holds every phone and mail for the
     * contact rather than a single Contact.
     */
    suspend fun getContactDetails(contactUri: Uri): ContactDetails

    suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3?

    suspend fun isAssignBulkCancelEnabled(): Boolean
}
