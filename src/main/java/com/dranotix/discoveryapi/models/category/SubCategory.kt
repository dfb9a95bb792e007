/*
 * Holds a subcategory's url, name and id and implements Parcelable by hand. writeToParcel writes
 * the three strings as url, name, id, and Creator.createFromParcel reads them back by position in
 * that same order.
 */
package com.dranotix.discoveryapi.models.category

import android.os.Parcel
import android.os.Parcelable

data class SubCategory(val url: String?,
                       val name: String?,
                       val id: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SubCategory> = Creator()
    }

    class Creator : Parcelable.Creator<SubCategory> {
        /**
         * Reordering the constructor parameters without changing both methods would silently swap
         * the fields.
         */
        override fun createFromParcel(source: Parcel) = SubCategory(source.readString(),
                source.readString(),
                source.readString())

        override fun newArray(size: Int): Array<SubCategory?> {
            return arrayOfNulls(size)
        }
    }
}
