/*
 * Holds one venue's details and passes them through an Android Parcel. writeToParcel writes every
 * field in constructor order, and Creator.createFromParcel reads them back in the same order, so
 * the two methods share one layout and must be changed together. Nullable Booleans, the distance
 * and the image list are each preceded by an int presence flag, 0 for null and 1 for a value,
 * since Parcel has no nullable primitive writes. Strings and string lists encode null themselves,
 * and image entries use DiscoveryImageMetadata's own parcel code.
 */
package com.dranotix.purchase.entity

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import android.os.Parcel
import android.os.Parcelable

/**
 * Only discoveryID is non-null. Every other field may be absent, and the coordinates are kept as
 * strings rather than numbers.
 */
data class DiscoveryVenue
    (val discoveryID: String,
     val hostID: String?,
     val name: String?,
     val isActive: Boolean?,
     val isDiscoverable: Boolean?,
     val isTestVenue: Boolean?,
     val addressLine1: String?,
     val addressLine2: String?,
     val city: String?,
     val stateCode: String?,
     val postalCode: String?,
     val countryCode: String?,
     val countryName: String?,
     val latitude: String?,
     val longitude: String?,
     val timeZone: String?,
     val distance: Double?,
     val type: String?,
     val marketList: List<String>?,
     val dmaList: List<String>?,
     val generalRules: String?,
     val childRules: String?,
     val parkingDetails: String?,
     val accessibleSeatingDetails: String?,
     val boxOfficeHours: String?,
     val boxOfficePhoneNumber: String?,
     val boxOfficePaymentDetails: String?,
     val boxOfficeWillCallDetails: String?,
     val imageMetadataArray: List<DiscoveryImageMetadata>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discoveryID)
        dest.writeString(hostID)
        dest.writeString(name)
        // Flag, then value: a null isActive writes a single 0, true writes 1 then 1, and false
        // writes 1 then 0. The two Boolean blocks below repeat the same scheme.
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
        if (isTestVenue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTestVenue) 1 else 0)
        }
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(stateCode)
        dest.writeString(postalCode)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(timeZone)

        // Uses the same flag scheme for the Double, so a distance of 2.5 is written as int 1
        // followed by the double 2.5.
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance)
        }

        dest.writeString(type)
        // writeStringList records a null list by itself, so no flag is written here;
        // createStringArrayList returns null for it on the read side.
        dest.writeStringList(marketList)
        dest.writeStringList(dmaList)

        dest.writeString(generalRules)
        dest.writeString(childRules)
        dest.writeString(parkingDetails)
        dest.writeString(accessibleSeatingDetails)
        dest.writeString(boxOfficeHours)
        dest.writeString(boxOfficePhoneNumber)
        dest.writeString(boxOfficePaymentDetails)
        dest.writeString(boxOfficeWillCallDetails)
        // Writes the flag, then the count, then each element's own parcel data inline. For
        // example, two images produce 1, 2, record, record, and the count tells the reader how
        // many records to consume.
        if (imageMetadataArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageMetadataArray.size)
            for (metadata in imageMetadataArray) {
                metadata.writeToParcel(dest, flags)
            }
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryVenue> = Creator()
    }

    class Creator : Parcelable.Creator<DiscoveryVenue> {
        override fun createFromParcel(parcel: Parcel): DiscoveryVenue {
            // The !! throws if a null string is found here; writeToParcel writes the non-null
            // discoveryID first, so parcels it produced satisfy this.
            val discoveryID = parcel.readString()!!
            val hostID = parcel.readString()
            val name = parcel.readString()
            // Reads the presence int first and reads the second int only when the flag is
            // non-zero. This keeps the read position aligned with what writeToParcel wrote.
            val isActive = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isDiscoverable = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isTestVenue = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val addressLine1 = parcel.readString()
            val addressLine2 = parcel.readString()
            val city = parcel.readString()
            val stateCode = parcel.readString()
            val postalCode = parcel.readString()
            val countryCode = parcel.readString()
            val countryName = parcel.readString()
            val latitude = parcel.readString()
            val longitude = parcel.readString()
            val timeZone = parcel.readString()

            // A zero flag means no double follows, so nothing more is read before type.
            val distance = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }

            val type = parcel.readString()
            val marketList = parcel.createStringArrayList()
            val dmaList = parcel.createStringArrayList()

            val generalRules = parcel.readString()
            val childRules = parcel.readString()
            val parkingDetails = parcel.readString()
            val accessibleSeatingDetails = parcel.readString()
            val boxOfficeHours = parcel.readString()
            val boxOfficePhoneNumber = parcel.readString()
            val boxOfficePaymentDetails = parcel.readString()
            val boxOfficeWillCallDetails = parcel.readString()

            // The flag and size come before the elements. ArrayList(size) only presizes capacity,
            // and each record is read in sequence from the current parcel position.
            var imageMetadataArray: MutableList<DiscoveryImageMetadata>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                imageMetadataArray = ArrayList(size)
                for (i in 0 until size) {
                    imageMetadataArray.add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                }
            }

            // Arguments follow the constructor order, which is also the order the fields appear in
            // the parcel.
            return DiscoveryVenue(discoveryID, hostID, name, isActive, isDiscoverable,
                    isTestVenue, addressLine1, addressLine2, city, stateCode, postalCode,
                    countryCode, countryName, latitude, longitude, timeZone, distance,
                    type, marketList, dmaList, generalRules, childRules, parkingDetails,
                    accessibleSeatingDetails, boxOfficeHours, boxOfficePhoneNumber,
                    boxOfficePaymentDetails, boxOfficeWillCallDetails, imageMetadataArray)
        }

        /**
         * Allocates typed arrays when a venue array is unparceled; every slot starts as null until
         * it is filled.
         */
        override fun newArray(size: Int): Array<DiscoveryVenue?> {
            return arrayOfNulls(size)
        }
    }
}
