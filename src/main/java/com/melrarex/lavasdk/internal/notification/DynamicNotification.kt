/*
 * Wraps a notification id and optional MetaData, built from a raw API model and passed between
 * Android components as a Parcelable. fromRaw forwards the lookup map to MetaData.fromRaw.
 * writeToParcel writes the id, then a 0/1 presence flag, then the MetaData only when it is
 * present, and CREATOR reads these back in that order.
 */
package com.melrarex.lavasdk.internal.notification

import android.os.Parcel
import android.os.Parcelable
import com.melrarex.lavasdk.internal.ApiModels
import kotlin.jvm.JvmField

data class DynamicNotification(
    val id: String,
    val metaData: MetaData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicNotification> {
            override fun createFromParcel(parcel: Parcel): DynamicNotification {
                val id = parcel.readString()!!
                val metaData = if (parcel.readInt() == 0) null else MetaData.CREATOR.createFromParcel(parcel)
                return DynamicNotification(id, metaData)
            }

            override fun newArray(size: Int): Array<DynamicNotification?> = arrayOfNulls(size)
        }

        internal fun fromRaw(d: ApiModels.DynamicNotificationRaw?, m: Map<String, String>): DynamicNotification? {
            if (d == null) return null
            // A raw model without an id yields an empty id rather than null, because the property
            // is non-null and createFromParcel reads it with !!.
            val id = d.id ?: ""
            val meta = MetaData.fromRaw(d.meta_data, m)
            return DynamicNotification(id, meta)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        val metaDataVal = metaData
        if (metaDataVal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metaDataVal.writeToParcel(parcel, flags)
        }
    }
}
