/*
 * Holds the settings for a pre-purchase website screen and converts them to and from an Android
 * Parcel. writeToParcel writes every field in a fixed order, and the CREATOR companion reads them
 * back in exactly that order. Adding, removing or reordering a field therefore means changing both
 * methods together. Each string map travels as a count followed by key/value pairs and is rebuilt
 * as a LinkedHashMap, keeping the order in which the pairs were written.
 */
package com.dranotix.prepurchase

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.MemberInfo

data class TMPrePurchaseWebsiteConfiguration(
    val abstractEntity: DiscoveryAbstractEntity? = null,

    val hostType: TMMarketDomain,

    val showShearchToolbarButton: Boolean = false,

    val showFavoriteToolbarButton: Boolean = false,

    val showShareToolbarButton: Boolean = false,

    val additionalURLParameters: Map<String, String>,

    val internalTestingKeys: Map<String, String>,

    val brandName: String? = null,

    val discreteId: String? = null,
    val originId: String? = null,
    val originIdParamName: String? = null,
    val subChannelId: String? = null,
    val cameFromCode: String? = null,
    val memberInfo: MemberInfo? = null,
    val deepLinkPath: String? = null
) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel by reading fields in the same sequence that writeToParcel
     * wrote them.
     */
    companion object CREATOR : Parcelable.Creator<TMPrePurchaseWebsiteConfiguration> {
        override fun createFromParcel(parcel: Parcel): TMPrePurchaseWebsiteConfiguration {
            // A null entity written by writeParcelable comes back as null here, matching the
            // nullable property.
            val abstractEntity = parcel.readParcelable<DiscoveryAbstractEntity>(TMPrePurchaseWebsiteConfiguration::class.java.classLoader)
            // The enum travels by its constant name, so valueOf throws if the string is not a
            // current TMMarketDomain constant, and the !! throws if it is null.
            val hostType = TMMarketDomain.valueOf(parcel.readString()!!)
            // Booleans travel as ints, and any non-zero value reads as true, while writeToParcel
            // only writes 1 or 0.
            val showShearchToolbarButton = parcel.readInt() != 0
            val showFavoriteToolbarButton = parcel.readInt() != 0
            val showShareToolbarButton = parcel.readInt() != 0
            val additionalURLParametersSize = parcel.readInt()
            // The count sizes the map and drives the loop, so a count of 2 consumes four strings
            // in the order key, value, key, value.
            val additionalURLParameters = LinkedHashMap<String, String>(additionalURLParametersSize)
            repeat(additionalURLParametersSize) {
                additionalURLParameters[parcel.readString()!!] = parcel.readString()!!
            }
            val internalTestingKeysSize = parcel.readInt()
            val internalTestingKeys = LinkedHashMap<String, String>(internalTestingKeysSize)
            repeat(internalTestingKeysSize) {
                internalTestingKeys[parcel.readString()!!] = parcel.readString()!!
            }
            val brandName = parcel.readString()
            val discreteId = parcel.readString()
            val originId = parcel.readString()
            val originIdParamName = parcel.readString()
            val subChannelId = parcel.readString()
            val cameFromCode = parcel.readString()
            val memberInfo = parcel.readParcelable<MemberInfo>(TMPrePurchaseWebsiteConfiguration::class.java.classLoader)
            val deepLinkPath = parcel.readString()

            // Arguments are positional in primary-constructor order, so showShearchToolbarButton
            // lands in its own slot.
            return TMPrePurchaseWebsiteConfiguration(
                abstractEntity, hostType, showShearchToolbarButton,
                showFavoriteToolbarButton, showShareToolbarButton,
                additionalURLParameters, internalTestingKeys, brandName,
                discreteId, originId, originIdParamName, subChannelId, cameFromCode, memberInfo, deepLinkPath
            )
        }

        /**
         * Required by Parcelable.Creator so that typed arrays of this class can be created; each
         * slot starts null.
         */
        override fun newArray(size: Int): Array<TMPrePurchaseWebsiteConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    @JvmOverloads
    constructor(
        abstractEntity: DiscoveryAbstractEntity? = null,
        hostType: TMMarketDomain,
        showShareToolbarButton: Boolean = false,
        brandName: String? = null,
        discreteId: String? = null,
        cameFromCode: String? = null,
        showSearchToolbarButton: Boolean = false,
        memberInfo: MemberInfo? = null,
        deepLinkPath: String? = null,
        subChannelId: String? = null,
        originId: String? = null,
        originIdParamName: String? = null
    ) : this(
        abstractEntity,
        hostType,
        showSearchToolbarButton,
        false,
        showShareToolbarButton,
        mapOf(),
        mapOf(),
        brandName,
        discreteId,
        originId,
        originIdParamName,
        subChannelId,
        cameFromCode,
        memberInfo,
        deepLinkPath
    )

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so the two must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(abstractEntity, flags)
        dest.writeString(hostType.name)
        dest.writeInt(if (showShearchToolbarButton) 1 else 0)
        dest.writeInt(if (showFavoriteToolbarButton) 1 else 0)
        dest.writeInt(if (showShareToolbarButton) 1 else 0)
        // The size goes first so the reader knows how many key/value pairs follow.
        dest.writeInt(additionalURLParameters.size)
        additionalURLParameters.iterator().forEach { entry ->
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
        dest.writeInt(internalTestingKeys.size)
        internalTestingKeys.iterator().forEach { entry ->
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
        dest.writeString(brandName)
        dest.writeString(discreteId)
        dest.writeString(originId)
        dest.writeString(originIdParamName)
        dest.writeString(subChannelId)
        dest.writeString(cameFromCode)
        // Written with its class name, and read back with this class's class loader.
        dest.writeParcelable(memberInfo, flags)
        dest.writeString(deepLinkPath)
    }
}
