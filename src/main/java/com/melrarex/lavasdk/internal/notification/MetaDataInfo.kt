/*
 * Pairs an optional id with an optional version and parcels them. The id is written as a nullable
 * string and the version as a presence flag followed by its value, and CREATOR reads them back in
 * exactly that order.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable

data class MetaDataInfo(
        val id: String? = null,
        val version: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaDataInfo> {
            override fun createFromParcel(parcel: Parcel) = MetaDataInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
            )
            override fun newArray(i: Int) = arrayOfNulls<MetaDataInfo>(i)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Presence flag first, then the value
        if (version == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }
}
