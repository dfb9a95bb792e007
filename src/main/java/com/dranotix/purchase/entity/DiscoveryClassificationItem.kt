package com.dranotix.purchase.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Classification Item data class holds Classification Item information obtained from discovery service
 *
 * @property classificationId the Classification Item's id.
 * @property name the Classification Item's name.
 */
data class DiscoveryClassificationItem(
    val classificationId: String?,
    val name: String?
) : Parcelable {
    /**
     * No presence flags are written here because writeString and readString carry null themselves.
     * The two strings must be read back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classificationId)
        dest.writeString(name)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads classificationId then name, matching the order in which writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<DiscoveryClassificationItem> {
        override fun createFromParcel(parcel: Parcel): DiscoveryClassificationItem {
            val classificationId = parcel.readString()
            val name = parcel.readString()
            return DiscoveryClassificationItem(classificationId, name)
        }
        override fun newArray(size: Int): Array<DiscoveryClassificationItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryClassificationItem> = Creator()
    }
}
