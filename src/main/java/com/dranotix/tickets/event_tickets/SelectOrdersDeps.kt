package com.dranotix.tickets.event_tickets

import android.content.Context

/**
 * Hands the order selector the orders that newInstance saved, so the dialog reads them again when it is
 * (re)created.
 */
internal class SelectOrdersDeps(context: Context) {
    val repository: Repository = Repository

    object Repository {
        var orders: List<OrderData> = emptyList()
            private set

        fun saveOrders(orders: List<OrderData>) {
            this.orders = orders
        }
    }
}
