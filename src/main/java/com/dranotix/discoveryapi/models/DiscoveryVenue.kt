/*
 * Holds a venue record with optional address, location, box-office and image data, and lets it
 * pass between Android components as a Parcelable. Shared entity fields are handed up to
 * DiscoveryAbstractEntity, while venue-only fields live here. writeToParcel flattens every field
 * in a fixed order and the Parcel constructor reads them back in that same order, so the two must
 * always change together. Nullable primitives, the image list and the market domain each carry a
 * leading presence flag so that null survives the round trip.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Every property defaults to null, so a venue can be built from any subset of fields.
 */
data class DiscoveryVenue(
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String? = null,
    override val isActive: Boolean? = null,
    override val isDiscoverable: Boolean? = null,

    val venueSystemID: String? = null,
    val venueCodeString: String? = null,
    val isTestVenue: Boolean? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val postalCode: String? = null,

    override val countryCode: String? = null,
    val countryName: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val timeZone: String? = null,
    val distance: Double? = null,

    override val type: String? = null,
    val marketList: List<String>? = null,
    val dmaList: List<String>? = null,
    val generalRules: String? = null,
    val childRules: String? = null,
    val parkingDetails: String? = null,
    val accessibleSeatingDetails: String? = null,
    val boxOfficeHours: String? = null,
    val boxOfficePhoneNumber: String? = null,
    val boxOfficePaymentDetails: String? = null,
    val boxOfficeWillCallDetails: String? = null,

    override val prismicImage: String? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    override val shareURL: String? = null,

    override var tmMarketDomain: TMMarketDomain? = null
) : DiscoveryAbstractEntity(
    discoveryID,
    hostID,
    name,
    isActive,
    isDiscoverable,
    type,
    prismicImage,
    imageMetadataList,
    shareURL,
    tmMarketDomain
), Parcelable {

    // Rebuilds a venue from data written by writeToParcel; each read consumes the next value, so
    // moving one line shifts every field after it. For a nullable Boolean the first int is a
    // presence flag: 0 gives null, otherwise a second int holds the value, so true arrives as 1
    // then 1.
    constructor(parcel: Parcel) : this(
        discoveryID = parcel.readString(),
        hostID = parcel.readString(),
        name = parcel.readString(),
        isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isDiscoverable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        venueSystemID = parcel.readString(),
        venueCodeString = parcel.readString(),
        isTestVenue = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        addressLine1 = parcel.readString(),
        addressLine2 = parcel.readString(),
        city = parcel.readString(),
        stateCode = parcel.readString(),
        postalCode = parcel.readString(),
        countryCode = parcel.readString(),
        countryName = parcel.readString(),
        latitude = parcel.readString(),
        longitude = parcel.readString(),
        timeZone = parcel.readString(),
        distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
        type = parcel.readString(),
        marketList = parcel.createStringArrayList(),
        dmaList = parcel.createStringArrayList(),
        generalRules = parcel.readString(),
        childRules = parcel.readString(),
        parkingDetails = parcel.readString(),
        accessibleSeatingDetails = parcel.readString(),
        boxOfficeHours = parcel.readString(),
        boxOfficePhoneNumber = parcel.readString(),
        boxOfficePaymentDetails = parcel.readString(),
        boxOfficeWillCallDetails = parcel.readString(),
        prismicImage = parcel.readString(),
        imageMetadataList = if (parcel.readInt() == 0) null else {
            // The list arrives as a flag, a count, then that many items; size keeps the count so
            // the loop reads exactly that many, for example two records for a count of 2.
            var size: Int
            parcel.readInt().also { size = it }.let { ArrayList<DiscoveryImageMetadata>(it) }
                .apply {
                    for (i in 0 until size) {
                        // Each item is read by its own creator, mirroring item.writeToParcel on
                        // the writing side.
                        add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                    }
                }
        },
        shareURL = parcel.readString(),
        tmMarketDomain = if (parcel.readInt() == 0) null else
            TMMarketDomain.valueOf(parcel.readString()!!)
    )

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the exact order the Parcel constructor reads them; flags is passed on to
    // each image metadata item.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.discoveryID)
        parcel.writeString(this.hostID)
        parcel.writeString(this.name)
        // Writes 0 for null, or 1 followed by 1 or 0 for the value, so false and null stay
        // distinct.
        if (isActive == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive!!) 1 else 0)
        }
        if (isDiscoverable == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDiscoverable!!) 1 else 0)
        }
        parcel.writeString(this.venueSystemID)
        parcel.writeString(this.venueCodeString)
        if (isTestVenue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTestVenue!!) 1 else 0)
        }
        parcel.writeString(this.addressLine1)
        parcel.writeString(this.addressLine2)
        parcel.writeString(this.city)
        parcel.writeString(this.stateCode)
        parcel.writeString(this.postalCode)
        parcel.writeString(this.countryCode)
        parcel.writeString(this.countryName)
        parcel.writeString(this.latitude)
        parcel.writeString(this.longitude)
        parcel.writeString(this.timeZone)
        // Distance uses the same presence flag but stores its value as a double.
        if (distance == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(distance!!)
        }
        parcel.writeString(this.type)
        // writeStringList records a null list on its own, so no flag is written here;
        // createStringArrayList reads it back.
        parcel.writeStringList(marketList)
        parcel.writeStringList(dmaList)
        parcel.writeString(this.generalRules)
        parcel.writeString(this.childRules)
        parcel.writeString(this.parkingDetails)
        parcel.writeString(this.accessibleSeatingDetails)
        parcel.writeString(this.boxOfficeHours)
        parcel.writeString(this.boxOfficePhoneNumber)
        parcel.writeString(this.boxOfficePaymentDetails)
        parcel.writeString(this.boxOfficeWillCallDetails)
        parcel.writeString(this.prismicImage)
        if (imageMetadataList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count precedes the items so the reader knows how many to rebuild.
            parcel.writeInt(imageMetadataList!!.size)
            for (item in imageMetadataList!!) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.shareURL)
        if (tmMarketDomain == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The enum is stored by name and rebuilt with valueOf, which throws
            // IllegalArgumentException if the name matches no constant.
            parcel.writeString(tmMarketDomain?.name)
        }
    }

    // Named CREATOR because Android looks up a static field of that name for Parcelable types; it
    // delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<DiscoveryVenue> {
        override fun createFromParcel(parcel: Parcel): DiscoveryVenue {
            return DiscoveryVenue(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the parcel machinery to fill.
         */
        override fun newArray(size: Int): Array<DiscoveryVenue?> {
            return arrayOfNulls(size)
        }
    }
}
