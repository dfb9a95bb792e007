package com.dranotix.purchase.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Classification data class holds Classification information obtained from discovery service
 *
 * @property segment the segement object associated wit the event.
 * @property genre the genre object associated wit the event.
 * @property subGenre the subGenre object associated wit the event.
 * @property type the type object associated wit the event.
 * @property subType the subType object associated wit the event.
 * @property isPrimary is this data set is primary..
 */
data class DiscoveryClassification(
    val segment: DiscoveryClassificationItem?,
    val genre: DiscoveryClassificationItem?,
    val subGenre: DiscoveryClassificationItem?,
    val type: DiscoveryClassificationItem?,
    val subType: DiscoveryClassificationItem?,
    val isPrimary: Boolean?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nested item is preceded by a presence int so that a null item writes nothing
        // further. The reader checks this int before calling DiscoveryClassificationItem's
        // creator.
        if (segment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            segment.writeToParcel(dest, flags)
        }
        if (genre == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            genre.writeToParcel(dest, flags)
        }
        if (subGenre == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subGenre.writeToParcel(dest, flags)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            type.writeToParcel(dest, flags)
        }
        if (subType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subType.writeToParcel(dest, flags)
        }
        if (isPrimary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPrimary) 1 else 0)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow writeToParcel's order: segment, genre, subGenre, type, subType, isPrimary.
     */
    class Creator : Parcelable.Creator<DiscoveryClassification> {
        override fun createFromParcel(parcel: Parcel): DiscoveryClassification {
            // The presence flag is read first. The item's own fields are read only when the flag
            // is non-zero, so the stream stays aligned with writeToParcel.
            val segment = if (parcel.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(parcel)
            val genre = if (parcel.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(parcel)
            val subGenre = if (parcel.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(parcel)
            val type = if (parcel.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(parcel)
            val subType = if (parcel.readInt() == 0) null else DiscoveryClassificationItem.CREATOR.createFromParcel(parcel)
            // isPrimary uses a flag then a value int. A true value round-trips as 1, 1, a false
            // one as 1, 0, and null as a single 0.
            val isPrimary = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return DiscoveryClassification(segment, genre, subGenre, type, subType, isPrimary)
        }
        override fun newArray(size: Int): Array<DiscoveryClassification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryClassification> = Creator()
    }
}
