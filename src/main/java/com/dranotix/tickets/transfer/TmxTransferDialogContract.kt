/*
 * Splits the transfer dialog into a passive view and a presenter. The view hands taps and form
 * input to the presenter's setters, and the presenter answers by telling the view which page to
 * show (seats, send-to, send-tickets) or which error to display. The last step is
 * onTransferClicked, which sendTicketsTransfer calls with the device's connectivity and the form's
 * validity.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/** The transfer dialog's screen and presenter, as they talk to each other. */
internal interface TmxTransferDialogContract {

    interface View {
        fun showSeatSelectionFragment(eventTickets: List<EventTicket?>)
        /**
         * Like showSeatSelectionFragment, but with the seats and group key chosen earlier already
         * marked.
         */
        fun showSeatSelectionFragmentWithPreselectedSeats(
            eventTickets: List<EventTicket?>,
            selectedTickets: List<EventTicket?>?,
            selectedGroupKey: String?
        )
        fun showSendToFragment()
        /**
         * Takes the contact and seats gathered so far; any of them may be null.
         */
        fun showSendTicketsFragment(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket?>?
        )
        fun showProgress(progress: Boolean)
        fun showErrorMessageToRetry()
        fun showOfflineError()
        fun showError(error: TmxTransferError?)
        fun showNeedDifferentRecipientDialog()
        fun showInvalidNumberError()
        fun showNumberParseError()
        fun dismissWithStateLoss()
    }

    interface Presenter {
        fun start()
        fun backToSeatsTapped()
        fun sendToTapped()
        fun enterRecipientTapped()
        fun setSelectedTickets(mSelectedTickets: List<EventTicket?>?)
        fun setSelectedGroupKey(groupKey: String?)
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmail(email: String)
        fun setContactPhone(phone: String)
        fun setCountryCode(countryOption: CountryOption)
        fun setNote(note: String?)
        fun resetContactDetails()
        /**
         * The connectivity and form checks arrive as arguments rather than being done here; the
         * listener may be null.
         */
        suspend fun onTransferClicked(
            isOnline: Boolean,
            isFormInputValid: Boolean,
            tmxInitiateTransferListener: TmxInitiateTransferListener?
        )
    }
}
