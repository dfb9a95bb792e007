/*
 * Holds a category's id, name and url plus three optional city strings, and implements Parcelable
 * by hand so it can travel in an Android Parcel. writeToParcel and Creator.createFromParcel must
 * list the fields in the same order, because the strings are read back by position.
 */
package com.dranotix.discoveryapi.models.category

import android.os.Parcel
import android.os.Parcelable

data class Category(val id: String?,
                    val name: String?,
                    val url: String?,
                    val cityName: String? = null,
                    val cityImageSmall : String? = null,
                    val cityImageLarge : String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(cityName)
        dest.writeString(cityImageSmall)
        dest.writeString(cityImageLarge)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    class Creator : Parcelable.Creator<Category> {
        /**
         * Arguments are evaluated left to right, so the six reads fill id through cityImageLarge
         * in the order writeToParcel wrote them. Null strings come back as null.
         */
        override fun createFromParcel(source: Parcel) = Category(source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString())

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
