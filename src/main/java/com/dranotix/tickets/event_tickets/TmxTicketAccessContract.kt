/*
 * Model-view-presenter contract for the ticket access screen. The presenter takes events from the
 * screen (start, paging, back, help, new ticket data, background changes) and answers by calling
 * display and refresh methods on the View. The View only renders what it is given, and the
 * presenter decides which tickets, positions, titles and colours it shows.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

interface TmxTicketAccessContract {
    interface View {
        fun displayVoucherTab(hasVoucher: Boolean)
        fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        /**
         * availableTickets may be null, and ticketPosition is an index into that list, not into
         * the full ticket list.
         */
        fun displayTickets(
            availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
            ticketPosition: Int
        )

        /**
         * Used instead of displayTickets when the screen should show tabs; each entry of tabTitles
         * names one tab.
         */
        fun displayTicketsWithAddedValue(
            tabTitles: List<String>,
            availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            ticketPosition: Int
        )

        fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        /**
         * The presenter passes an index into the full, unfiltered ticket list here, or -1 when
         * none matches.
         */
        fun handleBackPressed(currentPosition: Int)
        fun displayEventTitle(eventName: String?, eventDate: String?, eventVenue: String?)
        fun updateEventTitle(eventName: String?)
        fun displayBackgroundImage(imageUrl: String)
        fun displayVipColor(vipColor: Int)
        fun displayPageNavigation(display: Boolean)
        fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject)
        fun setTicketsBrandingColor()
    }

    interface Presenter {
        fun start(context: Context)
        fun updateTicketPosition(currentItem: Int)
        fun onBackPressed(currentPosition: Int)
        fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        /**
         * A non-null vipColor wins over imageUrl, as the presenter handles it.
         */
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int?)
        fun onHelpPressed()
        fun onPageChanged()
        fun checkVoucher()
        fun checkIfAlertMessageRequested(context: Context)
        fun setTicketsBrandingColor(context: Context)
    }
}
