/*
 * Gives the assign sender flow one cache API over three sources, converting entities to cache
 * models on the way in and back on the way out. An assignee is built step by step (ticket, then
 * contact) in assigneeInProgress, then saveAssignee moves it into assignData.assignees and clears
 * it. As a factory this object holds nothing of its own; all state lives in the sources.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import org.koin.core.annotation.Factory

/**
 * The assign flow's state held in the SDK's single sources: the event's tickets, the assign data
 * (owner and assignees) with the assignee being made, and the stored contacts.
 */
@Factory
internal class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource,
) : AssignSenderCache {

    /**
     * Reads and writes go through assignSource, so each copy below replaces the source's whole
     * AssignData rather than editing it in place.
     */
    private var assignData: AssignData
        get() = assignSource.assignData
        set(value) { assignSource.assignData = value }

    override fun storeEvent(event: EventEntity) = ticketsSource.saveEvent(event.toCache())

    override fun getEvent(): EventEntity = ticketsSource.getEvent().toData()

    /**
     * Reads the id straight from the cached event, without converting the event.
     */
    override fun getEventId(): String = ticketsSource.getEvent().id

    override fun getAllTickets(): List<TicketEntity> = ticketsSource.getTickets().map { it.toData() }

    /**
     * Released tickets can be picked again.
     */
    override fun releaseTickets(tickets: List<TicketEntity>) {
        // Ids go into a set for the membership check; tickets missing from the tickets source are
        // skipped. For example, releasing ids a and z when only a is cached marks only a
        // AVAILABLE.
        val ids = tickets.map { it.id }.toSet()
        ticketsSource.getTickets().filter { it.id in ids }.forEach {
            ticketsSource.update(it, assignStatus = TicketCache.Status.AVAILABLE)
        }
    }

    override fun saveOwnerTicket(ticket: TicketEntity) {
        assignData = assignData.copy(ownerTicket = ticket.toCache())
    }

    override fun getOwnerTicket(): TicketEntity? = assignData.ownerTicket?.toData()

    /**
     * The owner operation and dependants are written together; a null list clears any earlier
     * dependants.
     */
    override fun saveOwnerDependantTickets(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?) {
        assignData = assignData.copy(
            ownerAssignOperation = assignOperation,
            ownerDependantTickets = dependantTickets?.map { it.toCache() }
        )
    }

    override fun getOwnerDependantTickets(): List<TicketEntity>? = assignData.ownerDependantTickets?.map { it.toData() }

    /**
     * Throws IllegalStateException until saveOwnerDependantTickets or setAssignInProgress has
     * stored a non-null operation.
     */
    override fun getOwnerAssignOperation(): AssignOperationEntity =
        checkNotNull(assignData.ownerAssignOperation) { "The owner's tickets are not assigned yet" }

    /**
     * A null assignees list gives null, not an empty list.
     */
    override fun getOwnerAssignees(): List<AssigneeEntity>? = assignData.assignees?.mapNotNull { it.toData() }

    /**
     * Starts from an empty AssigneeCache when no assignee is in progress, so the first ticket or
     * contact saved creates one.
     */
    private fun updateInProgress(update: (AssigneeCache) -> AssigneeCache) {
        assignSource.assigneeInProgress = update(assignSource.assigneeInProgress ?: AssigneeCache())
    }

    override fun saveAssigneeTicket(ticket: TicketEntity) = updateInProgress { it.copy(selectedTicket = ticket.toCache()) }

    /**
     * Clears the dependants together with the ticket.
     */
    override fun deleteAssigneeTicket() = updateInProgress { it.copy(selectedTicket = null, dependantTickets = null) }

    override fun getAssigneeSelectedTicket(): TicketEntity? = assignSource.assigneeInProgress?.selectedTicket?.toData()

    override fun getAssigneeDependantTickets(): List<TicketEntity>? =
        assignSource.assigneeInProgress?.dependantTickets?.map { it.toData() }

    override fun saveAssigneeContact(contact: ContactEntity) = updateInProgress { it.copy(contact = contact.toCache()) }

    override fun deleteAssigneeContact() = updateInProgress { it.copy(contact = null) }

    override fun getAssigneeInProgressContact(): ContactEntity? = assignSource.assigneeInProgress?.contact?.toData()

    /**
     * The assignee being made joins the assignees (replacing one with the same ticket) and a new
     * one can be started.
     */
    override fun saveAssignee(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?) {
        // Does nothing when no assignee is in progress.
        val inProgress = assignSource.assigneeInProgress ?: return
        val assignee = inProgress.copy(assignOperation = assignOperation, dependantTickets = dependantTickets?.map { it.toCache() })
        // Matches by selected ticket id, so re-saving an assignee for ticket 5 replaces its old
        // entry; when the new assignee has no ticket, it also replaces existing entries that have
        // none.
        val others = assignData.assignees.orEmpty().filter { it.selectedTicket?.id != assignee.selectedTicket?.id }
        // The new assignee goes to the end of the list.
        assignData = assignData.copy(assignees = others + assignee)
        // Cleared last, so the next updateInProgress starts a fresh assignee.
        assignSource.assigneeInProgress = null
    }

    /**
     * The assignee keeps only the selected ticket; the given dependants go back to the pool.
     */
    override fun releaseAssigneeDependants(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>?) {
        // Stores the assignee with null dependants, then releases the given tickets; with no
        // assignee in progress, only the release happens.
        saveAssignee(assignOperation, null)
        dependantTickets?.let { releaseTickets(it) }
    }

    /**
     * Throws IllegalStateException when no assignee holds that ticket or its operation is null.
     */
    override fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity =
        checkNotNull(assignData.assignees?.firstOrNull { it.selectedTicket?.id == ticketId }?.assignOperation) {
            "No assign for ticket "
        }

    override fun deleteAssignee(ticket: TicketEntity) {
        // An unknown ticket leaves everything unchanged.
        val assignee = assignData.assignees?.firstOrNull { it.selectedTicket?.id == ticket.id } ?: return
        assignData = assignData.copy(assignees = assignData.assignees?.minus(assignee))
        // The assignee's ticket and its dependants become AVAILABLE again, wherever they are in
        // the tickets source.
        releaseTickets(listOfNotNull(assignee.selectedTicket?.toData()) + assignee.dependantTickets.orEmpty().map { it.toData() })
    }

    override fun getContacts(): List<ContactEntity> = contactsSource.get().map { it.toData() }

    override fun saveContact(contact: ContactEntity) = contactsSource.add(contact.toCache())

    /**
     * The contact is changed in the stored contacts and for every assignee that had it.
     */
    override fun editContact(editedContact: ContactEntity) {
        val edited = editedContact.toCache()
        // Updates the stored contact that the in-progress assignee holds; with no assignee in
        // progress, or no contact on it, the stored contacts are left alone.
        assignSource.assigneeInProgress?.contact?.let { contactsSource.update(it, edited) }
        assignSource.updateContact(edited)
    }

    /** The assign under way replaces the held one, with no assignee being made (one left half made by an earlier sheet). */
    override fun setAssignInProgress(assignInProgress: AssignInProgressEntity) {
        assignSource.assigneeInProgress = null
        // Replaces the whole AssignData with the entity's owner ticket, dependants, operation and
        // assignees.
        assignData = AssignData(
            ownerTicket = assignInProgress.ownerTicket?.toCache(),
            ownerDependantTickets = assignInProgress.ownerDependantTickets?.map { it.toCache() },
            ownerAssignOperation = assignInProgress.assignOperation,
            assignees = assignInProgress.assignees?.map { it.toCache() }
        )
    }

    /**
     * Clears only assignSource; the tickets and contacts sources keep their data, so ticket
     * statuses are not reset here.
     */
    override fun resetAssign() = assignSource.clear()

    /**
     * Has the same effect as resetAssign.
     */
    override fun abort() = assignSource.clear()
}
