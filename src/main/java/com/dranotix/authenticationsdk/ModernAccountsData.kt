/*
 * Holds the account-login settings for one login flow and carries them between Android components
 * as a Parcelable. The companion's three factories build an instance from one
 * ApigeeService.ApigeeResponse, and each picks a different set of its fields. writeToParcel and
 * Creator.createFromParcel move every constructor property through a Parcel in one fixed order.
 * openId is the only mutable property, and no factory sets it, so it starts as null.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity. clientId and
 * destinationClientId default to empty strings rather than null, and the parcel reader relies on
 * that.
 */
class ModernAccountsData(
        val clientId: String = "",
        val destinationClientId: String = "",
        val mfaEnabled: Boolean = false,
        val mfaClientId: String? = null,
        val scope: String? = null,
        val siteToken: String? = null,
        val redirectScheme: String? = null,
        val visualPresets: String? = null,
        val integratorId: String? = null,
        val placementId: String? = null,
        val consumerKey: String? = null,
        var openId: String? = null
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position.
     * Adding, removing or reordering a property needs the same change in both places, or later
     * values shift into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeString(destinationClientId)
        // The Boolean is stored as an Int: true becomes 1 and false becomes 0. The reader treats
        // any non-zero value as true.
        dest.writeInt(if (mfaEnabled) 1 else 0)
        dest.writeString(mfaClientId)
        dest.writeString(scope)
        dest.writeString(siteToken)
        dest.writeString(redirectScheme)
        dest.writeString(visualPresets)
        dest.writeString(integratorId)
        dest.writeString(placementId)
        dest.writeString(consumerKey)
        dest.writeString(openId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModernAccountsData> {
        override fun createFromParcel(parcel: Parcel): ModernAccountsData {
            // The first two reads use !! because those properties are non-null. A null string at
            // either position throws NullPointerException instead of producing an instance.
            return ModernAccountsData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModernAccountsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ModernAccountsData> = Creator()

        /**
         * Builds from the host-side response fields. A missing modernAccountsClientId becomes an
         * empty clientId, and destinationClientId keeps its empty default.
         */
        internal fun fromHostApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                    clientId = apigeeResponse.modernAccountsClientId ?: "",
                    mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                    mfaClientId = apigeeResponse.mfaAndroidClientId,
                    scope = apigeeResponse.modernAccountsScope,
                    siteToken = apigeeResponse.modernAccountsIntSiteToken,
                    redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                    visualPresets = apigeeResponse.modernAccountsVisualPresets,
                    integratorId = apigeeResponse.modernAccountsIntegratorId,
                    placementId = apigeeResponse.modernAccountsPlacementId,
                    consumerKey = apigeeResponse.hostConsumerKey
            )
        }

        /**
         * Builds from the archtics-prefixed fields instead. clientId comes from
         * archticsModernAccountsClientId, while the host modernAccountsClientId goes into
         * destinationClientId. MFA uses mfaArchticsEnabled and the key is teamConsumerKey.
         * redirectScheme and mfaClientId are the same fields the host variant uses.
         */
        internal fun fromArchticsApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                    clientId = apigeeResponse.archticsModernAccountsClientId ?: "",
                    destinationClientId = apigeeResponse.modernAccountsClientId ?: "",
                    mfaEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                    mfaClientId = apigeeResponse.mfaAndroidClientId,
                    scope = apigeeResponse.archticsModernAccountsScope,
                    siteToken = apigeeResponse.archticsModernAccountsIntSiteToken,
                    redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                    visualPresets = apigeeResponse.archticsModernAccountsVisualPresets,
                    integratorId = apigeeResponse.archticsModernAccountsIntegratorId,
                    placementId = apigeeResponse.archticsModernAccountsPlacementId,
                    consumerKey = apigeeResponse.teamConsumerKey

            )
        }

        /**
         * Maps exactly the same response fields as fromHostApigeeResponse, so both give equal
         * field values for the same response.
         */
        internal fun fromMfxApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                    clientId = apigeeResponse.modernAccountsClientId ?: "",
                    mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                    mfaClientId = apigeeResponse.mfaAndroidClientId,
                    scope = apigeeResponse.modernAccountsScope,
                    siteToken = apigeeResponse.modernAccountsIntSiteToken,
                    redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                    visualPresets = apigeeResponse.modernAccountsVisualPresets,
                    integratorId = apigeeResponse.modernAccountsIntegratorId,
                    placementId = apigeeResponse.modernAccountsPlacementId,
                    consumerKey = apigeeResponse.hostConsumerKey
            )
        }
    }
}
