/*
 * Holds an order's identifiers and optional location as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the four strings in the same order. After the strings, an
 * int of 1 or 0 marks whether LatLng data follows.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?
) : Parcelable {
    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(orderId)
            writeString(displayOrderId)
            writeString(encodedOrderId)
            writeString(legacyOrderId)
            // The presence flag tells the reader whether to parse LatLng data next.
            if (latLng != null) {
                writeInt(1) // not null
                latLng.writeToParcel(dest, flags)
            } else {
                writeInt(0) // null
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                orderId = parcel.readString(),
                displayOrderId = parcel.readString(),
                encodedOrderId = parcel.readString(),
                legacyOrderId = parcel.readString(),
                latLng = if (parcel.readInt() == 0) null else TicketsModuleDelegate.LatLng.CREATOR.createFromParcel(parcel)

            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
