/*
 * Defines the contract between the barcode pager screen and its presenter: the presenter pushes
 * tickets, the start page and the background to the View, and the View reports page changes back.
 */
package com.dranotix.tickets.event_tickets

interface TmxTicketBarcodePagerContract {
    interface View {

        fun displayBackgroundImage(imageUrl: String?, vipColor: Int?)

        fun showTOTPModal()

        fun getCurrentPagerIndexPosition(): Int

        fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)
    }

    interface Presenter {

        fun start()

        fun swapTickets(allTickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)

        fun pageChanged(newPosition: Int)

        fun getCurrentTicketIndex(index: Int): Int
    }

    interface BackgroundChangeListener {

        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?, pageNumber: Int)
    }
}
