/*
 * Holds the immutable screen state for a three-step ticket assignment flow: a stepper value, a
 * view status, a transient snack message and one nested state per step. Step 1 always exists,
 * while steps 2 and 3 default to null and are absent until something supplies them. Inside each
 * step, optional dialogs, sheets and selections are modelled as nullable objects or booleans, so a
 * non-null value or a true flag marks that element as active. The two hasScannedTickets properties
 * derive a read-only answer from each step's confirmed data rather than storing it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status as AssigneeStatus
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase

/**
 * The defaults make up the starting state: stepper OFF, Idle status, an empty Step1, no later
 * steps and a null snackMessage. snackMessage is a nullable Int, so null means no message is
 * pending.
 */
data class AssignSenderState(
  val stepper: Stepper = Stepper.OFF,
  val viewStatus: ViewStatus = ViewStatus.Idle,
  val showTransferFAQ: Boolean = false,
  val step1: Step1 = Step1(),
  val step2: Step2? = null,
  val step3: Step3? = null,
  val snackMessage: Int? = null
) {

  /**
   * Options and confirmed both default to null. Confirmed carries no data, so a non-null value is
   * itself the signal that the step was confirmed.
   */
  data class Step1(
    val eventName: String = "",
    val isCompleted: Boolean = false,
    val options: Options? = null,
    val confirmed: Confirmed? = null
  ) {
    data class Options(
      val showTransferDisabled: Boolean = false,
      val showUnableToUnassign: Boolean = false,
      val showHasAssignedTickets: Boolean = false,
      val showBulkCancelAssignSheet: Boolean = false,
      val goToTransferFlow: Boolean = false
    )

    /**
     * This is a plain class, not a data class, so equality is by identity. Two separate
     * Confirmed() instances compare unequal, and so do two Step1 copies that each hold their own
     * instance.
     */
    class Confirmed
  }

  /**
   * tickets has no default and must always be supplied. Every other property falls back to an
   * unselected or hidden value.
   */
  data class Step2(
    val isCompleted: Boolean = false,
    val tickets: List<Ticket>,
    val dependantSelection: DependantSelection? = null,
    val confirmed: Confirmed? = null,
    val showEditInProgressWarning: Boolean = false
  ) {
    /**
     * dependantTickets has no default, so each construction must state it explicitly, even when it
     * is null.
     */
    data class DependantSelection(
      val ticket: Ticket,
      val dependantTickets: List<Ticket>?,
      val preselectedTickets: List<Ticket>? = null,
      val isConfirmButtonEnabled: Boolean = true,
      val isEditOperation: Boolean = false,
      val isTicketsListVisible: Boolean = false
    )

    data class Confirmed(
      val showUnableToUnassignWarning: Boolean = false,
      val showBulkCancelAssignSheet: Boolean = false,
      val selectedTicket: Ticket,
      val dependantTickets: List<Ticket>? = null
    )

    /**
     * Null-safe calls combined with == true turn every missing link into false. With confirmed
     * null the result is false. With dependants whose isAttended values are [null, true] the
     * result is true, and a selected ticket with isAttended true is enough on its own.
     */
    val hasScannedTickets
      get() = confirmed?.dependantTickets?.any { it.isAttended == true } == true ||
              confirmed?.selectedTicket?.isAttended == true
  }

  data class Step3(
    val isCompleted: Boolean = false,
    val showNoTransferrableTicketsError: Boolean = false,
    val showTransferWarning: Boolean = false,
    val startTransferFlow: Boolean = false,
    val goToManageTickets: GoToManageTickets? = null,
    val tickets: List<Ticket>? = null,
    val assigneeSelection: AssigneeSelection? = null,
    val confirmed: Confirmed? = null,
    val showEditInProgressWarning: Boolean = false
  ) {
    data class GoToManageTickets(
      val eventId: String
    )

    /**
     * tickets pairs each ticket with its own isSelected flag. The nullable members hold a contact
     * being chosen, a contact already chosen, or an already-assigned error for a given contact.
     */
    data class AssigneeSelection(
      val tickets: List<SelectionTicket>?,
      val selectContact: SelectContact? = null,
      val contactSelected: ContactSelected? = null,
      val contactAlreadyAssignedError: ContactAlreadyAssignedError? = null
    ) {
      data class SelectionTicket(
        val ticket: Ticket,
        val isSelected: Boolean = false
      )

      data class SelectContact(
        val source: Source? = null,
        val recentContacts: List<Contact>?
      ) {

        /**
         * There are three input sources: Native, Phone and Mail. Only Phone carries country
         * selection data. Phone and Mail share a default contact and a ContactValidator error
         * type.
         */
        sealed class Source {
          data class Native(
            val showContactPicker: Boolean = false,
            val contactDetails: ContactDetails? = null
          ) : Source()

          data class Phone(
            val defaultContact: Contact? = null,
            val error: ContactValidator.ContactErrorType? = null,
            val isCountrySelectorOpened: Boolean = false,
            val defaultCountry: CountryOption? = null,
            val countryOptions: List<CountryOption>? = null
          ) : Source()

          data class Mail(
            val defaultContact: Contact? = null,
            val error: ContactValidator.ContactErrorType? = null
          ) : Source()
        }
      }

      data class ContactSelected(
        val contact: Contact,
        val preselectedTickets: List<Ticket>? = null,
        val isConfirmButtonEnabled: Boolean = true,
        val isEditOperation: Boolean = false,
        val dependantTickets: List<Ticket>? = null,
        val isTicketsListVisible: Boolean = false,
        val showConfirmContactEditDialog: ShowConfirmContactEditDialog? = null,
        val assignUpdateIncompleteDialog: AssignUpdateIncomplete? = null
      ) {
        data class ShowConfirmContactEditDialog(
          val previousContact: Contact,
          val updatedContact: Contact
        )
      }

      data class ContactAlreadyAssignedError(
        val contact: Contact
      )
    }

    /**
     * tickets is required and pairs each ticket with an optional assignee, where null means the
     * ticket has no assignee. The sent and cancelled notifications are separate fields that share
     * one type.
     */
    data class Confirmed(
      val showCancelTransferDialog: ShowCancelTransferDialog? = null,
      val tickets: List<ConfirmedTicket>,
      val transferSentNotification: TransferSentOrCancelledNotification? = null,
      val transferCancelledNotification: TransferSentOrCancelledNotification? = null
    ) {
      data class ConfirmedTicket(
        val ticket: Ticket,
        val assignee: Assignee? = null
      )

      data class Assignee(
        val contact: Contact,
        val hasScannedTickets: Boolean,
        val canEdit: Boolean,
        val selectedTicket: Ticket,
        val dependantTickets: List<Ticket>?,
        val status: AssigneeStatus = AssigneeStatus.PENDING
      )

      data class ShowCancelTransferDialog(
        val contact: Contact,
        val ticket: Ticket
      )

      /**
       * The message and the toast are independently optional, so a notification may carry either
       * one, both or neither, alongside the contact.
       */
      data class TransferSentOrCancelledNotification(
        val contact: Contact,
        val mailOrSmsMessage: MailOrSmsMessage? = null,
        val toastMessage: ToastMessage? = null
      ) {
        sealed class MailOrSmsMessage {
          data class TicketsAccepted(
            val message: GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage
          ) : MailOrSmsMessage()

          data class TicketsCancelled(
            val message: GetTicketsCancelledMessageUseCase.CancelledTicketsMessage
          ) : MailOrSmsMessage()
        }

        sealed class ToastMessage {
          data class TransferSent(
            val message: GetTransferSentMessageUseCase.TransferSentMessage
          ) : ToastMessage()

          /**
           * TransferCancelled is a singleton object with no payload, unlike TransferSent, which
           * carries a message.
           */
          object TransferCancelled : ToastMessage()
        }
      }
    }

    /**
     * The result is true if any confirmed ticket is itself attended or any assignee reports
     * scanned tickets. For example, tickets [(attended false, no assignee), (attended null,
     * assignee with hasScannedTickets true)] gives true. A null confirmed gives false.
     */
    val hasScannedTickets
      get() = confirmed?.tickets?.any { it.ticket.isAttended == true } == true ||
              confirmed?.tickets?.any {
                it.assignee?.hasScannedTickets == true
              } == true
  }

  /**
   * Loading and Idle are singletons. Error and RetryError both carry a message string but are
   * distinct types, so a when expression can tell them apart.
   */
  sealed class ViewStatus {
    data object Loading : ViewStatus()

    data class Error(val msg: String) : ViewStatus()

    data class RetryError(val msg: String) : ViewStatus()

    data object Idle : ViewStatus()
  }
}
