/*
 * Runs a ticket assignment flow by combining a local cache, a network source and a contacts
 * picker. The flow has one owner ticket with its dependant tickets, plus assignees who each have a
 * selected ticket and dependant tickets. Reads come from the cache: each list query gathers the
 * tickets already taken, drops them by id and maps the rest to domain models. Methods that change
 * server state call the remote source first and update the cache only afterwards, so an exception
 * from the network leaves the cache unchanged. Several write methods return silently when the
 * cache lacks an owner ticket, a selected assignee ticket or an in-progress contact, so the
 * matching select calls must come first.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3
import org.koin.core.annotation.Factory

/**
 * Koin creates this as a factory, with a new instance per injection. The class keeps no mutable
 * fields, so all assign state is read from and written to the injected cache.
 */
@Factory
internal class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker,
) : AssignSenderRepository {

    /**
     * Returns every cached ticket, whatever its status, including tickets already used by the
     * owner or assignees.
     */
    override suspend fun getAvailableTickets(): List<Ticket> =
        cache.getAllTickets()
            .map { it.toDomain() }

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    /**
     * Lists the choices for owner dependants: only AVAILABLE tickets, minus the chosen owner
     * ticket. If no owner ticket is cached, only the status filter narrows the list.
     */
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> {
        val ownerTicketId = cache.getOwnerTicket()?.id

        return cache.getAllTickets()
            .filter { it.status == TicketEntity.Status.AVAILABLE && it.id != ownerTicketId }
            .map { it.toDomain() }
    }

    override suspend fun unselectOwner() {
        cache.resetAssign()
    }

    /**
     * Cancels the owner assignment on the server, then frees the owner ticket and its dependants
     * locally. If no owner ticket is cached, isArchtics falls back to false for the remote call.
     */
    override suspend fun resetOwner() {
        val ownerTicket = cache.getOwnerTicket()

        remote.cancelOwnerTickets(
            ownerTicket?.isArchtics ?: false,
            cache.getEventId(),
            cache.getOwnerAssignOperation().id,
        )

        // A set drops entries that are equal as TicketEntity values, so a ticket returned by both
        // getters is released only once.
        val ticketsToRelease = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let(ticketsToRelease::add)
        cache.getOwnerDependantTickets()?.let(ticketsToRelease::addAll)

        // Release runs before resetAssign, while the owner and dependant entries can still be read
        // from the cache.
        cache.releaseTickets(ticketsToRelease.toList())
        cache.resetAssign()
    }

    /**
     * Cancels the whole assignment and frees every ticket in use: the owner ticket, the owner's
     * dependants, and each assignee's selected and dependant tickets. Tickets the server reports
     * as failed stay taken. Example: the owner has A, a dependant is B, an assignee has C, and
     * failures are [C]; A and B are released and PARTIAL_FAILURES is returned.
     */
    override suspend fun bulkCancelTickets(): BulkCancelUseCase.BulkCancelOperationStatus {
        val ownerTicket = cache.getOwnerTicket()

        val assignOperation = remote.bulkCancelTickets(
            ownerTicket?.isArchtics ?: false,
            cache.getEventId(),
            cache.getOwnerAssignOperation().id,
        )

        // A null failure list counts as empty, which gives SUCCESSFUL.
        val assignIdsFailures = assignOperation.assignIdsFailures?.toSet() ?: emptySet()

        val ticketsToRelease = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let(ticketsToRelease::add)
        cache.getOwnerDependantTickets()?.let(ticketsToRelease::addAll)
        cache.getOwnerAssignees()?.forEach { ticketsToRelease.add(it.selectedTicket) }
        cache.getOwnerAssignees()?.forEach { assignee ->
            assignee.dependantTickets?.let { ticketsToRelease.addAll(it) }
        }

        // Failure ids are matched against ticket ids. resetAssign below runs even when some
        // tickets failed.
        val ticketsWithoutFailures = ticketsToRelease.filter { it.id !in assignIdsFailures }

        cache.releaseTickets(ticketsWithoutFailures)
        cache.resetAssign()

        return if (assignIdsFailures.isNotEmpty()) {
            BulkCancelUseCase.BulkCancelOperationStatus.PARTIAL_FAILURES
        } else {
            BulkCancelUseCase.BulkCancelOperationStatus.SUCCESSFUL
        }
    }

    /**
     * Does nothing, with no remote call, when no owner ticket is cached. A null dependant list is
     * sent as null, not as an empty list.
     */
    override suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>?) {
        val ownerTicket = cache.getOwnerTicket() ?: return

        val assignOperation = remote.assignToOwner(
            ownerTicket.isArchtics,
            cache.getEventId(),
            ownerTicket.id,
            dependantTickets?.map { it.id },
        )

        // Saves the operation returned by the server together with the dependant tickets, so later
        // edit and cancel calls can read its id through getOwnerAssignOperation.
        cache.saveOwnerDependantTickets(assignOperation, dependantTickets?.map { it.toData() })
    }

    /**
     * Sends both the old and the new dependant ids to the server. Afterwards it frees the tickets
     * that were removed and saves the new dependant list with the returned operation.
     */
    override suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ) {
        val ownerTicket = cache.getOwnerTicket() ?: return

        val assignOperation = remote.editOwnerAssign(
            ownerTicket.isArchtics,
            cache.getOwnerAssignOperation().id,
            cache.getEventId(),
            ownerTicket.id,
            previousDependantTickets?.map { it.id },
            newDependantTickets?.map { it.id },
        )

        releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)
        cache.saveOwnerDependantTickets(assignOperation, newDependantTickets?.map { it.toData() })
    }

    /**
     * Frees the tickets that were in the previous list but are missing from the new one, matched
     * by id. Example: previous [1,2,3] and new [2] release 1 and 3. A null new list releases all
     * previous tickets, and a null previous list releases nothing.
     */
    private suspend fun releaseOwnerDependantTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ) {
        previousDependantTickets ?: return

        val removedTickets = previousDependantTickets
            .filter { it.id !in (newDependantTickets?.map { dt -> dt.id }?.toSet() ?: setOf()) }

        cache.releaseTickets(removedTickets.map { it.toData() })
    }

    override suspend fun selectAssigneeTicket(ticket: Ticket) {
        cache.saveAssigneeTicket(ticket.toData())
    }

    override suspend fun unselectAssigneeTicket(){
        cache.deleteAssigneeTicket()
    }

    /**
     * Excludes the owner's tickets, the in-progress assignee's tickets and saved assignees'
     * dependants. Unlike getTicketsForAssigneeDependants, saved assignees' selected tickets are
     * not excluded and no status filter applies, so those tickets stay in the result.
     */
    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        val availableTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let(availableTickets::add)
        cache.getOwnerDependantTickets()?.let(availableTickets::addAll)
        cache.getAssigneeSelectedTicket()?.let(availableTickets::add)
        cache.getAssigneeDependantTickets()?.let(availableTickets::addAll)
        cache.getOwnerAssignees()?.forEach { assignee ->
            assignee.dependantTickets?.let(availableTickets::addAll)
        }

        // Exclusion works on ids, so a cached ticket counts as taken when its id matches, whatever
        // its other fields hold.
        val ignoreIds = availableTickets.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter { !ignoreIds.contains(it.id) }
            .map { it.toDomain() }
    }

    override suspend fun getRecentContacts(): List<Contact> =
        cache.getContacts().map { it.toDomain() }

    override suspend fun selectContact(contact: Contact) {
        cache.saveAssigneeContact(contact.toData())
    }

    /**
     * Builds the choices for the in-progress assignee's dependants. It removes every ticket taken
     * by the owner, by the in-progress assignee or by any saved assignee, and keeps only AVAILABLE
     * tickets.
     */
    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        val ignoreTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let(ignoreTickets::add)
        cache.getOwnerDependantTickets()?.let(ignoreTickets::addAll)
        cache.getAssigneeSelectedTicket()?.let(ignoreTickets::add)
        cache.getAssigneeDependantTickets()?.let(ignoreTickets::addAll)
        cache.getOwnerAssignees()?.forEach { assignee ->
            ignoreTickets.add(assignee.selectedTicket)
            assignee.dependantTickets?.let(ignoreTickets::addAll)
        }

        val ignoreTicketIds = ignoreTickets.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter {
                it.status == TicketEntity.Status.AVAILABLE && it.id !in ignoreTicketIds
            }
            .map { it.toDomain() }
    }

    override suspend fun getAssigneeInProgressContact(): Contact? =
        cache.getAssigneeInProgressContact()?.toDomain()

    override suspend fun unselectContact() {
        cache.deleteAssigneeContact()
    }

    /**
     * Needs both a selected assignee ticket and an in-progress contact; without either, nothing is
     * sent.
     */
    override suspend fun confirmAssignee(dependantTickets: List<Ticket>?) {
        val assigneeTicket = cache.getAssigneeSelectedTicket()
        val assigneeInProgress = cache.getAssigneeInProgressContact()

        assigneeTicket ?: return
        assigneeInProgress ?: return

        // The contact type decides the field: MAIL sends info as email, and PHONE sends it as
        // phone. Any other type sends neither field.
        val assignOperation = remote.assignToAssignee(
            assigneeTicket.isArchtics,
            cache.getEventId(),
            email = if (assigneeInProgress.type == ContactEntity.Type.MAIL) assigneeInProgress.info else null,
            phone = if (assigneeInProgress.type == ContactEntity.Type.PHONE) assigneeInProgress.info else null,
            firstName = assigneeInProgress.firstName,
            lastName = assigneeInProgress.lastName,
            assigneeTicket.id,
            dependantTickets?.map { it.id },
        )

        cache.saveAssignee(assignOperation, dependantTickets?.map { it.toData() })
    }

    /**
     * Also requires a cached owner ticket, although only the assignee's data is sent. The existing
     * operation id is looked up by the assignee's selected ticket id.
     */
    override suspend fun editAssignee(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?,
    ) {
        val assigneeTicket = cache.getAssigneeSelectedTicket()
        val assigneeInProgress = cache.getAssigneeInProgressContact()

        assigneeTicket ?: return
        assigneeInProgress ?: return

        cache.getOwnerTicket() ?: return

        val assignOperation = remote.editAssignee(
            assigneeTicket.isArchtics,
            cache.getAssigneeAssignOperation(assigneeTicket.id).id,
            cache.getEventId(),
            email = if (assigneeInProgress.type == ContactEntity.Type.MAIL) assigneeInProgress.info else null,
            phone = if (assigneeInProgress.type == ContactEntity.Type.PHONE) assigneeInProgress.info else null,
            firstName = assigneeInProgress.firstName,
            lastName = assigneeInProgress.lastName,
            assigneeTicket.id,
            previousDependantTickets?.map { it.id },
            newDependantTickets?.map { it.id },
        )

        cache.saveAssignee(assignOperation, newDependantTickets?.map { it.toData() })
    }

    /**
     * Returns null, with no remote call, when the assignee ticket, the in-progress contact or the
     * owner ticket is missing.
     */
    override suspend fun editRecipient(
        dependantTickets: List<Ticket>?,
        sendOne: Boolean,
    ): AssignOperationEntity? {
        val assigneeTicket = cache.getAssigneeSelectedTicket()
        val assigneeInProgress = cache.getAssigneeInProgressContact()

        assigneeTicket ?: return null
        assigneeInProgress ?: return null

        cache.getOwnerTicket() ?: return null

        val assignOperation = remote.editRecipient(
            assigneeTicket.isArchtics,
            cache.getAssigneeAssignOperation(assigneeTicket.id).id,
            cache.getEventId(),
            email = if (assigneeInProgress.type == ContactEntity.Type.MAIL) assigneeInProgress.info else null,
            phone = if (assigneeInProgress.type == ContactEntity.Type.PHONE) assigneeInProgress.info else null,
            firstName = assigneeInProgress.firstName,
            lastName = assigneeInProgress.lastName,
            assigneeTicket.id,
            dependantTickets?.map { it.id },
            sendOne
        )
        val dependantTicketsNewList = dependantTickets?.map { it.toData() }

        // When sendOne is true, the cache releases the assignee's dependants against the returned
        // operation. Otherwise it saves the assignee with the given dependants.
        if (sendOne) {
            cache.releaseAssigneeDependants(assignOperation, dependantTicketsNewList)
        } else {
            cache.saveAssignee(assignOperation, dependantTicketsNewList)
        }

        return assignOperation
    }

    /**
     * Returns null, not an empty list, when the cache holds no assignees.
     */
    override suspend fun getAssignees(): List<Assignee>? =
        cache.getOwnerAssignees()?.map { it.toDomain() }

    /**
     * Cancels on the server using the operation stored for this ticket's id, and only then removes
     * the assignee from the cache.
     */
    override suspend fun deleteAssignee(ticket: Ticket) {
        remote.cancelAssigneeTickets(
            ticket.isArchtics,
            cache.getEventId(),
            cache.getAssigneeAssignOperation(ticket.id).id,
        )

        cache.deleteAssignee(ticket.toData())
    }

    /**
     * Removes the tickets taken by the owner and by each saved assignee, with no status filter.
     * Tickets held only by the in-progress assignee stay in the list.
     */
    override suspend fun getUntakenTickets(): List<Ticket> {
        val ignoreTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let(ignoreTickets::add)
        cache.getOwnerDependantTickets()?.let(ignoreTickets::addAll)
        cache.getOwnerAssignees()?.forEach {
            ignoreTickets.add(it.selectedTicket)
            it.dependantTickets?.let(ignoreTickets::addAll)
        }

        val ignoreTicketIds = ignoreTickets.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter {
                it.id !in ignoreTicketIds
            }
            .map { it.toDomain() }
    }

    /**
     * Computes the same exclusion as getUntakenTickets, so both return the same list for the same
     * cache state.
     */
    override suspend fun getTicketsForAssignee(): List<Ticket> {
        val notAvailableTickets = mutableSetOf<TicketEntity>()

        cache.getOwnerTicket()?.let(notAvailableTickets::add)
        cache.getOwnerDependantTickets()?.let(notAvailableTickets::addAll)
        cache.getOwnerAssignees()?.forEach {
            notAvailableTickets.add(it.selectedTicket)
            it.dependantTickets?.let(notAvailableTickets::addAll)
        }

        val notAvailableTicketIds = notAvailableTickets.map { it.id }.toSet()

        return cache.getAllTickets()
            .filter { it.id !in notAvailableTicketIds }
            .map { it.toDomain() }
    }

    override suspend fun getOwnerDependants(): List<Ticket>? =
        cache.getOwnerDependantTickets()?.map { it.toDomain() }

    override suspend fun getOwnerTicket(): Ticket? =
        cache.getOwnerTicket()?.toDomain()

    override suspend fun saveContact(contact: Contact) {
        cache.saveContact(contact.toData())
    }

    override suspend fun editContact(editedContact: Contact) {
        cache.editContact(editedContact.toData())
    }

    override suspend fun abortAssign() {
        cache.abort()
    }

    override suspend fun getEvent(): Event =
        cache.getEvent().toDomain()

    /**
     * A missing assignee gives a null status, which compares unequal to ACCEPTED and yields false.
     */
    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean =
        (cache.getOwnerAssignees()
            ?.firstOrNull { it.selectedTicket.id == ticket.id }
            ?.status == AssigneeEntity.Status.ACCEPTED)

    override suspend fun storeEvent(event: Event) {
        cache.storeEvent(event.toData())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.setAssignInProgress(assignInProgress.toData())
    }

    override suspend fun hasAssigneeNeverBeenSelected(): Boolean {
        val assigneeEmailInProgress = cache.getAssigneeInProgressContact()?.info ?: return true

        val assignees = cache.getOwnerAssignees() ?: return true

        return assignees.none { assignee ->
            assignee.contact?.info.equals(assigneeEmailInProgress, ignoreCase = true)
        }
    }

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails =
        contactsPicker.getContactDetails(contactUri)

    /**
     * Finds the assignee whose contact maps to a domain value equal to the given contact, and
     * returns null if none matches.
     */
    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {
        val assignee = cache.getOwnerAssignees()?.firstOrNull { it.contact?.toDomain() == contact }
            ?: return null

        val selectedDependantTickets =
            assignee.dependantTickets?.map { it.toDomain() }.orEmpty()

        val selectedTicket = assignee.selectedTicket.toDomain()

        val untakenTicketsBefore = getUntakenTickets()

        // Untaken tickets leave out this assignee's own tickets, so adding them back yields the
        // full set the assignee could pick from. Example: tickets 1-5, owner on 1, assignee
        // selected 3 and dependant 4 gives [2,5,4,3].
        val selectedTickets = untakenTicketsBefore + (selectedDependantTickets + selectedTicket)

        // Nothing changes the cache between the two getUntakenTickets calls, so both give the same
        // list.
        val untakenTicketsAfter = getUntakenTickets()

        return EditStep3(
            selectedTickets = selectedTickets,
            selectedFeatured = selectedTicket,
            selectedDependants = selectedDependantTickets,
            availableTickets = untakenTicketsAfter,
        )
    }

    /**
     * Reads the flag from the event stored in the cache through getEvent.
     */
    override suspend fun isAssignBulkCancelEnabled(): Boolean {
        return getEvent().isBulkCancelEnabled
    }
}
