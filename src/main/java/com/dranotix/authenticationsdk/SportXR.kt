/*
 * Holds the SportXR login settings and passes them between Android components as a Parcelable.
 * fromApigeeResponse fills it from one ApigeeService.ApigeeResponse and derives clientName and the
 * full redirect URI along the way.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

data class SportXR(
        val consumerKey: String? = null,
        val redirectScheme: String? = null,
        val tenantId: String? = null,
        val scope: String? = null,
        val cookieName: String? = null,
        val clientName: String? = null,
        val cookieDomains: List<String>? = null
) : Parcelable {

    /**
     * The write order must match the argument order in createFromParcel, which reads by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consumerKey)
        dest.writeString(redirectScheme)
        dest.writeString(tenantId)
        dest.writeString(scope)
        dest.writeString(cookieName)
        dest.writeString(clientName)
        // The list is written last and read back with createStringArrayList, so after a round trip
        // it is an ArrayList.
        dest.writeStringList(cookieDomains)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SportXR> {
        override fun createFromParcel(parcel: Parcel): SportXR {
            return SportXR(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<SportXR?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportXR> = Creator()

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): SportXR {
            // Removes every occurrence of the text tenant: from the tenant id, so tenant:abc gives
            // abc. A null tenant id gives an empty clientName.
            val clientName = apigeeResponse.sportXRTenantId?.replace("tenant:", "") ?: ""

            return SportXR(
                    apigeeResponse.sportXRConsumerKey,
                    apigeeResponse.sportXRRedirectScheme + "://login",
                    apigeeResponse.sportXRTenantId,
                    apigeeResponse.sportXRScope,
                    apigeeResponse.sportXRCookieName,
                    clientName,
                    apigeeResponse.sportXRCookieDomains
            )
        }
    }
}
