package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

/**
 * Shows the vouchers of the model's tickets, from the first page at start and at the page kept when the
 * tickets are updated.
 */
class TmxVoucherPagerPresenter(private val model: TmxVoucherModel) :
    BasePresenter<TmxVoucherPagerContract.View>(), TmxVoucherPagerContract.Presenter {

    override fun start() {
        view?.displayVouchers(model.vouchers, 0)
    }

    override fun swapVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int) {
        model.createVouchers(tickets)
        view?.displayVouchers(model.vouchers, currentPosition)
    }
}
