/*
 * Defines every action the assign sheet can send to AssignSenderViewModel.onEvent, nested by step
 * and then by the sub-state the action belongs to, so that one when in the view model can match
 * either a whole branch or a single leaf. Data classes carry what the handler needs, such as the
 * ticket, the contact or a picked content URI; objects are bare signals. The view model matches
 * some leaves before their parent branch, so a new event added under OnAttending lands in that
 * branch's catch-all unless a case is placed above it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

/**
 * Everything the assign screen can ask of its view model, grouped by step: whether the member
 * attends (step 1), the member's own tickets (step 2), and the people the other tickets go to
 * (step 3).
 */
sealed class AssignSenderEvents {
    /**
     * Stores the event, rebuilds the state from scratch and reloads the steps from the repository.
     */
    data class NewAssign(val event: Event) : AssignSenderEvents()
    /**
     * Loads the given assign in progress into the repository, then does the same start as
     * NewAssign, so the reloaded steps come after it is set.
     */
    data class EditAssign(val event: Event, val assignInProgress: AssignInProgress) : AssignSenderEvents()
    /**
     * Gives step 1 a fresh Options and clears step 3's startTransferFlow and goToManageTickets;
     * step 3 stays null if it was null.
     */
    data object OnResetNavigations : AssignSenderEvents()

    sealed class OnAttending : AssignSenderEvents() {
        /**
         * Moves to STEP_2, closes step 1 with a Confirmed, and replaces step 2 with a fresh one
         * holding every ticket.
         */
        data object Yes : OnAttending()
        /**
         * The status from CanLaunchTransferFlowFromStep1UseCase sets at most one Options flag:
         * ENABLED opens the transfer, and each other listed status shows its warning or the bulk
         * cancel sheet.
         */
        data object No : OnAttending()
        /**
         * Cancels on the server only when step 2 has a confirmed seat; otherwise it just unselects
         * the owner ticket and reloads.
         */
        data object Reset : OnAttending()
        /**
         * Runs BulkCancelUseCase through the same handler as the step 2 BulkCancel.
         */
        data object BulkCancel : OnAttending()
        /**
         * This and the three dismissals below fall to the OnAttending catch-all, which replaces
         * step 1's options with a fresh Options().
         */
        data object DismissBulkCancelSheet : OnAttending()
        data object DismissHasTicketsAssignedWarning : OnAttending()
        data object DismissTransferDisabledWarning : OnAttending()
        data object DismissUnableToUnassignWarning : OnAttending()
    }

    sealed class OnOwner : AssignSenderEvents() {
        sealed class SelectTicket : OnOwner() {
            /**
             * Selects this ticket as the member's own and opens the dependant picker with the
             * tickets returned for the owner's dependants.
             */
            data class Click(val ticket: Ticket) : SelectTicket()
        }

        sealed class TicketSelected : OnOwner() {
            /**
             * tickets is passed to ConfirmOwnerTicketsUseCase, and its result flow drives loading,
             * error or a reload.
             */
            data class Confirm(val parentTicket: Ticket, val tickets: List<Ticket>) : TicketSelected()
            /**
             * Sent as the pair prevTickets to newTickets to EditOwnerTicketsUseCase; prevTickets
             * may be null.
             */
            data class Edit(val parentTicket: Ticket, val prevTickets: List<Ticket>?, val newTickets: List<Ticket>) : TicketSelected()
            data class SelectedDependantTicketsChanged(val selectedTickets: List<Ticket>) : TicketSelected()
            data class SwitchTicketsVisibility(val visible: Boolean) : TicketSelected()
            /**
             * Unselects the owner ticket and closes the dependant picker, leaving the rest of step
             * 2 as it was.
             */
            data object Cancel : TicketSelected()
        }

        sealed class TicketConfirmed : OnOwner() {
            data class Edit(val ticket: Ticket) : TicketConfirmed()
            /**
             * Unlike OnAttending.Reset, it does not check step2.confirmed first and always runs
             * the reset use case.
             */
            data object Reset : TicketConfirmed()
            data object BulkCancel : TicketConfirmed()
            data object DismissBulkCancelSheet : TicketConfirmed()
            data object DismissUnassignTicketWarning : TicketConfirmed()
            data object OnDismissEditInProgressWarning : TicketConfirmed()
        }
    }

