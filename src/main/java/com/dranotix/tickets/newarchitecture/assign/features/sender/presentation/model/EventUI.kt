/*
 * Hand-written Parcelable for an event and its tickets, plus a conversion to the domain Event;
 * createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class EventUI(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val tickets: List<TicketUI>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (isBulkCancelEnabled) 1 else 0)
        // The count goes first so the reader knows how many tickets follow; each ticket is written
        // inline with no marker of its own.
        parcel.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventUI> {
            override fun createFromParcel(parcel: Parcel): EventUI {
                return EventUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    MutableList(parcel.readInt()) {
                        TicketUI.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<EventUI?> = arrayOfNulls(size)
        }
    }
}

fun EventUI.toDomain() = com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event(
    id, name, isBulkCancelEnabled, tickets.map { it.toDomain() }
)
