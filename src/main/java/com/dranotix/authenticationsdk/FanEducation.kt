/*
 * Holds whether the resale tip is shown and the colours it is drawn in, as a Parcelable written by
 * hand. fromApigeeResponse fills it from the remote configuration.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The resale tip shown to fans, with its colours.
 */
class FanEducation(
    val resaleTipEnabled: Boolean = false,
    val hexBackgroundColor: String? = null,
    val hexTintColor: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The resale flag travels as 1 or 0, and the order here must match the positional reads in
        // createFromParcel.
        parcel.writeInt(if (resaleTipEnabled) 1 else 0)
        parcel.writeString(hexBackgroundColor)
        parcel.writeString(hexTintColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FanEducation> {
            // Arguments are positional, so they must follow the write order: flag, background
            // colour, tint colour.
            override fun createFromParcel(parcel: Parcel) =
                FanEducation(parcel.readInt() != 0, parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<FanEducation?> = arrayOfNulls(size)
        }

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = FanEducation(
            resaleTipEnabled = apigeeResponse.resaleTipEnabled.toBoolean(),
            hexBackgroundColor = apigeeResponse.fanEducationHexBackgroundColor,
            hexTintColor = apigeeResponse.fanEducationHexTintColor
        )
    }
}
