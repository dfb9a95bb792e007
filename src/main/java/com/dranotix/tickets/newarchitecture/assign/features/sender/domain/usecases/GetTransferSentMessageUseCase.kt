/*
 * Builds the toast content after an assign is sent: either a fixed updated marker, or the name and
 * contact type of the last assignee the repository lists.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

/**
 * The toast after an assign is sent: who it went to and how, or that an assign was updated.
 */
@Factory
class GetTransferSentMessageUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(isUpdate: Boolean): TransferSentMessage {
        if (isUpdate) return TransferSentMessage.UpdatedAssign
        // Last assignee in the repository's list; null when the list is null or empty, which gives
        // a null type and an empty name.
        val contact = repository.getAssignees()?.lastOrNull()?.contact
        // Example: an empty first name and last name Lee join to " Lee", and trim gives "Lee"; a
        // null part is dropped before joining.
        return TransferSentMessage.NewAssign(
            contactType = contact?.type,
            contactName = listOfNotNull(contact?.firstName, contact?.lastName).joinToString(" ").trim()
        )
    }

    sealed class TransferSentMessage {
        data class NewAssign(val contactType: Contact.Type?, val contactName: String) : TransferSentMessage()
        data object UpdatedAssign : TransferSentMessage()
    }
}
