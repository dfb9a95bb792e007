package com.dranotix.tickets

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.io.Serializable

/**
 * What the host app gives the tickets screens: its own modules for an order, and the handling of
 * module action buttons.
 */
interface TicketsModuleDelegate {
    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?, eventOrders: EventOrders?)

    fun getCustomModulesLiveData(order: Order): LiveData<List<TicketsSDKModule>>

    /** An order of an event as the host app sees it. */
    data class Order(
        val eventId: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val tickets: List<TmxEventTicketsResponseBody.EventTicket>
    )

    data class OrderInfo(
        val orderId: String,
        val displayOrderId: String,
        val encodedOrderId: String?,
        val latLng: LatLng?
    )

    /** Venue location. */
    data class LatLng(val latitude: Double, val longitude: Double) : Parcelable, Serializable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
        }

        companion object CREATOR : Parcelable.Creator<LatLng> {
            override fun createFromParcel(parcel: Parcel): LatLng = LatLng(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
        }
    }

    /** Price code of a ticket. */
    data class PriceCode(
        @SerializedName("code") val code: String? = null,
        @SerializedName("description") val description: String? = null
    ) : Serializable
}
