/*
 * Drives the barcode pager View from the model: it shows the renderable tickets at the mapped
 * start page and updates the background on page changes. Only start checks whether to show the
 * TOTP modal, and swapTickets recomputes the start page from the model's startPosition.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class TmxTicketBarcodePagerPresenter(private val model: TmxTicketBarcodePagerModel) :
    BasePresenter<TmxTicketBarcodePagerContract.View>(),
    TmxTicketBarcodePagerContract.Presenter {

    override fun start() {
        val startPosition = model.startPositionForBarcode
        view?.displayTickets(model.ticketsAvailableToRenderBarcode, startPosition)
        view?.displayBackgroundImage(model.imageUrl, model.getVipColor(startPosition))
        showTOTPModalIfNeeded()
    }

    override fun swapTickets(allTickets: List<EventTicket>, currentPosition: Int) {
        model.swapTickets(allTickets)
        val startPosition = model.startPositionForBarcode
        view?.displayTickets(model.ticketsAvailableToRenderBarcode, startPosition)
        view?.displayBackgroundImage(model.imageUrl, model.getVipColor(startPosition))
    }

    override fun pageChanged(newPosition: Int) {
        view?.displayBackgroundImage(model.imageUrl, model.getVipColor(newPosition))
    }

    override fun getCurrentTicketIndex(index: Int): Int {
        return model.getCurrentTicketPosition(index)
    }

    private fun showTOTPModalIfNeeded() {
        if (model.needShowTOTPPopup()) {
            // Saving the time and clearing the flag before showing keeps the modal from
            // reappearing on the next start until the flag is set again and 30 minutes have
            // passed.
            model.saveNtpPopupTime()
            model.clearTimeBeenChangedFlag()
            view?.showTOTPModal()
        }
    }
}
