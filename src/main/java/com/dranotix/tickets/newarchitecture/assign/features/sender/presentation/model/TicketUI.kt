/*
 * Parcelable ticket for the assign screens; status and isAttended are var, so a ticket can be
 * changed in place after it is built or read from a parcel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class TicketUI(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean
) : Parcelable {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Enums are stored by constant name, so renaming a Status constant makes valueOf throw
        // IllegalArgumentException on parcels that still hold the old name.
        parcel.writeString(transferStatus.name)
        parcel.writeString(status.name)
        // isAttended is written even when it holds its default, since the reader always expects
        // six fields in this order.
        parcel.writeInt(if (isAttended) 1 else 0)
        parcel.writeInt(if (isArchtics) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketUI> {
            override fun createFromParcel(parcel: Parcel): TicketUI {
                return TicketUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Status.valueOf(parcel.readString()!!),
                    Status.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TicketUI?> = arrayOfNulls(size)
        }
    }
}
