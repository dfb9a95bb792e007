package com.dranotix.tickets.event_tickets

/**
 * The vouchers pager of an event's tickets: the presenter hands the view the vouchers to page through.
 */
interface TmxVoucherPagerContract {
    interface View {
        fun displayVouchers(vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>, currentPosition: Int)
    }

    interface Presenter {
        fun start()

        fun swapVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)
    }
}
