/*
 * Holds the nullable fields shared by discovery entities and turns them into an Android Parcel and
 * back. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two must change together. Plain strings are written directly.
 * Nullable booleans, the image list and the market enum each carry a leading presence int. Image
 * metadata entries are written and rebuilt by DiscoveryImageMetadata itself.
 */
package com.dranotix.discoveryapi.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain

@SuppressLint("ParcelCreator")
open class DiscoveryAbstractEntity(
        open val discoveryID: String? = null,
        open val hostID: String? = null,
        open val name: String? = null,
        open val isActive: Boolean? = null,
        open val isDiscoverable: Boolean? = null,
        open val type: String? = null,
        open val prismicImage: String? = null,
        open val imageMetadataList: List<DiscoveryImageMetadata>? = null,
        open val shareURL: String? = null,
        open var tmMarketDomain: TMMarketDomain? = null,
        open val countryCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(discoveryID)
            writeString(hostID)
            writeString(name)
            // A nullable Boolean takes one or two ints: null writes only 0, false writes 1 then 0,
            // and true writes 1 then 1.
            if (isActive == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isActive!!) 1 else 0)
            }
            if (isDiscoverable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isDiscoverable!!) 1 else 0)
            }
            writeString(type)
            writeString(prismicImage)
            // Layout is flag, size, then each element, so an empty list writes 1, 0 and reads back
            // as an empty list, not null.
            if (imageMetadataList == null) writeInt(0) else {
                writeInt(1)
                writeInt(imageMetadataList!!.size)
                for (metaData in imageMetadataList!!) {
                    metaData.writeToParcel(this, flags)
                }
            }
            writeString(shareURL)
            if (tmMarketDomain == null) writeInt(0) else {
                writeInt(1)
                // The enum is stored by constant name and restored with valueOf, so the name
                // written here must still exist when it is read.
                writeString(tmMarketDomain!!.name)
            }
            writeString(countryCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryAbstractEntity> {
        override fun createFromParcel(parcel: Parcel): DiscoveryAbstractEntity {
            // Kotlin evaluates arguments left to right, so each presence flag is read before its
            // value; reordering parameters or reads here misaligns every later field.
            return DiscoveryAbstractEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<DiscoveryImageMetadata>().apply {
                        // The count is read only after the presence flag, matching the write side.
                        repeat(parcel.readInt()) {
                            add(DiscoveryImageMetadata.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() != 0) TMMarketDomain.valueOf(parcel.readString()!!) else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<DiscoveryAbstractEntity?> {
            return arrayOfNulls(size)
        }
    }


}
