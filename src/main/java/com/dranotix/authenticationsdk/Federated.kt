/*
 * Holds the federated login credentials for the host and archtics back ends, either of which may
 * be absent. fromApigeeResponse builds each side with FederatedData.of and gives null when neither
 * side has a consumer key. Parcelling writes a 1 or 0 presence marker before each side, host
 * first, and createFromParcel reads in the same order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * Back ends whose users log in with the integrator's own (federated) credentials.
 */
class Federated(
    val host: FederatedData? = null,
    val archtics: FederatedData? = null
) : Parcelable {

    /**
     * Not Parcelable itself; it is written and read only through Federated's own parcel code.
     */
    class FederatedData(
        val consumerKey: String? = null,
        val consumerSecret: String? = null,
        val redirectURL: String? = null,
        val apiKey: String? = null
    ) {
        internal fun write(parcel: Parcel) {
            parcel.writeString(consumerKey)
            parcel.writeString(consumerSecret)
            parcel.writeString(redirectURL)
            parcel.writeString(apiKey)
        }

        internal companion object {
            /**
             * Reads the four strings in the order write puts them: consumer key, secret, redirect
             * URL, API key.
             */
            fun read(parcel: Parcel) =
                FederatedData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            /**
             * A null or blank consumer key drops that side entirely, even when the secret,
             * redirect URL or API key are set.
             */
            fun of(consumerKey: String?, consumerSecret: String?, redirectURL: String?, apiKey: String?) =
                if (consumerKey.isNullOrBlank()) null else FederatedData(consumerKey, consumerSecret, redirectURL, apiKey)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(host, archtics).forEach { data ->
            if (data == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                data.write(parcel)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Federated> {
            override fun createFromParcel(parcel: Parcel) = Federated(
                host = if (parcel.readInt() != 0) FederatedData.read(parcel) else null,
                archtics = if (parcel.readInt() != 0) FederatedData.read(parcel) else null
            )

            override fun newArray(size: Int): Array<Federated?> = arrayOfNulls(size)
        }

        /** Null when the configuration names no federated back end. */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Federated? {
            val host = FederatedData.of(
                apigeeResponse.federatedHostConsumerKey, apigeeResponse.federatedHostConsumerSecret,
                apigeeResponse.federatedHostRedirectURL, apigeeResponse.federatedHostApiKey
            )
            val archtics = FederatedData.of(
                apigeeResponse.federatedArchticsConsumerKey, apigeeResponse.federatedArchticsConsumerSecret,
                apigeeResponse.federatedArchticsRedirectURL, apigeeResponse.federatedArchticsApiKey
            )
            // Returning null rather than an empty object lets callers treat a missing federated
            // configuration as absent.
            return if (host == null && archtics == null) null else Federated(host, archtics)
        }
    }
}
