package com.dranotix.purchase.entity

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import android.os.Parcel
import android.os.Parcelable

/**
 * Discovery data class holds event information obtained from discovery service
 *
 * @property discoveryID the event ID, this Ticketmaster ID is unique for a live event.
 * @property hostID the host Ticketmaster ID identifier, this ID identifies a live event type that happens at a specific host attraction.
 * @property name the name of this event/show.
 * @property isTestAttraction indicates whether this is a test show, this value is true if this is a test account show.
 * @property type the type of this attraction.
 * @property imageMetadataList the list of images that are associated with this attraction.
 */
data class DiscoveryAttraction(
    val discoveryID: String,
    val hostID: String?,
    val name: String?,
    val isActive: Boolean?,
    val isDiscoverable: Boolean?,
    val isTestAttraction: Boolean?,
    val type: String?,
    val locale: String?,
    val imageMetadataList: List<DiscoveryImageMetadata>?,
    val classificationList: List<DiscoveryClassification>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discoveryID)
        dest.writeString(hostID)
        dest.writeString(name)
        // Nullable values are written as a presence int (0 = null, 1 = present) followed by the
        // value. A null Boolean writes one int and a non-null one writes two.
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        if (isDiscoverable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDiscoverable) 1 else 0)
        }
        if (isTestAttraction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTestAttraction) 1 else 0)
        }
        // Field order here must stay identical to the read order in Creator.createFromParcel,
        // since the parcel has no field names.
        dest.writeString(type)
        dest.writeString(locale)
        if (imageMetadataList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as presence flag, then size, then each element in order. For
            // example, a two-image list writes 1, 2, then both entries, and an empty list writes
            // 1, 0.
            dest.writeInt(imageMetadataList.size)
            imageMetadataList.forEach { imageMetadata ->
                imageMetadata.writeToParcel(dest, flags)
            }
        }
        if (classificationList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(classificationList.size)
            classificationList.forEach { classification ->
                classification.writeToParcel(dest, flags)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every read here consumes the parcel sequentially and mirrors writeToParcel step for step.
     * Adding or reordering a field on one side only shifts all later reads.
     */
    class Creator : Parcelable.Creator<DiscoveryAttraction> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAttraction {
            // The !! throws if the parcel held a null here. The non-null discoveryID written by
            // writeToParcel keeps this from failing on a round trip.
            val discoveryID = parcel.readString()!!
            val hostID = parcel.readString()
            val name = parcel.readString()
            // Each nullable Boolean is read as two ints: a presence flag, then the value only when
            // the flag is non-zero. The two reads must stay in this order to match writeToParcel.
            val isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isDiscoverable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isTestAttraction = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val type = parcel.readString()
            val locale = parcel.readString()
            val imageMetadataList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Reads exactly size entries, so the order and count must match the forEach in
                // writeToParcel.
                MutableList(size) {
                    DiscoveryImageMetadata.CREATOR.createFromParcel(parcel)!!
                }
            }
            val classificationList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                MutableList(size) {
                    DiscoveryClassification.CREATOR.createFromParcel(parcel)
                }
            }
            return DiscoveryAttraction(
                discoveryID,
                hostID,
                name,
                isActive,
                isDiscoverable,
                isTestAttraction,
                type,
                locale,
                imageMetadataList,
                classificationList
            )
        }
        override fun newArray(size: Int): Array<DiscoveryAttraction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryAttraction> = Creator()
    }
}
