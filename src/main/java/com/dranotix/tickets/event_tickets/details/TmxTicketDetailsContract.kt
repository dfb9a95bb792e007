/*
 * Pairs a view that sends screen-shown analytics with a presenter exposing start and column count.
 */
package com.dranotix.tickets.event_tickets.details

interface TmxTicketDetailsContract {

    interface View {
        fun sendTicketDetailsScreenShownAnalytics(eventId: String)
    }

    interface Presenter {
        fun start()
        fun getColumnCount(): Int
    }
}
