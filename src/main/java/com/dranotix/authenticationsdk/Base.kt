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
    val allowTeamToHostSystemExchange: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loginFlow, flags)
        parcel.writeString(localeString)
        parcel.writeInt(if (quickLoginDisabled) 1 else 0)
        parcel.writeInt(if (allowTeamToHostSystemExchange) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Base> {
            override fun createFromParcel(parcel: Parcel) = Base(
                loginFlow = readLoginFlow(parcel),
                localeString = parcel.readString(),
                quickLoginDisabled = parcel.readInt() != 0,
                allowTeamToHostSystemExchange = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Base?> = arrayOfNulls(size)
        }

        @Suppress("DEPRECATION")
        private fun readLoginFlow(parcel: Parcel): LoginFlow =
            parcel.readParcelable(LoginFlow::class.java.classLoader) ?: LoginFlow.ModernAccounts

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = Base(
            loginFlow = LoginFlow.fromApigeeResponse(apigeeResponse),
            localeString = apigeeResponse.locale,
            quickLoginDisabled = apigeeResponse.quickLoginDisabled.toBoolean(),
            allowTeamToHostSystemExchange = apigeeResponse.allowTeamToHostSystemExchange.toBoolean()
        )
    }
}
