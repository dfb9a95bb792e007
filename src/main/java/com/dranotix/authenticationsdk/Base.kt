/*
 * Holds the settings every login flow shares and carries them between components as a Parcelable
 * written by hand. writeToParcel and createFromParcel must handle the fields in the same order,
 * since a parcel keeps no field names. fromApigeeResponse is the only way shown here to build one
 * from the remote configuration.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * Settings every login flow shares: which flow, the locale, and the quick-login switches.
 */
class Base(
    val loginFlow: LoginFlow,
    val localeString: String? = null,
    val quickLoginDisabled: Boolean = false,
    val allowTeamToHostSystemExchange: Boolean = false,
    val logoURL: String? = null,
    val barcodeV2Enabled: Boolean = false,
    val prefetchTicketsEnabled: Boolean = false,
    val timePool: String? = null,
    val assignFlowLearnMoreURLs: Map<String, String>? = null,
    val venueIdFilter: List<String>? = null,
    val attractionIdFilter: List<String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loginFlow, flags)
        parcel.writeString(localeString)
        // Booleans are written as the ints 1 and 0; reading treats any non-zero int as true.
        parcel.writeInt(if (quickLoginDisabled) 1 else 0)
        parcel.writeInt(if (allowTeamToHostSystemExchange) 1 else 0)
        parcel.writeString(logoURL)
        parcel.writeInt(if (barcodeV2Enabled) 1 else 0)
        parcel.writeInt(if (prefetchTicketsEnabled) 1 else 0)
        parcel.writeString(timePool)
        // Read back with readHashMap and cast, so a map of other value types would only fail when
        // its values are used.
        parcel.writeMap(assignFlowLearnMoreURLs)
        // A null list is written as a marker and comes back as null, not as an empty list.
        parcel.writeStringList(venueIdFilter)
        parcel.writeStringList(attractionIdFilter)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Base> {
            // readHashMap is deprecated and the cast to Map<String, String> cannot be checked at
            // runtime.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = Base(
                loginFlow = readLoginFlow(parcel),
                localeString = parcel.readString(),
                quickLoginDisabled = parcel.readInt() != 0,
                allowTeamToHostSystemExchange = parcel.readInt() != 0,
                logoURL = parcel.readString(),
                barcodeV2Enabled = parcel.readInt() != 0,
                prefetchTicketsEnabled = parcel.readInt() != 0,
                timePool = parcel.readString(),
                assignFlowLearnMoreURLs = parcel.readHashMap(String::class.java.classLoader) as Map<String, String>?,
                venueIdFilter = parcel.createStringArrayList(),
                attractionIdFilter = parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<Base?> = arrayOfNulls(size)
        }

        /**
         * readParcelable is typed nullable, so a null result falls back to
         * LoginFlow.ModernAccounts and loginFlow stays non-null.
         */
        @Suppress("DEPRECATION")
        private fun readLoginFlow(parcel: Parcel): LoginFlow =
            parcel.readParcelable(LoginFlow::class.java.classLoader) ?: LoginFlow.ModernAccounts

        /**
         * The login flow is chosen by LoginFlow.fromApigeeResponse, and each flag in the response
         * is turned into a Boolean with toBoolean.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = Base(
            loginFlow = LoginFlow.fromApigeeResponse(apigeeResponse),
            localeString = apigeeResponse.locale,
            quickLoginDisabled = apigeeResponse.quickLoginDisabled.toBoolean(),
            allowTeamToHostSystemExchange = apigeeResponse.allowTeamToHostSystemExchange.toBoolean(),
            logoURL = apigeeResponse.logoURL,
            barcodeV2Enabled = apigeeResponse.barcodeV2Enabled.toBoolean(),
            prefetchTicketsEnabled = apigeeResponse.prefetchTicketsEnabled.toBoolean(),
            timePool = apigeeResponse.timePool,
            assignFlowLearnMoreURLs = apigeeResponse.assignFlowLearnMoreURLs,
            venueIdFilter = apigeeResponse.venueIdFilter,
            attractionIdFilter = apigeeResponse.attractionIdFilter
        )
    }
}
