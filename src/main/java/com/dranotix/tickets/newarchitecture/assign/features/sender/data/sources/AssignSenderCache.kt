/*
 * Declares the on-device store the assign flow reads and writes. Its methods fall into groups: the
 * event and its tickets, the owner's ticket, dependants and operation, the assignee being built
 * (ticket and contact saved and deleted separately) and the assignees already saved, and recent
 * contacts. setAssignInProgress loads a whole assign at once, and resetAssign and abort take no
 * arguments.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

/**
 * The assign flow's state on the device: the event and its tickets, the owner's picks, the
 * assignees made so far and the one being made, and the member's recent contacts.
 */
interface AssignSenderCache {
    fun storeEvent(event: EventEntity)
    /**
     * getEvent and getEventId return non-null values, whereas the owner ticket and the assignee's
     * selected ticket and contact are nullable.
     */
    fun getEvent(): EventEntity
    fun getEventId(): String
    fun getAllTickets(): List<TicketEntity>
    fun releaseTickets(tickets: List<TicketEntity>)

    fun saveOwnerTicket(ticket: TicketEntity)
    fun getOwnerTicket(): TicketEntity?
    fun saveOwnerDependantTickets(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    fun getOwnerDependantTickets(): List<TicketEntity>?
    fun getOwnerAssignOperation(): AssignOperationEntity
    fun getOwnerAssignees(): List<AssigneeEntity>?

    fun saveAssigneeTicket(ticket: TicketEntity)
    fun deleteAssigneeTicket()
    fun getAssigneeSelectedTicket(): TicketEntity?
    fun getAssigneeDependantTickets(): List<TicketEntity>?
    fun saveAssigneeContact(contact: ContactEntity)
    fun deleteAssigneeContact()
    fun getAssigneeInProgressContact(): ContactEntity?
    fun saveAssignee(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    /**
     * Takes the same operation-and-dependants pair that saveAssignee takes.
     */
    fun releaseAssigneeDependants(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?)
    /**
     * Finds an assignee's operation by the id of their selected ticket and returns it as non-null.
     */
    fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity
    fun deleteAssignee(ticket: TicketEntity)

    /**
     * Returns a non-null list. editContact takes only the edited contact, with no separate old
     * value.
     */
    fun getContacts(): List<ContactEntity>
    fun saveContact(contact: ContactEntity)
    fun editContact(editedContact: ContactEntity)

    /**
     * Takes the whole assign as one entity, holding the owner's operation, ticket and dependants
     * together with each assignee and their own operation.
     */
    fun setAssignInProgress(assignInProgress: AssignInProgressEntity)
    fun resetAssign()
    fun abort()
}
