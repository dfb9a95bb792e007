/*
 * Drives a ticket-transfer dialog: it moves the view between the seat selection, send-to and
 * recipient screens, stores the user's choices in the model, and runs the transfer request.
 * onTransferClicked checks connectivity, the recipient and input validity, then calls
 * model.initiateTransfer with mInitiateTransferListener and parses the returned string as an
 * InitiateTransferPostBody to tell the caller the transfer has started. The network callback then
 * finishes at once for HOST and MICROFLEX, or first fetches transfer details for ARCHTICS. Both
 * paths end in notifyTransferCompleted. The listener given to onTransferClicked is kept in a field
 * so these later callbacks can reach it.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.NumberInvalidException

internal class TmxTransferDialogPresenter(model: TmxTransferDialogModel) :
    BasePresenter<TmxTransferDialogContract.View>(),
    TmxTransferDialogContract.Presenter {
    private val model: TmxTransferDialogModel
    private var listener: TmxInitiateTransferListener? = null

    init {
        this.model = model
    }

    override fun start() {
        // orEmpty means a null ticket list opens an empty selection instead of passing null to the
        // view.
        view?.showSeatSelectionFragment(model.eventTickets.orEmpty())
    }

    override fun backToSeatsTapped() {
        // Passes the earlier selection and group back, so going back keeps the user's choices.
        view?.showSeatSelectionFragmentWithPreselectedSeats(
            model.eventTickets.orEmpty(),
            model.selectedTickets,
            model.selectedGroupKey
        )
    }

    override fun sendToTapped() {
        view?.showSendToFragment()
    }

    override fun enterRecipientTapped() {
        view?.showSendTicketsFragment(
            model.contactFirstName,
            model.contactLastName,
            model.getContactEmail(),
            model.getContactPhone(),
            model.selectedTickets
        )
    }

    override fun setSelectedTickets(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket?>?) {
        // Null entries are dropped, while a null list stays null.
        model.selectedTickets = mSelectedTickets?.filterNotNull()
    }

    override fun setSelectedGroupKey(groupKey: String?) {
        model.selectedGroupKey = groupKey
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        model.setContactName(firstName, lastName)
    }

    override fun setContactEmail(email: String) {
        model.setContactEmail(email)
    }

    override fun setContactPhone(phone: String) {
        model.setContactPhone(phone)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        model.setCountryCode(countryOption)
    }

    override fun setNote(note: String?) {
        model.note = note
    }

    override fun resetContactDetails() {
        model.resetContactDetails()
    }


    override suspend fun onTransferClicked(
        isOnline: Boolean,
        isFormInputValid: Boolean,
        tmxInitiateTransferListener: TmxInitiateTransferListener?
    ) {
        // Stored before any check, so even an offline attempt replaces an earlier listener.
        this.listener = tmxInitiateTransferListener

        if (!isOnline) {
            view?.showOfflineError()
            return
        }

        // For HOST events, sending to the sender is rejected before form validity is looked at.
        if (model.getSource() == EventSource.HOST && model.isRecipientEqualSender()) {
            view?.showNeedDifferentRecipientDialog()
        } else if (!isFormInputValid || !model.validPhoneNumber) {
            if (!model.validPhoneNumber) view?.showInvalidNumberError()
        } else {
            view?.showProgress(true)
            var response: String? = null
            try {
                // If either exception is caught, response stays null, so the retry message below
                // also appears after the specific error.
                response = model.initiateTransfer(mInitiateTransferListener)
            } catch (e: NumberInvalidException) {
                view?.showInvalidNumberError()
            } catch (e: NumberFormatException) {
                view?.showNumberParseError()
            }

            val gson = Gson()
            // Gson returns null for null input, so data is null whenever response is.
            val data =
                gson.fromJson(response, InitiateTransferPostBody::class.java)

            // Progress stays visible on success until a network callback hides it.
            if (response != null && data != null) {
                if (listener != null) {
                    listener?.onTransferInitiateStarted(data)
                }
            } else {
                view?.showProgress(false)
                view?.showErrorMessageToRetry()
            }
        }
    }

    /**
     * The tickets are cleared only after the listener has received them, and then the dialog
     * closes.
     */
    private fun notifyTransferCompleted() {
        view?.showProgress(false)
        if (listener != null) {
            listener?.onTransferInitiateResponse(
                model.transferringTickets,
                model.transferInitiateResponseBody
            )
        }
        model.clearTransferringTickets()
        view?.dismissWithStateLoss()

    }

    private val mInitiateTransferListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
        override fun onError(statusCode: Int, error: String?) {
            Log.e("TmxTransferDialogModel", "Transfer failed:$error")
            view?.showProgress(false)
            view?.showErrorMessageToRetry()
            // The model turns the status code and error text into the message shown.
            view?.showError(model.handleTransferErrorResponse(statusCode, error))
        }

        override fun onResponse(response: String?) {
            model.handleTransferResponse(response)

            // ARCHTICS returns early to wait for details; third-party sources, SPORTXR and null
            // run no completion step.
            if (model.getSource() != null) {
                when (model.getSource()) {
                    EventSource.HOST -> notifyTransferCompleted()
                    EventSource.ARCHTICS -> {
                        model.getTransferDetailsArchtics(transferDetailsListener)
                        return
                    }

                    EventSource.MICROFLEX -> notifyTransferCompleted()
                    EventSource.THIRD_PARTY, null,
                    EventSource.THIRD_PARTY_AGENT,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.SPORTXR -> {
                    }
                }
            }
        }
    }

    /**
     * Completion runs whether the details arrive or fail; a null response skips processing but
     * still completes.
     */
    private val transferDetailsListener: TmxNetworkRequestListener =
        object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                if (response != null) {
                    model.processTransferDetailsResponse(response)
                }
                notifyTransferCompleted()
            }

            override fun onError(statusCode: Int, error: String?) {
                notifyTransferCompleted()
            }
        }
}
