/*
 * Holds the assignment data and the assignee being edited in memory, shared as a Koin singleton.
 * When a contact is edited, updateContact changes it in both places, and clear resets both.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import org.koin.core.annotation.Single

@Single
internal class AssignSource {
    var assignData = AssignData()
    var assigneeInProgress: AssigneeCache? = null

    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }

    fun updateContact(editedContact: ContactCache) {
        // Matching compares each assignee's contact with the edited assignee's contact by
        // equality. A null assignees list stays null.
        val assignees = assignData.assignees?.map { assignee ->
            if (assignee.contact == assigneeInProgress?.contact) assignee.copy(contact = editedContact)
            else assignee
        }
        assignData = assignData.copy(assignees = assignees)
        assigneeInProgress = assigneeInProgress?.copy(contact = editedContact)
    }
}
