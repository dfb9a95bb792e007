/*
 * Drives the seat selection view: start shows the title, the grouped seats and an initial
 * selection, and onSeatGroupSelected sends each tap through the model. View calls are skipped
 * while no view is attached, and the model's preselection wins over saved state.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class TmxSeatSelectionPresenter(
        private val mModel: TmxSeatSelectionModel
) : BasePresenter<TmxSeatSelectionContract.View>(), TmxSeatSelectionContract.Presenter {

    override fun start(eventTickets: List<EventTicket>?,
                       ticketOperation: TmxSpecificSeatSelectionView.TicketOperation?,
                       savedGroupKey: String?,
                       savedSelectedTickets: List<EventTicket>?,
                       isBulkTransferEnabled: Boolean?) {
        // Without an operation nothing is shown, not even the title.
        if (ticketOperation == null) {
            return
        }
        view?.let {
            it.showTitle(mModel.getTitle(ticketOperation))
        }
        // Null tickets stop here, after the title has been shown.
        val eventTicketsModified = eventTickets ?: return
        val seatsModel = mModel.createTicketMap(eventTicketsModified, ticketOperation)
        view?.let {
            it.showSeats(seatsModel.ticketMap, mModel.getSeatingMessage(ticketOperation))
        }
        // A model preselection overrides the saved key and tickets; otherwise the saved values,
        // possibly null, are restored.
        val selectedGroupKey = if (seatsModel.selectedGroupKey.isNullOrEmpty()) {
            savedGroupKey
        } else {
            seatsModel.selectedGroupKey
        }
        val selectedTickets = seatsModel.selectedTickets ?: savedSelectedTickets
        view?.let {
            it.selectSeats(selectedGroupKey, selectedTickets)
        }

        // Only an explicit true shows the banner; null counts as disabled.
        if (isBulkTransferEnabled == true) {
            view?.let {
                it.showBulkTransferBanner()
            }
        }
    }

    override fun onSeatGroupSelected(clickedGroupKey: String,
                                     clickedTicket: EventTicket,
                                     isCalledByUser: Boolean,
                                     currentSelectedGroupKey: String?,
                                     currentSelectedTickets: List<EventTicket>?) {
        // With no view attached, the model is not consulted and the tap is dropped.
        view?.let {
            val areSelectedSeats = mModel.selectSeats(clickedGroupKey,
                    clickedTicket,
                    isCalledByUser,
                    currentSelectedGroupKey,
                    currentSelectedTickets)
            // A false result means a different group was tapped, so the view is asked to confirm
            // instead of changing the selection.
            if (areSelectedSeats.shouldShowSelectedSeats) {
                it.selectSeats(areSelectedSeats.groupKey, areSelectedSeats.selectedTickets)
            } else {
                it.showDialogDifferentGroupsWarning(clickedGroupKey,
                        clickedTicket,
                        currentSelectedGroupKey,
                        currentSelectedTickets)
            }
        }
    }

}
