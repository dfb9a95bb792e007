/*
 * Makes a classification of five optional items and an optional primary flag passable as an
 * Android Parcelable. writeToParcel writes each field in a fixed order, and each field is preceded
 * by an int flag that is 0 for null and 1 for present. The Parcel constructor reads the fields
 * back in that same order, so both must change together. Items are written by
 * DiscoveryClassificationItem's writeToParcel and read by its CREATOR.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

data class DiscoveryClassification(
    val segment: DiscoveryClassificationItem?,
    val genre: DiscoveryClassificationItem?,
    val subGenre: DiscoveryClassificationItem?,
    val type: DiscoveryClassificationItem?,
    val subType: DiscoveryClassificationItem?,
    val isPrimary: Boolean?
) : Parcelable {
    /**
     * Each readInt consumes a presence flag. When the flag is 1, the item's CREATOR reads the item
     * that follows it, and the last line reads a second int as the Boolean.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            if (segment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                segment.writeToParcel(this, flags)
            }

            if (genre == null) {
                writeInt(0)
            } else {
                writeInt(1)
                genre.writeToParcel(this, flags)
            }

            if (subGenre == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subGenre.writeToParcel(this, flags)
            }

            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }

            if (subType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subType.writeToParcel(this, flags)
            }

            if (isPrimary == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present flag takes two ints: 1 then 1 for true, or 1 then 0 for false.
                writeInt(if (isPrimary) 1 else 0)
            }

            // Gives the with block a Unit result, which matches writeToParcel's return type.
            Unit
        }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up when it unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryClassification> =
            object : Parcelable.Creator<DiscoveryClassification> {
                override fun createFromParcel(source: Parcel): DiscoveryClassification =
                    DiscoveryClassification(source)

                override fun newArray(size: Int) = arrayOfNulls<DiscoveryClassification>(size)
            }
    }
}
