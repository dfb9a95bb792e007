/*
 * Flattens the added-value vouchers of a list of tickets into a single list, which is rebuilt on
 * construction and on every createVouchers call.
 */
package com.dranotix.tickets.event_tickets

class TmxVoucherModel(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {

    private val mutableVouchers = ArrayList<TmxEventTicketsResponseBody.EventTicket.AddedValue>()
    /**
     * Returns the backing list itself, so readers see the contents of later rebuilds.
     */
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue> get() = mutableVouchers

    init {
        createVouchers(tickets)
    }

    /**
     * Tickets whose addedValues are null or empty add nothing; for example, [null, [], [a, b]]
     * gives [a, b].
     */
    fun createVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        mutableVouchers.clear()
        mutableVouchers.addAll(
            tickets
                .mapNotNull { ticket -> ticket.addedValues }
                .filter { addedValues -> addedValues.isNotEmpty() }
                .flatten()
        )
    }

}