    sealed class OnAssignee : AssignSenderEvents() {
        data object RequestStartTransfer : OnAssignee()
        data object DismissNoTicketsAvailableForTransferWarning : OnAssignee()
        data object DismissNoTransferrableTicketsError : OnAssignee()

        sealed class SelectTicket : OnAssignee() {
            /**
             * Selects the ticket for a new assignee and opens the selection with this ticket
             * ticked first, the assignee-dependant tickets unticked after it, and the recent
             * contacts.
             */
            data class Assign(val ticket: Ticket) : SelectTicket()
        }

        sealed class TicketSelected : OnAssignee() {
            sealed class SelectContact : TicketSelected() {
                sealed class AddFromMyContacts : SelectContact() {
                    /**
                     * uri identifies the picked device contact; its details are read and shown as
                     * a Native source.
                     */
                    data class RequestContactDetails(val uri: Uri) : AddFromMyContacts()
                    /**
                     * Handled as EnterManually.Confirm with the same contact, so it goes through
                     * the same validation and branches.
                     */
                    data class SelectContact(val contact: Contact) : AddFromMyContacts()
                    /**
                     * Clears the contact source.
                     */
                    data object Dismiss : AddFromMyContacts()
                    /**
                     * Sets a Native source with showContactPicker on.
                     */
                    data object Open : AddFromMyContacts()
                }

                sealed class EnterManually : SelectContact() {
                    /**
                     * Shows an empty Mail source.
                     */
                    data object UseMail : EnterManually()
                    data class UsePhone(val country: String?) : EnterManually()
                    data class OpenCountrySelector(val defaultCountry: CountryOption?) : EnterManually()
                    data class SelectCountryOption(val country: CountryOption) : EnterManually()
                    data object DismissCountrySelector : EnterManually()
                    /**
                     * Validated by ContactValidator; a valid contact creates a new assignee, edits
                     * the one being edited, or first asks when that assignee holds preselected
                     * tickets. An invalid contact changes nothing.
                     */
                    data class Confirm(val contact: Contact) : EnterManually()
                    /**
                     * Unselects the contact and the assignee ticket, then closes the whole
                     * selection.
                     */
                    data object Cancel : EnterManually()

                    /**
                     * sendOne: the edited assignee keeps only the selected ticket and the
                     * preselected ones are released (as the repository's editRecipient takes it).
                     */
                    data class EditContact(
                        val contact: Contact,
                        val preselectedTickets: List<Ticket>?,
                        val sendOne: Boolean
                    ) : EnterManually()

                    sealed class AssignUpdateIncomplete : EnterManually() {
                        data object GoBack : AssignUpdateIncomplete()
                        data object Edit : AssignUpdateIncomplete()
                        data object CloseEdit : AssignUpdateIncomplete()
                    }
                }
            }

            sealed class ContactSelected : TicketSelected() {
                /**
                 * Reopens manual entry prefilled with this contact: a Phone source for phone
                 * contacts, Mail for any other type.
                 */
                data class Edit(val contact: Contact) : ContactSelected()
                data object NotificationSent : ContactSelected()
                data object MessageComposerClosed : ContactSelected()
                data object MessageComposerClosedForTransferCancelled : ContactSelected()
                data object TransferCancelledNotified : ContactSelected()
                /**
                 * Hides only the confirm dialog; contactSelected keeps its edit flag and
                 * preselected tickets.
                 */
                data object DismissConfirmContactEditDialog : ContactSelected()
                data object DismissUnableToAssignSeatWarning : ContactSelected()
            }
        }

        sealed class Confirmed : OnAssignee() {
            /**
             * Loads the assignee's edit data by contact; nothing happens when the repository
             * returns none for it.
             */
            data class Edit(val contact: Contact) : Confirmed()
            /**
             * Only ticket is handed to DeleteAssigneeUseCase, whose result flow drives loading,
             * error or a reload.
             */
            data class Delete(val contact: Contact, val ticket: Ticket) : Confirmed()
            data object OnDismissEditInProgressWarning : Confirmed()

            sealed class CancelTransferDialog : Confirmed() {
                data class Confirm(val contact: Contact, val ticket: Ticket) : CancelTransferDialog()
                data object Dismiss : CancelTransferDialog()
            }
        }
    }
}
