package com.dranotix.tickets.resale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A price in a resale posting policy: the amount and its currency, as the server sends them.
 */
data class ResalePostingPrice(
    @field:SerializedName("amount") val mAmount: Double?,
    @field:SerializedName("currency") val mCurrency: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A missing amount is written as a 0 flag; createFromParcel reads the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (mAmount != null) 1 else 0)
        mAmount?.let { dest.writeDouble(it) }
        dest.writeString(mCurrency)
    }

    companion object CREATOR : Parcelable.Creator<ResalePostingPrice> {
        override fun createFromParcel(parcel: Parcel): ResalePostingPrice =
            ResalePostingPrice(if (parcel.readInt() != 0) parcel.readDouble() else null, parcel.readString())

        override fun newArray(size: Int): Array<ResalePostingPrice?> = arrayOfNulls(size)
    }
}
