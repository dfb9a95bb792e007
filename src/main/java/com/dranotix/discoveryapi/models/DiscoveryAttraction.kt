/*
 * A data class that extends the shared entity with isTestAttraction, locale and
 * classificationList, and forwards the shared values to the superclass constructor. It replaces
 * the parcel layout with its own, and the new fields sit between the shared ones. Parcels it
 * writes can therefore be read only by its own CREATOR, not by the base CREATOR. Lists of images
 * and classifications are delegated to each element's own writeToParcel and CREATOR.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Constructor properties override the base ones, and the generated equals, hashCode and copy cover
 * all fourteen of them.
 */
data class DiscoveryAttraction(
    override val discoveryID: String? = null,
    override val hostID: String? = null,
    override val name: String?  = null,
    override val isActive: Boolean?  = null,
    override val isDiscoverable: Boolean?  = null,
    val isTestAttraction: Boolean? = null,
    override val type: String? = null,
    val locale: String? = null,
    override val prismicImage: String? = null,
    override val imageMetadataList: MutableList<DiscoveryImageMetadata>? = null,
    val classificationList: MutableList<DiscoveryClassification>? = null,
    override val shareURL: String? = null,
    override var tmMarketDomain: TMMarketDomain? = null,
    override val countryCode: String? = null
) :
    DiscoveryAbstractEntity(
        discoveryID,
        hostID,
        name,
        isActive,
        isDiscoverable,
        type,
        prismicImage,
        imageMetadataList,
        shareURL,
        tmMarketDomain,
        countryCode
    ), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(discoveryID)
            writeString(hostID)
            writeString(name)
            if (isActive == null) writeInt(0) else {
                writeInt(1)
                // No !! is needed here because these are vals in a final class, so the null check
                // smart-casts them.
                writeInt(if (isActive) 1 else 0)
            }
            if (isDiscoverable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isDiscoverable) 1 else 0)
            }
            // The test flag uses the same 0, or 1 plus value, encoding and goes straight after
            // isDiscoverable.
            if (isTestAttraction == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isTestAttraction) 1 else 0)
            }
            writeString(type)
            // locale sits between type and prismicImage, unlike the base layout.
            writeString(locale)
            writeString(prismicImage)
            if (imageMetadataList == null) writeInt(0) else {
                writeInt(1)
                writeInt(imageMetadataList.size)
                for (metaData in imageMetadataList) {
                    metaData.writeToParcel(this, flags)
                }
            }
            // Classifications follow the image list with the same flag, size and elements layout.
            if (classificationList == null) writeInt(0) else {
                writeInt(1)
                writeInt(classificationList.size)
                for (classification in classificationList) {
                    classification.writeToParcel(this, flags)
                }
            }
            writeString(shareURL)
            // tmMarketDomain is a var, so it cannot be smart-cast after the null check, and !! is
            // required.
            if (tmMarketDomain == null) writeInt(0) else {
                writeInt(1)
                writeString(tmMarketDomain!!.name)
            }
            writeString(countryCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryAttraction> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAttraction {
            // Reads follow the write order exactly: three flag-guarded booleans, then type, locale
            // and prismicImage, then the two lists.
            return DiscoveryAttraction(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<DiscoveryImageMetadata>().apply {
                    repeat(parcel.readInt()) {
                        add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<DiscoveryClassification>().apply {
                    repeat(parcel.readInt()) {
                        add(DiscoveryClassification.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() != 0) TMMarketDomain.valueOf(parcel.readString()!!) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscoveryAttraction?> {
            return arrayOfNulls(size)
        }
    }


}
