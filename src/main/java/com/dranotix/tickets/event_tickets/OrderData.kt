/*
 * Bundles an optional Order with its event tickets, turns it into the delegate's OrderInfo, and
 * lets it cross Android Parcels. The parcel layout is a presence int for the order, then the
 * Order's own fields, then a ticket count, then each ticket as a Serializable. createFromParcel
 * reads these back in exactly that order.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

data class OrderData(
    val order: Order?,
    val tickets: List<EventTicket>
): Parcelable {

    /**
     * A missing order gives empty strings for orderId and displayOrderId, while encodedOrderId and
     * latLng stay null.
     */
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo = TicketsModuleDelegate.OrderInfo(orderId = order?.orderId ?: "",
        displayOrderId = order?.displayOrderId ?: "",
        encodedOrderId = order?.encodedOrderId,
        latLng = order?.latLng)

    fun toPresenceTickets(): List<EventTicket> {
        // Returns a new list built from each ticket's copy(), not the stored ticket objects.
        return tickets.map { it.copy() }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The 0/1 flag tells the reader whether Order fields follow, so it must be written
            // before them.
            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                order.writeToParcel(this, flags)
            }
            // The count goes first so the reader knows how many readSerializable calls to make.
            writeInt(tickets.size)
            for (ticket in tickets) {
                writeSerializable(ticket)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            // Reads must mirror writeToParcel: flag, then Order fields only when the flag is
            // non-zero, then count, then tickets.
            return OrderData(order = if (parcel.readInt() == 0) null else Order.createFromParcel(parcel),
                tickets = mutableListOf<EventTicket>().apply {
                    // The range end is evaluated once, so the count is read a single time before
                    // any ticket is read.
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readSerializable() as EventTicket)
                    }
                })
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
