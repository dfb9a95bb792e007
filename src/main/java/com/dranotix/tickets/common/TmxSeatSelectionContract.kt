/*
 * Defines the presenter and view sides of a seat selection screen. The presenter receives the
 * tickets, the ticket operation, any saved group key and selection, and each group click. The view
 * shows grouped seats with an optional seating message, a title, the current selection, a bulk
 * transfer banner, and a warning or error dialog.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

interface TmxSeatSelectionContract {
    interface Presenter {
        fun start(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
                  ticketOperation: TmxSpecificSeatSelectionView.TicketOperation?,
                  savedGroupKey: String?,
                  savedSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
                  isBulkTransferEnabled: Boolean?)

        fun onSeatGroupSelected(
                clickedGroupKey: String,
                clickedTicket: TmxEventTicketsResponseBody.EventTicket,
                isCalledByUser: Boolean,
                currentSelectedGroupKey: String?,
                currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?)
    }

    interface View {
        fun showSeats(hashMap: Map<String, List<TmxEventTicketsResponseBody.EventTicket>>,
                      seatingMessage: String?)

        fun showTitle(titleRes: Int)

        fun selectSeats(selectedGroupKey: String?,
                        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?)

        fun showBulkTransferBanner()

        /**
         * Carries the same group key, ticket and current selection that
         * Presenter.onSeatGroupSelected receives, apart from isCalledByUser.
         */
        fun showDialogDifferentGroupsWarning(groupKey: String,
                                             ticket: TmxEventTicketsResponseBody.EventTicket,
                                             currentSelectedGroupKey: String?,
                                             currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?)

        fun showDialogContiguousSeatsError()
    }
}
