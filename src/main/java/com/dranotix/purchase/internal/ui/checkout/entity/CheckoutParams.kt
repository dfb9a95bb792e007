/*
 * Packs the checkout URL, access token, discovery event, market domain and member id into a Parcel
 * so they can pass between Android components. writeToParcel and the nested Creator must keep the
 * same field order, because Parcel reads back values in the sequence they were written.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent

data class CheckoutParams(
    val checkoutUrl: String,
    val accessToken: String,
    val discoveryEvent: DiscoveryEvent,
    val tmMarketDomain: TMMarketDomain,
    val memberId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkoutUrl)
        dest.writeString(accessToken)
        // Written as a nested Parcelable, and read back with this class's class loader before
        // being cast to DiscoveryEvent.
        dest.writeParcelable(discoveryEvent as Parcelable, flags)
        // Stored by enum constant name, so createFromParcel restores it with valueOf.
        dest.writeString(tmMarketDomain.name)
        dest.writeString(memberId)
    }

    class Creator : Parcelable.Creator<CheckoutParams> {
        override fun createFromParcel(parcel: Parcel): CheckoutParams {
            return CheckoutParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Parcelable>(CheckoutParams::class.java.classLoader) as DiscoveryEvent,
                TMMarketDomain.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckoutParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutParams> = Creator()
    }
}
